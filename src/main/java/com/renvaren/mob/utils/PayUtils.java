/*
 * Starts Alipay, WeChat and UnionPay payments for the activity given to the constructor and
 * reports outcomes as a PayEntity posted on the default EventBus. The Alipay methods run on a new
 * thread, set the status from the SDK result code and post. WeChat only sends a PayReq through a
 * shared static IWXAPI, and UnionPay launches UnionPayActivity, which posts its own entity. Each
 * instance holds one PayEntity, so repeated payments through one instance overwrite the same
 * object.
 */
package com.renvaren.mob.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 该类进行支付宝和微信
 * 以及银联的支付操作
 * 构造方法中传递一个Activity对象
 * 支付结果通过Eventbus 进行抛出
 */

public class PayUtils {
    private Activity context;
    /**
     * Reused for every payment through this instance: each method sets its pay type at once, and
     * the payment thread sets its status later.
     */
    private PayEntity payEntity = new PayEntity();
    /**
     * Shared by all instances and created only while null, so it is created with the app id of the
     * first WeChat payment.
     */
    static IWXAPI iwxapi;
    /**
     * Holds the app id of the most recent WeChat request, exposed through getWx_APP_ID.
     */
    static String Wx_APP_ID;
    public static String getWx_APP_ID() {
        return Wx_APP_ID;
    }
    public PayUtils(Activity context) {
        this.context = context;
    }
    /**
     * 银联单独支付
     */
    public void unionPay(String tn){
        // The transaction number travels as the "tn" extra, which UnionPayActivity reads in
        // onCreate.
        context.startActivity(new Intent(context,UnionPayActivity.class).putExtra("tn",tn));
    }
    /**
     * 微信支付
     * @param weXinEntity
     */
    public void wxPay(WeXinEntity weXinEntity) {
        payEntity.setPayType(PayEntity.PayType.Wx_PAY);
        if (weXinEntity == null) {
            Toast.makeText(context,"调取微信支付失败",Toast.LENGTH_SHORT).show();
            return;
        }
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(context, weXinEntity.getAppid());
            if (!iwxapi.registerApp(weXinEntity.getAppid())) {
                iwxapi = null;
                Toast.makeText(context,"调取微信支付失败",Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Wx_APP_ID = weXinEntity.getAppid();
        PayReq req = new PayReq();
        req.appId = weXinEntity.getAppid();
        req.partnerId = weXinEntity.getPartnerid();
        req.prepayId = weXinEntity.getPrepayid();
        req.packageValue = weXinEntity.getPackageValue();
        req.nonceStr = weXinEntity.getNoncestr();
        req.sign = weXinEntity.getSign();
        req.timeStamp = weXinEntity.getTimestamp();
        req.signType = "MD5";
        // sendReq only hands the request to the WeChat app; this method posts nothing to EventBus.
        iwxapi.sendReq(req);

    }
    /**
     * 支付宝支付接口
     */
    public void aliPay(final String orderString) {
        payEntity.setPayType(PayEntity.PayType.ALI_PAY);
        // PayTask.pay blocks until the Alipay flow finishes, so it must stay off the main thread;
        // a fresh thread is started for every call.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                String result = alipay.pay(orderString, true);
                AliPayResult payResult = new AliPayResult(result);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.d("支付宝返回数据  ",payResult.getResult());
                    payEntity.setStatus(PayEntity.Status.PAY_SUCCESS);
                } else {
                    // 判断resultStatus 为非9000则代表可能支付失败
                    // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    if (TextUtils.equals(resultStatus, "8000")) {
                        payEntity.setStatus(PayEntity.Status.PAY_WAIT_CONFIRM);
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        payEntity.setStatus(PayEntity.Status.PAY_FAIL);
                    }
                }
                // Posted from the payment thread, so subscribers receive it on that thread unless
                // they ask EventBus for another thread mode.
                EventBus.getDefault().post(payEntity);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Same flow as aliPay, but it calls payV2, whose map result is parsed by AliPayResultV2, and
     * logs the SDK version first.
     */
    public void aliPayV2(final String orderString) {
        payEntity.setPayType(PayEntity.PayType.ALI_PAY);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                String version = alipay.getVersion();
                Log.e("MSDY", "支付版本号:"+version);
                Map<String, String> result = alipay.payV2(orderString, true);
                AliPayResultV2 payResult = new AliPayResultV2(result);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    payEntity.setStatus(PayEntity.Status.PAY_SUCCESS);
                } else {
                    // 判断resultStatus 为非9000则代表可能支付失败
                    // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    if (TextUtils.equals(resultStatus, "8000")) {
                        payEntity.setStatus(PayEntity.Status.PAY_WAIT_CONFIRM);
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        payEntity.setStatus(PayEntity.Status.PAY_FAIL);
                    }
                }
                EventBus.getDefault().post(payEntity);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
