/*
 * Pairs an emoji drawable id with its code text; padding entries leave both unset (0 and null).
 */
package com.calvenor.diystore.common.emoji;

public class MsgEmojiModle {
	private int resId;
	private String text;

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
