/*
 * Extends BaseResult with a list of cart products that has a getter but no setter. Each Products
 * entry describes one cart line: shop fields, product fields, the sku, price, amount and remain,
 * plus a list of Params key/value pairs. Through the public methods, only shopID and amount can be
 * changed after creation; every other value is exposed through a getter alone.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 购物车商品列表
 */
public class ShoppingCartProductsResult extends BaseResult {

    List<Products> products;

    public List<Products> getProducts() {
        return products;
    }

    /**
     * Static nested, so it can be built without an outer ShoppingCartProductsResult. Its fields
     * are protected, so subclasses and classes in this package can read and set them directly,
     * bypassing the getters.
     */
    public static class Products extends BaseSerializable {
        protected String id;
        protected String shopID;
        protected String shopName;
        protected String shopBrand;
        protected String shopUrl;
        protected String productID;
        protected String productUrl;
        protected int productType;
        protected String title;
        protected String thumbnail;
        protected int sku;
        protected float price;
        protected int amount;
        /**
         * remain is a String here, unlike the numeric price and amount.
         */
        protected String remain;
        protected List<Params> params;

        public String getId() {
            return id;
        }

        public String getShopID() {
            return shopID;
        }

        public void setShopID(String shopID) {
            this.shopID = shopID;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopBrand() {
            return shopBrand;
        }

        public String getShopUrl() {
            return shopUrl;
        }

        public String getProductID() {
            return productID;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public int getProductType() {
            return productType;
        }

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getSku() {
            return sku;
        }

        public float getPrice() {
            return price;
        }

        public int getAmount() {
            return amount;
        }

        public String getRemain() {
            return remain;
        }

        public List<Params> getParams() {
            return params;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        /**
         * Inner, non-static class of Products, so creating one needs a Products instance. Unlike
         * AddShoppingCartResult.Params, its Value is a String.
         */
        public class Params extends BaseSerializable {
            int Key;
            String Value;

            public Params(int key, String value) {
                Key = key;
                Value = value;
            }

            public int getKey() {
                return Key;
            }

            public String getValue() {
                return Value;
            }
        }
    }
}
