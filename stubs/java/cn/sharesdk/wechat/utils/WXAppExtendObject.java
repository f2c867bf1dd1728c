/*
 * Stand-in for the WeChat SDK's WXAppExtendObject (ShareSDK Wechat-Core): app-defined data that
 * WeChat hands back to the app, as extInfo text and an optional file path.
 */
package cn.sharesdk.wechat.utils;

/**
 * Only extInfo and filePath here; the WeChat SDK's class also carries fileData.
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
    public String filePath;

    public WXAppExtendObject() {
    }

    public WXAppExtendObject(String extInfo, String filePath) {
        this.extInfo = extInfo;
        this.filePath = filePath;
    }
}
