/*
 * Walks the lock app's user journeys in Robolectric, typing into and tapping screens as a user
 * would. Local servers from standin.lock answer for the lock cloud, the app backend, the call
 * channel and the lock's hotspot. The shared helpers keep the steps short: await pumps the main
 * looper until a condition holds, open builds a screen, next drains started intents to find one
 * screen, and registerAndLogIn, ring and answer bring a test to a logged-in or in-call state. Each
 * test starts logged out, and a call screen left open is finished after it.
 */
package com.norvatra;

import android.Manifest;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.app.Application;
import android.view.View;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.app.AlertDialog;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import com.bribevex.android.jwlandroidlib.ResponseBean.ResponeseReloginBean;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.norvatra.activity.AboutActivity;
import com.norvatra.activity.AddFingerActivity;
import com.norvatra.activity.AddGuideActivity;
import com.norvatra.activity.AddLock2Activity;
import com.norvatra.activity.AddLockActivity;
import com.norvatra.activity.ConfigWifiActivity;
import com.norvatra.activity.EditActivity;
import com.norvatra.activity.ForgetActivity;
import com.norvatra.activity.IdeaActivity;
import com.norvatra.activity.PersonActivity;
import com.norvatra.activity.UpdatePwdActivity;
import com.norvatra.activity.AddPasswordActivity;
import com.norvatra.activity.FingerManagerActivity;
import com.norvatra.activity.LockSettingActivity;
import com.norvatra.activity.PasswordManagerActivity;
import com.norvatra.activity.SafeManagerActivity;
import com.norvatra.activity.UserXListActivity;
import com.norvatra.activity.AddUserActivity;
import com.norvatra.activity.DeviceDetailActivity;
import com.norvatra.activity.EditLockActivity;
import com.norvatra.activity.HomeActivity;
import com.norvatra.activity.LockRecordActivity;
import com.norvatra.activity.LockVideoActivity;
import com.norvatra.receiver.PushReceiver;
import com.norvatra.service.DoorService;
import com.norvatra.activity.MainActivity;
import com.norvatra.activity.PasswordListActivity;
import com.norvatra.activity.UserListActivity;
import com.norvatra.activity.RegisterActivity;
import com.norvatra.context.MyContext;
import com.norvatra.httputils.Api;
import com.norvatra.utils.PreferenceUtil;

import net.rentatix.lock.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.lock.CallServer;
import standin.lock.LockAppServer;
import standin.lock.LockCloudServer;
import standin.lock.LockHotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Lock jobs typed and tapped through the screens, against the stand-in lock cloud, call server and
 * lock app server. (The stand-in package is instrumented only to give this class a sandbox of its
 * own: the server addresses are read once per sandbox.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class, instrumentedPackages = "standin.lock")
public class LockJobsTest {

    /**
     * The servers start once for the class. The cloud and app servers take port 0 for a free port
     * and publish their URLs as system properties. The call server is given a fixed port instead.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        LockCloudServer.start(0);
        LockAppServer.start(0);
        CallServer.start(7539);
        System.setProperty("lock.cloud.url", LockCloudServer.url());
        System.setProperty("lock.app.url", LockAppServer.url());
    }

    @AfterClass
    public static void stopServers() {
        LockCloudServer.stop();
        LockAppServer.stop();
        CallServer.stop();
    }

    /** Each test begins logged out (the preferences outlive a test). */
    @Before
    public void beginLoggedOut() {
        loggedOut();
    }

    /**
     * Clears the saved session keys, including the key named by MyContext.userId. It runs before
     * each test and again in logIn, so MainActivity shows its form instead of going straight on,
     * as a saved session makes it do.
     */
    static void loggedOut() {
        for (String key : new String[]{"user", "token", "userbean", MyContext.userId}) {
            PreferenceUtil.getInstance().clear(key);
        }
    }

    /** The call screen a test answered, closed after the test. */
    private static LockVideoActivity call;

