/*
 * Extends BaseResult with a private int, isAttention, reachable only through its getter and
 * setter.
 */
package com.calvenor.diystore.net.result;

/**
 * 关注取消关注设计师的结果
 */
public class DesignerAttentionResult extends BaseResult {
    private int isAttention;

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }
}
