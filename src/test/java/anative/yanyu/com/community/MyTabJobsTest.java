/*
 * Drives the my tab and the account screens under Robolectric against a CommunityServer started
 * once for the class with a single user. Before each test, signedIn aims BaseApi at the server and
 * signs in with the current value of password. The password tests overwrite that static after a
 * successful change, so any test that runs later signs in with the new one whatever order JUnit
 * picks. serverUser checks what the server holds by calling the login endpoint directly, bypassing
 * every screen.
 */
package anative.yanyu.com.community;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import anative.yanyu.com.community.entity.UserInfoEntity;
import anative.yanyu.com.community.ui.login.LoginActivity;
import anative.yanyu.com.community.ui.main.MainActivity;
import anative.yanyu.com.community.ui.uiAcyivity.AboutOurActivity;
import anative.yanyu.com.community.ui.uiAcyivity.AdviceActivoty2;
import anative.yanyu.com.community.ui.uiAcyivity.ChangeNameActivity;
import anative.yanyu.com.community.ui.uiAcyivity.ChangePaswordActivity;
import anative.yanyu.com.community.ui.uiAcyivity.ForgetActivity;
import anative.yanyu.com.community.ui.uiAcyivity.HelpActivity;
import anative.yanyu.com.community.ui.uiAcyivity.PersonMsgActivity;
import anative.yanyu.com.community.ui.uiAcyivity.SignatureActivity;
import anative.yanyu.com.community.ui.uiAcyivity.VersionActivity;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.community.CommunityServer;

import static anative.yanyu.com.community.CommunityJobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The my tab: profile, avatar, account settings, about and logout, against the community server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "anative.yanyu.com.community.ui") // a sandbox of their own: the lock addresses set here stay in it
public class MyTabJobsTest {
    private static final String PHONE = "13800000033";
    /**
     * Not final, because the password tests store the new password here so that later tests sign
     * in with it.
     */
    private static String password = "secret3";

    @BeforeClass
    public static void startServer() throws Exception {
        CommunityServer.start(0);
        CommunityServer.addUser(PHONE, password);
        closedLockPorts();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        CommunityServer.stop();
    }

    @Before
    public void signedIn() throws Exception {
        BaseApi.LOCAL_SERVER_URL = CommunityServer.url();
        signIn(PHONE, password);
        // CALL_PHONE lets the help screen's call go through, and the about test checks the
        // resulting ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    /** What the server now answers for this phone and password, or null when it refuses them. */
    private static UserInfoEntity serverUser(String phone, String password) {
        // Calls the login endpoint directly and blocks for its single reply.
        CommonEntity3<UserInfoEntity> reply = BaseApi.createApi(Api.class).login(phone, password, "android", "1.0", "0").blockingFirst();
        return reply.isSuccess() ? reply.getData() : null;
    }

    @Test
    public void profileShowsTheUserAndTakesANewNicknameSignatureAndAvatar() throws Exception {
        // Keeps the controller so the main screen can be paused and resumed later.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = start.get();
        View my = main.findViewById(R.id.bottomBarLayout);
        // Switches to the my tab through its label in the bottom bar.
        tap(my, "我的");
        View screen = main.getWindow().getDecorView();
        assertNotNull(find(screen, PHONE)); // no nickname yet
        // The default signature text for a user who has set none.
        assertNotNull(find(screen, "这个人很懒~什么都没留下"));
        tap(main.findViewById(R.id.ll_head));
        PersonMsgActivity profile = follow(PersonMsgActivity.class);
        assertEquals(PHONE, profile.<TextView>findViewById(R.id.text_phone).getText().toString());

        tap(profile.findViewById(R.id.ll_change_name));
        ChangeNameActivity name = follow(ChangeNameActivity.class);
        // Saving an empty nickname is refused with a toast.
        tap(name.getWindow().getDecorView(), "保存");
        assertEquals("请输入修改昵称", toast());
        type(name, R.id.editname, "小李");
        tap(name.getWindow().getDecorView(), "保存");
        // The screen closes once the new nickname is saved.
        await("the nickname saved", name::isFinishing);

        tap(profile.findViewById(R.id.ll_change_msg));
        SignatureActivity sign = follow(SignatureActivity.class);
        type(sign, R.id.editname, "早睡早起");
        tap(sign.getWindow().getDecorView(), "保存");
        await("the signature saved", sign::isFinishing);
        // Reads the profile back from the server through a fresh login.
        UserInfoEntity kept = serverUser(PHONE, password);
        assertEquals("小李", kept.getNickName());
        assertEquals("早睡早起", kept.getSign());

        tap(profile.findViewById(R.id.iv_head));
        // Reuses the large noise photo, answering the gallery that the avatar tap opened.
        HouseServiceJobsTest.choose(profile, HouseServiceJobsTest.photo());
        // Polls the server until the avatar is stored as a Base64 JPEG data URI.
        await("the avatar sent", () -> serverUser(PHONE, password).getHeadUrl().startsWith("data:image/jpeg;base64,/9j/"));

        start.pause().resume(); // back on the my tab
        // Runs the reload started by the resume, so the new name and signature are on screen.
        idle();
        assertNotNull(find(screen, "小李"));
        assertNotNull(find(screen, "早睡早起"));
    }

    @Test
    public void changePasswordNeedsTwoEqualEntriesAndThenSignsInWithTheNewOne() throws Exception {
        // Opened with the type extra set to "1", and the new password must be entered twice.
        ChangePaswordActivity change = Robolectric.buildActivity(ChangePaswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePaswordActivity.class).putExtra("type", "1")).setup().get();
        type(change, R.id.ed_pwd, "newpass1");
        type(change, R.id.text_name, "newpass2");
        // Different entries are refused with a mismatch toast.
        tap(change.findViewById(R.id.bt_login));
        assertEquals("两次输入不相同", toast());
        type(change, R.id.text_name, "newpass1");
        tap(change.findViewById(R.id.bt_login));
        await("the password changed", change::isFinishing);
        // The old password is refused and the new one accepted, and password is updated so that
        // later sign-ins use it.
        assertNull(serverUser(PHONE, password));
        password = "newpass1";
        assertNotNull(serverUser(PHONE, password));
    }

