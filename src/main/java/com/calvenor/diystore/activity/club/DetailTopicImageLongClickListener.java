/*
 * Saves the bitmap already drawn in the long-pressed view, handing it to the activity's
 * SavePictureTask.
 */
package com.calvenor.diystore.activity.club;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.calvenor.diystore.net.result.DetailTopicResult;

/**
 * 长按帖子图片：把显示中的图片存到 Download 目录。
 */
class DetailTopicImageLongClickListener implements View.OnLongClickListener
{
    final ClubDetailTopicActivity activity;
    final DetailTopicResult.Images image;

    DetailTopicImageLongClickListener(ClubDetailTopicActivity activity, DetailTopicResult.Images image)
    {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public boolean onLongClick(View v)
    {
        Drawable drawable = ((ImageView) v).getDrawable();
        // A drawable that is not a BitmapDrawable, or that has no bitmap, is ignored.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
        {
            // SavePictureTask is an inner class of the activity, which is why it is created with
            // activity.new.
            activity.new SavePictureTask().execute(((BitmapDrawable) drawable).getBitmap());
        }
        // Returns true every time, so the long press is consumed and no click follows.
        return true;
    }
}
