// Stand-in for the WeChat open SDK (old com.tencent.mm.sdk package): a request to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
