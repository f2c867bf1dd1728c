/*
 * Holds a two-level list of backgrounds, each with a name and resources that give a thumbnail and
 * a main image address. Both nested classes are inner rather than static, so each instance belongs
 * to an enclosing object.
 */
package com.calvenor.diystore.net.result;

import java.util.List;

public class BackgroundsResult extends BaseResult {

    List<Backgrounds> backgrounds;

    public List<Backgrounds> getBackgrounds() {
        return backgrounds;
    }

    public class Backgrounds {
        String id;
        String name;
        List<Resources> resources;

        public String getName() {
            return name;
        }

        public List<Resources> getResources() {
            return resources;
        }

        public class Resources {
            String id;
            String name;
            String thumbnail;
            String mainImage;

            public String getThumbnail() {
                return thumbnail;
            }

            public String getMainImage() {
                return mainImage;
            }
        }
    }
}
