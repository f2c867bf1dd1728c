/*
 * Extends BaseResult with one description string, exposed through a plain getter and setter.
 */
package com.calvenor.diystore.net.result;

/**
 * 主题分享描述
 */
public class TopicShareDescriptionResult extends BaseResult {
    String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
