package com.calvenor.diystore.common.utils;

import com.a.a.j;

import java.io.Serializable;

public class BaseSerializable implements Serializable {

    @Override
    public String toString() {
        j gson = new j();
        return gson.a(this);
    }

    public BaseSerializable copy() {
        String objectStr = this.toString();
        j gson = new j();
        BaseSerializable objectCopy = gson.a(
                objectStr, (Class<BaseSerializable>) this.getClass());
        return objectCopy;
    }
}
