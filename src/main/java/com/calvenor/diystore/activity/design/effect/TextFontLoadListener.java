/*
 * When any font finishes loading, refills the text activity's font adapter from TypefaceHolder's
 * cached resource list and redraws it. The path, id and typeface arguments are not used.
 */
package com.calvenor.diystore.activity.design.effect;

import android.graphics.Typeface;

import com.calvenor.diystore.activity.design.material.TypefaceHolder;

class TextFontLoadListener implements TypefaceHolder.OnFontLoadListener {
    final TextEffectActivity activity;

    TextFontLoadListener(TextEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFontLoaded(String localPath, String resourcesId, Typeface target) {
        activity.fontAdapter.setFonts(TypefaceHolder.getCachedResources());
        activity.fontAdapter.notifyDataSetChanged();
    }
}
