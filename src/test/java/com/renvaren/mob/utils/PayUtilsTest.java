/*
 * Runs PayUtils' three payment paths under Robolectric and checks what each one reports. Alipay
 * answers come from ShadowPayTask, which hands the order string back as the result, so the order
 * string itself picks the status. WeChat requests go to a proxy api that accepts them. UnionPay
 * runs through UnionPayActivity and UPPayStandInActivity. Outcomes are read from the PayEntity
 * events that PayEvents collects on the default EventBus; it is registered before each test and
 * unregistered after it.
 */
package com.renvaren.mob.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayStandInActivity;

import net.rentatix.txj.WXPayUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayUtilsTest {
    private Activity activity;
    private PayEvents events;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        events = PayEvents.register();
        // The api field is static and outlives each test, so this clears the accepting proxy the
        // builder test installs; the toast test needs it absent.
        PayUtils.iwxapi = null;
    }

    @After
    public void tearDown() {
        events.unregister();
    }

    @Test
    @Config(shadows = ShadowPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void alipayResultStatusMapsToPayStatus() throws Exception {
        // Each pair is a resultStatus and the Status name expected. Because the order string comes
        // back as the result, resultStatus={8000} must post PAY_WAIT_CONFIRM.
        String[][] cases = {{"9000", "PAY_SUCCESS"}, {"8000", "PAY_WAIT_CONFIRM"}, {"4000", "PAY_FAIL"}};
        for (String[] c : cases) {
            new PayUtils(activity).aliPay("resultStatus={" + c[0] + "};result={out_trade_no=1};memo={}");
            // next() waits up to five seconds and gives null if nothing is posted, so a missing
            // event fails here with a NullPointerException rather than hanging.
            assertEquals(c[1], events.next().getStatus().name());
        }
    }

    @Test
    public void wechatBuilderGoesIntoThePayRequest() {
        List<PayReq> sent = new ArrayList<>();
        // Every boolean call on the proxy answers true, and each sendReq is recorded in sent.
        PayEvents.acceptWxRequests(sent);
        new WXPayUtils.WXPayBuilder().setAppId("wx2").setPartnerId("p2").setPrepayId("pre2").setPackageValue("Sign=WXPay")
                .setNonceStr("n2").setTimeStamp("1600").setSign("s2").build().toWXPayNotSign(activity);

        assertEquals(1, sent.size());
        PayReq req = sent.get(0);
        assertEquals("wx2 p2 n2 pre2 s2 1600", req.appId + " " + req.partnerId + " " + req.nonceStr + " "
                + req.prepayId + " " + req.sign + " " + req.timeStamp);
        // The builder's app id must also be kept where PayUtils.getWx_APP_ID reads it.
        assertEquals("wx2", PayUtils.getWx_APP_ID());
    }

    @Test
    public void wechatPayWithoutWechatAppToastsEachTime() {
        WeXinEntity order = new WeXinEntity();
        order.setAppid("wx1");
        // Two rounds show that the failure toast comes on every attempt. The reset clears the
        // first toast, so a stale one can't pass the second round.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            new PayUtils(activity).wxPay(order);
            assertEquals("调取微信支付失败", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void unionPayRunsThroughUnionPayActivity() throws Exception {
        new PayUtils(activity).unionPay("tn42");
        // unionPay only starts UnionPayActivity with the tn extra; the test then drives that
        // activity itself.
        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals("tn42", start.getStringExtra("tn"));
        assertEquals(com.renvaren.mob.pay.R.style.UnionPayActivityTheme, activity.getPackageManager()
                .getActivityInfo(new ComponentName(activity, UnionPayActivity.class), PackageManager.GET_META_DATA).theme);

        UnionPayActivity unionPay = Robolectric.buildActivity(UnionPayActivity.class, start).setup().get();
        ShadowActivity.IntentForResult toSdk = shadowOf(unionPay).getNextStartedActivityForResult();
        assertEquals("tn42", toSdk.intent.getStringExtra("tn"));
        UPPayStandInActivity sdk = Robolectric.buildActivity(UPPayStandInActivity.class, toSdk.intent).setup().get();
        // The result code and intent set by UPPayStandInActivity are handed back as
        // onActivityResult would receive them on a device.
        shadowOf(unionPay).receiveResult(toSdk.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());

        PayEntity entity = events.next();
        assertEquals(PayEntity.PayType.UNION_PAY, entity.getPayType());
        assertEquals(PayEntity.Status.PAY_FAIL, entity.getStatus());
        assertTrue(unionPay.isFinishing());

        // RESULT_OK with pay_result "fail" must also post PAY_FAIL, so an OK result code alone is
        // not taken as success.
        UnionPayActivity failed = Robolectric.buildActivity(UnionPayActivity.class, start).setup().get();
        shadowOf(failed).receiveResult(toSdk.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "fail"));
        assertEquals(PayEntity.Status.PAY_FAIL, events.next().getStatus());
    }
}
