// Stand-in for the Alipay SDK's PayTask: billing; no Alipay here, so every payment answers unpaid as a
// user who cancelled (resultStatus 6001). Only a test's own call to setResultStatusForTest sets another
// answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String CANCELLED = "6001";

    private static String resultStatus = CANCELLED;

    /** For tests only: the resultStatus the next payments answer; null restores the cancelled answer. */
    public static void setResultStatusForTest(String status) {
        resultStatus = status == null ? CANCELLED : status;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", CANCELLED.equals(resultStatus) ? "用户中途取消" : "");
        return result;
    }
}
