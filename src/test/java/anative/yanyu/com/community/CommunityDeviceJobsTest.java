/*
 * Drives a logged-in user's door through its all-functions screen and checks each job against
 * CommunityServer's records. Each test first calls functions() with a door type. It creates a
 * fresh member and logs in. It expands the "东门" row on home and opens AllFunctionActivity from the
 * intent that row started. The tile(), opened() and pull() helpers then tap a labelled grid tile,
 * build whichever screen that tap started, and refresh its list. Server-side effects are read back
 * through CommunityServer's static queries, keyed by the door id kept in the door field.
 */
package anative.yanyu.com.community;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import anative.yanyu.com.community.ui.allFunction.AllFunctionActivity;
import anative.yanyu.com.community.ui.uiAcyivity.AddPeopleActivity;
import anative.yanyu.com.community.ui.uiAcyivity.DoorBellActivity;
import anative.yanyu.com.community.ui.uiAcyivity.GetDeviceListActivity;
import anative.yanyu.com.community.ui.uiAcyivity.HiddenPlacketListActivity;
import anative.yanyu.com.community.ui.uiAcyivity.NoticeManagementActivity;
import anative.yanyu.com.community.ui.uiAcyivity.UserManagementActivity;
import anative.yanyu.com.community.ui.uiAcyivity.UserManagementActivity2;
import anative.yanyu.com.community.ui.uiAcyivity.VideoActivity;
import anative.yanyu.com.community.widget.EditDialog;

import com.renvaren.base.entity.BaseItemData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import standin.community.CommunityServer;

import static anative.yanyu.com.community.CommunityJobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The all-functions screen of a door, reached from the home tab after login, against the stand-in
 * server's door devices: open, open mode, arming, records, users, fingerprints, cards, reminders,
 * device info and live video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "standin.community", qualifiers = "w360dp-h1600dp")
public class CommunityDeviceJobsTest {
    /**
     * Set anew by each functions() call; door is the id the tests pass to CommunityServer's door
     * queries, and phone keys the user-level ones.
     */
    private String phone, door;

    @Before
    public void start() throws Exception {
        // Runs before every test so the door and user created by functions() start from empty
        // server and app state.
        freshStart();
    }

    /** Logs a new user of a community with one door of this type in, and opens the door's "全部" screen. */
    private AllFunctionActivity functions(int typeID) throws Exception {
        // Eight digits of the nanosecond clock follow "135", giving an eleven-digit number new to
        // the server each run; for example a clock ending in 12345678 yields 13512345678.
        phone = String.format("135%08d", System.nanoTime() % 100000000);
        door = member(phone, 1, typeID)[1];
        // Tapping the title expands the row, and its "全部" link then starts AllFunctionActivity,
        // whose intent next() takes.
        View row = shown(logIn(phone), "东门");
        row.findViewById(R.id.tv_title).performClick();
        row.findViewById(R.id.tv_all).performClick();
        return Robolectric.buildActivity(AllFunctionActivity.class, next(AllFunctionActivity.class)).setup().get();
    }

