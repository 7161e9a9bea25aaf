/*
 * Copies the resultStatus and result entries of a raw result map into two fields read by the
 * getters; a null map leaves both fields null.
 */
package com.belneto.pixiaomao.utils;

import java.util.Map;

/**
 * 支付宝支付结果
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // The early return makes both getters yield null rather than throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /**
     * 9000 支付成功
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