    @Test
    public void forgotPasswordChecksTheSmsCodeThenSetsANewPassword() throws Exception {
        ForgetActivity forget = open(ForgetActivity.class);
        // A seven-digit number is rejected before any code is requested.
        type(forget, R.id.ed_phone, "1380000");
        tap(forget.findViewById(R.id.bt_vcode));
        assertEquals("请输入正确的手机号", toast());
        type(forget, R.id.ed_phone, PHONE);
        tap(forget.findViewById(R.id.bt_vcode));
        // The code button disables once a code has been sent, which marks the request as done.
        await("the code sent", () -> !forget.findViewById(R.id.bt_vcode).isEnabled());
        // Reads the code the server issued to this phone.
        type(forget, R.id.edit_code, CommunityServer.codeFor(PHONE));
        tap(forget.findViewById(R.id.bt_login));
        // Accepting the code closes this screen and opens the password screen.
        await("the code accepted", forget::isFinishing);
        ChangePaswordActivity reset = follow(ChangePaswordActivity.class);
        type(reset, R.id.ed_pwd, "again123");
        type(reset, R.id.text_name, "again123");
        tap(reset.findViewById(R.id.bt_login));
        await("the new password kept", reset::isFinishing);
        // Remembers the reset password for later sign-ins.
        password = "again123";
        assertNotNull(serverUser(PHONE, password));
    }

    @Test
    public void aboutLeadsToHelpFeedbackAndVersion() throws Exception {
        AboutOurActivity about = open(AboutOurActivity.class);
        tap(about.findViewById(R.id.ll_help));
        HelpActivity help = follow(HelpActivity.class);
        // Asks to call the help number, and a dialog shows the number first.
        tap(help.findViewById(R.id.bt_help));
        View confirm = dialog().getWindow().getDecorView();
        TextView number = find(confirm, "确认拨打 4001111111");
        assertNotNull(number);
        tap(confirm, "确定");
        // The confirmed call starts an ACTION_CALL to that same number.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4001111111", call.getDataString());

        tap(about.findViewById(R.id.ll_advice));
        AdviceActivoty2 feedback = follow(AdviceActivoty2.class);
        tap(feedback.findViewById(R.id.ll_advicemsg));
        // The feedback type picked from the list is then shown on the screen.
        pick("订单建议");
        assertEquals("订单建议", feedback.<TextView>findViewById(R.id.textview_ad).getText().toString());

        tap(about.findViewById(R.id.ll_verson));
        follow(VersionActivity.class);
        // With no newer version on the server, the version screen reports that the app is up to
        // date.
        await("the version answer", () -> "已是最新版本".equals(toast()));
        // Once the server announces version 2, the same tap reports a new version.
        CommunityServer.latestVersion("2");
        tap(about.findViewById(R.id.ll_verson));
        follow(VersionActivity.class);
        await("the newer version", () -> "发现新版本 2".equals(toast()));
    }

    @Test
    public void logoutSignsOutAndOpensTheLoginScreenOnce() throws Exception {
        PersonMsgActivity profile = open(PersonMsgActivity.class);
        // On the profile screen, bt_login is the sign-out button.
        tap(profile.findViewById(R.id.bt_login));
        await("signed out", profile::isFinishing);
        assertFalse(X.user().isLogin());
        int logins = 0;
        // Drains every activity the app started and counts those aimed at LoginActivity, and
        // exactly one must have opened.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (LoginActivity.class.getName().equals(started.getComponent().getClassName())) logins++;
        }
        assertEquals(1, logins);
    }
}
