/*
 * Stand-in for the WeChat SDK's WXMediaMessage as ShareSDK's Wechat-Core ships it: a message with a
 * title, a description and one media object.
 */
package cn.sharesdk.wechat.utils;

/**
 * Only title, description and mediaObject here; the WeChat SDK's class also has thumbData and
 * other fields.
 */
public class WXMediaMessage {

    public String title;
    public String description;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** The content of a message (app-extend, text, web page, ...). */
    public interface IMediaObject {
    }
}
