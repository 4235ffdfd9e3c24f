/*
 * Activity that runs one UnionPay payment: onCreate starts the flow with the "tn" extra from
 * PayUtils.unionPay. onActivityResult turns the returned pay_result string into a PayEntity, posts
 * it on EventBus and finishes.
 */
package com.renvaren.mob.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

import org.greenrobot.eventbus.EventBus;

/**
 * 银联支付的activity接收类
 */

public class UnionPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UPPayAssistEx.startPay(UnionPayActivity.this, null, null,getIntent().getStringExtra("tn"), "00");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing is posted and the activity just closes.
        if (data == null){
            finish();
            return;
        }
        PayEntity payEntity = new PayEntity();
        payEntity.setPayType(PayEntity.PayType.UNION_PAY);
        String str = data.getExtras().getString("pay_result");
        // Matching ignores case; any other value leaves the status unset, but the entity is still
        // posted.
        if (str.equalsIgnoreCase("success")) {
            payEntity.setStatus(PayEntity.Status.PAY_SUCCESS);
        } else if (str.equalsIgnoreCase("fail")) {
            payEntity.setStatus(PayEntity.Status.PAY_FAIL);
        } else if (str.equalsIgnoreCase("cancel")) {
            payEntity.setStatus(PayEntity.Status.PAY_FAIL);
        }
        EventBus.getDefault().post(payEntity);
        finish();
    }
}
