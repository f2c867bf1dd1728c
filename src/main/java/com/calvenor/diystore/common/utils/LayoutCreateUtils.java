package com.calvenor.diystore.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvenor.diystore.net.result.DesignForumTopicsResult;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * 动态代码生成的布局
 */
public class LayoutCreateUtils {

    private static final int COLUMNS = 3;

    /**
     * 话题的图片：一张时显示一张大图，多张时每行三张的九宫格。点图片打开大图浏览。
     */
    public static View createImageLayout(Context context, FinalBitmap loader,
                                         DesignForumTopicsResult.Topics topic) {
        List images = topic.getImages();
        float density = ScreenUtils.getDensity() > 0 ? ScreenUtils.getDensity()
                : context.getResources().getDisplayMetrics().density;
        int screenWidth = ScreenUtils.getScreenWidth() > 0 ? ScreenUtils.getScreenWidth()
                : context.getResources().getDisplayMetrics().widthPixels;
        int spacing = (int) (4 * density);
        // the row is as wide as the screen less the list's side margins
        int cell = (screenWidth - (int) (70 * density) - spacing * (COLUMNS - 1)) / COLUMNS;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (images == null || images.isEmpty()) {
            return layout;
        }
        List<String> bigUrls = ImageUrlUtils.getImageUrls(images, ImageUrlUtils.TYPE_ORIGINAL);

        if (images.size() == 1) {
            ImageView imageView = createImage(context, loader, images.get(0), bigUrls, 0);
            int size = cell * 2;
            layout.addView(imageView, new LinearLayout.LayoutParams(size, size));
            return layout;
        }

        LinearLayout row = null;
        for (int i = 0; i < images.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    rowParams.topMargin = spacing;
                }
                layout.addView(row, rowParams);
            }
            ImageView imageView = createImage(context, loader, images.get(i), bigUrls, i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cell, cell);
            if (i % COLUMNS > 0) {
                params.leftMargin = spacing;
            }
            row.addView(imageView, params);
        }
        return layout;
    }

    private static ImageView createImage(Context context, FinalBitmap loader, Object image,
                                         List<String> bigUrls, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loader.display(imageView, ((DesignForumTopicsResult.Images) image).getThumbnail());
        imageView.setOnClickListener(new TopicImageClickListener(context, bigUrls, position));
        return imageView;
    }
}