    @After
    public void closeCall() {
        // A call screen still running is finished so it does not carry on into the next test. call
        // is reset so a test that never rings sees null.
        if (call != null && !call.isFinishing()) call.finish();
        call = null;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        // Each pass idles the looper before checking, so posted callbacks and replies delivered to
        // the main thread can run. The check repeats every 20 ms, and on timeout the error names
        // what never happened.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
        }
        throw new AssertionError("never: " + what);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        new HttpManager(RuntimeEnvironment.getApplication()); // the cloud address of this class
        // setup drives the screen through create, start and resume, so its views exist and its
        // start-up code has run when it returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        // performClick calls the listener on this thread. Work it posts to the looper or to the
        // network needs an await before its effect shows.
        activity.findViewById(id).performClick();
    }

    static void awaitToast(String text) throws Exception {
        // The message includes the latest toast text, so a timeout shows what appeared instead.
        await("toast " + text + " (last: " + ShadowToast.getTextOfLatestToast() + ")", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the view and waits for this toast. */
    static void tapForToast(Activity activity, int id, String text) throws Exception {
        // Resetting first means a matching toast left from an earlier step cannot satisfy the
        // wait.
        ShadowToast.reset();
        tap(activity, id);
        awaitToast(text);
    }

    /** Taps the latest dialog's positive button. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button's click posted before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen of this kind that was opened. */
    static Intent next(Class<? extends Activity> screen) throws Exception {
        // The one-element array lets the lambda hand the matching intent back out.
        Intent[] next = new Intent[1];
        await(screen.getSimpleName() + " opens", () -> {
            // Each pass drains every activity intent queued so far and keeps the last one for this
            // screen. Intents for other screens are discarded, so a caller cannot later find
            // another screen started before this one was found.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Registers the phone with an SMS code and logs in with the password, as a new user does. */
    static void registerAndLogIn(String phone) throws Exception {
        register(phone);
        logIn(phone, "secret1");
    }

    /**
     * Fills the registration form with an SMS code and the password secret1. It then waits for the
     * screen to finish, for the cloud to hold an account named mr_ followed by the phone, and for
     * a session under that name to be saved.
     */
    static void register(String phone) throws Exception {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.edit_phone, phone);
        tap(register, R.id.btn_code);
        awaitToast("验证码已发送");
        // LockAppServer keeps the last code it issued for each phone, so the test reads the code
        // there instead of from an SMS.
        type(register, R.id.edit_code, LockAppServer.lastCode(phone));
        type(register, R.id.edit_pass, "secret1");
        type(register, R.id.check_pass, "secret1");
        tap(register, R.id.btn_register);
        await("registered", register::isFinishing);
        await("lock account made", () -> LockCloudServer.hasUser("mr_" + phone));
        // the new account logs in by itself: its session is saved before the user logs in again
        await("its session", () -> Constant.getUser() != null && ("mr_" + phone).equals(Constant.getUser().getName()));
    }

    /**
     * Logs out first so the login form appears. Success is judged by HomeActivity being started.
     */
    static void logIn(String phone, String password) throws Exception {
        loggedOut();
        MainActivity login = open(MainActivity.class);
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_pass, password);
        tap(login, R.id.btn_login);
        next(HomeActivity.class);
    }

    @Test
    public void registerLogInAndSkipTheFormNextTime() throws Exception {
        MainActivity form = open(MainActivity.class);
        assertTrue(form.findViewById(R.id.btn_login).isShown());
        assertFalse(form.findViewById(R.id.bottomBarLayout).isShown()); // the community's tabs share the layout
        registerAndLogIn("13700000001");
        assertEquals("mr_13700000001", Constant.getUser().getName());
        assertEquals("13700000001", Constant.getUserBean().getData().getMobile());

        // With the session saved, opening MainActivity again starts HomeActivity without the form
        // being touched.
        open(MainActivity.class);
        next(HomeActivity.class);
    }

    @Test
    public void lockListShowsBoundLocksAndAStaleTokenGoesBackToLogin() throws Exception {
        registerAndLogIn("13700000002");
        // The lock is bound directly on the cloud under this account, so the home list should hold
        // exactly this one lock.
        String deviceId = LockCloudServer.addDevice("mr_13700000002", "13700000002", "13700000002", "JWL0000000000102", "Garage");
        HomeActivity home = open(HomeActivity.class);
        ListView list = home.findViewById(R.id.list_device);
        await("lock listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Garage", ((TextView) row.findViewById(R.id.text_name)).getText().toString());
        // Tapping the row opens its action panel. The record and detail entries each start their
        // screen with the device id in the data extra.
        row.findViewById(R.id.view_device).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_device_show).getVisibility());
        row.findViewById(R.id.item_device_jilu).performClick();
        assertEquals(deviceId, next(LockRecordActivity.class).getStringExtra("data"));
        row.findViewById(R.id.item_device_xinxi).performClick();
        assertEquals(deviceId, next(DeviceDetailActivity.class).getStringExtra("data"));

        // the same phone logs in on another device: the token here is stale
        boolean[] elsewhere = new boolean[1];
        // The relogin for the same account goes through the HTTP library straight to the cloud. A
        // reply code of 200 sets the flag that the await below waits for.
        HttpManager.getInstance(home).relogin("mr_13700000002", "13700000002", Constant.SIGNKEY, Constant.COMPANY,
                new HttpDataCallBackAdapter<ResponeseReloginBean>() {
                    @Override
                    public void httpDateCallback(ResponeseReloginBean bean) {
                        elsewhere[0] = bean.getResponse().getCode() == 200;
                    }
                });
        await("logged in elsewhere", () -> elsewhere[0]);
        // Earlier intents are cleared so next finds the MainActivity that this open starts, not
        // one queued before.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        open(HomeActivity.class);
        next(MainActivity.class);
        // After the rejected token the app has dropped its saved token, leaving it null or empty.
        assertTrue(Constant.getToken() == null || Constant.getToken().isEmpty());
    }
    @Test
    public void deviceDetailSwitchRenameAndDelete() throws Exception {
        registerAndLogIn("13700000003");
        // Two locks, so the deletion at the end can be shown to remove only this one.
        String deviceId = LockCloudServer.addDevice("mr_13700000003", "13700000003", "13700000003", "JWL0000000000103", "Front");
        LockCloudServer.addDevice("mr_13700000003", "13700000003", "13700000003", "JWL0000000000203", "Back");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity.class).putExtra("data", deviceId);
        DeviceDetailActivity detail = open(DeviceDetailActivity.class, intent);
        TextView name = detail.findViewById(R.id.text_name);
        Switch door = detail.findViewById(R.id.switch_door);
        await("detail shown", () -> "Front".equals(name.getText().toString()));
        // A newly bound lock's door switch starts checked. One click turns it off, which the
        // reopened screen confirms below.
        assertTrue(door.isChecked());
        door.performClick();
        awaitToast("配置成功");

        tap(detail, R.id.view_name);
        // next gives the intent the detail screen started, and the edit screen is built from it so
        // it receives the same extras.
        EditLockActivity rename = open(EditLockActivity.class, next(EditLockActivity.class));
        type(rename, R.id.edit_name, "Side");
        tap(rename, R.id.text_right);
        awaitToast("修改成功");

        // A new detail screen loads from the cloud again, showing that the rename and the switch
        // were stored and not only displayed.
        DeviceDetailActivity again = open(DeviceDetailActivity.class, intent);
        TextView newName = again.findViewById(R.id.text_name);
        await("renamed", () -> "Side".equals(newName.getText().toString()));
        assertFalse(((Switch) again.findViewById(R.id.switch_door)).isChecked());

        tap(again, R.id.btn_delete);
        // confirm accepts the delete dialog, and the detail screen then finishes.
        confirm();
        await("deleted", again::isFinishing);
        HomeActivity home = open(HomeActivity.class);
        ListView list = home.findViewById(R.id.list_device);
        // Only Back should be left in the reloaded home list.
        await("one lock left", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Back", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text_name)).getText().toString());
    }
    /**
     * Logs in, rings at a new lock of this serial; the push starts the door service, which opens
     * the call screen, and the call is answered: gives the call screen once the lock is heard.
     */
    static LockVideoActivity answer(String phone, String serial, String name) throws Exception {
        ring(phone, serial, name);
        // Copy-on-write, because audio frames may be added from a playback thread while await
        // reads the size on the test thread.
        List<byte[]> heard = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> heard.add(data));
        tap(call, R.id.view_receive);
        // Four frames received is taken as the lock's audio having arrived.
        await("the lock is heard", () -> heard.size() >= 4);
        // the phone acknowledges the first frames before it takes a command: a user's pause
        for (int i = 0; i < 25; i++, Thread.sleep(20)) shadowOf(Looper.getMainLooper()).idle();
        return call;
    }

    /** As answer, up to the ringing call screen. */
    static LockVideoActivity ring(String phone, String serial, String name) throws Exception {
        // Each caller registers its own phone, so every ringing test starts from a new account.
        registerAndLogIn(phone);
        LockCloudServer.addDevice("mr_" + phone, phone, phone, serial, name);
        // The cloud must know of the call from this serial before the push is handled; the push
        // itself carries only the type and the device name.
        LockCloudServer.incomingCall(serial, "127.0.0.1");
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is called directly with the push's intent and JSON extra, as the push
        // service would deliver them.
        new PushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"incall\",\"deviceName\":\"" + name + "\"}"));
        // The receiver may start more than one service, so the loop skips ahead to the one whose
        // type extra is incall.
        Intent push = shadowOf(app).getNextStartedService();
        while (!"incall".equals(push.getStringExtra("type"))) push = shadowOf(app).getNextStartedService();
        // Robolectric does not run started services by itself, so the door service is built from
        // that intent and its start command run by hand. That is what starts LockVideoActivity.
        Robolectric.buildService(DoorService.class, push).create().startCommand(0, 1);
        call = open(LockVideoActivity.class, next(LockVideoActivity.class));
        // The device name from the push JSON is the one the call screen shows.
        assertEquals(name, ((TextView) call.findViewById(R.id.text_name)).getText().toString());
        return call;
    }

    /** Opens one of the in-call settings screens (view_finger, view_password, view_safe). */
    static <T extends Activity> T inCallSetting(LockVideoActivity call, int row, Class<T> screen) throws Exception {
        // Settings are reached through the call screen's settings image. The given row there then
        // opens the requested screen.
        tap(call, R.id.image_setting);
        LockSettingActivity settings = open(LockSettingActivity.class, next(LockSettingActivity.class));
        tap(settings, row);
        return open(screen, next(screen));
    }

    /** Waits for the screen's loading dialog to close. */
    static void awaitLoaded() throws Exception {
        // Done once no dialog exists or the latest one has been closed.
        await("loaded", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pushedCallIsAnsweredWithSoundAndOpensTheDoor() throws Exception {
        LockVideoActivity call = answer("13700000004", "JWL0000000000104", "Door");
        // Opening the door from the call reports success and then closes the call screen.
        tap(call, R.id.image_open);
        awaitToast("操作成功");
        await("call closed", call::isFinishing);

        // Records are looked up by the deviceId extra the call screen was started with.
        LockRecordActivity records = open(LockRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LockRecordActivity.class).putExtra("data", call.getIntent().getStringExtra("deviceId")));
        ListView list = records.findViewById(R.id.list_record);
        await("opening recorded", () -> list.getAdapter().getCount() == 1);
        TextView type = list.getAdapter().getView(0, null, list).findViewById(R.id.text_type);
        // An opening made from the call is filed under the remote-unlock label.
        assertEquals("远程解锁", type.getText().toString());
    }

    @Test
    public void inCallSafetySwitchesReachTheLock() throws Exception {
        LockVideoActivity call = answer("13700000008", "JWL0000000000108", "Porch");
        SafeManagerActivity safe = inCallSetting(call, R.id.view_safe, SafeManagerActivity.class);
        awaitLoaded();
        Switch safeMode = safe.findViewById(R.id.switch_double);
        // Safe mode starts off. After the click, a reopened screen reloads the lock's state and
        // should show safe mode on, with the password switch still off.
        assertFalse(safeMode.isChecked());
        safeMode.performClick();
        awaitToast("操作成功");

        SafeManagerActivity again = open(SafeManagerActivity.class, safe.getIntent());
        await("safe mode on", () -> ((Switch) again.findViewById(R.id.switch_double)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch_password)).isChecked());
    }

    @Test
    public void inCallPasswordsOfEachTypeWithHijackContacts() throws Exception {
        LockVideoActivity call = answer("13700000009", "JWL0000000000109", "Hall");
        PasswordManagerActivity manager = inCallSetting(call, R.id.view_password, PasswordManagerActivity.class);
        // One password for each kind picked in the type dialog. i numbers both the password and
        // its name, so p1 belongs to the second kind, text_x.
        int[] kinds = {R.id.text_p, R.id.text_x, R.id.text_g};
        for (int i = 0; i < kinds.length; i++) {
            tap(manager, R.id.text_right);
            // The right button opens the kind dialog, and picking a kind starts
            // AddPasswordActivity.
            ShadowDialog.getLatestDialog().findViewById(kinds[i]).performClick();
            AddPasswordActivity add = open(AddPasswordActivity.class, next(AddPasswordActivity.class));
            type(add, R.id.edit_new_password, "13579" + i);
            type(add, R.id.edit_again_password, "13579" + i);
            type(add, R.id.edit_name, "p" + i);
            tap(add, R.id.text_right);
            awaitToast("添加成功");
            // All three rounds end with the same toast text, so without a reset the next wait
            // would pass on the previous toast.
            ShadowToast.reset();
        }

        PasswordManagerActivity again = open(PasswordManagerActivity.class, manager.getIntent());
        ListView list = again.findViewById(R.id.list_view);
        await("three passwords", () -> list.getAdapter().getCount() == 3);
        // Rows are keyed by their type label, so the order the list uses is not asserted.
        Map<String, View> rows = new HashMap<>();
        for (int row = 0; row < 3; row++) {
            View view = list.getAdapter().getView(row, null, list);
            rows.put(((TextView) view.findViewById(R.id.text_type)).getText().toString(), view);
        }
        assertEquals(new HashSet<>(Arrays.asList("普通密码", "挟持报警密码", "管理员密码")), rows.keySet());
        // The name p1 was typed for kind text_x, which the list shows as the hijack-alarm
        // password.
        assertEquals("p1", ((TextView) rows.get("挟持报警密码").findViewById(R.id.text_name)).getText().toString());

        // The hijack password's menu entry text_d opens its contact list. A contact added there
        // shows as nickname and phone joined by a space.
        rows.get("挟持报警密码").findViewById(R.id.view_pass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_d).performClick();
        Intent contactsScreen = next(UserXListActivity.class);
        tap(open(UserXListActivity.class, contactsScreen), R.id.text_right);
        AddUserActivity add = open(AddUserActivity.class, next(AddUserActivity.class));
        type(add, R.id.edit_nick, "Mum");
        type(add, R.id.edit_name, "13911112222");
        tap(add, R.id.btn_sure);
        awaitToast("添加成功");
        UserXListActivity contacts = open(UserXListActivity.class, contactsScreen);
        ListView contactList = contacts.findViewById(R.id.list_view);
        await("contact listed", () -> contactList.getAdapter().getCount() == 1);
        TextView contact = contactList.getAdapter().getView(0, null, contactList).findViewById(R.id.text_name);
        assertEquals("Mum 13911112222", contact.getText().toString());
        // Clicking the contact asks to delete it, and confirm accepts.
        contact.performClick();
        confirm();
        await("contact deleted", () -> contactList.getAdapter().getCount() == 0);

        // For the normal password the same menu entry text_d deletes it instead, leaving two rows
        // in the reopened list.
        rows.get("普通密码").findViewById(R.id.view_pass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_d).performClick();
        await("normal password deleted", () -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void inCallFingerprintIsAddedWithANameCancelledAndDeleted() throws Exception {
        LockVideoActivity call = answer("13700000010", "JWL0000000000110", "Loft");
        FingerManagerActivity manager = inCallSetting(call, R.id.view_finger, FingerManagerActivity.class);
        // Picking the finger kind opens AddFingerActivity, which itself starts the naming screen.
        tap(manager, R.id.text_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_p).performClick();
        AddFingerActivity add = open(AddFingerActivity.class, next(AddFingerActivity.class));
        Intent naming = next(EditLockActivity.class);
        EditLockActivity name = open(EditLockActivity.class, naming);
        type(name, R.id.edit_name, "The thumb of the left hand");
        tap(name, R.id.text_right);
        // Robolectric does not carry results between activities built separately, so the naming
        // screen's result is handed to the add screen by hand.
        shadowOf(add).receiveResult(naming, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        awaitToast("设置失败"); // too long for the call channel
        // The shorter name is accepted: the fingerprint is added and the add screen finishes.
        type(name, R.id.edit_name, "Thumb");
        tap(name, R.id.text_right);
        shadowOf(add).receiveResult(naming, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        awaitToast("添加成功");
        await("added", add::isFinishing);

        // The add screen is opened again and cancelled. Its naming screen is drained from the
        // queue, and the cancel finishes the screen without adding, so the list still holds one
        // fingerprint.
        AddFingerActivity cancelled = open(AddFingerActivity.class, add.getIntent());
        next(EditLockActivity.class);
        tap(cancelled, R.id.text_cancel);
        await("cancelled", cancelled::isFinishing);

        FingerManagerActivity again = open(FingerManagerActivity.class, manager.getIntent());
        ListView list = again.findViewById(R.id.list_view);
        // The reloaded manager shows only the fingerprint named Thumb; deleting it through its
        // menu empties the list.
        await("one fingerprint", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Thumb", ((TextView) row.findViewById(R.id.text_name)).getText().toString());
        row.findViewById(R.id.view_pass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_d).performClick();
        await("deleted", () -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void unlockRecordsNameEachOpeningAndDelete() throws Exception {
        registerAndLogIn("13700000005");
        String deviceId = LockCloudServer.addDevice("mr_13700000005", "13700000005", "13700000005", "JWL0000000000105", "Shed");
        // Labels in the order the list should show them, indexed by record type from 0 to 8. Types
        // 5 and 6 share a label.
        String[] labels = {"只接听不开锁", "密码解锁", "指纹解锁", "安全模式解锁", "远程解锁", "挟持指纹挟持密码解锁",
                "挟持指纹挟持密码解锁", "临时密码解锁", "蓝牙解锁"};
        // Types are recorded from 8 down to 0, and the list should show type 0 on top, so records
        // are listed newest first.
        for (int type = labels.length - 1; type >= 0; type--) {
            LockCloudServer.unlocked("JWL0000000000105", type, Constant.getUser().getId());
        }
        LockRecordActivity records = open(LockRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LockRecordActivity.class).putExtra("data", deviceId));
        ListView list = records.findViewById(R.id.list_record);
        await("records shown", () -> list.getAdapter().getCount() == labels.length);
        for (int row = 0; row < labels.length; row++) {
            View view = list.getAdapter().getView(row, null, list);
            assertEquals(labels[row], ((TextView) view.findViewById(R.id.text_type)).getText().toString());
            assertEquals("mr_13700000005", ((TextView) view.findViewById(R.id.text_operate)).getText().toString());
        }
        // Deleting the top row, type 0, leaves type 1's label on top and one row fewer.
        list.getAdapter().getView(0, null, list).findViewById(R.id.image_delete).performClick();
        confirm();
        await("record deleted", () -> list.getAdapter().getCount() == labels.length - 1);
        assertEquals(labels[1], ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text_type)).getText().toString());
    }
    @Test
    public void deviceUsersAreAddedSwitchedAndSearched() throws Exception {
        registerAndLogIn("13700000006");
        String deviceId = LockCloudServer.addDevice("mr_13700000006", "13700000006", "13700000006", "JWL0000000000106", "Gate");
        // Two other accounts each own a lock, so both phones belong to existing accounts when they
        // are added as users of Gate.
        LockCloudServer.addDevice("mr_13700000016", "13700000016", "13700000016", "JWL0000000000116", "Other");
        LockCloudServer.addDevice("mr_13700000026", "13700000026", "13700000026", "JWL0000000000126", "Other");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class).putExtra("deviceId", deviceId);
        for (String phone : new String[]{"13700000016", "13700000026"}) {
            // The list screen is reopened for each add, and its right button opens the add form.
            tap(open(UserListActivity.class, intent), R.id.text_right);
            AddUserActivity add = open(AddUserActivity.class, next(AddUserActivity.class));
            type(add, R.id.edit_name, phone);
            tapForToast(add, R.id.btn_sure, "添加成功");
            await("added", add::isFinishing);
        }

        UserListActivity users = open(UserListActivity.class, intent);
        ListView list = users.findViewById(R.id.list_view);
        await("three users", () -> list.getAdapter().getCount() == 3);
        // The owner is listed first, marked as administrator.
        assertEquals("13700000006 (管理员)", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text_name)).getText().toString());
        // The second user's switch is turned off. The reopened list shows it off while the third
        // user is still on.
        list.getAdapter().getView(1, null, list).findViewById(R.id.switch_able).performClick();
        awaitToast("success");

        UserListActivity again = open(UserListActivity.class, intent);
        ListView list2 = again.findViewById(R.id.list_view);
        await("three users", () -> list2.getAdapter().getCount() == 3);
        assertFalse(((Switch) list2.getAdapter().getView(1, null, list2).findViewById(R.id.switch_able)).isChecked());
        assertTrue(((Switch) list2.getAdapter().getView(2, null, list2).findViewById(R.id.switch_able)).isChecked());
        EditText search = again.findViewById(R.id.edit_search);
        search.setText("026");
        // The search runs on the IME search action and filters at once: the count is checked
        // without an await.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only 13700000026 contains 026, so one row is left.
        assertEquals(1, list2.getAdapter().getCount());
        assertEquals("13700000026", ((TextView) list2.getAdapter().getView(0, null, list2).findViewById(R.id.text_name)).getText().toString());
        search.setText("1370000"); // broader again: the users the first search hid come back
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(3, list2.getAdapter().getCount());
    }

    @Test
    public void temporaryPasswordIsAddedRenamedSharedAndDeleted() throws Exception {
        registerAndLogIn("13700000007");
        String deviceId = LockCloudServer.addDevice("mr_13700000007", "13700000007", "13700000007", "JWL0000000000107", "Office");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordListActivity.class).putExtra("deviceId", deviceId);
        tap(open(PasswordListActivity.class, intent), R.id.text_right);
        // text_l picks the temporary kind in the type dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_l).performClick();
        AddPasswordActivity add = open(AddPasswordActivity.class, next(AddPasswordActivity.class));
        type(add, R.id.edit_new_password, "246810");
        type(add, R.id.edit_again_password, "246810");
        type(add, R.id.edit_name, "Cleaner");
        // Each time row opens a picker dialog, and confirm accepts its default time.
        for (int time : new int[]{R.id.view_start_time, R.id.view_end_time}) {
            tap(add, time);
            confirm();
        }
        tap(add, R.id.text_right);
        awaitToast("添加成功");

        PasswordListActivity passwords = open(PasswordListActivity.class, intent);
        ListView list = passwords.findViewById(R.id.list_net);
        await("listed", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("临时密码", ((TextView) row.findViewById(R.id.text_type)).getText().toString());
        row.findViewById(R.id.view_pass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_x).performClick();
        // Sharing starts a chooser; the intent it wraps carries the text that contains the
        // password.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("临时密码内容:246810"));

        row.findViewById(R.id.view_pass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_m).performClick();
        EditLockActivity rename = open(EditLockActivity.class, next(EditLockActivity.class));
        type(rename, R.id.edit_name, "Nanny");
        tap(rename, R.id.text_right);
        awaitToast("修改成功");

        // The screen is built through a controller so recreate can rebuild it as a configuration
        // change would. The pager is moved before and after that rebuild.
        ActivityController<PasswordListActivity> turned = Robolectric.buildActivity(PasswordListActivity.class, intent).setup();
        turned.get().<ViewPager>findViewById(R.id.view_pager).setCurrentItem(1);
        PasswordListActivity again = turned.recreate().get(); // turned on the finger tab, then swiped back
        again.<ViewPager>findViewById(R.id.view_pager).setCurrentItem(0);
        ListView list2 = again.findViewById(R.id.list_net);
        await("renamed", () -> list2.getAdapter().getCount() == 1
                && "Nanny".equals(((TextView) list2.getAdapter().getView(0, null, list2).findViewById(R.id.text_name)).getText().toString()));
        list2.getAdapter().getView(0, null, list2).findViewById(R.id.view_pass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_d).performClick();
        await("deleted", () -> list2.getAdapter().getCount() == 0);
    }
    @Test
    public void smsCodeLoginThenChangePassword() throws Exception {
        // Registration alone, without the password login, before the code-based flow.
        register("13700000011");
        ForgetActivity forget = open(ForgetActivity.class);
        type(forget, R.id.edit_phone, "13700000011");
        tap(forget, R.id.btn_code);
        awaitToast("验证码已发送");
        type(forget, R.id.edit_code, LockAppServer.lastCode("13700000011"));
        // A valid code leads to a dialog that offers login or a password change; text_confirm
        // picks the change.
        tap(forget, R.id.btn_next);
        await("login or change password", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
        UpdatePwdActivity change = open(UpdatePwdActivity.class, next(UpdatePwdActivity.class));
        type(change, R.id.ed_update_pwd, "newpass1");
        type(change, R.id.ed_update_pwd2, "newpass1");
        tap(change, R.id.btn_sure);
        awaitToast("修改成功");
        // After the change the app returns to login with the token cleared, and the new password
        // then logs in.
        next(MainActivity.class);
        assertTrue(Constant.getToken() == null || Constant.getToken().isEmpty());
        logIn("13700000011", "newpass1");
    }

    @Test
    public void profileNicknameSignatureFeedbackAndLogout() throws Exception {
        registerAndLogIn("13700000012");
        PersonActivity person = open(PersonActivity.class);
        TextView nickname = person.findViewById(R.id.tv_nickname);
        // A new profile shows the phone as its nickname and the empty-signature placeholder.
        assertEquals("13700000012", nickname.getText().toString());
        assertEquals("暂无签名", ((TextView) person.findViewById(R.id.tv_sign)).getText().toString());
        int[] rows = {R.id.person_nickname, R.id.person_sign};
        String[] texts = {"Lee", "Home early"};
        // Nickname and signature use the same EditActivity form. The toast is reset each round
        // because both report the same text.
        for (int i = 0; i < rows.length; i++) {
            tap(person, rows[i]);
            EditActivity edit = open(EditActivity.class, next(EditActivity.class));
            type(edit, R.id.edit_name, texts[i]);
            tap(edit, R.id.edit_send);
            awaitToast("修改成功");
            ShadowToast.reset();
        }
        // A reopened profile loads both values back.
        PersonActivity again = open(PersonActivity.class);
        assertEquals("Lee", ((TextView) again.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("Home early", ((TextView) again.findViewById(R.id.tv_sign)).getText().toString());

        IdeaActivity idea = open(IdeaActivity.class);
        tap(idea, R.id.idea_caozuo);
        type(idea, R.id.ed_idea_content, "The bell is quiet");
        tap(idea, R.id.btn_send);
        awaitToast("提交成功");

        // Logging out from the profile screen reports success, clears the token and starts the
        // login screen.
        tap(again, R.id.btn_login_out);
        awaitToast("退出成功");
        next(MainActivity.class);
        assertTrue(Constant.getToken() == null || Constant.getToken().isEmpty());
    }

    @Test
    public void aboutRowsOpenFeedbackDialAndTheWebSite() throws Exception {
        // No login is needed here: the about rows only start activities.
        AboutActivity about = open(AboutActivity.class);
        tap(about, R.id.ll_about_feedback);
        next(IdeaActivity.class);
        tap(about, R.id.ll_about_telephone);
        // Read directly instead of through next, because the dial and browse intents name no
        // component and next would skip them.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4005550100", dial.getDataString());
        tap(about, R.id.ll_about_url);
        Intent site = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.locks.example/index.shtml", site.getDataString());
    }

    /** Input checks on phone, code and password stop a form before anything is sent. */
    @Test
    public void formsCheckPhoneCodeAndPassword() throws Exception {
        // Each tapForToast checks one rule in the order the form applies them: a 10-digit phone
        // fails for both buttons, then the missing code, then a 5-character password, and last the
        // mismatched passwords.
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.edit_phone, "1370000001");
        tapForToast(register, R.id.btn_code, "请输入正确的手机号");
        tapForToast(register, R.id.btn_register, "请输入正确的手机号");
        type(register, R.id.edit_phone, "13700000013");
        tapForToast(register, R.id.btn_register, "请输入验证码");
        type(register, R.id.edit_code, "123456");
        type(register, R.id.edit_pass, "12345");
        type(register, R.id.check_pass, "12345");
        tapForToast(register, R.id.btn_register, "密码最少是6字符");
        type(register, R.id.check_pass, "123456");
        type(register, R.id.edit_pass, "654321");
        tapForToast(register, R.id.btn_register, "两次密码不相同");

        ForgetActivity forget = open(ForgetActivity.class);
        type(forget, R.id.edit_phone, "13700000013");
        tapForToast(forget, R.id.btn_next, "请输入手机验证码");

        MainActivity login = open(MainActivity.class);
        type(login, R.id.edit_phone, "13700000013");
        tapForToast(login, R.id.btn_login, "请输入密码");

        UpdatePwdActivity change = open(UpdatePwdActivity.class);
        type(change, R.id.ed_update_pwd, "12345");
        type(change, R.id.ed_update_pwd2, "12345");
        tapForToast(change, R.id.btn_sure, "密码长度要大于6");
        type(change, R.id.ed_update_pwd2, "123456");
        tapForToast(change, R.id.btn_sure, "两次密码不相同");
        // The cloud holds no account for this phone, so none of the rejected forms let a
        // registration through.
        assertFalse(LockCloudServer.hasUser("mr_13700000013"));
    }
    @Test
    public void addLockFromTheListGivesTheLockTheChosenWifiAndBindsItsSerial() throws Exception {
        registerAndLogIn("13700000014");
        // The home screen's add button starts the first guide page that toWifiStep picks up.
        tap(open(HomeActivity.class), R.id.image_right);
        ConfigWifiActivity config = toWifiStep("Studio");
        ((Spinner) config.findViewById(R.id.spinner)).setSelection(1);
        // Spinner position 1 is HomeNet, the second scan result set in toWifiStep, as the
        // hotspot's stored SSID confirms later.
        type(config, R.id.edit_password, "wifi-pass");
        tapForToast(config, R.id.text_right, "门锁配网失败，请确认已连接门锁热点"); // the lock is not there yet
        // The lock's hotspot now answers at the gateway address with serial JWL0000000000042 and
        // firmware version 2.1.
        LockHotspot.start("127.0.0.2", "JWL0000000000042", "0123456789abcdef", "2.1");
        try {
            // The cloud is stopped and then restarted on the same port, so the app's saved cloud
            // address still reaches it.
            int cloudPort = new URL(LockCloudServer.url()).getPort();
            LockCloudServer.stop();
            tapForToast(config, R.id.text_right, "网络连接失败，请稍后再试"); // the lock answered, the cloud did not
            LockCloudServer.start(cloudPort);
            tap(config, R.id.text_right);
            await("bound", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            // Stopped even when a wait fails, so the hotspot does not outlive this test.
            LockHotspot.stop();
        }
        // Accepting the bound dialog finishes the config screen. By then the hotspot has received
        // the chosen network and its password.
        confirm();
        assertTrue(config.isFinishing());
        assertEquals("HomeNet", LockHotspot.ssid());
        assertEquals("wifi-pass", LockHotspot.password());

        ListView list = open(HomeActivity.class).findViewById(R.id.list_device);
        await("new lock listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // The name typed in the wizard is the one the new lock is listed under.
        assertEquals("Studio", ((TextView) row.findViewById(R.id.text_name)).getText().toString());
        row.findViewById(R.id.item_device_xinxi).performClick();
        DeviceDetailActivity detail = open(DeviceDetailActivity.class, next(DeviceDetailActivity.class));
        await("serial shown", () -> "JWL0000000000042".equals(((TextView) detail.findViewById(R.id.text_xu)).getText().toString()));
        // The firmware version given to the hotspot is shown after its label.
        assertEquals("固件版本2.1", ((TextView) detail.findViewById(R.id.text_version)).getText().toString());
    }

    /**
     * From the wizard's first guide page (the next one opened) to its Wi-Fi step: location granted
     * when asked, the phone on the lock's hotspot (gateway 127.0.0.2), the lock named. Networks in
     * reach: Cafe, HomeNet.
     */
    public static ConfigWifiActivity toWifiStep(String lockName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The scan results are set before the wizard reads them: Cafe first, HomeNet second.
        shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("Cafe", "02:00:00:00:00:02", "", -50, 2412),
                ShadowScanResult.newInstance("HomeNet", "02:00:00:00:00:01", "", -40, 2412)));
        // Two guide pages in a row, each continued with its right button, lead to the hotspot
        // step.
        tap(open(AddGuideActivity.class, next(AddGuideActivity.class)), R.id.text_right);
        tap(open(AddGuideActivity.class, next(AddGuideActivity.class)), R.id.text_right);
        AddLock2Activity hot = open(AddLock2Activity.class, next(AddLock2Activity.class));
        tap(hot, R.id.image_bg);
        // Tapping the picture asks for location permissions, and the second one requested must be
        // fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(hot).getLastRequestedPermission().requestedPermissions[1]);
        // The permissions are granted on the application before the result is delivered, so checks
        // made while handling it pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WifiInfo hotspot = ShadowWifiInfo.newInstance();
        shadowOf(hotspot).setSSID("JWL_0042");
        shadowOf(hotspot).setBSSID("02:00:00:00:00:42");
        // Connection info, the DHCP gateway and a connected Wi-Fi network together make the phone
        // look joined to the lock's hotspot.
        shadowOf(wifi).setConnectionInfo(hotspot);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0200007F; // 127.0.0.2, as Android packs it
        shadowOf(wifi).setDhcpInfo(dhcp);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The permission result is delivered by hand, with both entries granted (0 is
        // PackageManager.PERMISSION_GRANTED).
        hot.onRequestPermissionsResult(99, shadowOf(hot).getLastRequestedPermission().requestedPermissions, new int[]{0, 0});
        // The connectivity broadcast makes the screen read the connection again and show the
        // hotspot's SSID.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("on the lock's hotspot", () -> ((TextView) hot.findViewById(R.id.text_hot)).getText().toString().contains("JWL_0042"));
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance()); // the hotspot lost: the picture joins it again
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitToast("没有连接到热点");
        // Tapping again starts the picture's animation, which shows as an AnimationDrawable.
        tap(hot, R.id.image_bg);
        assertTrue(((ImageView) hot.findViewById(R.id.image_bg)).getDrawable() instanceof AnimationDrawable);
        // The connection is restored before the lock is named, so the next step sees the hotspot
        // again.
        shadowOf(wifi).setConnectionInfo(hotspot);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        type(hot, R.id.edit_name, lockName);
        tap(hot, R.id.text_right);
        return open(ConfigWifiActivity.class, next(ConfigWifiActivity.class));
    }
    @Test
    public void callMonitorVolumeAndTransfer() throws Exception {
        // A second account owning the same serial gives the transfer list its second user.
        LockCloudServer.addDevice("mr_13700000025", "13700000025", "13700000025", "JWL0000000000115", "Attic");
        LockVideoActivity call = answer("13700000015", "JWL0000000000115", "Attic");
        tap(call, R.id.image_record);
        awaitToast("操作成功");
        ShadowToast.reset();
        // The volume is set to 3 on the seek bar. Advancing the looper 5 seconds of simulated time
        // lets the delayed volume command run and report success.
        tap(call, R.id.image_voice);
        ((SeekBar) call.findViewById(R.id.seek_bar)).setProgress(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        awaitToast("操作成功");
        assertFalse(call.isFinishing());

        // The transfer dialog lists the lock's users, this phone included.
        tap(call, R.id.image_zhuang);
        ListView users = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        await("users listed", () -> users.getAdapter().getCount() == 2);
        // Clicking the one row that is not this user transfers the call, and the call screen
        // closes.
        for (int row = 0; row < 2; row++) {
            View view = users.getAdapter().getView(row, null, users);
            if (((TextView) view.findViewById(R.id.text_name)).getText().toString().equals("13700000015")) continue;
            view.performClick();
        }
        await("transferred", call::isFinishing);
    }

    @Test
    public void ringOffClosesARingingCallAndHangUpEndsAnAnsweredOne() throws Exception {
        LockVideoActivity ringing = ring("13700000017", "JWL0000000000117", "Yard");
        // A ringoff push for a ringing call shows a toast that the bell was answered and closes
        // the call screen.
        new PushReceiver().onReceive(ringing, new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"ringoff\",\"deviceName\":\"Yard\"}"));
        awaitToast("门铃已经被接听");
        assertTrue(ringing.isFinishing());

        // A separate phone and lock for the answered call, since ring already registered the first
        // phone.
        LockVideoActivity call = answer("13700000018", "JWL0000000000118", "Barn");
        tap(call, R.id.image_end);
        awaitToast("操作成功");
        await("hung up", call::isFinishing);
    }
    @Test
    public void avatarIsPhotographedAndUploaded() throws Exception {
        registerAndLogIn("13700000019");
        PersonActivity person = open(PersonActivity.class);
        // Camera and storage are granted up front, so choosing the camera starts the capture
        // intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(person, R.id.person_touxiang);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the photo sheet chooses the camera.
        sheet.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(person).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera result carries a 200x200 bitmap in the data extra, which the screen uploads.
        shadowOf(person).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        awaitToast("上传成功");
        // The upload is checked by fetching the image from the path built from the user's id and
        // expecting HTTP 200.
        String url = Api.BASE_URL + "platform/headImg/" + Constant.getUserBean().getData().getId() + ".jpg";
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }
}
