package com.bribevex.android.jwlandroidlib.use;

import com.bribevex.android.jwlandroidlib.ResponseBean.Response;
import com.bribevex.android.jwlandroidlib.utils.AesCipherUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UdpManagerTest {
    /**
     * Device id given to UdpManager.start, which must appear in each command's header at bytes 14
     * to 29.
     */
    private static final String DID = "JWL0000000000001";

    /** The next 108 command the lock gets (MAPPINGINFO and repeats are skipped), or null. */
    private DatagramPacket receiveCommand(DatagramSocket lock) throws Exception {
        while (true) {
            // A fresh 1500-byte buffer for each datagram.
            DatagramPacket packet = new DatagramPacket(new byte[1500], 1500);
            try {
                lock.receive(packet);
            } catch (SocketTimeoutException e) {
                return null;
            }
            // The header is 30 bytes, and only the bytes after it are decrypted.
            byte[] body = AesCipherUtils.decryptAesBytes("".getBytes(), Arrays.copyOfRange(packet.getData(), 30, packet.getLength()));
            // Any other packet is dropped, and the loop reads the next one.
            if (body != null && body[0] == (byte) UdpConfig.SettCommond) {
                return packet;
            }
        }
    }

    /** Sends "SETVOLUME:5" and lets the lock answer with the given status byte. */
    private Response setVolume(DatagramSocket lock, int status) throws Exception {
        Capture<Response> reply = new Capture<>();
        HttpManager.getInstance(RuntimeEnvironment.getApplication()).setting("u", "t", "d", "r", "SETVOLUME:5", reply);
        // Waits up to 2 s for the first command.
        lock.setSoTimeout(2000);
        DatagramPacket packet = receiveCommand(lock); // sent even before the resend thread waits
        assertNotNull(packet);
        lock.setSoTimeout(1000);
        assertNull(receiveCommand(lock)); // repeated after LONGTIME, not at once
        byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
        // The first ten header bytes are fixed values.
        assertArrayEquals(new byte[]{2, 8, 0, 1, 1, 1, 1, 1, 0, 30}, Arrays.copyOf(data, 10));
        // Bytes 10 and 11 hold the encrypted length with the high byte first, so a packet of 30 +
        // n bytes carries n.
        assertEquals(data.length - 30, ((data[10] & 0xFF) << 8) | (data[11] & 0xFF));
        assertEquals(DID, new String(data, 14, 16));
        byte[] body = AesCipherUtils.decryptAesBytes("".getBytes(), Arrays.copyOfRange(data, 30, data.length));
        // The 78-byte body holds the command at 0, fourteen digits at 1, and the user id from
        // start at 15. At 47 to 49 it holds 2, the '5' of SETVOLUME:5, and 0.
        assertEquals(78, body.length);
        assertTrue(new String(body, 1, 14).matches("\\d{14}"));
        assertEquals("user-7", new String(body, 15, 6));
        assertEquals(2, body[47]);
        assertEquals("5", new String(body, 48, 1));
        assertEquals(0, body[49]);

        // Reply body: the command byte at 0, the status under test at 15, and zeros elsewhere.
        byte[] answer = new byte[16];
        answer[0] = (byte) UdpConfig.SettCommond;
        answer[15] = (byte) status;
        byte[] encrypted = AesCipherUtils.encryptAesBytes("YOUR_AES_KEY_HEX".getBytes(), answer);
        // A 30-byte header with only bytes 3 and 4 set, followed by the encrypted body.
        byte[] out = new byte[30 + encrypted.length];
        out[3] = 1;
        out[4] = 1;
        System.arraycopy(encrypted, 0, out, 30, encrypted.length);
        // Sent back to the packet's source, which is the socket UdpManager sends from.
        lock.send(new DatagramPacket(out, out.length, packet.getSocketAddress()));
        reply.await();
        return reply.value;
    }

    @Test
    public void settingSendsCommandPacketAndReadsReplyCode() throws Exception {
        // Bound to MAPPPORT on loopback before start, so UdpManager's first packets reach this
        // socket.
        DatagramSocket lock = new DatagramSocket(UdpConfig.MAPPPORT, InetAddress.getByName("127.0.0.1"));
        try {
            // user-7 is the user id checked at body offset 15.
            UdpManager.getinstance().start(RuntimeEnvironment.getApplication(), DID, "user-7", "call-1", "127.0.0.1",
                    new UiUdpDataCallback() {
                        @Override
                        public void commandData(int cmd) {
                        }

                        @Override
                        public void videoData(byte[] data) {
                        }

                        @Override
                        public void audioData(byte[] data) {
                        }
                    });
            // Status 100 comes back as code 200, and status 1 as code 300.
            assertEquals(200, setVolume(lock, 100).getCode());
            assertEquals(300, setVolume(lock, 1).getCode());

            // a second setting while the first awaits its reply is refused; the first is still resent as it was
            HttpManager http = HttpManager.getInstance(RuntimeEnvironment.getApplication());
            // This Capture is never awaited, so the setting stays pending without a reply.
            http.setting("u", "t", "d", "r", "SETVOLUME:5", new Capture<Response>());
            lock.setSoTimeout(2000);
            assertNotNull(receiveCommand(lock));
            Capture<Response> refused = new Capture<>();
            http.setting("u", "t", "d", "r", "SETVOLUME:7", refused);
            refused.await();
            // The second setting is answered with code 300.
            assertEquals(300, refused.value.getCode());
            DatagramPacket again = receiveCommand(lock);
            assertNotNull(again);
            // The next command still carries '5', so the refused SETVOLUME:7 did not replace the
            // pending one.
            assertEquals('5', AesCipherUtils.decryptAesBytes("".getBytes(), Arrays.copyOfRange(again.getData(), 30, again.getLength()))[48]);
        } finally {
            // Closes the manager singleton and frees the port even when an assertion fails.
            UdpManager.getinstance().close();
            lock.close();
        }
    }
}
