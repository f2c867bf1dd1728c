/*
 * Matrix with Java serialization added. Its nine values are written out by hand after the default
 * fields and read back in the same order, so both methods must keep that order.
 */
package com.calvenor.diystore.common.utils.serializable;

import android.graphics.Matrix;

import java.io.IOException;
import java.io.Serializable;

/**
 * 实现序列化的Matrix类
 */
public class SerializableMatrix extends Matrix implements Serializable {

    public SerializableMatrix() {
        super();

    }

    public SerializableMatrix(Matrix src) {
       // With a null source, the matrix keeps the identity it was given by the Matrix constructor.
       if (src!=null)
           set(src);
    }

    private void writeObject(java.io.ObjectOutputStream out)
            throws IOException {
        // This will serialize all fields that you did not mark with 'transient'
        // (Java's default behaviour)
        out.defaultWriteObject();
        // Matrix is not Serializable, so its values are written explicitly as nine floats.
        float[] arr = new float[9];
        getValues(arr);
        for(int i=0;i<arr.length;i++){
            out.writeFloat(arr[i]);
        }
    }

    private void readObject(java.io.ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        float[] arr = new float[9];
        for(int i=0;i<arr.length;i++){
            arr[i]=in.readFloat();
        }
        // setValues applies the nine values in the same order that getValues produced them when
        // writing.
        setValues(arr);
    }
}
