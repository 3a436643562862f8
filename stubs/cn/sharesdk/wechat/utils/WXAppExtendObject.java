/*
 * Stand-in for ShareSDK's WeChat app-extension message content (see cn.sharesdk.framework.ShareSDK).
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
