package com.calvenor.diystore.common.utils;

import com.calvenor.diystore.net.result.DesignForumTopicsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 从图片列表取出地址
 */
public class ImageUrlUtils {

    /** 原图 */
    public static final int TYPE_ORIGINAL = 0;
    /** 缩略图 */
    public static final int TYPE_THUMBNAIL = 1;

    /**
     * @param images 元素为 DesignForumTopicsResult.Images
     * @param type   TYPE_ORIGINAL 取原图地址，TYPE_THUMBNAIL 取缩略图地址
     */
    public static ArrayList<String> getImageUrls(List images, int type) {
        ArrayList<String> urls = new ArrayList<String>();
        if (images != null) {
            for (Object o : images) {
                DesignForumTopicsResult.Images image = (DesignForumTopicsResult.Images) o;
                urls.add(type == TYPE_THUMBNAIL ? image.getThumbnail() : image.getOriginalImage());
            }
        }
        return urls;
    }
}
