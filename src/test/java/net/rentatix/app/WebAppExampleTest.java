/*
 * Drives PGPlugintest as the page would, handing it JSON argument arrays and an IWebview whose
 * evalJS only records each script. Async answers are read back by callback(), which parses the
 * recorded scripts, while await() idles the main looper until a condition holds. MainActivity is
 * built before each test, and a SipService, when a test creates one, is destroyed after it. The
 * intercom and lock cloud servers run for the whole class, and the lock cloud client singleton is
 * reset around them so that it picks up lock.cloud.url.
 */
package net.rentatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.freeview.sphonedemo.CallActivity;
import com.freeview.sphonedemo.CallIncomingActivity;
import com.norvatra.Constant;
import com.norvatra.LockJobsTest;
import com.norvatra.activity.AddLockActivity;
import com.norvatra.activity.ConfigWifiActivity;
import com.norvatra.activity.DeviceDetailActivity;
import com.norvatra.activity.HomeActivity;
import com.norvatra.activity.LockRecordActivity;
import com.syronor.sdk.SipCoreManager;
import com.syronor.sdk.SipService;
import com.syronor.sdk.access.WebApiConstants;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;

import net.rentatix.lock.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LinphoneCall;
import org.linphone.core.Reason;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.intercom.IntercomServer;
import standin.lock.LockCloudServer;
import standin.lock.LockHotspot;

