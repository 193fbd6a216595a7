// Stand-in for the WeChat OpenSDK: requests are accepted but no share or payment ever happens.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean sendReq(BaseReq req);
}
