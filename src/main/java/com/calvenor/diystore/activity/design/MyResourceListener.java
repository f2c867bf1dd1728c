/*
 * Handles the network answer to whether a resource belongs to the current user, and sends the
 * guider down one of two paths for the stored step and index: a match opens design modification,
 * anything else opens the redesign flow.
 */
package com.calvenor.diystore.activity.design;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.IsMyResourceResult;

class MyResourceListener implements NetClient.OnNetResult {
    final RedesignGuider guider;
    final int guideStep;
    final int guideIndex;
    MyResourceListener(RedesignGuider guider, int guideStep,
                       int guideIndex) {
        this.guider = guider;
        this.guideStep = guideStep;
        this.guideIndex = guideIndex;
    }
    @Override
    public void onNetResponse() {

    }

    @Override
    public void onNetSuccess(Object r) {
        // The cast expects the request to have been made for an IsMyResourceResult.
        IsMyResourceResult result = (IsMyResourceResult) r;
        if (result.isMatch()) {
            guider.openModifyDesign(guideStep, guideIndex);
        } else {
            guider.openRedesign(guideStep, guideIndex);
        }
    }
}
