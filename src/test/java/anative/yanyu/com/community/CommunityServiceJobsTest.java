/*
 * Drives the community tab and the service screens it opens against a CommunityServer started once
 * per class. One user is a member of Garden A with identity 1 and of Garden B with identity 0, and
 * Garden A holds three notices, two life services and three events. Before each test the API base
 * URL is pointed at that server, signIn logs the user in through the app's login call, and Garden
 * A is made the current community. Each test then types, taps and picks through CommunityJobs,
 * waits with await or settle, and checks both the screens and the records the server kept.
 */
package anative.yanyu.com.community;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.ui.complaint.ComplaintActivity;
import anative.yanyu.com.community.ui.eventHandle.EventHandleActivity;
import anative.yanyu.com.community.ui.guide.GuideActivity2;
import anative.yanyu.com.community.ui.main.MainActivity;
import anative.yanyu.com.community.ui.noticeNew.NoticeNewActivity;
import anative.yanyu.com.community.ui.oneCallPolice.OneCallPoliceActivity;
import anative.yanyu.com.community.ui.propertyPay.PropertyPayActivity;
import anative.yanyu.com.community.ui.reportRepair.ReportRepairActivity;
import anative.yanyu.com.community.ui.uiAcyivity.PersonMsgActivity;
import anative.yanyu.com.community.ui.uiAcyivity.ShareCarActivity;
import anative.yanyu.com.community.ui.uiAcyivity.NoticeDetialActivity;
import anative.yanyu.com.community.ui.uiAcyivity.SubmitAdviceActivity;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.adapter.TabFragmentPagerAdapter;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.community.CommunityServer;

import static anative.yanyu.com.community.CommunityJobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community tab and the services it opens, each driven from its screens against the community server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "anative.yanyu.com.community.ui") // a sandbox of their own: the lock addresses set here stay in it
public class CommunityServiceJobsTest {
    /**
     * The only account; its password matches CommunityJobs.PASSWORD, which signedIn passes to
     * signIn.
     */
    private static final String PHONE = "13800000011";
    /**
     * Ids returned by addCommunity, compared later with the orgID pref and with the server's kept
     * records.
     */
    private static String gardenA, gardenB;

    @BeforeClass
    public static void startServer() throws Exception {
        CommunityServer.start(0);
        CommunityServer.addUser(PHONE, "secret1");
        gardenA = CommunityServer.addCommunity("Garden A", "http://127.0.0.1:9/a.png");
        gardenB = CommunityServer.addCommunity("Garden B", "http://127.0.0.1:9/b.png");
        // Identity 1 in Garden A and 0 in Garden B; the first test expects "事件处理" among the tabs
        // in A and "装修申请" in its place in B.
        CommunityServer.addMember(gardenA, PHONE, 1);
        CommunityServer.addMember(gardenB, PHONE, 0);
        // Two "物业通知" notices and one "社区活动"; the notices test expects 2 rows on the first tab and
        // 1 on the second.
        CommunityServer.addNotice(gardenA, "物业通知", "停水", "<p>明天停水</p>");
        CommunityServer.addNotice(gardenA, "社区活动", "运动会", "<p>周六上午</p>");
        CommunityServer.addNotice(gardenA, "物业通知", "停电", "<p>后天停电</p>");
        // Two services in Garden A and one in Garden B, so switching communities swaps
        // "家政保洁"/"缴费大厅" for "洗车".
        CommunityServer.addLife(gardenA, "家政保洁", "上门", "保洁", "", false);
        CommunityServer.addLife(gardenA, "缴费大厅", "", "", "", true);
        CommunityServer.addLife(gardenB, "洗车", "上门", "洗车", "", false);
        // One event in state "1" and two in state "3"; the events test expects 1, 0 and 2 rows on
        // the three tabs.
        CommunityServer.addEvent(gardenA, PHONE, "1", "漏水");
        CommunityServer.addEvent(gardenA, PHONE, "3", "路灯");
        CommunityServer.addEvent(gardenA, PHONE, "3", "门禁");
        // Set after the server has started, so only the lock and intercom addresses point at the
        // closed port.
        closedLockPorts();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        CommunityServer.stop();
    }

