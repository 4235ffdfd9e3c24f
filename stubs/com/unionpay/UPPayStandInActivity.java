/*
 * Plain stand-in for the UnionPay payment screen (part of the UnionPay stand-in, UPPayAssistEx):
 * no payment can be made here, so it returns pay_result "cancel" at once.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}
