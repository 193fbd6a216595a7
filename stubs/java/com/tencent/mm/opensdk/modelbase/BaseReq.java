// Stand-in for the WeChat OpenSDK: requests are accepted but no share or payment ever happens.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
