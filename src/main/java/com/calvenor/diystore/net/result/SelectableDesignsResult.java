/*
 * Read-only response listing designs the user can pick, each with a product id, title, price text,
 * creation time and image list.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 可选的衣柜作品
 */
public class SelectableDesignsResult extends BaseResult {
    List<Designs> designs;

    public List<Designs> getDesigns() {
        return designs;
    }

    /**
     * Passed between activities as the Serializable extra "designs".
     */
    public static class Designs extends BaseSerializable {
        /**
         * This carries productID, where MyShopProductsResult.Products uses id for a similar value.
         */
        String productID;
        String title;
        String price;
        String createTime;
        /**
         * Because Designs travels as a Serializable extra, the DesignForumTopicsResult.Images
         * objects in this list must serialize too.
         */
        List<DesignForumTopicsResult.Images> images;

        public String getProductID() {
            return productID;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<DesignForumTopicsResult.Images> getImages() {
            return images;
        }
    }
}
