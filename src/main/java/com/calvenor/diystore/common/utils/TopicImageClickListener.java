package com.calvenor.diystore.common.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvenor.diystore.activity.club.ViewPictureActivty;

import java.util.ArrayList;
import java.util.List;

/**
 * 点话题里的一张图：打开大图浏览（只看，模式 2），从这一张开始。
 */
class TopicImageClickListener implements View.OnClickListener {
    final Context context;
    final List<String> urls;
    final int position;

    TopicImageClickListener(Context context, List<String> urls, int position) {
        this.context = context;
        this.urls = urls;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ViewPictureActivty.class);
        intent.putStringArrayListExtra("pic_list", new ArrayList<String>(urls));
        intent.putExtra("pic_position", position);
        intent.putExtra("pic_mode", 2);
        context.startActivity(intent);
    }
}
