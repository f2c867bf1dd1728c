/*
 * Response for one product's detail page. It holds the product's text fields and owner, the
 * viewer's follow and like state, and nested lists: colors (each with its own sizes), hot
 * comments, liking users and key/value params. Only the follow flag, the like flag and the
 * client-side checked marks have setters. The nested types are Serializable so the whole detail
 * can be handed between screens.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 商品详情
 */
public class ProductDetailInfoResult extends BaseResult {
    String id;
    String title;
    String price;
    int ownerID;
    String nickName;
    String headImage;
    String description;
    /**
     * The setter lets a follow or unfollow be reflected here without reloading the detail; the
     * value is an int flag as sent.
     */
    int isAttention;
    /**
     * This works like isAttention, with a setter so that a like toggle can update the loaded
     * detail in place.
     */
    int isLikedByMe;
    /**
     * The getter returns this array itself, so writing into the result changes this object's data.
     */
    String[] masters;
    /**
     * Colors and their sizes both carry a checked flag, so a selection is held as flags on these
     * objects rather than in a separate field.
     */
    List<Colors> colors;
    List<HotComments> hotComments;
    List<LikeUsers> likeUsers;
    List<Params> params;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getOwnerID() {
        return ownerID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getDescription() {
        return description;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getIsLikedByMe() {
        return isLikedByMe;
    }

    public void setIsLikedByMe(int isLikedByMe) {
        this.isLikedByMe = isLikedByMe;
    }

    public String[] getMasters() {
        return masters;
    }

    public List<Colors> getColors() {
        return colors;
    }

    public List<HotComments> getHotComments() {
        return hotComments;
    }

    public List<LikeUsers> getLikeUsers() {
        return likeUsers;
    }

    public List<Params> getParams() {
        return params;
    }

    /**
     * One color option. Its sizes list is per color, so two colors can offer different sizes and
     * prices.
     */
    public static class Colors extends BaseSerializable {
        String name;
        String[] thumbnails;
        List<Sizes> sizes;
        /**
         * 选中状态，只在客户端使用
         */
        boolean checked;

        public String getName() {
            return name;
        }

        public String[] getThumbnails() {
            return thumbnails;
        }

        public List<Sizes> getSizes() {
            return sizes;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * One purchasable size within a color. It carries its own sku and a float price, while the
     * product itself keeps its price as text.
     */
    public static class Sizes extends BaseSerializable {
        int sku;
        /**
         * 0 男款，1 女款，2 童款
         */
        int sexType;
        /**
         * 0 上装，2 下装
         */
        int dressType;
        /**
         * This per-size price can differ from the product-level price string.
         */
        float price;
        String description;
        /**
         * Like Colors.checked, this flag is set on the client through setChecked.
         */
        boolean checked;

        public int getSku() {
            return sku;
        }

        public int getSexType() {
            return sexType;
        }

        public int getDressType() {
            return dressType;
        }

        public float getPrice() {
            return price;
        }

        public String getDescription() {
            return description;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * One highlighted comment. Its images reuse DesignForumTopicsResult.Images, so a change to
     * that type changes how comment images are read here.
     */
    public static class HotComments extends BaseSerializable {
        String nickName;
        String atNickName;
        String content;
        String createTime;
        String headImage;
        List<DesignForumTopicsResult.Images> images;
        int verifiedAccount;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAtNickName() {
            return atNickName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHeadImage() {
            return headImage;
        }

        public List<DesignForumTopicsResult.Images> getImages() {
            return images;
        }

        /**
         * Spelled with a lowercase v, matching LikeUsers and RecommendDesignersResult.Designers;
         * renaming it breaks any lookup by that exact method name.
         */
        public int getverifiedAccount() {
            return verifiedAccount;
        }
    }

    /**
     * LikeUserView looks up getverifiedAccount and getHeadImage with getDeclaredMethod, so both must
     * be declared here.
     */
    public static class LikeUsers extends BaseSerializable {
        String headImage;
        int verifiedAccount;

        public String getHeadImage() {
            return headImage;
        }

        public int getverifiedAccount() {
            return verifiedAccount;
        }
    }

    /**
     * One parameter entry. The key is an int code and the value is display text; the class itself
     * gives the key codes no meaning.
     */
    public static class Params extends BaseSerializable {
        int key;
        String value;

        public int getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
