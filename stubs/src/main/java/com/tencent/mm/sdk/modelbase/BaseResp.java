// Stand-in for the WeChat open SDK (old com.tencent.mm.sdk package): an answer from the WeChat app (errCode 0 ok, -1 error, -2 cancelled).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public int errCode;
    public String errStr;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    /**
     * 5 is a payment answer.
     */
    public int getType() {
        return type;
    }
}
