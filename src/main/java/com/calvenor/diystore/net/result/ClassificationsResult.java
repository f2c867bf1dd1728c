/*
 * Reply listing classifications, each with an ID, a name and an image, all read-only.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 分类列表
 */
public class ClassificationsResult extends BaseResult {
    List<Classifications> classifications;

    public List<Classifications> getClassifications() {
        return classifications;
    }

    public static class Classifications extends BaseSerializable {
        String id;
        String name;
        /**
         * Image of the classification as sent in the reply.
         */
        String img;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
