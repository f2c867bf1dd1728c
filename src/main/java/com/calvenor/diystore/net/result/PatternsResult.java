/*
 * Response holding pattern groups. Each group holds a list of Resources, and each resource carries
 * an id, owner type and id, name, full image, thumbnail and layer index. Unlike the other results
 * here, a resource has a setter for every field, so client code can build or edit one without a
 * response.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 花样分类列表
 */
public class PatternsResult extends BaseResult {
    List<Patterns> patterns;

    public List<Patterns> getPatterns() {
        return patterns;
    }

    public static class Patterns extends BaseSerializable {
        /**
         * The getter hands out this list itself, so changes made through it change the group.
         */
        List<Resources> resources;

        public List<Resources> getResources() {
            return resources;
        }

        /**
         * Every field has both a getter and a setter, so an instance can be created empty and
         * filled field by field on the client.
         */
        public static class Resources extends BaseSerializable {
            String id;
            int ownerType;
            int ownerID;
            String name;
            String img;
            String thumbnail;
            /**
             * This is an int position stored and returned unchanged; nothing in this class checks
             * its range or keeps it unique within a group.
             */
            int layerIndex;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getOwnerType() {
                return ownerType;
            }

            public void setOwnerType(int ownerType) {
                this.ownerType = ownerType;
            }

            public int getOwnerID() {
                return ownerID;
            }

            public void setOwnerID(int ownerID) {
                this.ownerID = ownerID;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public int getLayerIndex() {
                return layerIndex;
            }

            public void setLayerIndex(int layerIndex) {
                this.layerIndex = layerIndex;
            }
        }
    }
}
