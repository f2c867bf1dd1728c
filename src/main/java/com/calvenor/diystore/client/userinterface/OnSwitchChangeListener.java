/*
 * Two no-argument callbacks, one for each switch state; implementers handle both.
 */
package com.calvenor.diystore.client.userinterface;

/**
 * 主题：销售母版定制
 * 描述：定义了用于监听开关的开和关的接口
 */
public interface OnSwitchChangeListener {
	public void onSwitchOn();
	public void onSwitchOff();
}
