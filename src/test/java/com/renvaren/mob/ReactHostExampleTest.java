/*
 * Calls PayUtilsModule.pay, ShareModule.share and login as a JavaScript caller would, and checks
 * the results through PayEvents and the latest toast. Pay types 1 and 3 with a query-string order
 * both report PAY_FAIL. Type 2 with a JSON order records a request carrying its appid, prepayid
 * and sign.
 */
package com.renvaren.mob;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.renvaren.mob.pay.PayUtilsModule;
import com.renvaren.mob.share.ShareModule;
import com.renvaren.mob.utils.PayEntity;
import com.renvaren.mob.utils.PayEvents;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The React Native host's part, as no React host runs here: it builds the two native modules on a
 * ReactApplicationContext whose current activity is resumed, and calls them as JavaScript would.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactHostExampleTest {

    @Test
    public void hostCallsPayAndShareModules() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(activity.getApplicationContext());
        context.onResume(activity);
        // initActivity is called on the class, so the activity is given before and apart from the
        // shareModule instance.
        ShareModule.initActivity(activity);
        PayUtilsModule payModule = new PayUtilsModule(context);
        ShareModule shareModule = new ShareModule(context);

        Callback callback = args -> { };
        // next() is read once after each pay call, one result per call; the finally block
        // unregisters even if an assertion fails.
        PayEvents events = PayEvents.register();
        try {
            payModule.pay(1, "app_id=2016&biz_content={}", callback);
            assertEquals(PayEntity.Status.PAY_FAIL, events.next().getStatus());
            payModule.pay(3, "app_id=2016&biz_content={}", callback);
            assertEquals(PayEntity.Status.PAY_FAIL, events.next().getStatus());
        } finally {
            events.unregister();
        }
        List<PayReq> sent = new ArrayList<>();
        PayEvents.acceptWxRequests(sent);
        payModule.pay(2, "{\"appid\":\"wx1\",\"prepayid\":\"pre1\",\"sign\":\"s1\"}", callback);
        // The first request in sent carries the three JSON fields unchanged.
        assertEquals("wx1 pre1 s1", sent.get(0).appId + " " + sent.get(0).prepayId + " " + sent.get(0).sign);

        shareModule.share(3, "title", "the text", "", "http://127.0.0.1/page");
        // Code 3 is reported as WechatMoments; the toast lines are platform, title, text, link and
        // image, and the image line reads null here.
        assertEquals("WechatMoments\ntitle\nthe text\nhttp://127.0.0.1/page\nnull", ShadowToast.getTextOfLatestToast());
        // Not asserted: this only shows that login with code 0 returns without throwing.
        shareModule.login(0, callback);
    }
}
