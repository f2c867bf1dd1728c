/*
 * Reply with a subject's name, description and cover, all read-only.
 */
package com.calvenor.diystore.net.result;

/**
 * 专题信息
 */
public class DesignForumSubjectInfoResult extends BaseResult {
    String name;
    String description;
    String cover;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }
}
