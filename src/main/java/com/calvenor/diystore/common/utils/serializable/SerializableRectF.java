/*
 * RectF with Java serialization added. The four edges are written as floats after the default
 * fields and read back in the same order: left, top, right, bottom.
 */
package com.calvenor.diystore.common.utils.serializable;

import android.graphics.RectF;

import java.io.IOException;
import java.io.Serializable;

public class SerializableRectF extends RectF implements Serializable {


    public SerializableRectF(RectF src) {
        // A null source leaves all four edges at zero.
        if (src!=null)
            set(src);
    }

    public SerializableRectF(float left, float top, float right, float bottom) {
        set(new RectF(left, top, right, bottom));
    }

    private void writeObject(java.io.ObjectOutputStream out)
            throws IOException {
        // This will serialize all fields that you did not mark with 'transient'
        // (Java's default behaviour)
        out.defaultWriteObject();
        // RectF's edges are not covered by default serialization, so the write order here must
        // match the read order below.
        out.writeFloat(left);
        out.writeFloat(top);
        out.writeFloat(right);
        out.writeFloat(bottom);
    }

    private void readObject(java.io.ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        left = in.readFloat();
        top = in.readFloat();
        right = in.readFloat();
        bottom = in.readFloat();
    }
}
