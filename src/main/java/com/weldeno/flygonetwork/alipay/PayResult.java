/*
 * Copies three known entries of the payment result map into read-only fields at construction. A
 * missing key leaves its field null, and later changes to the map are not seen.
 */
package com.weldeno.flygonetwork.alipay;

import java.util.Map;

/**
 * The map that Alipay's payV2 returns, read by key. resultStatus "9000" means paid.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
