/*
 * Every helper blocks in answer, which hands a callback to a RequestManager call and waits until
 * both callback methods have fired. Callers get the last parsed result object back and must cast
 * it to the type that request yields.
 */
package com.calvenor.diystore.activity.design.material;

import com.calvenor.diystore.Wait;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.MathUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.RegisterResult;
import com.calvenor.diystore.net.result.SystemResourcesResult;

import java.util.function.Consumer;


/**
 * Material test support: a new user of the API replacement, registered through the app's
 * RequestManager.register and kept in UserManager as the app keeps a login, and the server's
 * answers to the app's own requests, waited for.
 */
final class MaterialUser {
    private MaterialUser() {
    }

    /** Registers a user with a phone number of its own and logs it in. */
    static void login() {
        // nanoTime mod 10^8, plus 10^8, gives a nine-digit number that starts with 1, and dropping
        // that digit leaves eight digits. For example, 123456789012 gives 56789012, then
        // 156789012, so the phone is 13956789012. Two logins repeat a number only if they land on
        // the same remainder.
        String phone = "139" + String.valueOf(System.nanoTime() % 100000000L + 100000000L).substring(1);
        // The password is sent as the md5 of a fixed string.
        RegisterResult r = (RegisterResult) answer(cb -> RequestManager.register(phone, MathUtils.md5("123456"), cb));
        UserManager.getInstance().setUserName(phone);
        // Storing the returned session id is what makes later requests and screens treat this user
        // as logged in.
        UserManager.getInstance().setSessionId(r.getSessionID());
    }

    static void logout() {
        // Sets the name back to "default" with a blank session id, the state in which the menu and
        // the upload screen send the user to login.
        UserManager.getInstance().setUserName("default");
        UserManager.getInstance().setSessionId("");
    }

    /** The logged-in user's materials of a type ("1" patterns, "0" frames, "5" fonts) as the server lists them. */
    static SystemResourcesResult mine(String type) {
        return (SystemResourcesResult) answer(cb -> RequestManager.queryUserResources(type, "1", cb));
    }

    /** Sends a request and runs the main looper until its last answer (network after cache) is in. */
    static Object answer(Consumer<NetClient.OnNetResult> request) {
        // Slot 0 holds the success result and slot 1 marks that onNetResponse ran. The array lets
        // the anonymous callback write both values.
        Object[] got = new Object[2];
        request.accept(new NetClient.OnNetResult() {
            @Override
            public void onNetResponse() {
                got[1] = Boolean.TRUE;
            }

            @Override
            public void onNetSuccess(Object result) {
                got[0] = result;
            }
        });
        // Both slots are required: a success alone does not end the wait until the response
        // callback has also fired, and a response without any success keeps waiting.
        Wait.until("the server's answer", () -> got[1] != null && got[0] != null);
        // Returns whatever onNetSuccess stored last, so a later network answer replaces an earlier
        // cached one.
        return got[0];
    }
}
