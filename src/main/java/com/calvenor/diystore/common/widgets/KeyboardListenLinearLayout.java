/*
 * LinearLayout that registers a global layout listener on its view tree as soon as it is
 * constructed. The listener is built with a reference to this layout, and the layout holds a
 * keyboard-visibility flag and a state-change callback that callers set.
 */
package com.calvenor.diystore.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public class KeyboardListenLinearLayout extends LinearLayout {
    private static final String TAG = KeyboardListenLinearLayout.class.getSimpleName();

    /**
     * Starts as false. It is package-private, so other classes in this package can read and change
     * it.
     */
    boolean keyboardVisible = false;
    IOnKeyboardStateChangedListener stateListener;

    public KeyboardListenLinearLayout(Context context) {
        super(context);
        // Both constructors register the listener, so every instance starts listening with no
        // extra call.
        listenForKeyboard();


    }

    public KeyboardListenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenForKeyboard();
    }

    public void setOnKeyboardStateChangedListener(IOnKeyboardStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void listenForKeyboard() {
        ViewTreeObserver vto = getViewTreeObserver();
        // Each call adds another listener, so calling this again adds a duplicate.
        vto.addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    public interface IOnKeyboardStateChangedListener {
        void onKeyboardStateChanged(int state);
    }
}
