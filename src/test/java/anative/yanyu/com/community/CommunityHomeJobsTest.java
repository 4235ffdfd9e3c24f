/*
 * Logs users in through the login screen and exercises the main screen's home tab against
 * CommunityServer and LockCloudServer. Most tests call home(), which creates a new member of a
 * one-door community with a given identity and logs in. They then work the "东门" row's buttons:
 * remote open, QR key and shake. Server effects are checked through the two servers' static
 * queries. Other tests cover the login gate on the tabs, adding a door or a lock, the door service
 * start on resume, and how the identity kept in preferences hides the door-bell button. Every test
 * begins from freshStart().
 */
package anative.yanyu.com.community;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.drawable.BitmapDrawable;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.ui.login.LoginActivity;
import anative.yanyu.com.community.ui.main.MainActivity;
import anative.yanyu.com.community.ui.openQRCode.OpenQRCodeActivity;
import anative.yanyu.com.community.ui.shake.ShakeActivity;
import anative.yanyu.com.community.ui.uiAcyivity.OpenDorActivity;
import anative.yanyu.com.community.widget.IOSActionSheetDialog;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norvatra.activity.AddLockActivity;
import com.norvatra.activity.DeviceDetailActivity;
import com.norvatra.activity.LockRecordActivity;
import com.norvatra.service.DoorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import standin.community.CommunityServer;
import standin.lock.LockCloudServer;

import static anative.yanyu.com.community.CommunityJobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen and its home tab, logged in from the login screen against the stand-in servers:
 * the tabs behind the login check, the community's doors (remote open, QR key, shake), the locks of the
 * lock cloud, adding a door or a lock, and push registration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "standin.community", qualifiers = "w360dp-h1600dp")
public class CommunityHomeJobsTest {
    /**
     * Set by home(): org is the community id the app must store, and door keys the server's record
     * queries.
     */
    private String phone, org, door;

    @Before
    public void start() throws Exception {
        freshStart();
    }

    /** A new phone's user, of identity 1 in a community with one door, logged in; the home tab shown. */
    private MainActivity home(int identity) throws Exception {
        // "137" plus eight digits of the nanosecond clock gives an eleven-digit number not used
        // before the run.
        phone = String.format("137%08d", System.nanoTime() % 100000000);
        // Index 0 of the returned pair is the community id and index 1 the door id.
        String[] ids = member(phone, identity, 1);
        org = ids[0];
        door = ids[1];
        return logIn(phone);
    }

    @Test
    public void tabsAreBehindTheLoginCheck() throws Exception {
        // Built without a login, so a tab tap should be turned away.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.mViewPager);
        ((android.view.ViewGroup) main.findViewById(R.id.bottomBarLayout)).getChildAt(2).performClick();
        // Tab 2 starts the login screen instead of switching pages, and the pager stays on page 0.
        next(LoginActivity.class);
        assertEquals(0, pager.getCurrentItem());
        main = home(1);
        pager = main.findViewById(R.id.mViewPager);
        // Going 2, 1, then 0 makes each tap a change of page, so each assert shows the tap itself
        // switched it.
        for (int tab : new int[]{2, 1, 0}) {
            ((android.view.ViewGroup) main.findViewById(R.id.bottomBarLayout)).getChildAt(tab).performClick();
            assertEquals(tab, pager.getCurrentItem());
        }
    }

    /** Home lists the doors of the user's community; a door opens remotely and the server records it. */
    @Test
    public void homeListsCommunityDoorsAndOpensOneRemotely() throws Exception {
        MainActivity main = home(1);
        View row = shown(main, "东门");
        // Logging in stores the community's id in preferences under MyContext.orgID.
        assertEquals(org, X.prefer().getString(MyContext.orgID));
        // The banner's pager is its first child; one page is expected for the community.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        await("the community's banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 1);
        // The identity given to member() is stored under Person_Date.
        assertEquals(1, X.prefer().getInt(MyContext.Person_Date));
        row.findViewById(R.id.tv_title).performClick();
        // Tapping the title expands the row's button bar.
        assertTrue(row.findViewById(R.id.ll_bottom).isShown());
        row.findViewById(R.id.item_tv_remote_open_door).performClick();
        awaitToast("开门成功");
        // The first open record of the door carries the way it was opened by.
        assertEquals("远程开门", CommunityServer.records(door, "openDoor").get(0).get("way"));
    }

