/*
 * Extends BaseResult with an int totalRowCount and a list of products typed by
 * HomeChoicesResult.Products. The count is kept as its own field, so nothing here ties it to
 * products.size().
 */
package com.calvenor.diystore.net.result;

import java.util.List;

public class PublishedProductsResult extends BaseResult {
    int totalRowCount;
    List<HomeChoicesResult.Products> products;

    public int getTotalRowCount() {
        return totalRowCount;
    }

    public void setTotalRowCount(int totalRowCount) {
        this.totalRowCount = totalRowCount;
    }

    public List<HomeChoicesResult.Products> getProducts() {
        return products;
    }

    public void setProducts(List<HomeChoicesResult.Products> products) {
        this.products = products;
    }
}
