/*
 * Response listing material resources. Each Resources entry is a mutable record with protected
 * fields, so subclasses can read them directly. Identity is by id alone: equals and hashCode use
 * only id, so entries from different queries or subclasses count as the same resource when their
 * ids match. This lets lists and hash sets recognize a resource already present.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 素材资源列表（系统素材、用户素材、字体）
 */
public class SystemResourcesResult extends BaseResult {
    List<Resources> resources;

    public List<Resources> getResources() {
        return resources;
    }

    public static class Resources extends BaseSerializable {
        /**
         * The fields are protected rather than package-private so subclasses in other packages can
         * access them.
         */
        protected String id;
        protected String name;
        protected int category;
        protected String description;
        protected String thumbnail;
        protected String img;
        protected String url;

        public String getId() {
            return id;
        }

        /**
         * Changing the id changes hashCode, so an instance already held in a HashSet or used as a
         * HashMap key can no longer be found after setId.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public boolean equals(Object o) {
            // Resources are the same resource when their ids match, whatever the subclass (LoadedResources).
            if (this == o) {
                return true;
            }
            // The check uses instanceof rather than getClass, so a subclass instance and a plain
            // Resources with the same id are equal in both directions.
            if (!(o instanceof Resources)) {
                return false;
            }
            // For example, two entries with id "a" but different names are equal. An entry with a
            // null id equals only itself, even when compared with another entry that also has a
            // null id.
            return id != null && id.equals(((Resources) o).id);
        }

        @Override
        public int hashCode() {
            // Null ids hash to 0. Because equal entries always share a non-null id, equal objects
            // always have equal hashes.
            return id != null ? id.hashCode() : 0;
        }
    }
}
