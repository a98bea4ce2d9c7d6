// Stand-in for the WeChat open SDK (old com.tencent.mm.sdk package): WeChat is never installed, so nothing is sent and nothing is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    private static BaseResp testResponse;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            /**
             * Delivers only an answer a test queued with setResponseForTest, once.
             */
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp;
                synchronized (WXAPIFactory.class) {
                    resp = testResponse;
                    testResponse = null;
                }
                if (resp == null) {
                    return false;
                }
                handler.onResp(resp);
                return true;
            }
        };
    }

    /**
     * TEST ONLY: the answer the next handleIntent call delivers (null clears it).
     */
    public static synchronized void setResponseForTest(BaseResp resp) {
        testResponse = resp;
    }
}
