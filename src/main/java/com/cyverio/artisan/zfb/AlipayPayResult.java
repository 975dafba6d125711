/*
 * Keeps only "resultStatus" from the raw result map. A null map or a missing key leaves the status
 * null.
 */
package com.cyverio.artisan.zfb;

import java.util.Map;

/**
 * 支付宝支付结果：PayTask.payV2 返回的 Map 中的 "resultStatus"（"9000" 为支付成功）
 */
public class AlipayPayResult {

    private String resultStatus;

    public AlipayPayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
