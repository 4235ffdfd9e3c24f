package anative.yanyu.com.community;

import android.view.View;

import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.ui.login.LoginActivity;
import anative.yanyu.com.community.ui.login.login.LoginFragment;
import anative.yanyu.com.community.ui.login.register.RegisterFragment;
import anative.yanyu.com.community.ui.main.MainActivity;
import anative.yanyu.com.community.ui.uiAcyivity.AboutOurActivity;
import anative.yanyu.com.community.ui.uiAcyivity.AdviceActivoty2;
import anative.yanyu.com.community.ui.uiAcyivity.ChangePaswordActivity;
import anative.yanyu.com.community.ui.uiAcyivity.ForgetActivity;
import anative.yanyu.com.community.ui.uiAcyivity.PersonMsgActivity;
import anative.yanyu.com.community.widget.CreateUserDialog;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.norvatra.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import java.util.concurrent.TimeUnit;

import standin.community.CommunityServer;
import standin.lock.LockCloudServer;

import static anative.yanyu.com.community.CommunityJobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The account jobs of the community app, from its start screen, against the stand-in servers:
 * register with an SMS code, log in (and at the lock cloud), the server-address dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "standin.community", qualifiers = "w360dp-h1600dp")
public class CommunityAccountJobsTest {

    @Before
    public void start() throws Exception {
        freshStart();
    }

