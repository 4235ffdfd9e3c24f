/*
 * Checks the input checks the community forms run before sending anything. The class starts its
 * own CommunityServer with one account and signs in before every test. It then tests three things:
 * Verify.isMobileNO directly, the report-repair form's empty-field toasts in the order it asks for
 * them, and the parking-share form's price check.
 */
package anative.yanyu.com.community;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import anative.yanyu.com.community.ui.reportRepair.ReportRepairActivity;
import anative.yanyu.com.community.ui.uiAcyivity.ShareSetActivity;
import anative.yanyu.com.community.widget.Verify;

import com.elvatra.mvpframework.http.BaseApi;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import standin.community.CommunityServer;

import static anative.yanyu.com.community.CommunityJobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The form checks the community jobs rest on: the phone rule and each required field, in the order the forms ask. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "anative.yanyu.com.community.ui") // a sandbox of their own: the lock addresses set here stay in it
public class CommunityFormRulesTest {
    /**
     * The single account all tests of this class sign in with.
     */
    private static final String PHONE = "13800000044";

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves the whole class and is stopped after the last test.
        CommunityServer.start(0);
        CommunityServer.addUser(PHONE, "secret4");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        CommunityServer.stop();
    }

    @Before
    public void signedIn() throws Exception {
        // Reset before each test so requests go to this class's server, whatever address a test
        // set before.
        BaseApi.LOCAL_SERVER_URL = CommunityServer.url();
        signIn(PHONE, "secret4");
    }

    @Test
    public void aMobileNumberIsElevenDigitsStartingWithOneAndThreeToNine() {
        // The cases show the rule: eleven digits, a leading 1, and a second digit from 3 to 9;
        // "129…" fails on the second digit.
        assertTrue(Verify.isMobileNO("13912345678"));
        assertTrue(Verify.isMobileNO("19912345678"));
        assertFalse(Verify.isMobileNO("12912345678"));
        assertFalse(Verify.isMobileNO("1391234567"));
        assertFalse(Verify.isMobileNO("139123456789"));
        assertFalse(Verify.isMobileNO("1391234567a"));
        assertFalse(Verify.isMobileNO(""));
        // Null is answered with false rather than an exception.
        assertFalse(Verify.isMobileNO(null));
    }

    @Test
    public void theRepairFormAsksForEachRequiredFieldInTurn() throws Exception {
        ReportRepairActivity repair = open(ReportRepairActivity.class);
        View screen = repair.getWindow().getDecorView();
        settle();
        // The name is cleared first, so it stays missing and becomes the last field the form asks
        // for.
        type(repair, R.id.edit_name, "");
        // Each pair names the field to fill before a submit and the toast that submit must give;
        // the first step fills nothing, so the type is asked for first.
        String[][] steps = {{"", "类型不能为空"}, {"type", "简要说明不能为空"}, {"summary", "内容不能为空"}, {"content", "联系方式不能为空"},
                {"phone", "姓名不能为空"}};
        // Fields are filled one at a time and never cleared, so each submit fails on the next
        // missing field only.
        for (String[] step : steps) {
            if (step[0].equals("type")) {
                tap(repair.findViewById(R.id.ll_type));
                pick("电梯维修");
            }
            if (step[0].equals("summary")) type(repair, R.id.edit_shuoming, "电梯停运");
            if (step[0].equals("content")) type(repair, R.id.edit_more_info, "3号梯");
            if (step[0].equals("phone")) type(repair, R.id.edit_phone, "13912345678");
            tap(screen, "提交");
            assertEquals(step[1], toast());
        }
        // With the name still empty, no submit got through and the screen stays open.
        assertFalse(repair.isFinishing());
    }

    @Test
    public void theParkingShareNeedsAPrice() throws Exception {
        ShareSetActivity share = Robolectric.buildActivity(ShareSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareSetActivity.class).putExtra("id", "7")).setup().get();
        tap(share.findViewById(R.id.ll_danwei));
        pick("元/次");
        for (int id : new int[]{R.id.llstart_time, R.id.llend_time}) {
            tap(share.findViewById(id));
            ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the main looper so the picked time is set before the next tap.
            idle();
        }
        tap(share.findViewById(R.id.share_pic));
        // With unit and times set, the empty price is the only field left for the check.
        assertEquals("金额不能为空", toast());
    }
}
