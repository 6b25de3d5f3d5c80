// Stand-in for the WeChat SDK's ConstantsAPI: the request/response type numbers that
// BaseReq.getType and BaseResp.getType give.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {

    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
