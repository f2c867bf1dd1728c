/*
 * Any touch on the attached view closes the add-image popup, and returning true consumes the event
 * so nothing beneath it reacts.
 */
package com.calvenor.diystore.activity.club;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点到添加图片弹窗的空白处时关闭弹窗。
 */
class DetailTopicPopupTouchListener implements View.OnTouchListener
{
    final ClubDetailTopicActivity activity;

    DetailTopicPopupTouchListener(ClubDetailTopicActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        activity.dismissPostPopup();
        return true;
    }
}
