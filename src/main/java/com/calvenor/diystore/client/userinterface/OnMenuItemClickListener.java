/*
 * Callback that receives a clicked menu item as an untyped Object.
 */
package com.calvenor.diystore.client.userinterface;

/** 
 * 主题：销售母版定制
 * 描述：定义了菜单条目点击的回调函数
 */
public interface OnMenuItemClickListener {
	public void onMenuItemClick(Object o);
}
