// A plain stand-in for the lock's call server (UDP, port 7539 of the `serverIp` that v6/call/checkIncall
// gives), on 127.0.0.1. It plays the ringing lock the way the SDK's UdpManager expects: it answers the
// mapping handshake of the two sockets and the request for video and audio, then sends a few H.264
// packets (no real picture) and PCM packets (a tone); it answers each setting command (code 100) and
// reports to LockCloudServer what the lock did (settings, passwords, fingerprints, opening, hang-up).
package standin.lock;

import com.bribevex.android.jwlandroidlib.utils.AesCipherUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class CallServer {
    /** The SDK sends with an empty key and reads replies with this one. */
    private static final byte[] SEND_KEY = "".getBytes();
    private static final byte[] REPLY_KEY = "YOUR_AES_KEY_HEX".getBytes();
    private static final int MAPPING = 2, REQUEST_VIDEO_AND_AUDIO = 4, ASK_RTCP = 103, SETTING = 108;

    private static DatagramSocket socket;
    /** the two sockets of the phone in the current call, the lock it called, and how far the call got */
    private static SocketAddress rtcp, rtp;
    private static String serial;
    private static int stage;

    public static synchronized void start(int port) throws IOException {
        if (socket != null) return;
        socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        listen(socket, "CallServer", CallServer::receive);
    }

    /** What a stand-in does with each packet that reaches its socket. */
    interface Receiver {
        void receive(byte[] data, SocketAddress from) throws IOException;
    }

    /** Hands each packet that reaches the socket to the receiver, on a thread of its own, until the socket closes. */
    static void listen(final DatagramSocket socket, String name, final Receiver receiver) {
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[1500];
            while (!socket.isClosed()) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                    receiver.receive(Arrays.copyOf(packet.getData(), packet.getLength()), packet.getSocketAddress());
                } catch (IOException e) {
                    // closed
                }
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
    }

    public static synchronized void stop() {
        if (socket == null) return;
        socket.close();
        socket = null;
        rtcp = rtp = null;
        stage = 0;
    }

    private static synchronized void receive(byte[] data, SocketAddress from) throws IOException {
        if (data.length <= 30 || data[3] != 1) return; // the phone's microphone is not played
        byte[] body = AesCipherUtils.decryptAesBytes(SEND_KEY, Arrays.copyOfRange(data, 30, data.length));
        if (body == null) return;
        int command = body[0] & 0xFF;
        if (command == MAPPING && body.length > 48 && body[48] == 6 && !(stage == 1 && from.equals(rtcp))) {
            // a new call's control socket (the phone sends this twice): ask for the media socket's mapping
            rtcp = from;
            serial = new String(data, 14, 16, StandardCharsets.US_ASCII).trim();
            stage = 1;
            send(rtcp, command(MAPPING, 0));
        } else if (command == MAPPING && body.length > 48 && body[48] == 5 && stage == 1) {
            rtp = from;
            stage = 2;
            send(rtp, command(MAPPING, 0));
            send(rtcp, command(ASK_RTCP, 0));
        } else if (command == REQUEST_VIDEO_AND_AUDIO && stage == 2) {
            stage = 3;
            send(rtcp, command(REQUEST_VIDEO_AND_AUDIO, 0));
            sendMedia(rtp, rtcp);
        } else if (command == SETTING && body.length >= 78) {
            int type = body[47] & 0xFF;
            String value = new String(body, 48, 30, StandardCharsets.UTF_8).replace("\0", "").trim();
            String userId = new String(body, 15, 32, StandardCharsets.UTF_8).replace("\0", "").trim();
            boolean done = true;
            if (type == 13) {
                LockCloudServer.unlocked(serial, 4, userId);
            } else if (type == 15) {
                LockCloudServer.hungUp(serial);
                stage = 0;
            } else if (type > 2) {
                done = LockCloudServer.lockCommand(serial, type, value);
            }
            send(from, command(SETTING, done ? 100 : 1));
        }
    }

    /** A 16-byte command body: the command, and the status last. */
    private static byte[] command(int command, int status) {
        byte[] body = new byte[16];
        body[0] = (byte) command;
        body[15] = (byte) status;
        return packet(1, 1, AesCipherUtils.encryptAesBytes(REPLY_KEY, body));
    }

    /** The 30-byte header the SDK reads (type at 3, media kind at 4), then the body. */
    private static byte[] packet(int type, int kind, byte[] body) {
        byte[] out = new byte[30 + body.length];
        out[0] = 2;
        out[1] = 8;
        out[3] = (byte) type;
        out[4] = (byte) kind;
        out[9] = 30;
        out[10] = (byte) (body.length >> 8);
        out[11] = (byte) body.length;
        byte[] id = serial.getBytes(StandardCharsets.US_ASCII);
        if (id.length == 16) System.arraycopy(id, 0, out, 14, 16);
        System.arraycopy(body, 0, out, 30, body.length);
        return out;
    }

    private static void send(SocketAddress to, byte[] data) throws IOException {
        if (socket != null && to != null) socket.send(new DatagramPacket(data, data.length, to));
    }

    /**
     * Sends four one-packet H.264 frames (SPS, PPS, IDR, P; the phone hands a frame on when the next
     * one comes) to the media socket and four PCM packets of a tone to the control socket.
     */
    private static void sendMedia(final SocketAddress video, final SocketAddress audio) {
        Thread thread = new Thread(() -> {
            byte[][] nals = {{0, 0, 0, 1, 0x67, 0x42, 0, 0x1e}, {0, 0, 0, 1, 0x68, (byte) 0xce, 0x38, (byte) 0x80},
                    {0, 0, 0, 1, 0x65, (byte) 0x88, (byte) 0x84, 0}, {0, 0, 0, 1, 0x41, (byte) 0x9a, 0, 0}};
            byte[] pcm = new byte[520];
            for (int i = 0; i < pcm.length / 2; i++) {
                short sample = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000.0));
                pcm[2 * i] = (byte) sample;
                pcm[2 * i + 1] = (byte) (sample >> 8);
            }
            try {
                for (int frame = 1; frame <= nals.length; frame++) {
                    byte[] nal = nals[frame - 1];
                    byte[] body = new byte[20 + nal.length];
                    int[] header = {frame, 1, 0, nal.length, 0};
                    for (int i = 0; i < header.length; i++) {
                        for (int b = 0; b < 4; b++) body[4 * i + b] = (byte) (header[i] >> (24 - 8 * b));
                    }
                    System.arraycopy(nal, 0, body, 20, nal.length);
                    synchronized (CallServer.class) {
                        if (stage != 3) return;
                        send(video, packet(2, 2, body));
                        send(audio, packet(2, 4, pcm));
                    }
                    Thread.sleep(40);
                }
            } catch (IOException | InterruptedException e) {
                // the call ended
            }
        }, "CallServer media");
        thread.setDaemon(true);
        thread.start();
    }
}
