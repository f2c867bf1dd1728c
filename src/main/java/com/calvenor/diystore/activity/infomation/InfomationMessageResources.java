/*
 * A hub list row that keeps a drawable resource id and its own title, overriding the inherited
 * title getter and setter so both use this local field.
 */
package com.calvenor.diystore.activity.infomation;

import com.calvenor.diystore.net.result.MessageResourcesResult;

public class InfomationMessageResources extends MessageResourcesResult.MessageResources {
	private int iconRes;
	private String title;

	public InfomationMessageResources(final int iconRes, final String title) {
		this.iconRes = iconRes;
		this.title = title;
	}

	public int getIconRes() {
		return iconRes;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(final String title) {
		this.title = title;
	}
}
