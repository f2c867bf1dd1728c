/*
 * Response for a list of shops, optionally with ads. Each shop carries its owner id, name, brand,
 * introduction, collection count, collected flag and a few recommended products. Only isCollected
 * can be changed. The same class serves two queries, so any code reading ads must allow for lists
 * where ads are not used.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 店铺列表（按名称搜索、按类型查询共用），ads 只在按类型查询的第一页使用
 */
public class ShopsByNameResult extends BaseResult {
    List<Shops> shops;
    /**
     * The getter returns this field as received; when ads are not used, the shown code does not
     * turn it into an empty list.
     */
    List<Ads> ads;

    public List<Shops> getShops() {
        return shops;
    }

    public List<Ads> getAds() {
        return ads;
    }

    public static class Shops extends BaseSerializable {
        int userID;
        String name;
        String brand;
        String introduction;
        /**
         * This count has no setter, so changing isCollected locally leaves the count showing the
         * server's value until reload.
         */
        int collectionTimes;
        int isCollected;
        List<RecommendProducts> recommendProducts;

        public int getUserID() {
            return userID;
        }

        public String getName() {
            return name;
        }

        public String getBrand() {
            return brand;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getCollectionTimes() {
            return collectionTimes;
        }

        public int getIsCollected() {
            return isCollected;
        }

        /**
         * This is the only mutable field of a shop.
         */
        public void setIsCollected(int isCollected) {
            this.isCollected = isCollected;
        }

        public List<RecommendProducts> getRecommendProducts() {
            return recommendProducts;
        }

        /**
         * A product shown under a shop. It carries both a productID and a url, and marketProduct
         * is a boolean, whereas the other flags in these results are ints.
         */
        public static class RecommendProducts extends BaseSerializable {
            String productID;
            String title;
            String price;
            String thumbnail;
            String url;
            boolean marketProduct;

            public String getProductID() {
                return productID;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getUrl() {
                return url;
            }

            public boolean isMarketProduct() {
                return marketProduct;
            }
        }
    }

    /**
     * An ad pairs an image with a url; both are strings as sent.
     */
    public static class Ads extends BaseSerializable {
        String img;
        String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
