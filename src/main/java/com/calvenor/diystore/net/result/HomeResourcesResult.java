/*
 * Content for a home screen response: advertisement entries with an image and a link, hot entries
 * with only an image, chosen products, and a shop list address. All three entry classes are inner
 * rather than static, so creating one in code needs an enclosing HomeResourcesResult, as
 * ProductsResult.getChoiceResult does.
 */
package com.calvenor.diystore.net.result;

import java.util.List;

public class HomeResourcesResult extends BaseResult {
    private List<AdResult> ads;
    private List<HostResult> hots;
    private List<ChoiceResult> choices;
    private String shopListUrl;

    public List<AdResult> getAds() {
        return ads;
    }

    public List<HostResult> getHots() {
        return hots;
    }

    public List<ChoiceResult> getChoices() {
        return choices;
    }

    public String getShopListUrl() {
        return shopListUrl;
    }

    public class ChoiceResult {
        private String productID;
        private String title;
        private String price;
        private String img;
        private String likedCount;
        private String url;

        /**
         * The only entry type here with a constructor. It stores its six strings as given, so
         * price and liked count stay strings rather than numbers.
         */
        public ChoiceResult(String productID, String title, String price, String img, String likedCount, String url) {
            this.productID = productID;
            this.title = title;
            this.price = price;
            this.img = img;
            this.likedCount = likedCount;
            this.url = url;
        }

        public String getProductID() {
            return productID;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getImg() {
            return img;
        }

        public String getLikedCount() {
            return likedCount;
        }

        public String getUrl() {
            return url;
        }
    }

    public class HostResult {
        private String img;

        public String getImg() {
            return img;
        }
    }

    public class AdResult {
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
