package com.calvenor.diystore.common.widgets;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 通过可见区域的变化判断软键盘的弹出和收起：被遮住的高度超过根视图的四分之一即视为键盘弹出。
 * 状态变化时通知监听器：-3 弹出，-2 收起。
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    static final int KEYBOARD_STATE_HIDE = -2;
    static final int KEYBOARD_STATE_SHOW = -3;

    final KeyboardListenLinearLayout layout;

    KeyboardLayoutListener(KeyboardListenLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        View root = layout.getRootView();
        Rect visible = new Rect();
        layout.getWindowVisibleDisplayFrame(visible);
        int rootHeight = root.getHeight();
        if (rootHeight == 0) {
            return;
        }
        boolean visibleNow = rootHeight - visible.bottom > rootHeight / 4;
        if (visibleNow != layout.keyboardVisible) {
            layout.keyboardVisible = visibleNow;
            if (layout.stateListener != null) {
                layout.stateListener.onKeyboardStateChanged(
                        visibleNow ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
            }
        }
    }
}
