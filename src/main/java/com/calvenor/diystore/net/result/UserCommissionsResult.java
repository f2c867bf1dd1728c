/*
 * Holds one page of commission records from a server reply: a list of Products entries plus
 * maxPage, the page count that callers read through getters. Neither class has setters, so values
 * arrive through deserialization or same-package code, and unset numbers read as 0.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 提成列表
 */
public class UserCommissionsResult extends BaseResult {
    List<Products> products;
    int maxPage;

    public List<Products> getProducts() {
        return products;
    }

    public int getMaxPage() {
        return maxPage;
    }

    /**
     * One commission entry: the sold product (title, thumbnail, price, amount), the rate and the
     * resulting score and cash, plus when it happened and the shop and head image it belongs to.
     */
    public static class Products extends BaseSerializable {
        String title;
        String thumbnail;
        float price;
        int amount;
        /**
         * 百分比
         */
        float rate;
        int score;
        float cash;
        String createTime;
        String shopName;
        String headImage;

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public float getPrice() {
            return price;
        }

        public int getAmount() {
            return amount;
        }

        public float getRate() {
            return rate;
        }

        public int getScore() {
            return score;
        }

        public float getCash() {
            return cash;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getShopName() {
            return shopName;
        }

        public String getHeadImage() {
            return headImage;
        }
    }
}
