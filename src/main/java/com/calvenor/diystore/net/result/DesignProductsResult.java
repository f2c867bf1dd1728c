/*
 * Models a design-product response as a tree: product, colours, images keyed by type, front and
 * back design images, edit areas, and inside each edit area its pattern resources, frames, text
 * items and adjustments. Lookups walk the tree top down: getColor picks a colour by index,
 * getImage scans that colour's images for a type, getDesignImage picks the front or back side, and
 * getDesignRectF takes the first edit area's rectangle. OperableObject stores an affine transform
 * as six floats and converts it to and from android.graphics.Matrix. PatternResource, Frames and
 * TextResources inherit it, so every placed layer carries its own transform, and their setters let
 * client code change layers in place.
 */
package com.calvenor.diystore.net.result;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.calvenor.diystore.common.utils.BaseSerializable;
import com.calvenor.diystore.common.utils.MathUtils;

import java.util.List;

public class DesignProductsResult extends BaseResult {
    /**
     * getProducts hands out this list itself, not a copy.
     */
    private List<Products> products;

    public List<Products> getProducts() {
        return products;
    }

    /**
     * One design product; the lookup methods below chain through its colours, each returning null
     * when a level is missing.
     */
    public static class Products extends BaseSerializable {
        private String backgroundName;
        private String backgroundUrl;
        private String id;
        private String parentID;
        List<Colors> colors;
        private String title;
        private String detailUrl;
        private int style;
        private int subStyle;
        private int productType;
        private int owner;

        public int getStyle() {
            return style;
        }

        public int getSubStyle() {
            return subStyle;
        }

        public int getProductType() {
            return productType;
        }

