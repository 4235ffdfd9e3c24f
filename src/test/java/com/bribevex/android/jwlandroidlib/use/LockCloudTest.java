package com.bribevex.android.jwlandroidlib.use;

import com.bribevex.android.jwlandroidlib.ResponseBean.CheckIncall;
import com.bribevex.android.jwlandroidlib.ResponseBean.CheckIncallBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponeseReloginBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseDeviceListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.lock.CallServer;
import standin.lock.LockCloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The SDK's own HttpManager and UdpManager against the lock cloud and call server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LockCloudTest {
    private static final String SERIAL = "JWL0000000000042";
    private HttpManager http;

    @Before
    public void startServers() throws Exception {
        LockCloudServer.start(0);
        System.setProperty("lock.cloud.url", LockCloudServer.url());
        CallServer.start(UdpConfig.MAPPPORT);
        LockCloudServer.addDevice("mr_13900000042", "13900000042", "13900000042", SERIAL, "Back door");
        http = new HttpManager(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServers() {
        UdpManager.getinstance().close();
        CallServer.stop();
        LockCloudServer.stop();
        System.clearProperty("lock.cloud.url");
    }

    private ResponeseReloginBean.Data relogin() throws Exception {
        Capture<ResponeseReloginBean> login = new Capture<>();
        http.relogin("mr_13900000042", "13900000042", "YOUR_SIGN_KEY", "mirui_new", login);
        login.await();
        assertEquals(200, login.value.getResponse().getCode());
        return login.value.getData();
    }

    private ResponseDeviceListBean deviceList(ResponeseReloginBean.Data session) throws Exception {
        Capture<ResponseDeviceListBean> list = new Capture<>();
        http.getDeviceList(session.getUserId(), session.getToken(), list);
        list.await();
        return list.value;
    }

    @Test
    public void reloginThenDeviceListShowsTheBoundLock() throws Exception {
        ResponseDeviceListBean list = deviceList(relogin());
        assertEquals(200, list.getResponse().getCode());
        assertEquals("Back door", list.getData().getDevices().get(0).getDevice().getDeviceName());
        assertEquals("1", list.getData().getDevices().get(0).getDeviceUserType());
    }

    @Test
    public void aTokenReplacedByANewLoginIsStale() throws Exception {
        ResponeseReloginBean.Data first = relogin();
        relogin();
        assertEquals(301, deviceList(first).getResponse().getCode());
    }

    @Test
    public void incomingCallReachesTheFirstVideoFrame() throws Exception {
        ResponeseReloginBean.Data session = relogin();
        String incallId = LockCloudServer.incomingCall(SERIAL, "127.0.0.1");
        Capture<CheckIncall> check = new Capture<>();
        http.checkIncall(session.getUserId(), session.getToken(), check);
        check.await();
        CheckIncallBean incall = check.value.getData().getIncall();
        assertEquals(incallId, incall.getIncallId());

        final List<Integer> commands = new ArrayList<>();
        final List<byte[]> frames = new ArrayList<>();
        UdpManager.getinstance().start(RuntimeEnvironment.getApplication(), incall.getDeviceSerialNumber(), session.getUserId(),
                incall.getIncallId(), incall.getServerIp(), new UiUdpDataCallback() {
                    @Override
                    public void commandData(int cmd) {
                        commands.add(cmd);
                    }

                    @Override
                    public void videoData(byte[] data) {
                        frames.add(data);
                    }

                    @Override
                    public void audioData(byte[] data) {
                    }
                });
        for (int i = 0; i < 300 && frames.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertTrue(commands.toString(), commands.contains(200));
        assertEquals(0x67, frames.get(0)[4]);
    }
}
