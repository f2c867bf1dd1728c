/*
 * Daily sign-in flag. This class is not a BaseResult, so ErrorChecker.Check returns false for it.
 */
package com.calvenor.diystore.net.result;

public class IsUserTodaySignedResult {

    int isSigned;

    public int getIsSigned() {
        return isSigned;
    }
}
