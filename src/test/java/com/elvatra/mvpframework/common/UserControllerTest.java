/*
 * Checks the framework's logged-in user, reached through X.user(). A user set on one controller
 * must be readable by a newly built controller. jumpNext must run its task only while someone is
 * logged in; otherwise it starts the configured login screen from the top activity. The method
 * marked @Before clears the user before each test.
 */
package com.elvatra.mvpframework.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.XApplication;
import com.elvatra.mvpframework.model.IUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
@Config(application = XApplication.class)
public class UserControllerTest {

    /**
     * Target of the login redirect. Only its class name is compared, so it needs no body.
     */
    public static class LoginActivity extends Activity {
    }

    @Before
    public void loggedOut() {
        // The user class is set before setUserInfo so the controller has the type it stores and
        // reads back.
        X.user().setUserInfoClass(User.class);
        X.user().setUserInfo(null);
    }

    @Test
    public void loggedInUserIsKeptAcrossARestart() throws Exception {
        X.user().setUserInfo(user("42", "token-42"));

        // The constructor is not public, so reflection builds a second controller that plays the
        // app after a restart. It can report the user only if setUserInfo kept the user outside
        // the first instance.
        Constructor<UserController> constructor = UserController.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        UserController restarted = constructor.newInstance();
        restarted.setUserInfoClass(User.class);
        // setUserInfoClass on the new instance is needed before isLogin, so it can read the kept
        // user back as a User.
        assertTrue(restarted.isLogin());
        assertEquals("42", restarted.getUserInfo().getUid());
        assertEquals("token-42", restarted.getUserInfo().getToken());
    }

    @Test
    public void jumpNextRunsWhenLoggedInAndOpensLoginWhenNot() {
        // The activity is registered with the application as the top one, so the login intent has
        // an activity to start from. It is removed at the end so later tests do not inherit it.
        Activity top = Robolectric.buildActivity(Activity.class).create().get();
        ((XApplication) X.app()).addActivity(top);
        X.setLoginActivity(LoginActivity.class);
        final int[] runs = {0};
        Runnable next = () -> runs[0]++;

        X.user().jumpNext(next);
        assertEquals(0, runs[0]);
        // Logged out here, so the task did not run and the login screen was started from the top
        // activity instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());

        X.user().setUserInfo(user("7", "t"));
        X.user().jumpNext(next);
        assertEquals(1, runs[0]);
        // Null means nothing further was started: once a user is set, the task runs and the login
        // screen is not opened again.
        assertNull(shadowOf(top).getNextStartedActivity());
        ((XApplication) X.app()).removeActivity(top);
    }

    private static User user(String uid, String token) {
        User user = new User();
        user.setUid(uid);
        user.setToken(token);
        return user;
    }

    /**
     * Minimal user model: only uid, token, phptoken and userName hold state. getUserId returns the
     * uid, and the remaining getters return null.
     */
    public static class User implements IUserInfo {
        private String uid;
        private String token;
        private String phptoken;
        private String userName;

        public String getUid() { return uid; }
        public void setUid(String v) { uid = v; }
        public String getToken() { return token; }
        public void setToken(String v) { token = v; }
        public String getPhptoken() { return phptoken; }
        public void setPhptoken(String v) { phptoken = v; }
        public String getUserName() { return userName; }
        public void setUserName(String v) { userName = v; }
        public String getMobile() { return null; }
        public String getNickName() { return null; }
        public String getUserId() { return uid; }
        public String getFvAccount() { return null; }
        public String getSign() { return null; }
        public String getPhoneNumber() { return null; }
    }
}
