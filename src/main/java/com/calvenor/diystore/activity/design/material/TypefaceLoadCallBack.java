/*
 * Turns a downloaded font file into a Typeface, reusing one already cached under the file's name.
 * The font is registered through TypefaceHolder.onFontDownloaded, and the caller's listener
 * receives the typeface rather than the file. A missing file or an unreadable font produces no
 * success call, but the response notice is forwarded either way.
 */
package com.calvenor.diystore.activity.design.material;

import android.graphics.Typeface;

import com.calvenor.diystore.net.client.NetClient.OnNetResult;

import java.io.File;

/**
 * 加载字体文件的回调
 */
class TypefaceLoadCallBack implements OnNetResult {
    final OnNetResult callback;
    final TypefaceHolder holder;

    TypefaceLoadCallBack(TypefaceHolder holder, OnNetResult callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onNetSuccess(Object obj) {
        File file = (File) obj;
        if (file.exists()) {
            Typeface typeface = null;
            try {
                if (TypefaceHolder.typefaceCache.containsKey(file.getName())) {
                    typeface = TypefaceHolder.typefaceCache.get(file.getName());
                } else {
                    typeface = Typeface.createFromFile(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (typeface != null) {
                holder.onFontDownloaded(file, typeface);
                if (callback != null) {
                    callback.onNetSuccess(typeface);
                }
            }
        }
    }

    @Override
    public void onNetResponse() {
        if (callback != null) {
            callback.onNetResponse();
        }
    }
}
