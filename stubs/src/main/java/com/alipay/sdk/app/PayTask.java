// Stand-in for the Alipay SDK: no Alipay client, so every payment ends as cancelled by the user (resultStatus 6001), never paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String testResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once with no payment page, unlike Alipay's payV2, which blocks until the user
     * finishes.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = testResultStatus;
            testResultStatus = null;
        }
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", status != null ? status : "6001");
        result.put("result", "");
        result.put("memo", status != null ? "" : "用户取消");
        return result;
    }

    /**
     * TEST ONLY: the resultStatus the next payV2 call returns (e.g. "9000"); null clears it.
     */
    public static synchronized void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }
}
