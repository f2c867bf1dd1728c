/*
 * Read-only response listing special-sale entries. Each entry has an image, discount and
 * description text, like count, start and end times, and a url, all held as strings.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 专场列表
 */
public class SpecialSellingResourcesResult extends BaseResult {
    List<Resources> resources;

    public List<Resources> getResources() {
        return resources;
    }

    public static class Resources extends BaseSerializable {
        String img;
        String discount;
        String description;
        /**
         * The like count is text, not an int, so sorting or adding requires parsing it first.
         */
        String likeCount;
        /**
         * "yyyy-MM-dd HH:mm:ss"
         */
        String startTime;
        /**
         * Only startTime documents its format; this class does not check or convert either time.
         */
        String endTime;
        String url;

        public String getImg() {
            return img;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDescription() {
            return description;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getUrl() {
            return url;
        }
    }
}
