package com.syronor.sdk.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.syronor.sdk.SipCoreManager;
import com.syronor.sdk.SipService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListenerBase;
import org.linphone.core.LinphoneProxyConfig;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.intercom.IntercomServer;

@RunWith(RobolectricTestRunner.class)
public class IntercomWebApiTest {
    private final List<WebReponse> replies = new ArrayList<>();
    private final List<String> states = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        IntercomServer.start(9700);
        System.setProperty(WebApiConstants.HTTP_SERVER_PROPERTY, "http://127.0.0.1");
        // the fixed address the app gives: the property must win over it
        WebApiConstants.setHttpServer("http://203.0.113.10");
    }

    @After
    public void stopServer() {
        IntercomServer.stop();
        System.clearProperty(WebApiConstants.HTTP_SERVER_PROPERTY);
    }

    /** Runs the main looper until the async tasks have answered. */
    private void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.call() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private void login(String user) throws Exception {
        WebUserApi api = new WebUserApi(RuntimeEnvironment.getApplication());
        api.setOnAccessTokenListener(new WebUserApi.onAccessTokenListener() {
            public void onPreAccessToken() {
            }

            public void onPostAccessToken(WebReponse reponse) {
                replies.add(reponse);
            }
        });
        api.accessToken("YOUR_APP_UUID", user);
        await(() -> replies.size() == 1);
    }

    @Test
    public void loginKeepsTokenAndRegistersSipAccount() throws Exception {
        Robolectric.buildService(SipService.class).create();
        SipCoreManager.getLc().addListener(new LinphoneCoreListenerBase() {
            @Override
            public void registrationState(LinphoneCore lc, LinphoneProxyConfig cfg, LinphoneCore.RegistrationState state, String smessage) {
                states.add(cfg.getIdentity() + " " + state);
            }
        });

        login("alice");

        assertEquals(200, replies.get(0).getStatusCode());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals("Bearer", prefs.getString("pref_access_token_type", null));
        assertNotNull(prefs.getString("pref_access_token_key", null));
        assertEquals("[sip:alice@127.0.0.1 RegistrationProgress, sip:alice@127.0.0.1 RegistrationOk]", states.toString());
    }

    @Test
    public void keyListAndUnlockOnlyForHeldKeys() throws Exception {
        IntercomServer.addKey("bob", "D0001", "Gate");
        login("bob");
        final List<String> keys = new ArrayList<>();
        final List<Boolean> unlocked = new ArrayList<>();
        WebKeyCaseApi api = new WebKeyCaseApi(RuntimeEnvironment.getApplication());
        api.setOnKeyCaseListener(new WebKeyCaseApi.onKeyCaseListener() {
            public void onPreKeyCase() {
            }

            public void onPostKeyCase(WebReponse reponse) {
            }

            public void onKeyCaseFinish(List<KeyInfo> keyInfos) {
                for (KeyInfo key : keyInfos) keys.add(key.getDevId());
            }

            public void onPreUnlock() {
            }

            public void onPostUnlock(WebReponse reponse) {
                // as MainActivity maps it to the web app's OK or ERROR
                unlocked.add(null != reponse && reponse.getStatusCode() == 200);
            }
        });

        api.userKeyCase("T0001", "YOUR_APP_UUID", "bob");
        await(() -> keys.size() == 1);
        assertEquals("D0001", keys.get(0));

        api.openDoor("T0001", "YOUR_APP_UUID", "bob", "D0001");
        await(() -> unlocked.size() == 1);
        api.openDoor("T0001", "YOUR_APP_UUID", "bob", "D0002");
        await(() -> unlocked.size() == 2);
        assertEquals("[true, false]", unlocked.toString());
    }
}
