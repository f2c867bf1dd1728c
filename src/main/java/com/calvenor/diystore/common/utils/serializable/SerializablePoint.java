/*
 * Point with Java serialization added. x and y are written as ints after the default fields and
 * read back in the same order.
 */
package com.calvenor.diystore.common.utils.serializable;

import android.graphics.Point;

import java.io.IOException;
import java.io.Serializable;

public class SerializablePoint extends Point implements Serializable {


    public SerializablePoint(Point src) {
        // A null source leaves the point at 0,0.
        if (src!=null)
            set(src.x, src.y);
    }

    public SerializablePoint(int x, int y) {
        set(x, y);
    }


    private void writeObject(java.io.ObjectOutputStream out)
            throws IOException {
        // This will serialize all fields that you did not mark with 'transient'
        // (Java's default behaviour)
        out.defaultWriteObject();
        // Point's fields are not covered by default serialization, so they are written explicitly.
        out.writeInt(x);
        out.writeInt(y);
    }

    private void readObject(java.io.ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        x = in.readInt();
        y = in.readInt();
    }
}