        public int getOwner() {
            return owner;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public List<Colors> getColors() {
            return colors;
        }

        /**
         * Returns null when the product has no colours at all. Otherwise the index goes straight
         * to List.get, so it must lie in 0..size-1; for example, with three colours index 2 yields
         * the last one.
         */
        public Colors getColor(int cloIndex) {
            if (colors == null || colors.size() == 0) {
                return null;
            }
            return colors.get(cloIndex);
        }

        /**
         * Finds the first image of the given type within one colour by a linear scan in list
         * order. Null entries are skipped. Null comes back when the colour is missing, has no
         * images, or holds no image of that type. Example: images typed 1, 2, 2 with imageType 2
         * return the second entry.
         */
        public Colors.Images getImage(int colorIndex, int imageType) {
            Colors colors = getColor(colorIndex);
            if (colors == null || colors.images == null || colors.images.size() == 0) return null;
            for (Colors.Images image : colors.images) {
                if (image == null) {
                    continue;
                }
                if (image.getType() == imageType) {
                    return image;
                }
            }
            return null;
        }

        /**
         * Picks the front or back design image of the typed image that getImage found. Returns
         * null when there is no such image or when the chosen side is itself null.
         */
        public Colors.Images.DesignImage getDesignImage(int colorIndex, int imageType, boolean isFront) {
            Colors.Images images = getImage(colorIndex, imageType);
            if (null != images) {
                return isFront ? images.getFrontImage() : images.getBackImage();
            }
            return null;
        }

        /**
         * Rectangle of the first edit area of the chosen design image, obtained through getRectF.
         * Each step is dereferenced directly, so for these arguments the design image must exist
         * and its editRects list must be non-empty.
         */
        public RectF getDesignRectF(int colorIndex, int imageType, boolean isFront) {
            return getDesignImage(colorIndex, imageType, isFront).getEditRects().get(0).getRectF();
        }

        /**
         * A colour variant: an integer rgb value and the images available in that colour, which
         * getImage scans by type.
         */
        public static class Colors extends BaseSerializable {
            private int id;
            List<Images> images;
            private String name;
            private int rgb;

            public int getRgb() {
                return rgb;
            }

            public List<Images> getImages() {
                return images;
            }

            /**
             * Image entry keyed by type, carrying separate front and back design images; the
             * setters replace either side in place.
             */
            public static class Images extends BaseSerializable{
                private int type;
                private DesignImage frontImage;
                private DesignImage backImage;

                public int getType() {
                    return type;
                }

                public DesignImage getFrontImage() {
                    return frontImage;
                }

                public DesignImage getBackImage() {
                    return backImage;
                }

                public void setFrontImage(DesignImage frontImage) {
                    this.frontImage = frontImage;
                }

                public void setBackImage(DesignImage backImage) {
                    this.backImage = backImage;
                }

                /**
                 * One side of a product image: its base image and grain addresses plus its list of
                 * edit areas.
                 */
                public static class DesignImage extends BaseSerializable{
                    private String name;
                    private String img;
                    private String grainName;
                    private String grainUrl;
                    /**
                     * getDesignRectF reads only the first entry of this list.
                     */
                    List<EditRects> editRects;

                    public String getImg() {
                        return img;
                    }

                    public String getGrainUrl() {
                        return grainUrl;
                    }

                    public List<EditRects> getEditRects() {
                        return editRects;
                    }

                    /**
                     * An editable area bounded by its first two points, holding the pattern
                     * resources and frames placed in it.
                     */
                    public static class EditRects extends BaseSerializable {
                        int id;
                        List<Points> points;
                        List<PatternResource> patternResources;
                        List<Frames> frames;

                        public List<Points> getPoints() {
                            return points;
                        }

                        /**
                         * Builds a Rect with points[0] as left/top and points[1] as right/bottom;
                         * extra points are ignored, and a null list or fewer than two points give
                         * null. Example: points (10, 20) and (110, 220) give Rect(10, 20, 110,
                         * 220), which is 100 wide and 200 high.
                         */
                        public Rect getRect() {
                            if (points != null && points.size() >= 2) {
                                return new Rect(points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y);
                            }
                            return null;
                        }

                        /**
                         * Float version of getRect via MathUtils.toRectF, which is handed null
                         * whenever getRect returns null.
                         */
                        public RectF getRectF() {
                            return MathUtils.toRectF(getRect());
                        }


                        public List<Frames> getFrames() {
                            return frames;
                        }


                        public void setFrames(List<Frames> frames) {
                            this.frames = frames;
                        }

                        public void setPatternResources(List<PatternResource> patternResources) {
                            this.patternResources = patternResources;
                        }

                        public List<PatternResource> getPatternResources() {
                            return patternResources;
                        }

                        // Affine transform components (a, b, c, d, tx, ty) of the object's matrix
                        public static class OperableObject extends BaseSerializable {
                            /**
                             * With these names a point maps as x' = a*x + c*y + tx and y' = b*x +
                             * d*y + ty.
                             */
                            private float a;
                            private float b;
                            private float c;
                            private float d;
                            private float tx;
                            private float ty;

                            /**
                             * Copies the first two rows of the 3x3 Android matrix, which getValues
                             * fills row-major; the perspective row, values 6 to 8, is not stored.
                             */
                            public void setOperableObject(Matrix matrix) {
                                float[] values = new float[9];
                                matrix.getValues(values);
                                this.a = values[0];
                                // values[1] is the x skew, so it goes into c rather than b, and
                                // values[3], the y skew, goes into b.
                                this.c = values[1];
                                this.tx = values[2];

                                this.b = values[3];
                                this.d = values[4];
                                this.ty = values[5];
                            }


                            /**
                             * Rebuilds an Android matrix from the six stored floats in the same
                             * row-major order that setOperableObject read them, with the last row
                             * fixed to 0, 0, 1. Example: a=d=1, b=c=0, tx=10, ty=20 give a pure
                             * translation by (10, 20). Any perspective in a matrix saved earlier
                             * is lost on this round trip.
                             */
                            public Matrix createMatrix() {
                                float[] values = new float[]{
                                    a, c, tx, b, d, ty, 0, 0, 1
                                };

                                Matrix matrix = new Matrix();
                                matrix.setValues(values);
                                return matrix;
                            }
                        }

                        /**
                         * A pattern image placed in an edit area, with its own transform, owner
                         * fields and layer index. It converts to and from
                         * PatternsResult.Patterns.Resources.
                         */
                        public static class PatternResource extends OperableObject {
                            private String img;
                            private int id;
                            private int ownerType;
                            private int ownerID;
                            private String name;
                            private int layerIndex;

                            String thumbnail;

                            public void setOwnerType(int ownerType) {
                                this.ownerType = ownerType;
                            }

                            public void setOwnerID(int ownerID) {
                                this.ownerID = ownerID;
                            }

                            public void setName(String name) {
                                this.name = name;
                            }

                            public void setLayerIndex(int layerIndex) {
                                this.layerIndex = layerIndex;
                            }

                            public String getImg() {
                                return img;
                            }

                            /**
                             * Copies id, owner fields, name and both image addresses from a
                             * pattern resource. layerIndex is left as it was, so it must be set
                             * separately with setLayerIndex.
                             */
                            public void setResource(PatternsResult.Patterns.Resources resource) {
                                // The resource id is a string while this id is an int, so a
                                // non-numeric id makes Integer.valueOf throw
                                // NumberFormatException.
                                this.id = Integer.valueOf(resource.getId());
                                this.ownerType = resource.getOwnerType();
                                this.ownerID = resource.getOwnerID();
                                this.name = resource.getName();
                                this.img = resource.getImg();
                                this.thumbnail = resource.getThumbnail();
                            }

                            /**
                             * Builds a fresh Resources on each call by writing its fields
                             * directly. The int id is turned back into a string and layerIndex is
                             * included, but the six transform floats are not carried over.
                             */
                            public PatternsResult.Patterns.Resources getResources() {
                                PatternsResult.Patterns.Resources r = new PatternsResult.Patterns.Resources();
                                r.id = String.valueOf(id);
                                r.ownerType = ownerType;
                                r.ownerID = ownerID;
                                r.name = name;
                                r.layerIndex = layerIndex;
                                r.img = img;
                                r.thumbnail = thumbnail;
                                return r;
                            }
                        }


                        /**
                         * A frame layer in an edit area with its own transform, an optional
                         * pattern resource, text items, adjustment pairs, and image, preview,
                         * effect, type and owner data. Every field except name and id has a setter
                         * here.
                         */
                        public static class Frames extends OperableObject {
                            PatternResource patternResource;
                            List<TextResources> textResources;
                            private String name;
                            private int id;
                            private int layerIndex;
                            private String img;
                            private String previewImageUrl;
                            private int type;
                            private int ownerType;
                            private int ownerID;
                            private String effect;
                            /**
                             * Key/value pairs attached to this frame, set as a whole list through
                             * setAdjustments.
                             */
                            List<Adjustments> adjustments;

                            public void setLayerIndex(int layerIndex) {
                                this.layerIndex = layerIndex;
                            }

                            public void setImg(String img) {
                                this.img = img;
                            }

                            public void setPreviewImageUrl(String previewImageUrl) {
                                this.previewImageUrl = previewImageUrl;
                            }

                            public void setEffect(String effect) {
                                this.effect = effect;
                            }

                            public void setOwnerType(int ownerType) {
                                this.ownerType = ownerType;
                            }

                            public void setOwnerID(int ownerID) {
                                this.ownerID = ownerID;
                            }

                            public void setType(int type) {
                                this.type = type;
                            }

                            public void setAdjustments(List<Adjustments> adjustments) {
                                this.adjustments = adjustments;
                            }

                            public void setTextResources(List<TextResources> textResources) {
                                this.textResources = textResources;
                            }


                            public void setPatternResource(PatternResource patternResource) {
                                this.patternResource = patternResource;
                            }

                            public int getId() {
                                return id;
                            }

                            public String getName() {
                                return name;
                            }

                            public int getLayerIndex() {
                                return layerIndex;
                            }

                            public String getImg() {
                                return img;
                            }

                            public String getPreviewImageUrl() {
                                return previewImageUrl;
                            }

                            public int getType() {
                                return type;
                            }

                            public int getOwnerType() {
                                return ownerType;
                            }

                            public int getOwnerID() {
                                return ownerID;
                            }

                            public String getEffect() {
                                return effect;
                            }

                            public List<Adjustments> getAdjustments() {
                                return adjustments;
                            }

                            public List<TextResources> getTextResources() {
                                return textResources;
                            }

                            public PatternResource getPatternResource() {
                                return patternResource;
                            }

                            /**
                             * A text item inside a frame with its own transform, plus font, size,
                             * style, alignment, colour and a readOnly value. Only the text, font
                             * name and colour have setters here.
                             */
                            public static class TextResources extends OperableObject {
                                private int id;
                                private int readOnly;
                                private int fontStyle;
                                private int fontSize;
                                private int textAlign;
                                private int fontColorRGB;
                                private String fontName;
                                private String text;


                                public void setText(String text) {
                                    this.text = text;
                                }

                                public void setFontName(String fontName) {
                                    this.fontName = fontName;
                                }

                                public void setFontColorRGB(int fontColorRGB) {
                                    this.fontColorRGB = fontColorRGB;
                                }

                                public String getText() {
                                    return text;
                                }

                                public int getReadOnly() {
                                    return readOnly;
                                }

                                public String getFontName() {
                                    return fontName;
                                }

                                public int getFontSize() {
                                    return fontSize;
                                }

                                public int getFontStyle() {
                                    return fontStyle;
                                }

                                public int getFontColorRGB() {
                                    return fontColorRGB;
                                }

                            }


                            /**
                             * Pair of strings attached to a frame; both are fixed at construction,
                             * since there are no setters.
                             */
                            public static class Adjustments extends BaseSerializable {
                                String key;
                                String value;

                                public Adjustments(String key, String value) {
                                    this.key = key;
                                    this.value = value;
                                }

                                public String getKey() {
                                    return key;
                                }

                                public String getValue() {
                                    return value;
                                }

                            }

                        }

                        /**
                         * Corner point of an edit area, read by getRect. Unlike the neighbouring
                         * classes this one is inner rather than static, so each instance needs an
                         * enclosing EditRects.
                         */
                        public class Points extends BaseSerializable {
                            public int x;
                            public int y;
                        }
                    }
                }
            }
        }
    }
}
