/*
 * Second step of a cover change. When the upload reply arrives, the uploaded file name is sent so
 * that the shop background is changed to it.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.UploadFileResult;

/**
 * After the new cover file is uploaded, makes it the shop background.
 */
class CoverUploadListener implements NetClient.OnNetResult {

    final MyStoreEditActivity activity;

    CoverUploadListener(MyStoreEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object result) {
        UploadFileResult uploadResult = (UploadFileResult) result;
        // The second argument is null, so no listener is given for this request.
        RequestManager.modifyShopBackground(uploadResult.getFileName(), null);
    }

    @Override
    public void onNetResponse() {

    }

}
