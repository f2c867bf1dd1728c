/*
 * Stand-in for Umeng Push's UMessage: one push message read from its JSON. The displayed parts sit
 * in the "body" object: title, text, ticker and custom (the app's own payload, a string). A message
 * without "body" is rejected with JSONException; missing parts read as "".
 */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    public String title;
    public String text;
    public String ticker;
    public String custom;

    public UMessage(JSONObject json) throws JSONException {
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker");
        custom = body.optString("custom");
    }
}
