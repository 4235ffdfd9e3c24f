package anative.yanyu.com.community;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import anative.yanyu.com.community.ui.complaint.ComplaintActivity;
import anative.yanyu.com.community.ui.oneCallPolice.OneCallPoliceActivity;
import anative.yanyu.com.community.ui.uiAcyivity.SubmitAdviceActivity;

import com.elvatra.mvpframework.http.BaseApi;
import com.syronor.sdk.access.WebApiConstants;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static anative.yanyu.com.community.ScreenDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community services, each driven from its screen against the community server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityServiceJobsTest {
    private static String server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TemporaryCommunityServer.start();
        System.setProperty(WebApiConstants.HTTP_SERVER_PROPERTY, "http://127.0.0.1:9");
        System.setProperty("lock.cloud.url", "http://127.0.0.1:9/system/");
        System.setProperty("lock.service.url", "http://127.0.0.1:9/LockSystem/");
        System.setProperty("lock.app.url", "http://127.0.0.1:9/r/");
    }

    @Before
    public void signedIn() {
        BaseApi.LOCAL_SERVER_URL = server;
        signIn("13800000000", "secret1");
    }

    @Test
    public void oneCallPoliceSendsTheChosenTypeAndCloses() throws Exception {
        Activity police = open(OneCallPoliceActivity.class);
        tap(police.findViewById(R.id.bt_login));
        assertEquals("请选择快捷选项", toast());
        tap(police.findViewById(R.id.ll_xx));
        pick("漏电");
        tap(police.findViewById(R.id.bt_login));
        assertEquals("内容不能为空", toast());
        type(police, R.id.edit_content, "3楼电箱冒烟");
        tap(police.findViewById(R.id.bt_login));
        waitFor("the report accepted", police::isFinishing);
        assertEquals("2", TemporaryCommunityServer.lastForm.get("type"));
    }

    @Test
    public void aSubmittedComplaintShowsInMySubmissionsUnderItsType() throws Exception {
        ComplaintActivity complaint = open(ComplaintActivity.class);
        settle();
        tap(complaint.findViewById(R.id.ll_xiaoqu));
        pick("Garden B");
        tap(complaint.findViewById(R.id.ll_type));
        pick("投诉");
        type(complaint, R.id.edit_msg, "电梯常坏");
        tap(complaint.findViewById(R.id.bt_login));
        waitFor("the form cleared", () -> complaint.<TextView>findViewById(R.id.edit_msg).getText().length() == 0);

        tap(complaint.getWindow().getDecorView(), "我的建议");
        SubmitAdviceActivity mine = follow(SubmitAdviceActivity.class);
        View list = mine.getWindow().getDecorView();
        tap(list, "投诉");
        waitForText(list, "电梯常坏");
        assertNotNull(find(list, "未处理"));
    }
}
