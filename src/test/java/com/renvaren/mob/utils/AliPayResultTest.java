/*
 * Checks that AliPayResult pulls resultStatus and result out of a string of key={value} pairs,
 * keeping the semicolons inside a braced value, and that AliPayResultV2 reads the same keys from a
 * map.
 */
package com.renvaren.mob.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class AliPayResultTest {

    @Test
    public void readsTheFieldsOfPayResult() {
        AliPayResult r = new AliPayResult("resultStatus={9000};result={partner=\"2088\";sign=\"a;b\"};memo={}");
        assertEquals("9000", r.getResultStatus());
        assertEquals("partner=\"2088\";sign=\"a;b\"", r.getResult());

        // Keys in another order and no result key: the status is still found and the result is
        // null.
        AliPayResult cut = new AliPayResult("memo={cancelled};resultStatus={6001}");
        assertEquals("6001", cut.getResultStatus());
        assertNull(cut.getResult());
    }

    @Test
    public void readsTheKeysOfPayV2Result() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "8000");
        raw.put("result", "{\"alipay_trade_app_pay_response\":{}}");
        raw.put("memo", "processing");
        AliPayResultV2 r = new AliPayResultV2(raw);
        assertEquals("8000", r.getResultStatus());
        assertEquals("{\"alipay_trade_app_pay_response\":{}}", r.getResult());
    }
}
