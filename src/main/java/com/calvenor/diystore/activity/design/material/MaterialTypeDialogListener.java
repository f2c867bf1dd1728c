/*
 * Handles a pick from the material type list. Index 0 opens a second list of four pattern items,
 * and MaterialPatternDialogListener finishes that pick. Any other index sets the type text
 * directly and marks the category as border.
 */
package com.calvenor.diystore.activity.design.material;

import android.content.DialogInterface;

import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.request.ResourceType;

class MaterialTypeDialogListener implements DialogInterface.OnClickListener {
	
	final UploadMaterialActivity activity;

	final String[] items;
	
	MaterialTypeDialogListener(UploadMaterialActivity activity, String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			String[] patternItems = {"涂鸦", "卡通", "个性", "恶搞"};
			DialogUtils.getInstance().showListDialog(activity, "", patternItems, new MaterialPatternDialogListener(this, patternItems));
			// The category is set as soon as the second dialog is shown, before the user picks
			// from it; the text is filled in only by the nested listener.
			UploadMaterialActivity.category = ResourceType.PATTERN; // 图案
		} else {
			activity.typeText.setText(items[which]);
			UploadMaterialActivity.category = ResourceType.BORDER;
		}
	}

}
