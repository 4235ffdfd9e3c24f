package anative.yanyu.com.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.UserInfoEntity;
import anative.yanyu.com.community.ui.login.LoginActivity;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.http.MyCookieJar;
import com.elvatra.mvpframework.model.CommonEntity3;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Tests only: drives community screens as a user would — tap a text, type, pick in a popup, wait for the server. */
final class ScreenDriver {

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

    /** Runs the main looper until done gives true (requests answer on the io thread, then post to the main one). */
    static void waitFor(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.call()) return;
            Thread.sleep(10);
        }
        fail("waited in vain for " + what);
    }

    /** Waits until every loading dialog the requests showed is gone again. */
    static void settle() throws Exception {
        waitFor("the replies", () -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown.isShowing()) return false;
            return true;
        });
    }

    static void waitForText(View root, String text) throws Exception {
        waitFor(text, () -> find(root, text) != null);
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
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
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Class<T> expected) throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
