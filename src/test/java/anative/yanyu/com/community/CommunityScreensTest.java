/*
 * Checks that each listed screen can be built from the Intent given here, carried through
 * Robolectric's setup() lifecycle, and left with every View-typed field it declares set. Before
 * the class runs, the lock, intercom and community addresses all point at closed loopback port 9,
 * so requests the screens send go nowhere. A signed-in user with uid "7" is written into X's user
 * and prefs first, for screens that read them during setup. Each screen passes only if its window
 * is shown or it is already finishing.
 */
package anative.yanyu.com.community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.DeviceBean;
import anative.yanyu.com.community.entity.PayBean;
import anative.yanyu.com.community.entity.RepaerBean;
import anative.yanyu.com.community.entity.UserInfoEntity;
import anative.yanyu.com.community.ui.allFunction.AllFunctionActivity;
import anative.yanyu.com.community.ui.complaint.ComplaintActivity;
import anative.yanyu.com.community.ui.eventHandle.EventHandleActivity;
import anative.yanyu.com.community.ui.guide.GuideActivity2;
import anative.yanyu.com.community.ui.login.LoginActivity;
import anative.yanyu.com.community.ui.main.MainActivity;
import anative.yanyu.com.community.ui.noticeNew.NoticeNewActivity;
import anative.yanyu.com.community.ui.oneCallPolice.OneCallPoliceActivity;
import anative.yanyu.com.community.ui.openQRCode.OpenQRCodeActivity;
import anative.yanyu.com.community.ui.propertyPay.PropertyPayActivity;
import anative.yanyu.com.community.ui.reportRepair.ReportRepairActivity;
import anative.yanyu.com.community.ui.shake.ShakeActivity;
import anative.yanyu.com.community.ui.uiAcyivity.*;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.syronor.sdk.access.WebApiConstants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Each community screen in the manifest opens, under the app's own Application, from the Intent
 * its caller sends, with the views it keeps. Servers point at a closed loopback port; the app's
 * classes load in a sandbox of their own, so the server addresses they keep reach no other test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "anative.yanyu.com.community.entity")
public class CommunityScreensTest {

    /**
     * Runs once for the class, before any screen is built, so the addresses are in the system
     * properties when the screens read them.
     */
    @BeforeClass
    public static void servers() {
        CommunityJobs.closedLockPorts();
    }

    /**
     * An explicit Intent: the loop below loads the screen class back from getComponent(), so every
     * entry must be built this way.
     */
    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void everyScreenOpensWithItsViews() throws Exception {
        // The community API goes to the same closed port as the lock servers.
        BaseApi.LOCAL_SERVER_URL = "http://127.0.0.1:9/api/";
        // A minimal user with only uid and mobile set, stored both as X's user and under
        // MyContext.User_id.
        UserInfoEntity user = new UserInfoEntity();
        user.setUid("7");
        user.setMobile("13800000000");
        X.user().setUserInfo(user);
        X.prefer().setString(MyContext.User_id, "7");
        // One device, id "3" and serial "SN3", passed as the "DeviceBean" extra to each device
        // screen that gets one.
        DeviceBean device = new DeviceBean();
        device.setId("3");
        device.setDeviceID("SN3");
        RepaerBean repair = new RepaerBean();
        repair.setType("1");
        // Screens open in this order; GetDeviceListActivity is given a plain serial string under
        // "DeviceBean", and PayMoneyActivity is given an amount, an empty PayBean and two ids.
        Intent[] intents = {
                intent(GuideActivity2.class), intent(LoginActivity.class), intent(MainActivity.class),
                intent(AllFunctionActivity.class).putExtra("deviceID", "3").putExtra("DeviceBean", device),
                intent(ComplaintActivity.class), intent(EventHandleActivity.class), intent(NoticeNewActivity.class),
                intent(OneCallPoliceActivity.class), intent(PropertyPayActivity.class), intent(ReportRepairActivity.class),
                intent(OpenQRCodeActivity.class).putExtra("DeviceBean", device),
                intent(ShakeActivity.class).putExtra("DeviceBean", device),
                intent(AboutOurActivity.class), intent(AddPeopleActivity.class).putExtra("DeviceBean", device),
                intent(AddressSetActivity.class), intent(AdviceActivoty2.class), intent(AutomaticActivity.class),
                intent(ChangeNameActivity.class), intent(ChangePaswordActivity.class).putExtra("type", "1"),
                intent(DoorBellActivity.class).putExtra("DeviceBean", device), intent(DoorSetActivity.class),
                intent(ForgetActivity.class), intent(GetDeviceListActivity.class).putExtra("DeviceBean", "SN3"),
                intent(GuangWangActivity.class), intent(HelpActivity.class),
                intent(HiddenPlacketListActivity.class).putExtra("DeviceBean", device), intent(MyRepareActivity.class),
                intent(MyRepareDetialActivity.class).putExtra("RepaerBean", repair),
                intent(NoticeDetialActivity.class).putExtra("NoticeBean", "<p>停水通知</p>"),
                intent(NoticeManagementActivity.class).putExtra("DeviceBean", device), intent(OpenDorActivity.class),
                intent(PayMoneyActivity.class).putExtra("money", "12.5").putExtra("PayBean", new PayBean())
                        .putExtra("orginId", "1").putExtra("houseId", "2"),
                intent(PersonMsgActivity.class), intent(ShareCarActivity.class), intent(ShareSetActivity.class).putExtra("id", "5"),
                intent(SignatureActivity.class), intent(SubmitAdviceActivity.class),
                intent(UserManagementActivity.class).putExtra(" deviceID", "3").putExtra("DeviceBean", device),
                intent(UserManagementActivity2.class).putExtra("DeviceBean", device), intent(VersionActivity.class),
                intent(VideoActivity.class).putExtra("DeviceBean", device),
        };
        for (Intent intent : intents) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, post-create, resume and makes the window visible, so
            // views bound in any of those steps count.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // getDeclaredFields lists only fields declared in the screen class itself, so View
            // fields inherited from a base class are not checked.
            for (Field field : screen.getDeclaredFields()) {
                // ChangeNameActivity finds editname only when Save is tapped
                if (View.class.isAssignableFrom(field.getType()) && !field.getName().equals("editname")) {
                    field.setAccessible(true);
                    assertNotNull(screen.getSimpleName() + "." + field.getName(), field.get(activity));
                }
            }
            // A screen that finishes itself during setup still passes, whether or not its window
            // is shown.
            assertTrue(screen.getSimpleName(), activity.getWindow().getDecorView().isShown() || activity.isFinishing());
        }
    }
}
