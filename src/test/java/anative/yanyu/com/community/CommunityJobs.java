package anative.yanyu.com.community;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.MyCookieJar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import anative.yanyu.com.community.ui.login.LoginActivity;
import anative.yanyu.com.community.ui.main.MainActivity;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.community.CommunityServer;
import standin.lock.LockAppServer;
import standin.lock.LockCloudServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the community job tests share: the stand-in servers (started once in the tests' sandbox, whose
 * lock addresses are read once), a fresh logged-out start, and typing, tapping and waiting as a user does.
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

    /** A user who registered with the community server and, with the same phone and password, the lock app's server. */
    static void account(String phone) throws Exception {
        CommunityServer.addUser(phone, PASSWORD);
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url(LockAppServer.url() + "user/sms")
                .post(new FormBody.Builder().add("mobile", phone).add("codeType", "1").build()).build()).execute().close();
        client.newCall(new Request.Builder().url(LockAppServer.url() + "user/register").post(new FormBody.Builder()
                .add("mobile", phone).add("password", PASSWORD).add("validCode", LockAppServer.lastCode(phone)).build()).build()).execute().close();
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
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.findViewById(R.id.edit_name), phone);
        type(login.findViewById(R.id.edit_pwd), PASSWORD);
        login.findViewById(R.id.bt_login).performClick();
        return Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup().get();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void await(String what, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets layout frames run
            if (condition.call()) return;
        }
        throw new AssertionError("never: " + what);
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
