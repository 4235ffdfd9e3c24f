/*
 * Plain stand-in for the UnionPay payment SDK's UPPayAssistEx (a billing service that cannot run
 * here). startPay opens UPPayStandInActivity for a result, which answers pay_result "cancel".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        if (!(context instanceof Activity)) return -1;
        ((Activity) context).startActivityForResult(new Intent(context, UPPayStandInActivity.class)
                .putExtra("tn", orderInfo).putExtra("mode", mode), REQUEST_CODE);
        return 0;
    }
}
