// Stand-in for the WeChat open SDK (old com.tencent.mm.sdk package): WeChat answers every pay request unpaid (cancelled).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    private static BaseResp testResponse;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            /**
             * As the WeChat app does when the user does not pay: opens the app's
             * wxapi.WXPayEntryActivity with a pay answer (type 5) of errCode -2, cancelled.
             */
            @Override
            public boolean sendReq(BaseReq req) {
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", -2)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(answer);
                return true;
            }

            /**
             * Delivers an answer a test queued with setResponseForTest (once), else the answer the
             * intent carries from sendReq.
             */
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp;
                synchronized (WXAPIFactory.class) {
                    resp = testResponse;
                    testResponse = null;
                }
                if (resp == null && intent.hasExtra("_wxapi_command_type")) {
                    resp = new BaseResp(intent.getIntExtra("_wxapi_command_type", 0));
                    resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -1);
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
