/*
 * Gives every subclass a JSON toString through Gson, and a copy made by serializing to JSON and
 * parsing it back into the runtime class.
 */
package com.calvenor.diystore.common.utils;

import com.google.gson.Gson;

import java.io.Serializable;

public class BaseSerializable implements Serializable {

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public BaseSerializable copy() {
        String objectStr = this.toString();
        Gson gson = new Gson();
        return gson.fromJson(
                objectStr, (Class<BaseSerializable>) this.getClass());
    }
}
