// Stand-in for the WeChat OpenSDK: requests are accepted but no share or payment ever happens.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
