/*
 * Reply listing the chosen home-page products, each with image, author, title and liked count.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 首页精选作品
 */
public class HomeChoicesResult extends BaseResult {
    List<Products> products;

    public List<Products> getProducts() {
        return products;
    }

    public static class Products extends BaseSerializable {
        String productID;
        String img;
        String headImage;
        String nickName;
        String title;
        /**
         * Kept as a String here, unlike the int counters in the comment types.
         */
        String likedCount;
        int verifiedAccount;

        public String getProductID() {
            return productID;
        }

        public String getImg() {
            return img;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTitle() {
            return title;
        }

        public String getLikedCount() {
            return likedCount;
        }

        /**
         * Returns verifiedAccount; the getter name starts with a lower-case v.
         */
        public int getverifiedAccount() {
            return verifiedAccount;
        }
    }
}
