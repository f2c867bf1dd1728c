/*
 * Response wrapping a list of Frames, the same layer type that edit areas hold in
 * DesignProductsResult.
 */
package com.calvenor.diystore.net.result;

import java.util.List;

public class FramesResult extends BaseResult {
    List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames> frames;

    public List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames> getFrames() {
        return frames;
    }

}