    @Test
    public void registerWithSmsCodeAndCountdown() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.findViewById(R.id.ll_register).performClick();
        View code = on(screen, RegisterFragment.class, R.id.bt_vcode);
        type(on(screen, RegisterFragment.class, R.id.edit_name), "13900000001");
        code.performClick();
        awaitToast("验证码已发送");
        assertFalse(code.isEnabled());
        assertTrue(text(code), text(code).matches("[56][0-9]s"));
        type(on(screen, RegisterFragment.class, R.id.edit_code), CommunityServer.codeFor("13900000001"));
        type(on(screen, RegisterFragment.class, R.id.edit_pwd), PASSWORD);
        on(screen, RegisterFragment.class, R.id.bt_login).performClick();
        awaitToast("注册成功");
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(code.isEnabled());
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertTrue(code.isEnabled());
        assertEquals(screen.getString(R.string.str_regain), text(code));
        logIn("13900000001"); // the lock app's server knows the new account too
    }

    /** The phone and code checks before anything is sent, and the server's refusal of a wrong code. */
    @Test
    public void registerRefusesShortPhoneAndWrongCode() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View code = on(screen, RegisterFragment.class, R.id.bt_vcode);
        type(on(screen, RegisterFragment.class, R.id.edit_name), "1390000000");
        code.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(code.isEnabled());
        assertNull(CommunityServer.codeFor("1390000000"));
        type(on(screen, RegisterFragment.class, R.id.edit_name), "13900000002");
        type(on(screen, RegisterFragment.class, R.id.edit_pwd), PASSWORD);
        type(on(screen, RegisterFragment.class, R.id.edit_code), "12345");
        on(screen, RegisterFragment.class, R.id.bt_login).performClick();
        assertEquals("验证码格式不对", ShadowToast.getTextOfLatestToast());
        type(on(screen, RegisterFragment.class, R.id.edit_code), "123456");
        on(screen, RegisterFragment.class, R.id.bt_login).performClick();
        awaitToast("验证码错误");
    }

    /**
     * A new user is registered at the lock cloud on the first login and gets its own lock session there, not
     * the one an earlier user left on the phone; it is logged in there on the next login.
     */
    @Test
    public void logInOpensMainAndLogsInAtTheLockCloud() throws Exception {
        LockCloudServer.addDevice("mr_13900000008", "13900000008", "13900000008", "LK-8", "前门锁");
        account("13900000008");
        shown(logIn("13900000008"), "前门锁 电量（100)");
        String earlierId = X.prefer().getString(MyContext.userId);
        freshStart();
        account("13900000003");
        MainActivity main = logIn("13900000003");
        assertTrue(X.user().isLogin());
        assertEquals("13900000003", X.prefer().getString(MyContext.UserName));
        assertNotEquals(PASSWORD, X.prefer().getString(MyContext.Passwoord)); // the password is not kept
        await("the new user's lock session", () -> "mr_13900000003".equals(Constant.getUser().getName()));
        assertNotEquals(earlierId, X.prefer().getString(MyContext.userId));
        assertEquals(Constant.getUser().getId(), X.prefer().getString(MyContext.userId));
        settle();
        assertNull(find(main.getWindow().getDecorView(), "前门锁 电量（100)"));
        freshStart();
        logIn("13900000003");
        assertEquals("mr_13900000003", Constant.getUser().getName());
        assertNotEquals("", X.prefer().getString(MyContext.token));
    }

    /** A password changed on the profile, or reset from the login screen, logs in at both servers. */
    @Test
    public void changedOrResetPasswordLogsIn() throws Exception {
        tap(myTab("13900000006").findViewById(R.id.ll_head));
        tap(follow(PersonMsgActivity.class).findViewById(R.id.ll_change_password));
        newPassword(follow(ChangePaswordActivity.class), "changed1");
        logIn("13900000006", "changed1");

        freshStart();
        LoginActivity login = open(LoginActivity.class);
        tap(login.findViewById(R.id.tv_forget));
        ForgetActivity forget = follow(ForgetActivity.class);
        type(forget, R.id.ed_phone, "13900000006");
        tap(forget.findViewById(R.id.bt_vcode));
        await("the code sent", () -> CommunityServer.codeFor("13900000006") != null);
        type(forget, R.id.edit_code, CommunityServer.codeFor("13900000006"));
        tap(forget.findViewById(R.id.bt_login));
        newPassword(Robolectric.buildActivity(ChangePaswordActivity.class, next(ChangePaswordActivity.class)).setup().get(), "reset123");
        logIn("13900000006", "reset123");
    }

    /** A new user, logged in, on the my tab. */
    private static MainActivity myTab(String phone) throws Exception {
        account(phone);
        MainActivity main = logIn(phone);
        tap(main.findViewById(R.id.bottomBarLayout), "我的");
        return main;
    }

    /** Types the new password twice, saves it and starts afresh. */
    private static void newPassword(ChangePaswordActivity screen, String password) throws Exception {
        type(screen, R.id.ed_pwd, password);
        type(screen, R.id.text_name, password);
        tap(screen.findViewById(R.id.bt_login));
        await("the password saved", screen::isFinishing);
        freshStart();
    }

    /** About → feedback: the type and text picked are sent as the lock app's feedback. */
    @Test
    public void feedbackIsSent() throws Exception {
        tap(myTab("13900000007").findViewById(R.id.ll_about));
        tap(follow(AboutOurActivity.class).findViewById(R.id.ll_advice));
        AdviceActivoty2 feedback = follow(AdviceActivoty2.class);
        tap(feedback.findViewById(R.id.ll_advicemsg));
        pick("功能建议");
        type(feedback, R.id.edit_advice, "希望加夜间模式");
        tap(feedback.findViewById(R.id.bt_sumit));
        awaitToast("提交成功");
        assertTrue(feedback.isFinishing());
    }

    /** A wrong password is refused by the server; too short and too long ones are not sent. */
    @Test
    public void wrongPasswordRefused() throws Exception {
        account("13900000004");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(on(screen, LoginFragment.class, R.id.edit_name), "13900000004");
        for (String[] tryIt : new String[][]{{"12345", "密码不能小于6位"}, {"123456789012345678901", "密码不能大于20位"}, {"wrong1", "密码错误"}}) {
            type(on(screen, LoginFragment.class, R.id.edit_pwd), tryIt[0]);
            on(screen, LoginFragment.class, R.id.bt_login).performClick();
            awaitToast(tryIt[1]);
        }
        assertFalse(X.user().isLogin());
        assertNull(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
    }

    /** A double tap on the title bar opens the server address; the saved address is where login goes. */
    @Test
    public void serverAddressDialogSetsTheServer() throws Exception {
        account("13900000005");
        BaseApi.LOCAL_SERVER_URL = "http://127.0.0.1:9/api/";
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.findViewById(R.id.toolbar).performClick();
        screen.findViewById(R.id.toolbar).performClick();
        ShadowLooper.idleMainLooper();
        CreateUserDialog dialog = (CreateUserDialog) ShadowDialog.getLatestDialog();
        assertEquals("http://127.0.0.1:9/api/", text(dialog.text_name));
        type(dialog.text_name, CommunityServer.url());
        dialog.findViewById(R.id.btn_save_pop).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(CommunityServer.url(), BaseApi.LOCAL_SERVER_URL);
        logIn("13900000005");
    }
}
