/*
 * Sign-in response that adds a score to the shared status fields.
 */
package com.calvenor.diystore.net.result;

public class AddUserSignResult extends BaseResult {

    int score;

    public int getScore() {
        return score;
    }
}
