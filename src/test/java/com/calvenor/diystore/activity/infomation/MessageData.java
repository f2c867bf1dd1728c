/*
 * Builds server-side data for the message tests through the app's RequestManager, logging users in
 * by writing user name and session into UserManager. newUser registers and logs in a fresh account
 * and records its id. receiver makes one user with a topic and a design product, then creates
 * other users who follow, like and comment, and finally logs the receiver back in. Every request
 * goes through call, which waits for the first successful reply. Because each newUser call
 * switches the logged-in user, the order of calls decides which user sends each request.
 */
package com.calvenor.diystore.activity.infomation;

import com.calvenor.diystore.Wait;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.MathUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.AddDesignForumItemResult;
import com.calvenor.diystore.net.result.MyShopBasicInfoResult;
import com.calvenor.diystore.net.result.RegisterResult;
import com.calvenor.diystore.net.result.UploadDesignProductResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Consumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Test support for the message screens: users and the messages others send them, made on the API
 * replacement through the app's own RequestManager, each user logged in through UserManager.
 */
final class MessageData {
    /**
     * Filled by newUser; topicId and productId are set only by receiver.
     */
    String phone, session, id, topicId, productId;

    /** Registers a user with a unique phone number and logs it in. */
    static MessageData newUser() {
        MessageData u = new MessageData();
        // The remainder of nanoTime is padded to eight digits, so a remainder of 12345 gives
        // 13900012345. Two users are distinct only if their times differ in those digits.
        u.phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        u.session = MessageData.<RegisterResult>call(
                cb -> RequestManager.register(u.phone, MathUtils.md5("123456"), cb)).getSessionID();
        // Logged in before the query, because queryMyShopBasicInfo returns the id of whoever is
        // logged in.
        u.use();
        u.id = String.valueOf(MessageData.<MyShopBasicInfoResult>call(RequestManager::queryMyShopBasicInfo).getUserID());
        return u;
    }

    /**
     * A user with a topic and a design product; {@code others} new users each follow it and like the
     * product, and the first of them comments {@code comments} times on the topic. Logged in at the end.
     */
    static MessageData receiver(int comments, int others) throws Exception {
        MessageData a = newUser();
        a.topicId = MessageData.<AddDesignForumItemResult>call(
                cb -> RequestManager.addDesignForumItem("我的帖子", "", "0", null, cb)).getId();
        // A small zip with a single front-image entry, enough for the upload request.
        File zip = File.createTempFile("design", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("tFrontImage.png"));
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        a.productId = MessageData.<UploadDesignProductResult>call(
                cb -> RequestManager.uploadDesignProduct("{}", zip, false, cb)).getId();
        for (int i = 0; i < others; i++) {
            // Logs this follower in, so the follow, like and comments below are sent by them and
            // not by the receiver.
            newUser();
            call(cb -> RequestManager.addDesignerAttention(a.id, cb));
            call(cb -> RequestManager.addProductFavorite(a.productId, cb));
            // The i == 0 check means only the first follower comments; the others never enter this
            // loop.
            for (int c = 0; i == 0 && c < comments; c++) {
                // A fresh local each time round, so each lambda captures its own text.
                String text = "评论" + c;
                call(cb -> RequestManager.addComment(a.topicId, "", text, "", "0", null, cb));
            }
        }
        // The last newUser left the final follower logged in, so the receiver is logged in again
        // before returning.
        a.use();
        return a;
    }

    void use() {
        UserManager.getInstance().setUserName(phone);
        UserManager.getInstance().setSessionId(session);
    }

    /**
     * Restores the default user name with an empty session.
     */
    static void logout() {
        UserManager.getInstance().setUserName(UserManager.getInstance().getDefaultUserName());
        UserManager.getInstance().setSessionId("");
    }

    /** Sends a request and runs the main looper until its reply has arrived. */
    @SuppressWarnings("unchecked")
    static <T> T call(Consumer<NetClient.OnNetResult> request) {
        // A one-element array, because the anonymous callback cannot assign a local variable.
        Object[] got = new Object[1];
        request.accept(new NetClient.OnNetResult() {
            // Only onNetSuccess stores a value, so the wait below ends only on a successful reply.
            @Override
            public void onNetResponse() {
            }

            @Override
            public void onNetSuccess(Object result) {
                got[0] = result;
            }
        });
        Wait.until("a reply", () -> got[0] != null);
        // Unchecked: the caller's type argument must match the reply class, or the assignment at
        // the call site throws ClassCastException.
        return (T) got[0];
    }
}
