/*
 * Builds platform-specific ShareSDK parameters from a WebViewInterface.ShareInfo and passes them
 * to one private share routine. QQ and QZone use setTitleUrl, and QZone also repeats the title and
 * url as site and siteUrl. Both WeChat targets fill a web-page share through fillWechat. Weibo
 * folds the url into the text. share looks the platform up by name and returns silently when
 * ShareSDK has none. No action listener is set here, so success or failure is not reported back by
 * these methods.
 */
package com.calvenor.diystore.client.share;

import android.text.TextUtils;

import com.calvenor.diystore.activity.web.WebViewInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 主题：销售母版定制
 * 描述：分享到各社交平台。ShareSDK.initSDK 须先调用。
 */
public class ShareHelper {

	/**
	 * 分享到QQ好友
	 */
	public static void shareToQQFriend(WebViewInterface.ShareInfo info) {
		QQ.ShareParams sp = new QQ.ShareParams();
		sp.setTitle(info.title);
		sp.setTitleUrl(info.url);
		sp.setText(info.description);
		sp.setImageUrl(info.photo);
		share(QQ.NAME, sp);
	}

	/**
	 * 分享到QQ空间
	 */
	public static void shareToQzone(WebViewInterface.ShareInfo info) {
		QZone.ShareParams sp = new QZone.ShareParams();
		sp.setTitle(info.title);
		sp.setTitleUrl(info.url);
		sp.setText(info.description);
		sp.setImageUrl(info.photo);
		// The QZone site fields reuse the page title and url; ShareInfo has no separate site name.
		sp.setSite(info.title);
		sp.setSiteUrl(info.url);
		share(QZone.NAME, sp);
	}

	/**
	 * 分享给微信好友（网页）
	 */
	public static void shareToWechatFriend(WebViewInterface.ShareInfo info) {
		Wechat.ShareParams sp = new Wechat.ShareParams();
		fillWechat(sp, info);
		share(Wechat.NAME, sp);
	}

	/**
	 * 分享到微信朋友圈（网页）
	 */
	public static void shareToWechatMoments(WebViewInterface.ShareInfo info) {
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		fillWechat(sp, info);
		share(WechatMoments.NAME, sp);
	}

	/**
	 * 分享到新浪微博：文字后面接上链接
	 */
	public static void shareToSinaWeibo(WebViewInterface.ShareInfo info) {
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		// Weibo takes no separate link field here, so the url is appended to the text. For
		// example, description "新款" with url "u" gives "新款 u". A null description gives " u".
		String text = info.description;
		// With an empty or null url the text is left as the description, which may itself be null.
		if (!TextUtils.isEmpty(info.url)) {
			text = (text == null ? "" : text) + " " + info.url;
		}
		sp.setText(text);
		sp.setImageUrl(info.photo);
		share(SinaWeibo.NAME, sp);
	}

	private static void fillWechat(Platform.ShareParams sp, WebViewInterface.ShareInfo info) {
		// SHARE_WEBPAGE makes WeChat send a link card built from the title, text, image and url
		// set below.
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle(info.title);
		sp.setText(info.description);
		sp.setImageUrl(info.photo);
		sp.setUrl(info.url);
	}

	private static void share(String platformName, Platform.ShareParams sp) {
		Platform platform = ShareSDK.getPlatform(platformName);
		// An unknown or unregistered platform name yields no share and no error.
		if (platform == null) {
			return;
		}
		platform.share(sp);
	}
}
