/*
 * Reads status and result from the map that payV2 returns; a null map or a missing key leaves that
 * field null, and memo is not read.
 */
package com.renvaren.mob.utils;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的返回, 键为 resultStatus, result, memo
 */
public class AliPayResultV2 {
    private String resultStatus;
    private String result;

    public AliPayResultV2(Map<String, String> rawResult) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
