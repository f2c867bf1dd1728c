/*
 * Reply for the home page: top ads, a layout for the main area and one for the alert.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;
import com.calvenor.diystore.net.request.Action;

import java.util.List;

/**
 * 首页布局信息：顶部广告、版块布局和弹出框布局
 * The layout is a tree: a Frame holds one LinearLayout, whose children are LinearLayouts.
 */
public class HomeInfoResult extends BaseResult {
    List<TopAds> topAds;
    /**
     * The main area and the alert share the same Frame layout type.
     */
    Frame frame;
    Frame alertFrame;

    public List<TopAds> getTopAds() {
        return topAds;
    }

    public Frame getFrame() {
        return frame;
    }

    public Frame getAlertFrame() {
        return alertFrame;
    }

    public static class TopAds extends BaseSerializable {
        String img;
        Action action;

        public String getImg() {
            return img;
        }

        public Action getAction() {
            return action;
        }
    }

    public static class Frame extends BaseSerializable {
        /**
         * Root node of the layout tree.
         */
        LinearLayout linearLayout;

        public LinearLayout getLinearLayout() {
            return linearLayout;
        }
    }

    /**
     * Root node type; LinearLayouts has the same fields and serves for all levels below.
     */
    public static class LinearLayout extends BaseSerializable {
        /**
         * "0" 为横向，其它为纵向
         */
        String orientation;
        /**
         * 宽、高都是屏幕宽度的百分比
         */
        float width;
        float height;
        /**
         * Images placed directly in this node.
         */
        List<ImageViews> imageViews;
        /**
         * Child nodes; LinearLayouts refers to its own type, so nesting can go to any depth.
         */
        List<LinearLayouts> linearLayouts;

        public String getOrientation() {
            return orientation;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }

        public List<ImageViews> getImageViews() {
            return imageViews;
        }

        public List<LinearLayouts> getLinearLayouts() {
            return linearLayouts;
        }
    }

    public static class LinearLayouts extends BaseSerializable {
        String orientation;
        float width;
        float height;
        List<ImageViews> imageViews;
        List<LinearLayouts> linearLayouts;

        public String getOrientation() {
            return orientation;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }

        public List<ImageViews> getImageViews() {
            return imageViews;
        }

        public List<LinearLayouts> getLinearLayouts() {
            return linearLayouts;
        }
    }

    /**
     * Leaf of the layout: its size, image, a URL and an Action.
     */
    public static class ImageViews extends BaseSerializable {
        /**
         * float sizes, read as given in the reply.
         */
        float width;
        float height;
        String img;
        String url;
        Action action;

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public Action getAction() {
            return action;
        }
    }
}
