package com.calvenor.diystore.common.widgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calvenor.diystore.activity.club.ClubSpecialTopicActivity;

/**
 * 不带下划线的可点击文字（话题名）：点击打开该话题的页面。
 */
public class NoUnderlineSpan extends ClickableSpan {
    final Context context;
    final String subjectID;

    public NoUnderlineSpan(Context context, String subjectID) {
        this.context = context;
        this.subjectID = subjectID;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, ClubSpecialTopicActivity.class);
        intent.putExtra("subjectID", subjectID);
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
