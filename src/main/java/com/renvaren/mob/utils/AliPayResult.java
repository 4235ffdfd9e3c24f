/*
 * Parses the raw pay result string into status and result, ignoring memo and any other field.
 */
package com.renvaren.mob.utils;

/**
 * 支付宝 PayTask.pay 的返回: resultStatus={...};result={...};memo={...}
 */
public class AliPayResult {
    private String resultStatus;
    private String result;

    public AliPayResult(String rawResult) {
        if (rawResult == null) return;
        // "};" closes each field, so a ';' inside a value is kept.
        for (String field : rawResult.split("\\};")) {
            int brace = field.indexOf("={");
            if (brace < 0) continue;
            String key = field.substring(0, brace).trim();
            String value = field.substring(brace + 2);
            // The last field has no trailing ';', so its closing '}' survives the split: for
            // "a={x};result={y}" the pieces are "a={x" and "result={y}", and this strips the final
            // '}'.
            if (value.endsWith("}")) value = value.substring(0, value.length() - 1);
            if (key.equals("resultStatus")) resultStatus = value;
            else if (key.equals("result")) result = value;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
