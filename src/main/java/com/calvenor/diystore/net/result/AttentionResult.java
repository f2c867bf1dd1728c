/*
 * Extends BaseResult with one int, isAttention, exposed through a plain getter and setter.
 */
package com.calvenor.diystore.net.result;

/**
 * 关注和取消关注的结果
 */
public class AttentionResult extends BaseResult {
    int isAttention;

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }
}