    /** The QR key screen shows a key link of the server for the door, and shares its picture. */
    @Test
    public void qrKeyShownAndShared() throws Exception {
        View row = shown(home(1), "东门");
        row.findViewById(R.id.item_tv_qrcode).performClick();
        OpenQRCodeActivity qr = Robolectric.buildActivity(OpenQRCodeActivity.class, next(OpenQRCodeActivity.class)).setup().get();
        ImageView code = qr.findViewById(R.id.iv_qrCode);
        await("QR drawn", () -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText(); // a drawn code, not a photo
        // The link must be the server address, then "device/vk/", then 32 lowercase hex
        // characters; the quote keeps the address's dots and slashes literal.
        assertTrue(link, link.matches(java.util.regex.Pattern.quote(CommunityServer.url() + "device/vk/") + "[0-9a-f]{32}"));
        // Saving to the gallery needs both storage permissions granted first.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // the gallery's file (Robolectric's own stream for it needs java.io opened to reflection)
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Output for the first inserted image, id 1 under the images content URI, goes into saved,
        // so the test can see that bytes were written.
        shadowOf(qr.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        qr.findViewById(R.id.bt_login).performClick();
        Intent share = shadowOf(qr).getNextStartedActivity();
        // The latest toast is the failure message, so a failed save or share shows why.
        assertTrue(ShadowToast.getTextOfLatestToast(), share != null && saved.size() > 0);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps an ACTION_SEND intent for the picture.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** Shaking the phone on the shake screen opens the door. */
    @Test
    public void shakeOpensTheDoor() throws Exception {
        View row = shown(home(1), "东门");
        row.findViewById(R.id.item_tv_shake).performClick();
        // Built but not yet set up, so the accelerometer can be added before the screen asks for
        // it.
        ActivityController<ShakeActivity> shake = Robolectric.buildActivity(ShakeActivity.class, next(ShakeActivity.class));
        SensorManager sensors = (SensorManager) shake.get().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // A reading of 20 on the x axis is large enough to count as a shake.
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[]{20, 0, 9}).build();
        shake.setup().pause();
        shadowOf(sensors).sendSensorEventToListeners(event); // the screen left, a shake in the pocket opens nothing
        // Three seconds of main-looper time let any delayed open run before the count is checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        settle();
        // No open was recorded while the screen was paused.
        assertEquals(0, CommunityServer.records(door, "openDoor").size());
        shake.resume();
        shadowOf(sensors).sendSensorEventToListeners(event);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        awaitToast("开门成功");
        // After resume the same shake opens the door once.
        assertEquals(1, CommunityServer.records(door, "openDoor").size());
    }

    /** The user's lock at the lock cloud is listed on home; it opens its detail and its records. */
    @Test
    public void lockListFromTheLockCloudWithDetailAndRecords() throws Exception {
        // A fixed phone, since the lock cloud device and the account are both set up for it before
        // login.
        phone = "13600000001";
        // The returned value is what the app must pass to the detail screen as "data".
        String lock = LockCloudServer.addDevice("mr_" + phone, phone, phone, "LK-1", "前门锁");
        // One unlock at the lock cloud gives the record list one entry.
        LockCloudServer.unlocked("LK-1", 1, null);
        account(phone);
        // A lock row's title carries its battery level after the name.
        View row = shown(logIn(phone), "前门锁 电量（100)");
        row.findViewById(R.id.tv_title).performClick();
        // On a lock row this button opens the lock's detail screen instead of sending an open.
        row.findViewById(R.id.item_tv_remote_open_door).performClick();
        Intent detail = next(DeviceDetailActivity.class);
        assertEquals(lock, detail.getStringExtra("data"));
        DeviceDetailActivity detailScreen = Robolectric.buildActivity(DeviceDetailActivity.class, detail).setup().get();
        shown(detailScreen, "前门锁");
        row.findViewById(R.id.menlin_ck).performClick();
        LockRecordActivity records = Robolectric.buildActivity(LockRecordActivity.class, next(LockRecordActivity.class)).setup().get();
        // The record list belongs to the lock library, so its id comes from that library's R
        // class.
        ListView list = records.findViewById(net.rentatix.lock.R.id.list_record);
        await("a record listed", () -> list.getAdapter().getCount() == 1);
    }

    /** The add button offers a door ("标准版"), activated at the server by its serial, or a lock. */
    @Test
    public void addADoorOrALock() throws Exception {
        MainActivity main = home(1);
        shown(main, "东门");
        main.findViewById(R.id.iv_add).performClick();
        // The add button shows an action sheet offering a door or a lock.
        IOSActionSheetDialog sheet = (IOSActionSheetDialog) ShadowDialog.getLatestDialog();
        find(sheet.getWindow().getDecorView(), "标准版").performClick();
        OpenDorActivity add = Robolectric.buildActivity(OpenDorActivity.class, next(OpenDorActivity.class)).setup().get();
        type(add.findViewById(R.id.ed_beizhu), "西门");
        type(add.findViewById(R.id.edit_code), "SN-WEST");
        BaseApi.LOCAL_SERVER_URL = "http://127.0.0.1:9/api/"; // a failed send keeps what was typed
        // Clears earlier toasts so the wait below sees only the failure's toast.
        ShadowToast.reset();
        add.findViewById(R.id.bt_sub).performClick();
        await("the failure", () -> ShadowToast.getTextOfLatestToast() != null);
        // After the failed send the serial stays in its field.
        assertEquals("SN-WEST", text(add.findViewById(R.id.edit_code)));
        BaseApi.LOCAL_SERVER_URL = CommunityServer.url();
        // The same form, now pointed at the server, sends again and activates the serial.
        add.findViewById(R.id.bt_sub).performClick();
        awaitToast("激活成功");
        // The home list does not show the new door until a refresh.
        main.findViewById(R.id.iv_refresh).performClick();
        shown(main, "西门");
        main.findViewById(R.id.iv_add).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "可对话讲机").performClick();
        // The sheet's other entry starts the add-lock screen.
        next(AddLockActivity.class);
    }

    /** Each resume of the main screen starts the door service; a refresh registers the push token. */
    @Test
    public void pushRegistrationOnResume() throws Exception {
        MainActivity main = home(1);
        assertTrue(doorServiceStarted());
        // A second main screen, paused and resumed, must start the service again; the first check
        // drained the earlier starts.
        Robolectric.buildActivity(MainActivity.class).setup().pause().resume();
        assertTrue(doorServiceStarted());
        main.findViewById(R.id.iv_refresh).performClick();
        // The refresh sends the user's uid as the push token, and the server keeps it per phone.
        await("push token kept", () -> X.user().getUserInfo().getUid().equals(CommunityServer.pushToken(phone)));
    }

    /**
     * Drains every service start recorded since the last call and reports whether any was
     * DoorService, so a second call sees only newer starts.
     */
    private static boolean doorServiceStarted() {
        boolean started = false;
        for (Intent i; (i = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started |= i.getComponent().getClassName().equals(DoorService.class.getName());
        }
        return started;
    }

    /** The identity rule: identities 6, 7 and 8 see no door-bell tile on a door (from the next start on); others do. */
    @Test
    public void identitySixToEightHidesTheDoorBellTile() throws Exception {
        // Identity 6 must hide the button and 2 must show it; each round begins from a fresh start
        // with a new user.
        for (int identity : new int[]{6, 2}) {
            freshStart();
            shown(home(identity), "东门");
            // The identity is saved after login; the wait ensures it is stored before the next
            // screen reads it.
            await("identity kept", () -> X.prefer().getInt(MyContext.Person_Date) == identity);
            // A new main screen is built because the rule takes effect from the next start, not on
            // the screen already open.
            View row = shown(Robolectric.buildActivity(MainActivity.class).setup().get(), "东门");
            assertEquals(identity == 6 ? View.GONE : View.VISIBLE, row.findViewById(R.id.menlin_ck).getVisibility());
        }
    }
}
