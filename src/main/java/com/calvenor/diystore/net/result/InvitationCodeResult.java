/*
 * Extends BaseResult with one code string and its getter and setter.
 */
package com.calvenor.diystore.net.result;

public class InvitationCodeResult extends BaseResult {
    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
