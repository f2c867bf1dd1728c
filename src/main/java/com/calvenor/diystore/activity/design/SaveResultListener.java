/*
 * Finishes a design save: when the upload result arrives, it saves and applies the collections,
 * records the returned id as the save name, closes the progress dialog and moves on to
 * buy-and-share.
 */
package com.calvenor.diystore.activity.design;

import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.result.UploadDesignProductResult;

class SaveResultListener implements SaveHelper.SaveListener {
    final RedesignActivity activity;
    SaveResultListener(RedesignActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onComplete(Object result) {
        UploadDesignProductResult r = (UploadDesignProductResult) result;
        activity.valueHandler.saveAndApplyCollections(false);
        activity.saveHelper.setName(r.getId());
        DialogUtils.getInstance().dismissProgress();

        activity.startBuyAndShareIfNotStart(r);
    }

}
