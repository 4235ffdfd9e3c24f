/*
 * Runs a UDP socket whose background thread reads each datagram into a fixed 550-byte buffer and
 * passes the results to a UdpDataCallback. Bytes 3 and 4 of each datagram choose the path. Type 1
 * datagrams carry an AES-encrypted command that becomes a short string for commandData. Voice 4
 * datagrams pass their payload straight to audioData. The rest are reassembled through a 20-byte
 * frame header into one array, which also goes to audioData. The builder methods only return
 * packet bytes; sendCommand and sendAudioData send through the same socket from pool threads, so
 * replies reach the receive loop started by start().
 */
package com.bribevex.android.jwlandroidlib.udp;

import com.bribevex.android.jwlandroidlib.use.UdpConfig;
import com.bribevex.android.jwlandroidlib.utils.AesCipherUtils;
import com.bribevex.android.jwlandroidlib.utils.Encryption;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class JwlRtcpUdpSocket {
    public static final String TAG = "JwlRtcpUdpSocket";


    private UdpDataCallback callback;


    private String strComm;
    /**
     * Shared by every receive, so the array returned by dp.getData() is overwritten by the next
     * datagram. Its 550-byte length also caps each datagram and gives isFrameHeaderValid its
     * 500-byte per-packet limit.
     */
    private byte[] buffer = new byte[550];
    /**
     * Id of the frame now being assembled into datas; a packet with a different id starts a new
     * frame.
     */
    int frameNumber = 0;
    int recLength = 0;
    byte[] data = null;


    private RtcpThread rtcpThread;

    public JwlRtcpUdpSocket(UdpDataCallback callback) {
        try {
            // Bound to an ephemeral port and used for both sending and receiving; a
            // SocketException escapes unchecked through sneakyThrow.
            ds = new DatagramSocket();
            this.callback = callback;
        } catch (SocketException e) {
            throw sneakyThrow(e);
        }
    }

    public void start() {
        rtcpThread = new RtcpThread();
        // The flag is set before the thread starts so the loop in run() does not exit on its first
        // check.
        rtcpThread.setStart(true);
        rtcpThread.start();

    }


    /**
     * Called only from RtcpThread.run, so frameNumber, datas and recLength are changed by that one
     * thread.
     */
    private void receive() throws IOException {
        try {
            // When udpRunBoo is false this returns at once without blocking, so RtcpThread keeps
            // calling it in a tight loop.
            if (UdpConfig.udpRunBoo) {
                DatagramPacket dp = new DatagramPacket(buffer, buffer.length);
                ds.receive(dp);
                recLength = dp.getLength();
                if (recLength == 0) {
                    return;
                }
                byte[] data = dp.getData();
                // Every datagram starts with a 30-byte header in which byte 3 is the packet type
                // and byte 4 the media flag, each read as a one-byte integer.
                int type = Encryption.byteArrayToInt(Encryption.getBytes(data, 3, 1));
                int voice = Encryption.byteArrayToInt(Encryption.getBytes(data, 4, 1));

                if (type == 1 && recLength > 30) {
                    byte[] face_jpeg = new byte[recLength - 30];
                    System.arraycopy(data, 30, face_jpeg, 0, face_jpeg.length);
                    byte[] out = AesCipherUtils.decryptAesBytes("YOUR_AES_KEY_HEX".getBytes(), face_jpeg);
                    // A null result, or one of 10 bytes or fewer, does not return here: the
                    // datagram falls through to the voice and frame handling below.
                    if (null != out && out.length > 10) {
                        // Codes 2, 4 and 103 are forwarded as their decimal text, 6 as "rtcp_comm"
                        // and 108 with two trailing values; any other code is dropped.
                        int commond = Encryption.byteArrayToInt(Encryption.getBytes(out, 0, 1));
                        if (commond == 2) {
                            callback.commandData("2".getBytes());
                            return;
                        } else if (commond == 4) {
                            callback.commandData("4".getBytes());
                            return;
                        } else if (commond == 103) {
                            callback.commandData("103".getBytes());
                            return;
                        } else if (commond == 6) {
                            callback.commandData("rtcp_comm".getBytes());
                            return;
                        } else if (commond == 108) {
                            // Appends the last byte and then the second-to-last byte; if they read
                            // as 80 and 1, the callback gets "10880,1".
                            String battery = "108" + Encryption.byteArrayToInt(Encryption.getBytes(out, out.length - 1, 1)) + "," + Encryption.byteArrayToInt(Encryption.getBytes(out, out.length - 2, 1));
                            callback.commandData(battery.getBytes());
                            return;
                        } else {
                            return;
                        }

                    }
                }
                // Voice 4 datagrams are not split into frames: everything after the 30-byte header
                // goes to audioData as one chunk.
                if (voice == 4 && recLength > 30) {
                    byte[] face_jpegs = new byte[recLength - 30];
                    System.arraycopy(data, 30, face_jpegs, 0, face_jpegs.length);
                    UdpConfig.Voice = voice;
                    callback.audioData(face_jpegs);
                } else {
                    // The copy is always 520 bytes, whatever recLength is; only the header fields
                    // and the payload slice bounded below are read from it.
                    byte[] face_jpeg = new byte[data.length - 30];
                    System.arraycopy(data, 30, face_jpeg, 0, face_jpeg.length);
                    UdpConfig.Voice = voice;
                    // Five 4-byte fields sit at payload offsets 0 to 19, so frame data starts at
                    // datagram byte 50.
                    int frameId = Encryption.byteArrayToInt2(Encryption.getBytes(face_jpeg, 0, 4));//帧号
                    int fpacketCount = Encryption.byteArrayToInt2(Encryption.getBytes(face_jpeg, 4, 4));//总包数
                    int fpacketIndex = Encryption.byteArrayToInt2(Encryption.getBytes(face_jpeg, 8, 4));//包号
                    int fframeSize = Encryption.byteArrayToInt2(Encryption.getBytes(face_jpeg, 12, 4));//帧大小
                    int foffset = Encryption.byteArrayToInt2(Encryption.getBytes(face_jpeg, 16, 4));//偏移量
                    // Frame ids must lie in 1..20139 and the counts must pass isFrameHeaderValid;
                    // any other packet is ignored.
                    if (frameId > 0 && frameId < 20140 && isFrameHeaderValid(fpacketCount, fframeSize)) {
                        if (frameNumber != frameId) {
                            frameNumber = frameId;
                            // A new id discards any partly filled frame, and the array takes the
                            // size given by the packet that started it.
                            datas = new byte[fframeSize];
                        }
                        int tag = fpacketIndex + 1;
                        try {
                            if (tag == fpacketCount) {//最后一包
                                // No record is kept of which packets arrived, so the frame is
                                // delivered as soon as this last packet lands. Example: frameSize
                                // 1200 in 3 packets at offsets 0, 500 and 1000 means this copy
                                // moves 200 bytes.
                                System.arraycopy(face_jpeg, 20, datas, foffset, fframeSize - foffset);
                                callback.audioData(datas);
                            } else {
                                // Copies the whole payload, recLength minus the 50 header bytes,
                                // so a full 550-byte datagram adds 500 bytes. An offset or length
                                // outside datas throws, and the catch only prints it.
                                System.arraycopy(face_jpeg, 20, datas, foffset, recLength - 50);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // Rethrown unchanged: RtcpThread prints an IOException and keeps looping, but any
            // other throwable ends the thread before its socket-closing step.
            throw sneakyThrow(t);
        }
    }


    /**
     * Returns before the datagram leaves, because sending runs on a pool thread. Null bytes or a
     * false udpRunBoo send nothing, and lookup or send errors are only printed.
     */
    public void sendCommand(String ip, int port, byte[] bbs) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (bbs != null && UdpConfig.udpRunBoo) {
                        DatagramPacket ds_key_Pack = new DatagramPacket(bbs, bbs.length, InetAddress.getByName(ip), port);
                        ds.send(ds_key_Pack);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        ThreadPoolHelper.getInstance().run(runnable);
    }

    /**
     * 发送多媒体命令
     */
    public byte[] sendCommond(int sSid, String uId, String srcIp, int srcPort, String token) {
        // Builds but does not send: UdpConfig forms the body and getNewBts wraps it with 1 and
        // uId; the caller passes the result to sendCommand.
        byte[] bytes = UdpConfig.sendCommond(sSid, srcIp, srcPort, token);
        bytes = UdpConfig.getNewBts(bytes, 1, uId);
        return bytes;
    }

    /**
     * 发送映射关系建立命令
     */
    public byte[] sendRtpCommand(int sSid, String uId, String srcIp) {
        // Passes 6 where JwlRtpUdpSocket passes 5 to the same builder.
        byte[] bytes = UdpConfig.sendMappingInfo(sSid, 6, srcIp);
        bytes = UdpConfig.getNewBts(bytes, 1, uId);
        return bytes;
    }

    /**
     * 请求视频
     */
    public byte[] sendAskVideo(int sSid, String uId, String srcIp, String session) {
        byte[] bytes = UdpConfig.sendAskVideo(sSid, srcIp, session);
        bytes = UdpConfig.getNewBts(bytes, 1, uId);
        return bytes;
    }

    /**
     * 请求音视频
     */
    public byte[] sendRequestVideoAndAudio(int sSid, String uId, String srcIp) {
        byte[] bytes = UdpConfig.RequestVideoAndAudio(sSid, srcIp);
        bytes = UdpConfig.getNewBts(bytes, 1, uId);
        return bytes;
    }

    /**
     * 发送心跳
     */
    public byte[] sendHeartBeat(int sSid, String uId, String srcIp) {
        byte[] bytes = UdpConfig.sendHeartBeat(sSid, srcIp, 6);
        bytes = UdpConfig.getNewBts(bytes, 1, uId);
        return bytes;
    }


    /**
     * The flag is cleared first; closing the socket then makes a blocked ds.receive throw
     * SocketException, and the loop sees the cleared flag and exits.
     */
    public void close() {
        if (null != rtcpThread) {
            rtcpThread.setStart(false);
        }
        // Read into a local because RtcpThread may set ds to null at the same time.
        DatagramSocket socket = ds;
        if (null != socket) {
            socket.close();
        }
    }


    class RtcpThread extends Thread {

        /**
         * volatile so a value written by close() on another thread is seen by the loop.
         */
        private volatile boolean isStart;

        public void setStart(boolean isStart) {
            this.isStart = isStart;
        }

        @Override
        public void run() {
            while (isStart) {
                try {
                    if (!isStart) {
                        break;
                    }
                    receive();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            try {
                if (null != ds) {
                    // After ds is nulled, later sends hit a NullPointerException that their catch
                    // blocks print; closing an already closed DatagramSocket has no effect.
                    ds.close();
                    ds = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private DatagramSocket ds;

    private byte[] datas;

    /**
     * 发送音频数据
     */
    public void sendAudioData(byte[] bbs, String unid) {
        // Audio is wrapped with 2 where commands use 1, and it always goes to UdpConfig.HOST at
        // UdpConfig.MAPPPORT.
        bbs = UdpConfig.getNewBts(bbs, 2, unid);
        SendDate(bbs);
    }

    void SendDate(byte[] bbs) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (bbs != null && UdpConfig.udpRunBoo) {
                        DatagramPacket ds_key_Pack = new DatagramPacket(bbs, bbs.length, InetAddress.getByName(UdpConfig.HOST), UdpConfig.MAPPPORT);
                        ds.send(ds_key_Pack);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        ThreadPoolHelper.getInstance().run(runnable);
    }

    private boolean isFrameHeaderValid(int packetCount, int frameSize) {
        // The product is taken as long so packetCount times 500 cannot overflow an int; for
        // example, 3 packets allow frames of 3 to 1500 bytes.
        return packetCount > 0 && frameSize >= packetCount
                && frameSize <= (long) packetCount * (buffer.length - 50);
    }

    // 原样抛出异常（包括受检异常），不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast is erased, so the original throwable is thrown. T is inferred as
        // RuntimeException at each call, so checked exceptions need no throws clause, and the
        // return type lets callers write throw sneakyThrow(e).
        throw (T) t;
    }


}
