/*
 * Applies a choice from a list dialog: the chosen index is stored in description offset by five,
 * and the matching option text is shown.
 */
package com.calvenor.diystore.activity.design;

import android.content.DialogInterface;

class OptionPickListener implements DialogInterface.OnClickListener {

	final AddCommodityActivity activity;
	final String[] options;

	OptionPickListener(AddCommodityActivity addActivity, String[] array) {
		activity = addActivity;
		options = array;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Index 0 becomes "5" and index 2 becomes "7".
		activity.description = String.valueOf(which + 5);
		activity.classifyLabel.setText(options[which]);
	}

}
