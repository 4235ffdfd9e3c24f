package com.norvatra;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.app.AlertDialog;
import android.widget.TextView;

import com.bribevex.android.jwlandroidlib.ResponseBean.ResponeseReloginBean;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.norvatra.activity.DeviceDetailActivity;
import com.norvatra.activity.EditLockActivity;
import com.norvatra.activity.HomeActivity;
import com.norvatra.activity.LockRecordActivity;
import com.norvatra.activity.LockVideoActivity;
import com.norvatra.receiver.PushReceiver;
import com.norvatra.service.DoorService;
import com.norvatra.activity.MainActivity;
import com.norvatra.activity.RegisterActivity;
import com.norvatra.context.MyContext;
import com.norvatra.utils.PreferenceUtil;

import net.rentatix.lock.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.lock.CallServer;
import standin.lock.LockAppServer;
import standin.lock.LockCloudServer;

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
    public void loggedOut() {
        for (String key : new String[]{"user", "token", "userbean", MyContext.userId}) {
            PreferenceUtil.getInstance().clear(key);
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
        }
        throw new AssertionError("never: " + what);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        new HttpManager(RuntimeEnvironment.getApplication()); // the cloud address of this class
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void awaitToast(String text) throws Exception {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen of this kind that was opened. */
    static Intent next(Class<? extends Activity> screen) throws Exception {
        Intent[] next = new Intent[1];
        await(screen.getSimpleName() + " opens", () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent().getClassName().equals(screen.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Registers the phone with an SMS code and logs in with the password, as a new user does. */
    static void registerAndLogIn(String phone) throws Exception {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.edit_phone, phone);
        tap(register, R.id.btn_code);
        awaitToast("验证码已发送");
        type(register, R.id.edit_code, LockAppServer.lastCode(phone));
        type(register, R.id.edit_pass, "secret1");
        type(register, R.id.check_pass, "secret1");
        tap(register, R.id.btn_register);
        await("registered", register::isFinishing);
        await("lock account made", () -> LockCloudServer.hasUser("mr_" + phone));

        MainActivity login = open(MainActivity.class);
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_pass, "secret1");
        tap(login, R.id.btn_login);
        next(HomeActivity.class);
    }

    @Test
    public void registerLogInAndSkipTheFormNextTime() throws Exception {
        registerAndLogIn("13700000001");
        assertEquals("mr_13700000001", Constant.getUser().getName());
        assertEquals("13700000001", Constant.getUserBean().getData().getMobile());

        open(MainActivity.class);
        next(HomeActivity.class);
    }

    @Test
    public void lockListShowsBoundLocksAndAStaleTokenGoesBackToLogin() throws Exception {
        registerAndLogIn("13700000002");
        LockCloudServer.addDevice("mr_13700000002", "13700000002", "13700000002", "JWL0000000000102", "Garage");
        HomeActivity home = open(HomeActivity.class);
        ListView list = home.findViewById(R.id.list_device);
        await("lock listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.text_name);
        assertEquals("Garage", name.getText().toString());

        // the same phone logs in on another device: the token here is stale
        boolean[] elsewhere = new boolean[1];
        HttpManager.getInstance(home).relogin("mr_13700000002", "13700000002", Constant.SIGNKEY, Constant.COMPANY,
                new HttpDataCallBackAdapter<ResponeseReloginBean>() {
                    @Override
                    public void httpDateCallback(ResponeseReloginBean bean) {
                        elsewhere[0] = bean.getResponse().getCode() == 200;
                    }
                });
        await("logged in elsewhere", () -> elsewhere[0]);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        open(HomeActivity.class);
        next(MainActivity.class);
        assertTrue(Constant.getToken() == null || Constant.getToken().isEmpty());
    }
    @Test
    public void deviceDetailSwitchRenameAndDelete() throws Exception {
        registerAndLogIn("13700000003");
        String deviceId = LockCloudServer.addDevice("mr_13700000003", "13700000003", "13700000003", "JWL0000000000103", "Front");
        LockCloudServer.addDevice("mr_13700000003", "13700000003", "13700000003", "JWL0000000000203", "Back");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity.class).putExtra("data", deviceId);
        DeviceDetailActivity detail = open(DeviceDetailActivity.class, intent);
        TextView name = detail.findViewById(R.id.text_name);
        Switch door = detail.findViewById(R.id.switch_door);
        await("detail shown", () -> "Front".equals(name.getText().toString()));
        assertTrue(door.isChecked());
        door.performClick();
        awaitToast("配置成功");

        tap(detail, R.id.view_name);
        EditLockActivity rename = open(EditLockActivity.class, next(EditLockActivity.class));
        type(rename, R.id.edit_name, "Side");
        tap(rename, R.id.text_right);
        awaitToast("修改成功");

        DeviceDetailActivity again = open(DeviceDetailActivity.class, intent);
        TextView newName = again.findViewById(R.id.text_name);
        await("renamed", () -> "Side".equals(newName.getText().toString()));
        assertFalse(((Switch) again.findViewById(R.id.switch_door)).isChecked());

        tap(again, R.id.btn_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("deleted", again::isFinishing);
        HomeActivity home = open(HomeActivity.class);
        ListView list = home.findViewById(R.id.list_device);
        await("one lock left", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Back", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text_name)).getText().toString());
    }
    @Test
    public void pushedCallIsAnsweredWithSoundAndOpensTheDoor() throws Exception {
        registerAndLogIn("13700000004");
        String deviceId = LockCloudServer.addDevice("mr_13700000004", "13700000004", "13700000004", "JWL0000000000104", "Door");
        LockCloudServer.incomingCall("JWL0000000000104", "127.0.0.1");
        Application app = RuntimeEnvironment.getApplication();
        new PushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"incall\",\"deviceName\":\"Door\"}"));
        Intent push = shadowOf(app).getNextStartedService();
        while (!"incall".equals(push.getStringExtra("type"))) push = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DoorService.class, push).create().startCommand(0, 1);
        LockVideoActivity call = open(LockVideoActivity.class, next(LockVideoActivity.class));
        assertEquals("Door", ((TextView) call.findViewById(R.id.text_name)).getText().toString());

        List<byte[]> heard = new CopyOnWriteArrayList<>();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> heard.add(data));
        tap(call, R.id.view_receive);
        await("the lock is heard", () -> !heard.isEmpty());
        tap(call, R.id.image_open);
        awaitToast("操作成功");
        await("call closed", call::isFinishing);

        LockRecordActivity records = open(LockRecordActivity.class,
                new Intent(app, LockRecordActivity.class).putExtra("data", deviceId));
        ListView list = records.findViewById(R.id.list_record);
        await("opening recorded", () -> list.getAdapter().getCount() == 1);
        TextView type = list.getAdapter().getView(0, null, list).findViewById(R.id.text_type);
        assertEquals("远程解锁", type.getText().toString());
    }

    @Test
    public void unlockRecordsNameEachOpeningAndDelete() throws Exception {
        registerAndLogIn("13700000005");
        String deviceId = LockCloudServer.addDevice("mr_13700000005", "13700000005", "13700000005", "JWL0000000000105", "Shed");
        String[] labels = {"只接听不开锁", "密码解锁", "指纹解锁", "安全模式解锁", "远程解锁", "挟持指纹挟持密码解锁",
                "挟持指纹挟持密码解锁", "临时密码解锁", "蓝牙解锁"};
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
        list.getAdapter().getView(0, null, list).findViewById(R.id.image_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("record deleted", () -> list.getAdapter().getCount() == labels.length - 1);
        assertEquals(labels[1], ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text_type)).getText().toString());
    }
}
