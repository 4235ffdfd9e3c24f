package anative.yanyu.com.community;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.MyCookieJar;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.syronor.sdk.access.WebApiConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.UserInfoEntity;
import anative.yanyu.com.community.ui.login.LoginActivity;
import anative.yanyu.com.community.ui.main.MainActivity;
import standin.community.CommunityServer;
import standin.lock.LockAppServer;
import standin.lock.LockCloudServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the community job tests share: the stand-in servers (started once in the tests' sandbox, whose
 * lock addresses are read once), a fresh logged-out start or a signed-in user, and typing, tapping,
 * picking and waiting as a user does.
 */
final class CommunityJobs {
    static final String PASSWORD = "secret1";
    private static boolean started;

    /** Servers on, nobody logged in, the community code pointed at its server through its own switch. */
    static void freshStart() throws Exception {
        if (!started) {
            CommunityServer.start(0);
            LockCloudServer.start(0);
            LockAppServer.start(0);
            System.setProperty("lock.cloud.url", LockCloudServer.url());
            System.setProperty("lock.app.url", LockAppServer.url());
            started = true;
        }
        // X.init keeps the first test's Application: point the framework at this test's one
        Field x = X.class.getDeclaredField("x"), app = X.class.getDeclaredField("appContext");
        x.setAccessible(true);
        app.setAccessible(true);
        app.set(x.get(null), RuntimeEnvironment.getApplication());
        BaseApi.LOCAL_SERVER_URL = CommunityServer.url();
        X.user().logOutAndStartLogin();
        MyCookieJar.getInstance().clearCookies();
    }

    /** For tests of the community server alone: the lock and intercom servers at a closed loopback port. */
    static void closedLockPorts() {
        System.setProperty(WebApiConstants.HTTP_SERVER_PROPERTY, "http://127.0.0.1:9");
        System.setProperty("lock.cloud.url", "http://127.0.0.1:9/system/");
        System.setProperty("lock.service.url", "http://127.0.0.1:9/LockSystem/");
        System.setProperty("lock.app.url", "http://127.0.0.1:9/r/");
    }

    /** A registered user (one account for the community server and the lock app's server). */
    static void account(String phone) {
        CommunityServer.addUser(phone, PASSWORD);
    }

    /** A user of a new community, of this identity, with one door "东门" of this type there; gives {orgID, door id}. */
    static String[] member(String phone, int identity, int typeID) throws Exception {
        account(phone);
        String org = CommunityServer.addCommunity("幸福小区", "http://127.0.0.1:9/banner.png");
        CommunityServer.addMember(org, phone, identity);
        return new String[]{org, CommunityServer.addDevice(org, "东门", typeID, "SN-" + phone)};
    }

    /** Types the phone and password on the login screen, taps login and opens the main screen it starts. */
    static MainActivity logIn(String phone) throws Exception {
        return logIn(phone, PASSWORD);
    }

    static MainActivity logIn(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.findViewById(R.id.edit_name), phone);
        type(login.findViewById(R.id.edit_pwd), password);
        login.findViewById(R.id.bt_login).performClick();
        return Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup().get();
    }

    /**
     * Signs in through Api.login as LoginPresenter does, so the server's session cookie and the prefs are set.
     * X keeps the first Application of the test run; it is bound to this test's one first, as MyApplication does.
     */
    static void signIn(String phone, String password) throws Exception {
        Field x = X.class.getDeclaredField("x");
        x.setAccessible(true);
        x.set(null, null);
        X.init(RuntimeEnvironment.getApplication());
        X.user().setUserInfoClass(UserInfoEntity.class);
        X.setLoginActivity(LoginActivity.class);
        CommonEntity3<UserInfoEntity> reply = BaseApi.createApi(Api.class).login(phone, password, "android", "1.0", "0").blockingFirst();
        X.user().setUserInfo(reply.getData());
        X.prefer().setString(MyContext.User_id, reply.getData().getUid());
        X.prefer().setString(MyContext.sigName, reply.getData().getSign());
        X.prefer().setString(MyContext.NickName, reply.getData().getNickName());
        MyCookieJar.getInstance().save();
    }

    /** Runs the main looper until the condition holds (15 s at most). */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets layout frames run
            if (condition.call()) return;
        }
        throw new AssertionError("never: " + what);
    }

    /** Waits until every loading dialog the requests showed is gone again. */
    static void settle() throws Exception {
        await("the replies", () -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown.isShowing()) return false;
            return true;
        });
    }

    static void waitForText(View root, String text) throws Exception {
        await(text, () -> find(root, text) != null);
    }

    static void awaitToast(String text) throws Exception {
        try {
            await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The next screen of this kind that was started. */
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

    static void type(View edit, String text) {
        ((EditText) edit).setText(text);
    }

    static void type(Activity screen, int id, String text) {
        type(screen.findViewById(id), text);
    }

    /** Taps the shown text: the nearest clickable ancestor, or the item of the list or grid that holds it. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" on screen", view);
        tap(view);
    }

    static void tap(View view) {
        for (View v = view; v != null; ) {
            ViewParent parent = v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            v = parent instanceof View ? (View) parent : null;
        }
        idle();
    }

    /** Lets the screen's clock run a little: posted and due tasks, layout passes. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Picks the row with this label in the latest bottom popup (SelectDefaultTypePopup) and confirms it. */
    static void pick(String label) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup, label);
        tap(popup.findViewById(R.id.tv_ok));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the latest toast, plain or with an image (XToastUtil.showError). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null) return ((TextView) toast.getView().findViewById(R.id.text_toast)).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens the screen the app last started, from the Intent it sent. */
    static <T extends Activity> T follow(Class<T> expected) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The shown text view with this text under the root, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(text(root)) && root.isShown()) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits until the screen shows this text, and gives its list row (or the text view). */
    static View shown(Activity activity, String text) throws Exception {
        View root = activity.getWindow().getDecorView();
        await("\"" + text + "\" shown", () -> find(root, text) != null);
        View found = find(root, text);
        for (View v = found; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) return v;
        }
        return found;
    }

    /** The view with this id on the page of this fragment class (pages share ids). */
    static View on(Activity activity, Class<? extends Fragment> page, int id) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) return fragment.getView().findViewById(id);
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }
}
