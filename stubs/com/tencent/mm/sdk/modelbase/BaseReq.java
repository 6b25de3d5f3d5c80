// Stand-in for the WeChat SDK's BaseReq: a request sent to WeChat with IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
