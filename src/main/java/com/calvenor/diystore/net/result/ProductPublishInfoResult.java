/*
 * Publishing details of a product: title, keywords and named images. Images itself extends
 * BaseResult, so each entry also carries its own success flag and error fields.
 */
package com.calvenor.diystore.net.result;

import java.util.List;

public class ProductPublishInfoResult extends BaseResult {
    String title;
    String keywords;
    List<Images> images;

    public String getTitle() {
        return title;
    }

    public String getKeywords() {
        return keywords;
    }

    public List<Images> getImages() {
        return images;
    }

    public class Images extends BaseResult {
        String name;
        String img;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
