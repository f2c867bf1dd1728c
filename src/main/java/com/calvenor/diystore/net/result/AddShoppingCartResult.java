/*
 * Extends BaseResult with a product id and a list of integer key/value pairs, typed as Params and
 * held in skuValues. Params is an inner, non-static class, so code outside this class needs an
 * AddShoppingCartResult instance to create one, as in result.new Params(1, 2).
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 添加商品到购物车的结果
 */
public class AddShoppingCartResult extends BaseResult {
    String productID;
    List<Params> skuValues;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public List<Params> getSkuValues() {
        return skuValues;
    }

    public void setSkuValues(List<Params> skuValues) {
        this.skuValues = skuValues;
    }

    public class Params extends BaseSerializable {
        int Key;
        int Value;

        public Params(int key, int value) {
            Key = key;
            Value = value;
        }

        public int getKey() {
            return Key;
        }

        public int getValue() {
            return Value;
        }
    }
}
