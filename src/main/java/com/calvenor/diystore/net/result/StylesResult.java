/*
 * Two-level style catalogue: each style has an id, a name and sub-styles, and each sub-style adds
 * an image address. Both nested classes are inner rather than static.
 */
package com.calvenor.diystore.net.result;

import java.util.List;

public class StylesResult extends BaseResult {

    List<Styles> styles;

    public List<Styles> getStyles() {
        return styles;
    }


    public class Styles {

        String id;
        String name;
        List<SubStyles> subStyles;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<SubStyles> getSubStyles() {
            return subStyles;
        }

        /**
         * Second level of the catalogue, reached through Styles.getSubStyles.
         */
        public class SubStyles {

            String id;
            String name;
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
}
