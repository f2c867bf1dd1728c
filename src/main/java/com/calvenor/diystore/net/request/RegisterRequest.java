/*
 * Sends a name and password from the caller, together with a fixed terminalType and an empty
 * invitation code.
 */
package com.calvenor.diystore.net.request;

public class RegisterRequest extends BaseRequest {
    String terminalType = "3";
    String invitationCode = "";
    String name;
    String password;

    public RegisterRequest(String name, String password) {
        this.name = name;
        this.password = password;
    }
}
