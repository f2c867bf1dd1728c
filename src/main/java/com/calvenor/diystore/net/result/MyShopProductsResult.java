/*
 * Response for one page of the user's own products. It carries the page's products plus maxPage,
 * the page bound the server reports. Each product exposes its fields through getters. Setters
 * exist only for title, status, isPublic and isRecommended, so those four can be changed on an
 * item already in the list.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 我的衣柜作品列表
 */
public class MyShopProductsResult extends BaseResult {
    List<Products> products;
    /**
     * This is sent alongside each page, so it reflects the server's count at the time that page
     * was fetched.
     */
    int maxPage;

    /**
     * The list is returned by reference, so a caller that adds or removes items changes this
     * result's own list.
     */
    public List<Products> getProducts() {
        return products;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public static class Products extends BaseSerializable {
        String id;
        String title;
        String thumbnail;
        /**
         * The price is kept as the text the server sent, not as a number.
         */
        String price;
        String createTime;
        int status;
        int isPublic;
        int isRecommended;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getPrice() {
            return price;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(int isPublic) {
            this.isPublic = isPublic;
        }

        public int getIsRecommended() {
            return isRecommended;
        }

        /**
         * This setter is named setIsRecommend while the getter is getIsRecommended, so a search
         * for one name will not find the other.
         */
        public void setIsRecommend(int isRecommended) {
            this.isRecommended = isRecommended;
        }
    }
}