    /** Taps the tile with this label. */
    private static void tile(Activity screen, String label) {
        GridView grid = screen.findViewById(R.id.gridView);
        // Matches on the adapter item's base name rather than on view text, so the tile is found
        // even before its label is drawn.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (label.equals(((BaseItemData) grid.getAdapter().getItem(i)).getBaseName())) {
                // getChildAt(i) counts visible children, so this pairs the view with adapter
                // position i only while the grid's first visible item is position 0.
                grid.performItemClick(grid.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /**
     * Builds the screen from the intent the previous tap started, so the extras the app passed
     * reach it as in a real start.
     */
    private static <T extends Activity> T opened(Class<T> screen) throws Exception {
        return Robolectric.buildActivity(screen, next(screen)).setup().get();
    }

    /** Pulls the list down, as the user refreshes it. */
    private static boolean pull(Activity screen) throws Exception {
        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called directly, without the drag gesture or the spinner.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.refreshLayout))).onRefresh();
        // Always true, so a refresh can sit at the head of an && inside an await condition and
        // rerun on every poll.
        return true;
    }

    /** Types into the shown edit dialog and taps its button. */
    private static void enter(String text, String button) {
        View root = null;
        // Walks all shown dialogs and keeps the last EditDialog, the one most recently opened.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof EditDialog) root = dialog.getWindow().getDecorView();
        }
        type(firstEdit(root), text);
        find(root, button).performClick();
    }

    /**
     * Depth-first search in child order that returns the first EditText under root, or null when
     * there is none.
     */
    private static View firstEdit(View root) {
        if (root instanceof EditText) return root;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = firstEdit(((android.view.ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Whether the switch icon of the row shows on. */
    private static boolean on(View row) {
        // The row counts as on only when its icon was inflated from R.mipmap.ic_open; any other
        // icon, or none, reads as off.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_opendoor)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_open;
    }

    @Test
    public void openDoorOpenModeAndArming() throws Exception {
        AllFunctionActivity screen = functions(1);
        tile(screen, "远程开门");
        awaitToast("开门成功");
        assertEquals(1, CommunityServer.records(door, "openDoor").size());
        tile(screen, "开门方式");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((View) find(popup.getContentView(), "全部禁用").getParent()).performClick();
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        awaitToast("开门方式已设为全部禁用");
        // The open mode is read back per user (by phone), not per door.
        assertEquals("全部禁用", CommunityServer.doorWay(phone));
        tile(screen, "设防状态");
        awaitToast("已设防");
        assertTrue(CommunityServer.armed(door));
        // Confirming straight away sends the mode picked before, so the same toast comes back.
        tile(screen, "开门方式"); // reopened, the chosen mode stays picked
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        awaitToast("开门方式已设为全部禁用");
    }

    /** Records: opened-door and door-bell tabs list what the door reported. */
    @Test
    public void recordsInDoorBellTabs() throws Exception {
        AllFunctionActivity screen = functions(1);
        tile(screen, "远程开门");
        awaitToast("开门成功");
        // A ring is recorded at the server after the remote open, so each records tab has one
        // entry to list.
        CommunityServer.ring(door);
        tile(screen, "记录查看");
        DoorBellActivity records = opened(DoorBellActivity.class);
        shown(records, "远程开门");
        ((android.support.v4.view.ViewPager) records.findViewById(R.id.viewPager)).setCurrentItem(1);
        shown(records, "门铃");
    }

    /** Users: a new user added with two permissions is listed, and switched off from the list. */
    @Test
    public void deviceUsersListAddWithPermissionsAndSwitch() throws Exception {
        AllFunctionActivity screen = functions(1);
        tile(screen, "用户管理");
        UserManagementActivity users = opened(UserManagementActivity.class);
        users.findViewById(R.id.bt_login).performClick();
        AddPeopleActivity add = opened(AddPeopleActivity.class);
        type(add.findViewById(R.id.edit_name), "王阿姨");
        type(add.findViewById(R.id.edit_beizhu), "保洁");
        add.findViewById(R.id.bt_sub).performClick();
        // A submit with no permission switched on is refused, and the form stays open.
        assertEquals("用户权限不能为空", ShadowToast.getTextOfLatestToast());
        shown(add, "开门权限").findViewById(R.id.iv_opendoor).performClick();
        shown(add, "历史记录").findViewById(R.id.iv_opendoor).performClick();
        add.findViewById(R.id.bt_sub).performClick();
        // The add screen finishes only once the server accepts the user, so this waits for the
        // send.
        await("added", add::isFinishing);
        // The list does not reload on its own after the add, so a pull is needed before the new
        // row shows.
        pull(users);
        View row = shown(users, "保洁");
        assertTrue(on(row));
        row.findViewById(R.id.iv_opendoor).performClick();
        await("user switched off", () -> !on(shown(users, "保洁")));
        Map<String, Object> kept = CommunityServer.users(door).get(0);
        // The two permission rows switched on reach the server as their ids joined by a comma,
        // "1,3", and the list switch sets actived to false.
        assertEquals("1,3", kept.get("permissionIDs"));
        assertEquals(false, kept.get("actived"));
    }

    /** Fingerprints: one entered from the menu is listed after a refresh and switched off. */
    @Test
    public void fingerprintsListAddAndSwitch() throws Exception {
        AllFunctionActivity screen = functions(1);
        tile(screen, "指纹管理");
        UserManagementActivity2 fingers = opened(UserManagementActivity2.class);
        // The menu item with id 2 opens the edit dialog for naming the new fingerprint.
        fingers.onOptionsItemSelected(shadowOf(fingers).getOptionsMenu().findItem(2));
        enter("右手食指", "开始录入指纹");
        // Each poll refreshes again, since the entry may reach the server only after an earlier
        // refresh has already run.
        await("finger listed", () -> pull(fingers) && find(fingers.getWindow().getDecorView(), "右手食指") != null);
        View row = shown(fingers, "右手食指");
        row.findViewById(R.id.iv_opendoor).performClick();
        await("finger switched off", () -> !on(shown(fingers, "右手食指")));
    }

    /** Cards: one entered from the menu is in the list after a refresh. */
    @Test
    public void cardsListAndAdd() throws Exception {
        AllFunctionActivity screen = functions(1);
        tile(screen, "门禁卡管理");
        HiddenPlacketListActivity cards = opened(HiddenPlacketListActivity.class);
        cards.onOptionsItemSelected(shadowOf(cards).getOptionsMenu().findItem(2));
        enter("一号卡", "开始录卡");
        RecyclerView list = cards.findViewById(R.id.rv);
        // The adapter count is checked as well as the label, so exactly one card must be listed.
        await("card listed", () -> pull(cards) && list.getAdapter().getItemCount() == 1);
        shown(cards, "一号卡");
        // Reopening from the tile checks the other path: the list loads on creation, with no pull.
        tile(screen, "门禁卡管理"); // opened again, the list loads by itself
        RecyclerView again = opened(HiddenPlacketListActivity.class).findViewById(R.id.rv);
        await("card listed on opening", () -> again.getAdapter().getItemCount() == 1);
    }

    /** Reminders: each switch of the door is listed; one switched off stays off. */
    @Test
    public void reminderSwitches() throws Exception {
        AllFunctionActivity screen = functions(1);
        tile(screen, "提示管理");
        NoticeManagementActivity hints = opened(NoticeManagementActivity.class);
        View row = shown(hints, "门铃提示");
        assertTrue(on(row));
        row.findViewById(R.id.iv_opendoor).performClick();
        await("reminder switched off", () -> !on(shown(hints, "门铃提示")));
        // Switching one reminder leaves the others as they were.
        assertTrue(on(shown(hints, "入侵报警")));
    }

    @Test
    public void deviceInfo() throws Exception {
        AllFunctionActivity screen = functions(1);
        tile(screen, "设备信息");
        // The name label and value are matched as one joined text, "设备名称东门".
        shown(opened(GetDeviceListActivity.class), "设备名称东门");
    }

    /** Live video shows the door camera's frames; its button opens the door. */
    @Test
    public void liveVideoWithOpenDoor() throws Exception {
        AllFunctionActivity screen = functions(1);
        // The video source must run before the screen opens, so the first frame request finds it.
        CommunityServer.startVideo(9520);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×6 PNG is enough for the screen to decode a frame and set a BitmapDrawable.
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The frame is registered under "SN-" plus the phone, the serial the door was created with
        // for this user.
        CommunityServer.picture("SN-" + phone, png.toByteArray());
        tile(screen, "视频查看");
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, next(VideoActivity.class)).setup();
        ImageView frame = controller.get().findViewById(R.id.iv_video);
        Drawable before = frame.getDrawable();
        // Comparing with the first drawable makes sure a frame replaced whatever the screen showed
        // on creation.
        await("a frame shown", () -> frame.getDrawable() != before && frame.getDrawable() instanceof BitmapDrawable);
        controller.get().findViewById(R.id.share_pic).performClick();
        awaitToast("开门成功");
        // Takes the screen through pause, stop and destroy so it ends before the test does.
        controller.pause().stop().destroy();
    }

    /** The tile rule: doors of type 6, 7 and 8 offer three tiles only. */
    @Test
    public void simpleDoorsOfferThreeTiles() throws Exception {
        GridView grid = functions(7).findViewById(R.id.gridView);
        assertEquals(3, grid.getAdapter().getCount());
        // A second functions() call logs a new user in, so state is reset first, as before any
        // test.
        freshStart();
        grid = functions(1).findViewById(R.id.gridView);
        // Type 1 has 17 tiles against 3 for type 7.
        assertEquals(17, grid.getAdapter().getCount());
    }
}
