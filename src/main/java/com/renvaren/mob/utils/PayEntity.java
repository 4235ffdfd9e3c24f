/*
 * Carries which payment channel finished and how: success, awaiting confirmation, or failure; both
 * fields stay null until the sender sets them.
 */
package com.renvaren.mob.utils;

/**
 * 支付结果, PayUtils 与 UnionPayActivity 通过 EventBus 抛出
 */
public class PayEntity {
    public enum PayType {ALI_PAY, Wx_PAY, UNION_PAY}

    public enum Status {PAY_SUCCESS, PAY_WAIT_CONFIRM, PAY_FAIL}

    private PayType payType;
    private Status status;

    public PayType getPayType() {
        return payType;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
