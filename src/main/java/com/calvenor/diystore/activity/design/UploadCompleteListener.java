/*
 * Finishes a preview publish once the upload succeeds. It closes the progress dialog, saves the
 * collections, names the save helper after the returned id and opens the returned detail URL in a
 * WebViewActivity.
 */
package com.calvenor.diystore.activity.design;

import android.app.Activity;
import android.content.Intent;

import com.calvenor.diystore.activity.design.SaveHelper.SaveListener;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.result.UploadDesignProductResult;

class UploadCompleteListener implements SaveListener {

	final PreviewSaveListener parent;

	UploadCompleteListener(PreviewSaveListener parent) {
		this.parent = parent;
	}

	@Override
	public void onComplete(Object response) {
		DialogUtils.getInstance().dismissProgress();
		// The response must be an UploadDesignProductResult; anything else fails the cast with
		// ClassCastException.
		UploadDesignProductResult result = (UploadDesignProductResult) response;
		parent.activity.newHandler.saveAndApplyCollections(false);
		parent.activity.saveHelper.setName(result.getId());
		Intent intent = new Intent(parent.activity, WebViewActivity.class);
		intent.putExtra("url_key", result.getDetailUrl());
		parent.activity.startActivity(intent);
		// RESULT_OK is delivered to the caller once this activity finishes.
		parent.activity.setResult(Activity.RESULT_OK);
	}

}
