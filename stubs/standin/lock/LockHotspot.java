// A plain stand-in for a lock on its own Wi-Fi hotspot, waiting to be put on a network (the add-lock
// wizard's last step). It listens on UDP port 7539 of the hotspot's address (the phone's gateway
// there; a loopback address here), takes the network name and password the phone sends in the call
// channel's framing and keys (UdpConfig.ConfigWifi), keeps them, and answers with its serial, random
// key and version. It joins no network.
package standin.lock;

import com.bribevex.android.jwlandroidlib.use.UdpConfig;
import com.bribevex.android.jwlandroidlib.utils.AesCipherUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class LockHotspot {
    private static DatagramSocket socket;
    private static String serial, randomKey, version;
    /** the network the lock was given, and its password */
    private static String ssid, password;

    public static synchronized void start(String address, String serial, String randomKey, String version) throws IOException {
        if (socket != null) return;
        LockHotspot.serial = serial;
        LockHotspot.randomKey = randomKey;
        LockHotspot.version = version;
        final DatagramSocket mine = socket = new DatagramSocket(UdpConfig.MAPPPORT, InetAddress.getByName(address));
        CallServer.listen(mine, "LockHotspot", (data, from) -> {
            byte[] reply = receive(data);
            if (reply != null) mine.send(new DatagramPacket(reply, reply.length, from));
        });
    }

    public static synchronized void stop() {
        if (socket == null) return;
        socket.close();
        socket = null;
    }

    public static synchronized String ssid() {
        return ssid;
    }

    public static synchronized String password() {
        return password;
    }

    private static synchronized byte[] receive(byte[] data) {
        if (data.length <= 30 || data[3] != 1) return null;
        byte[] body = AesCipherUtils.decryptAesBytes("".getBytes(), Arrays.copyOfRange(data, 30, data.length));
        if (body == null || body.length < 112 || (body[0] & 0xFF) != UdpConfig.ConfigWifi) return null;
        ssid = text(body, 16, 32);
        password = text(body, 48, 64);
        byte[] answer = new byte[49];
        answer[0] = (byte) UdpConfig.ConfigWifi;
        put(answer, 1, serial);
        put(answer, 17, randomKey);
        put(answer, 33, version);
        return UdpConfig.getNewBts(AesCipherUtils.encryptAesBytes("YOUR_AES_KEY_HEX".getBytes(), answer), 1, serial);
    }

    private static String text(byte[] data, int offset, int length) {
        return new String(data, offset, length, StandardCharsets.UTF_8).replace("\0", "");
    }

    private static void put(byte[] to, int offset, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, to, offset, Math.min(16, bytes.length));
    }
}
