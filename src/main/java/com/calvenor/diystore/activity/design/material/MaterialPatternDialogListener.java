/*
 * Handles a pick from the pattern sub-list that MaterialTypeDialogListener opens, writing the
 * picked label into the activity's static category name and type text, plus a sub-category code.
 */
package com.calvenor.diystore.activity.design.material;

import android.content.DialogInterface;

class MaterialPatternDialogListener implements DialogInterface.OnClickListener {

	final MaterialTypeDialogListener parent;
	
	final String[] items;
	
	MaterialPatternDialogListener(MaterialTypeDialogListener parent, String[] items) {
		this.parent = parent;
		this.items = items;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		UploadMaterialActivity.categoryName = "图案(" + items[which] + ")";
		parent.activity.typeText.setText(UploadMaterialActivity.categoryName);
		// The code is the index plus 1001: which 0 gives "1001", which 3 gives "1004".
		UploadMaterialActivity.subCategory = String.valueOf(which + 1001);
	}

}