    @Before
    public void signedIn() throws Exception {
        // Set before signIn, which sends its login through BaseApi.
        BaseApi.LOCAL_SERVER_URL = CommunityServer.url();
        signIn(PHONE, "secret1");
        // Set after sign-in, so each test starts with Garden A chosen, even though the first test
        // switches the pref to Garden B.
        X.prefer().setString(MyContext.orgID, gardenA);
    }

    /** The view of the fragment on page i of a tabbed screen. */
    private static View page(ViewPager pager, int i) {
        // getItem gives the page's fragment and getView returns null until that fragment has built
        // its view, so callers wait for the pages first.
        return ((TabFragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private static int rows(View page) {
        // Counts the items in the list the adapter returns from getData(0), not the laid-out rows,
        // so the count is right before layout has run.
        return page.<XRecyclerView>findViewById(R.id.xRecyclerView).getAdapter().getData(0).size();
    }

    @Test
    public void fromTheStartTheCommunityTabShowsTheCommunityAndSwitchesWithTheAddressPicker() throws Exception {
        open(GuideActivity2.class);
        // peekNextStartedActivity leaves the Intent in the queue, so follow below can still take
        // it.
        await("the guide's countdown", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainActivity main = follow(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        tap(main.findViewById(R.id.bottomBarLayout), "社区");
        waitForText(screen, "Garden A");
        waitForText(screen, "停水");
        waitForText(screen, "家政保洁");
        waitForText(screen, "缴费大厅");
        waitForText(screen, "事件处理"); // an owner's tabs

        // Opens the community picker; pick taps "Garden B" in the latest popup and then its OK
        // button.
        tap(main.findViewById(R.id.rl_address));
        pick("Garden B");
        waitForText(screen, "洗车");
        await("Garden A's public services gone", () -> find(screen, "缴费大厅") == null);
        // Choosing in the picker rewrites the orgID pref that signedIn set.
        assertEquals(gardenB, X.prefer().getString(MyContext.orgID));
        await("a visitor's tabs", () -> find(screen, "事件处理") == null && find(screen, "装修申请") != null);

        tap(screen, "通知公告");
        follow(NoticeNewActivity.class);
        tap(main.findViewById(R.id.text_baojin));
        follow(OneCallPoliceActivity.class);
    }

    @Test
    public void noticesAreSplitByTypeAndOpenTheirDetail() throws Exception {
        NoticeNewActivity notices = open(NoticeNewActivity.class);
        ViewPager pager = notices.findViewById(R.id.viewPager);
        // The adapter is set only once the tabs have loaded; idle then lets the fragments build
        // their views before page() reads them.
        await("the notice tabs", () -> pager.getAdapter() != null);
        idle();
        View water = page(pager, 0), events = page(pager, 1);
        assertEquals(2, rows(water));
        assertNotNull(find(water, "停电"));
        assertEquals(1, rows(events));
        assertNotNull(find(events, "运动会"));

        tap(water, "停水");
        NoticeDetialActivity detail = follow(NoticeDetialActivity.class);
        WebView web = detail.findViewById(R.id.webView);
        // The detail screen gets the notice's HTML and hands it to the WebView through
        // loadDataWithBaseURL.
        assertEquals("<p>明天停水</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aSubmittedComplaintShowsInMySubmissionsUnderItsType() throws Exception {
        ComplaintActivity complaint = open(ComplaintActivity.class);
        // Waits for the loading dialogs of the screen's first requests to close before tapping.
        settle();
        // Submitting empty asks for the type first; the content message comes only once a type is
        // picked, so the form checks type before content.
        tap(complaint.findViewById(R.id.bt_login));
        assertEquals("请选择意见类型", toast());
        tap(complaint.findViewById(R.id.ll_xiaoqu));
        pick("Garden B");
        tap(complaint.findViewById(R.id.ll_type));
        pick("投诉");
        tap(complaint.findViewById(R.id.bt_login));
        assertEquals("请输入意见内容", toast());
        type(complaint, R.id.edit_msg, "电梯常坏");
        tap(complaint.findViewById(R.id.bt_login));
        await("the form cleared", () -> complaint.<TextView>findViewById(R.id.edit_msg).getText().length() == 0);
        assertEquals("提交成功", toast());
        // The kept record carries Garden B, the community picked on the form, not the Garden A
        // held in the orgID pref.
        assertEquals(gardenB, CommunityServer.kept("advice").get(0).get("district_id"));

        tap(complaint.getWindow().getDecorView(), "我的建议");
        SubmitAdviceActivity mine = follow(SubmitAdviceActivity.class);
        ViewPager pager = mine.findViewById(R.id.viewPager);
        // Complaints are listed on the second tab, with the "未处理" state, and the first tab stays
        // empty.
        await("my complaints", () -> find(page(pager, 1), "电梯常坏") != null);
        assertNotNull(find(page(pager, 1), "未处理"));
        assertEquals(0, rows(page(pager, 0)));
    }

    @Test
    public void eventTabsListTheUsersEventsByState() throws Exception {
        // The controller is kept so that recreate can later rebuild the same screen.
        ActivityController<EventHandleActivity> screen = Robolectric.buildActivity(EventHandleActivity.class).setup();
        EventHandleActivity events = screen.get();
        ViewPager pager = events.findViewById(R.id.viewPager);
        await("the events", () -> rows(page(pager, 0)) == 1 && rows(page(pager, 2)) == 2);
        assertEquals(0, rows(page(pager, 1)));
        idle();
        for (String shown : new String[]{"漏水", "待处理", "路灯", "门禁", "已处理"}) assertNotNull(shown, find(events.getWindow().getDecorView(), shown));
        // recreate destroys the screen and builds it again from its saved state, as a rotation
        // does.
        View restored = screen.recreate().get().getWindow().getDecorView(); // turned: the tabs come back with their types
        await("the events again", () -> find(restored, "漏水") != null);
    }

    /** Each screen shows the title its layout gives, not the app's label; the fees screen has one back button. */
    @Test
    @SuppressWarnings("unchecked")
    public void screensShowTheirOwnTitles() throws Exception {
        Object[][] titles = {{ComplaintActivity.class, "投诉建议"}, {SubmitAdviceActivity.class, "我的建议"}, {NoticeNewActivity.class, "通知公告"},
                {OneCallPoliceActivity.class, "一键报警"}, {ReportRepairActivity.class, "报事报修"}, {PropertyPayActivity.class, "物业缴费"},
                {ShareCarActivity.class, "车位分享"}, {PersonMsgActivity.class, "个人信息"}};
        for (Object[] title : titles) {
            Activity screen = open((Class<Activity>) title[0]);
            assertNotNull((String) title[1], find(screen.findViewById(R.id.toolbar), (String) title[1]));
            if (screen instanceof PropertyPayActivity) {
                // The fees screen has no navigation icon; its only back control is the word "返回"
                // in the toolbar.
                assertNull(screen.<Toolbar>findViewById(R.id.toolbar).getNavigationIcon());
                TextView word = find(screen.findViewById(R.id.toolbar), "返回"); // a finger on the word
                int[] at = new int[2];
                word.getLocationInWindow(at);
                // A down and an up at the word's centre, dispatched from the decor view so they
                // reach whichever view takes the touch.
                for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                            at[0] + word.getWidth() / 2f, at[1] + word.getHeight() / 2f, 0));
                }
                idle();
                assertTrue(screen.isFinishing());
            }
        }
    }

    @Test
    public void oneCallPoliceSendsTheChosenTypeAndCloses() throws Exception {
        Activity police = open(OneCallPoliceActivity.class);
        // Validation order: quick option first, then content; the report is sent only when both
        // are set.
        tap(police.findViewById(R.id.bt_login));
        assertEquals("请选择快捷选项", toast());
        tap(police.findViewById(R.id.ll_xx));
        pick("漏电");
        tap(police.findViewById(R.id.bt_login));
        assertEquals("内容不能为空", toast());
        type(police, R.id.edit_content, "3楼电箱冒烟");
        tap(police.findViewById(R.id.bt_login));
        await("the report accepted", police::isFinishing);
        List<Map<String, Object>> calls = CommunityServer.kept("police");
        // The last kept record is checked, in case the list holds others; picking "漏电" is expected
        // to send type "2".
        assertEquals("2", calls.get(calls.size() - 1).get("type"));
        assertEquals("3楼电箱冒烟", calls.get(calls.size() - 1).get("content"));
    }
}
