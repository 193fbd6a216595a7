// Stand-in for the WeChat OpenSDK: requests are accepted but no share or payment ever happens.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public WXWebpageObject mediaObject;
    public String title;
    public String description;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