/**
 * The web app's part, played here as no HTML5+ runtime runs: from the program's start
 * (MyApplication, then MainActivity) it calls PGPlugintest's methods with the JSON arrays the page
 * sends, against the intercom and lock cloud stand-ins on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAppExampleTest {
    /**
     * A copy-on-write list lets evalJS add scripts while callback() is iterating, without a
     * ConcurrentModificationException.
     */
    private final List<String> evaluatedJs = new CopyOnWriteArrayList<>();
    private final PGPlugintest plugin = new PGPlugintest();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private IWebview webview;
    /**
     * Set only by the test that needs the SIP service; stopSipService destroys it if it is
     * present.
     */
    private ServiceController<SipService> sipService;

    @BeforeClass
    public static void startServers() throws Exception {
        IntercomServer.start(9700);
        System.setProperty(WebApiConstants.HTTP_SERVER_PROPERTY, "http://127.0.0.1");
        LockCloudServer.start(0);
        System.setProperty("lock.cloud.url", LockCloudServer.url());
        forgetLockCloudClient();
    }

    /** The lock cloud client is built once, from lock.cloud.url: the next caller builds it anew. */
    private static void forgetLockCloudClient() throws Exception {
        // Reflection sets the private static HttpManager.instance to null; if the field name
        // changes in HttpManager this throws NoSuchFieldException.
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        // Cleared again so a client pointing at the stopped server does not carry over into later
        // test classes.
        forgetLockCloudClient();
        IntercomServer.stop();
        LockCloudServer.stop();
        System.clearProperty(WebApiConstants.HTTP_SERVER_PROPERTY);
        System.clearProperty("lock.cloud.url");
    }

    @Before
    public void startProgram() {
        // setup() takes MainActivity through create, start and resume, so the program is running
        // before any plugin call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // obtainWebview gives null, so the plugin calls made here must not need a real web view;
        // replies come only through evalJS.
        webview = new IWebview() {
            public Activity getActivity() {
                return activity;
            }

            public Context getContext() {
                return activity;
            }

            public View obtainWebview() {
                return null;
            }

            public void evalJS(String js) {
                evaluatedJs.add(js);
            }
        };
    }

    @After
    public void stopSipService() {
        if (sipService != null) sipService.destroy();
    }

    /** Runs the main looper until the condition holds (async tasks and HTTP replies answer on it). */
    private static void await(Callable<Boolean> done) throws Exception {
        // The condition is checked before each idle, with a 20 ms sleep between rounds, and the
        // loop gives up after ten seconds. The final assert then fails if the condition is still
        // false.
        for (long end = System.currentTimeMillis() + 10000; !done.call() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private static String startedActivity() {
        // Each call takes one entry off the started-activities queue, so repeated calls walk
        // through them in order; it gives null when none is left.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The callback the page got for an id: [id, status, message, keepCallback]. */
    private JSONArray callback(String id) throws Exception {
        for (String js : evaluatedJs) {
            // The text between the first '(' and the last ')' is parsed as a JSON array, e.g.
            // f("cb1",1,"ok",false) yields ["cb1",1,"ok",false].
            JSONArray args = new JSONArray(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
            // The first match wins, so a later script with the same id is not seen.
            if (args.getString(0).equals(id)) return args;
        }
        return null;
    }

    @Test
    public void loginUnlocksTakesCallsAndLogsOut() throws Exception {
        sipService = Robolectric.buildService(SipService.class).create(); // what startService does on a device
        // Seeds alice with a key to device dev1 on the intercom server, and a device for the phone
        // 13800000000 on the lock cloud; the door calls below rely on these.
        IntercomServer.addKey("alice", "dev1", "Gate");
        LockCloudServer.addDevice("mr_13800000000", "13800000000", "13800000000", "SN1", "Gate");
        // Only the fourth and fifth entries are filled: alice and the phone number seeded above.
        plugin.setLoginState(webview, new JSONArray("[\"\",\"\",\"\",\"alice\",\"13800000000\"]"));
        // Both conditions are awaited, because the success toast and the lock cloud user id arrive
        // separately.
        await(() -> "login success".equals(ShadowToast.getTextOfLatestToast()) && Constant.getUser().getId() != null);
        assertTrue(SipCoreManager.getLc().findAuthInfo("alice", null, "127.0.0.1") != null); // SIP account registered
        assertEquals("Bearer", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_access_token_type", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // listener and key case api set up

        // cb1 is the id the reply must carry; alice has a key to dev1, so the status is OK.
        plugin.openDoorFv(webview, new JSONArray("[\"cb1\",\"dev1\"]"));
        await(() -> callback("cb1") != null);
        assertEquals(JSUtil.OK, callback("cb1").getInt(1));
        plugin.openDoorFv(webview, new JSONArray("[\"cb2\",\"dev9\"]")); // no key to dev9
        await(() -> callback("cb2") != null);
        assertEquals(JSUtil.ERROR, callback("cb2").getInt(1));

        // Cleared so that only the activities started by the incoming call are read below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LinphoneCall call = SipCoreManager.getLc().receiveCall(false);
        String started = startedActivity() + " " + startedActivity(); // the service also brings the app up
        assertTrue(started, started.contains(CallIncomingActivity.class.getName()));
        SipCoreManager.getLc().declineCall(call, Reason.Declined);
        // The decline is reported in a custom toast view, whose toastMessage TextView holds
        // error_call_declined.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastMessage);
        assertEquals(activity.getString(R.string.error_call_declined), toast.getText().toString());
        // This call is received with true, and the CallActivity it leads to must have VideoEnabled
        // set.
        call = SipCoreManager.getLc().receiveCall(true);
        SipCoreManager.getLc().acceptCall(call); // answered on the incoming-call screen, back to the app
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Pausing and resuming MainActivity is what makes it start CallActivity for a result for
        // the answered call.
        controller.pause().resume();
        Intent inCall = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CallActivity.class.getName(), inCall.getComponent().getClassName());
        assertTrue(inCall.getBooleanExtra("VideoEnabled", false));
        SipCoreManager.getLc().terminateCall(call);

        plugin.logout(webview, new JSONArray());
        shadowOf(activity).getNextStoppedService(); // the lock's DoorService, then the SIP service
        assertEquals(SipService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        // Logout also clears the lock cloud user id.
        assertEquals(null, Constant.getUser().getId());
    }

    @Test
    public void syncCallsAnswerAppInfoAndLoginCipher() throws Exception {
        // The synchronous result is a JSON string literal; wrapping it in brackets and parsing it
        // as an array unquotes it before it is read as an object.
        JSONObject info = new JSONObject(new JSONArray("[" + plugin.getAppInfo(webview, new JSONArray()) + "]").getString(0));
        assertEquals("net.rentatix.lock", info.getString("packageName"));
        assertEquals("1.0", info.getString("versionName"));
        assertEquals(1, info.getInt("versionCode"));

        JSONArray args = new JSONArray("[\"alice\",\"secret\"]");
        String cipher = new JSONArray("[" + plugin.getLoginSafe(webview, args) + "]").getString(0);
        assertEquals(128, Base64.decode(cipher, Base64.DEFAULT).length); // one block of the app's 1024-bit key
        // the server's private key is not here: the test's own pair stands for it
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // publicKey is a private static field, so it is set by reflection with a null target.
        Field publicKey = PGPlugintest.class.getDeclaredField("publicKey");
        publicKey.setAccessible(true);
        publicKey.set(null, Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP));
        cipher = new JSONArray("[" + plugin.getLoginSafe(webview, args) + "]").getString(0);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        // The decrypted text is a JSON object holding name, password and a time in milliseconds.
        JSONObject plain = new JSONObject(new String(rsa.doFinal(Base64.decode(cipher, Base64.DEFAULT)), "UTF-8"));
        assertEquals("alice", plain.getString("name"));
        assertEquals("secret", plain.getString("password"));
        // The time must be within a minute of now, so it is taken when the call is made.
        assertTrue(Math.abs(System.currentTimeMillis() - plain.getLong("time")) < 60000);
    }

    @Test
    public void rotationKeepsTheRunningWebApp() {
        // A copy of the current configuration turned to landscape goes through the controller as a
        // device rotation would.
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        assertSame(activity, controller.get()); // not created anew
    }

    @Test
    public void lockJobsOpenTheLockScreens() throws Exception {
        // Registers phone 13900000000 at the lock cloud before logging in with it.
        plugin.registeruserEvent(webview, new JSONArray("[\"13900000000\"]"));
        await(() -> Constant.getUser().getId() != null); // registered at the lock cloud and logged in there
        // The registration's token is kept so the wait below can tell when the second login has
        // replaced it.
        String registered = Constant.getToken();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The SSID HomeNet set here is what the add-lock wizard must offer first.
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("HomeNet"); // Android gives it in quotes
        shadowOf(wifi).setConnectionInfo(home);
        // A second login that carries only the phone number.
        plugin.setLoginState(webview, new JSONArray("[\"\",\"\",\"\",\"\",\"13900000000\"]"));
        await(() -> !registered.equals(Constant.getToken()));
        // Cleared so that startedActivity() below reads only the screens these calls open.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Each of these calls opens its screen at once, so the started activity is checked right
        // after it with no wait.
        plugin.getLockList(webview, new JSONArray());
        assertEquals(HomeActivity.class.getName(), startedActivity());
        plugin.openRecordList(webview, new JSONArray("[\"d1\"]"));
        assertEquals(LockRecordActivity.class.getName(), startedActivity());
        // openRecordList also keeps the device id in Constant.
        assertEquals("d1", Constant.getDeviceId());
        plugin.openDetailEvent(webview, new JSONArray("[\"d2\"]"));
        assertEquals(DeviceDetailActivity.class.getName(), startedActivity());

        plugin.gotoAppDetailSettingIntent(webview, new JSONArray());
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:net.rentatix.lock", settings.getDataString());

        // the add-lock wizard, the phone's own network offered first
        plugin.addDevicelEvent(webview, new JSONArray());
        Intent addLock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Clicking the lock image moves the wizard on, and LockJobsTest.toWifiStep("Porch")
        // carries it on to the ConfigWifiActivity step.
        Robolectric.buildActivity(AddLockActivity.class, addLock).setup().get().findViewById(R.id.image_lock).performClick();
        ConfigWifiActivity config = LockJobsTest.toWifiStep("Porch");
        // The spinner preselects the phone's SSID without the quotes Android adds.
        assertEquals("HomeNet", ((Spinner) config.findViewById(R.id.spinner)).getSelectedItem().toString());
        ((EditText) config.findViewById(R.id.edit_password)).setText("home-pass");
        // The hotspot runs only around the text_right click and is stopped in finally, so a
        // timed-out wait does not leave it bound for later tests.
        LockHotspot.start("127.0.0.2", "JWL0000000000043", "fedcba9876543210", "2.2");
        try {
            config.findViewById(R.id.text_right).performClick();
            // The wizard shows a dialog when configuration ends; waiting for that dialog means the
            // hotspot has been sent the network.
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            LockHotspot.stop();
        }
        // The hotspot received the preselected SSID and the typed password.
        assertEquals("HomeNet", LockHotspot.ssid());
        assertEquals("home-pass", LockHotspot.password());
    }
}
