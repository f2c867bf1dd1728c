/*
 * Extends BaseResult with a list of top ads and one frame. Both reuse the nested TopAds and Frame
 * types of HomeInfoResult rather than defining types of their own.
 */
package com.calvenor.diystore.net.result;

import java.util.List;

/**
 * 设计论坛详情
 */
public class DesignForumInfoResult extends BaseResult {
    List<HomeInfoResult.TopAds> topAds;
    HomeInfoResult.Frame frame;

    public List<HomeInfoResult.TopAds> getTopAds() {
        return topAds;
    }

    public void setTopAds(List<HomeInfoResult.TopAds> topAds) {
        this.topAds = topAds;
    }

    public HomeInfoResult.Frame getFrame() {
        return frame;
    }

    public void setFrame(HomeInfoResult.Frame frame) {
        this.frame = frame;
    }
}
