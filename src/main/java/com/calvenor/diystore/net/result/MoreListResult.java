/*
 * Reply listing entries of the more list, each with a name, an image and a URL.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 更多列表
 */
public class MoreListResult extends BaseResult {
    List<Apps> apps;

    public List<Apps> getApps() {
        return apps;
    }

    public static class Apps extends BaseSerializable {
        String name;
        String img;
        String url;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
