/*
 * A list of products with a total row count, plus a conversion of those products into
 * HomeResourcesResult.ChoiceResult entries.
 */
package com.calvenor.diystore.net.result;

import java.util.ArrayList;
import java.util.List;

public class ProductsResult extends BaseResult {
    int totalRowCount;
    List<Products> products;

    public int getTotalRowCount() {
        return totalRowCount;
    }

    public List<Products> getProducts() {
        return products;
    }

    /**
     * Maps each product, in order, to a ChoiceResult, passing the product thumbnail as the entry's
     * image. Because ChoiceResult is an inner class, each entry is created through a new,
     * otherwise empty HomeResourcesResult that serves only as its enclosing instance.
     */
    public List<HomeResourcesResult.ChoiceResult> getChoiceResult() {
        List<HomeResourcesResult.ChoiceResult> list = new ArrayList<HomeResourcesResult.ChoiceResult>();
        List<Products> products = getProducts();
        for (int i = 0; i < products.size(); i++) {
            Products product = products.get(i);
            HomeResourcesResult.ChoiceResult result = (new HomeResourcesResult()).new ChoiceResult(product.getProductID(), product.getTitle(), product.getPrice(), product.getThumbnail(), product.getLikedCount(), product.getUrl());
            list.add(result);
        }
        return list;
    }

    public class Products {
        String productID;
        String title;
        String price;
        String thumbnail;
        String likedCount;
        String url;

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

        public String getLikedCount() {
            return likedCount;
        }

        public String getUrl() {
            return url;
        }
    }
}
