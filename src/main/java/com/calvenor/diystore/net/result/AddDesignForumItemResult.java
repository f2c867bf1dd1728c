/*
 * Extends BaseResult with a single id string, read and written through its getter and setter.
 */
package com.calvenor.diystore.net.result;

/**
 * 添加评论结果
 */
public class AddDesignForumItemResult extends BaseResult {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
