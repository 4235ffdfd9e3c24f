package com.renvaren.mob.utils;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Tests only: answers each Alipay order with the result the order string itself spells out. */
@Implements(PayTask.class)
public class ShadowPayTask {
    @Implementation
    public String pay(String orderInfo, boolean showLoading) {
        return orderInfo;
    }
}
