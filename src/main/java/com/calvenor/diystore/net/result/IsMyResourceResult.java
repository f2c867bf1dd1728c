/*
 * Match check; isMatch is true only for the exact string "1" and false for null.
 */
package com.calvenor.diystore.net.result;

public class IsMyResourceResult extends BaseResult {
    String matchResult;//匹配结果，1：已匹配

    public boolean isMatch() {
        return "1".equals(matchResult);
    }
}
