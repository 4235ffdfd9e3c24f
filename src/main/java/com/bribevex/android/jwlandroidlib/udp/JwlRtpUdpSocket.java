/*
 * Receives video over UDP on a background thread. It reassembles frames from 1500-byte datagrams
 * and hands each finished frame to videoData one frame late, when the first packet of the next
 * frame arrives. Type 1 datagrams instead carry AES-encrypted commands, reported as "rtp_comm" or
 * "heart". Byte 4 picks the codec: 2 marks H.264, whose frames go out raw only when every packet
 * arrived and the collegeBoo gate is set; any other value passes the frame through
 * JwlJni.decodeVideo. The first valid packet opens the H.264 decoder when needed and sends
 * "startvideonow" and "startvideo" once.
 */
package com.bribevex.android.jwlandroidlib.udp;

import com.bribevex.android.jwlandroidlib.use.UdpConfig;
import com.bribevex.android.jwlandroidlib.utils.AesCipherUtils;
import com.bribevex.android.jwlandroidlib.utils.Encryption;
import com.jwlkj.idc.jni.JwlJni;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public class JwlRtpUdpSocket {
    private static final String TAG = "JwlRtpUdpSocket";

    private UdpDataCallback callback;


    public JwlRtpUdpSocket(UdpDataCallback callback) {
        try {
            if (null == ds) {
                ds = new DatagramSocket();
            }
            this.callback = callback;
        } catch (SocketException e) {
            throw sneakyThrow(e);
        }
    }


    public void start() {
        rtpThead = new RtpThread();
        rtpThead.setStart(true);
        rtpThead.start();
    }

    public void close() {
        if (null != rtpThead) {
            rtpThead.setStart(false);
        }
        DatagramSocket socket = ds;
        if (null != socket) {
            socket.close();
        }
    }


    /**
     * 接收通讯数据
     */
    private void receive() throws IOException {
        try {
            if (UdpConfig.udpRunBoo) {
                // A fresh array for each datagram, so the one read here is never overwritten; its
                // 1500-byte length also gives isFrameHeaderValid a 1450-byte per-packet limit.
                buffer = new byte[1500];
                DatagramPacket dp = new DatagramPacket(buffer, buffer.length);
                ds.receive(dp);
                recLength = dp.getLength();
                if (recLength == 0) {
                    return;
                }
                byte[] data = dp.getData();
                // Same 30-byte header as the RTCP socket: byte 3 is the type and byte 4 the codec
                // flag.
                int type = Encryption.byteArrayToInt(Encryption.getBytes(data, 3, 1));
                int voice = Encryption.byteArrayToInt(Encryption.getBytes(data, 4, 1));
                int tag = 0;
                // Type 1 datagrams longer than 30 bytes never reach the frame code, whatever they
                // decrypt to.
                if (type == 1 && recLength > 30) {//通讯
                    byte[] face_jpeg = new byte[recLength - 30];
                    System.arraycopy(data, 30, face_jpeg, 0, face_jpeg.length);
                    byte[] out = AesCipherUtils.decryptAesBytes("YOUR_AES_KEY_HEX".getBytes(), face_jpeg);
                    if (null == out) {
                        return;
                    }
                    // Only codes 2 and 6 reach the callback; a null result or any other code is
                    // dropped.
                    int commond = Encryption.byteArrayToInt(Encryption.getBytes(out, 0, 1));
                    if (commond == 2) {
                        callback.commandData("rtp_comm".getBytes());
                        return;
                    } else if (6 == commond) {
                        callback.commandData("heart".getBytes());
                        return;
                    }
                    return;
                }
                // Always 1470 bytes, whatever recLength is; only the header and the bounded
                // payload slice are read.
                byte[] ts_data = new byte[data.length - 30];
                System.arraycopy(data, 30, ts_data, 0, ts_data.length);
                // Five 4-byte header fields, so frame data starts at datagram byte 50.
                int frameId = Encryption.byteArrayToInt2(Encryption.getBytes(ts_data, 0, 4));//帧号
                int packetCount = Encryption.byteArrayToInt2(Encryption.getBytes(ts_data, 4, 4));//总包数
                int packetIndex = Encryption.byteArrayToInt2(Encryption.getBytes(ts_data, 8, 4));//包号
                int frameSize = Encryption.byteArrayToInt2(Encryption.getBytes(ts_data, 12, 4));//帧大小
                int offset = Encryption.byteArrayToInt2(Encryption.getBytes(ts_data, 16, 4));//偏移量
                if (frameId > 0 && frameId < 20140 && isFrameHeaderValid(packetCount, frameSize)) {
                    // Set on every valid packet, so H264 follows the latest packet's flag.
                    if (2 == voice) {
                        UdpConfig.H264 = true;
                    } else {
                        UdpConfig.H264 = false;
                    }
                    // Fires on any change of id, not only an increase of one, and the flag of the
                    // packet that starts the new frame decides how the old frame is handled.
                    if (frameNumber != frameId) {//如果不相等则判断包是否收齐
                        //进去新的一帧之前，校验、解码、保存、回调上一张图片
                        frameNumber = frameId;
                        // Both are null before the first frame, so nothing is flushed then.
                        if (null != datas && judgeByte != null) {
                            if (2 == voice) {
                                // collegeBoo is not reset per frame. Once set, it lets later
                                // complete frames through until a frame with a gap clears it;
                                // after that, frames are dropped until one of these checks or a
                                // complete type 7 frame sets it again.
                                if (frameId - curFrameNo == 1) {
                                    collegeBoo = true;
                                }
                                // Type 5 in the first start code marks an H.264 IDR slice.
                                if (getImportFrame(datas) == 5) {
                                    collegeBoo = true;
                                }
                                // A zero entry marks a packet that never arrived.
                                for (int isOk : judgeByte) {
                                    if (isOk == 0) {
                                        collegeBoo = false;
                                    }
                                }
                                if (collegeBoo) {
                                    callback.videoData(datas);
                                }
                            } else {
                                // oldFrameSize is written only by a last packet, so if this
                                // frame's last packet was lost it holds an earlier frame's size.
                                // Output of 100 bytes or fewer is dropped.
                                data = JwlJni.decodeVideo(datas, oldFrameSize);
                                if (data.length > 100) {
                                    callback.videoData(data);
                                }
                            }
                        }
                        datas = new byte[frameSize];
                        judgeByte = new int[packetCount];
                    }
                    try {
                        // result starts at 0 and is set only here, so this block runs once per
                        // instance.
                        if (result == 0) {
                            result = 1;
                            if (2 == voice) {
                                JwlJni.openH264(UdpConfig.FRAME_WIDTH, UdpConfig.FRAME_HIGHT);
                            }
                            callback.commandData("startvideonow".getBytes());
                            callback.commandData("startvideo".getBytes());//开始发送视频
                        }
                        tag = packetIndex + 1;
                        if (tag == packetCount) {//最后一包
                            // Fills to the end of the frame; for example, frameSize 3000 in 3
                            // packets puts this one at offset 2900 with 100 bytes.
                            System.arraycopy(ts_data, 20, datas, offset, frameSize - offset);
                            judgeByte[packetIndex] = 1;
                            oldFrameSize = frameSize;
                            // A complete frame starting with an SPS (type 7) sends "startvideo"
                            // again and opens the gate; if any packet is missing, the return
                            // leaves receive at once.
                            if (getImportFrame(datas) == 7) {
                                for (int isOk : judgeByte) {
                                    if (isOk == 0) {
                                        return;
                                    }
                                }
                                callback.commandData("startvideo".getBytes());//开始发送视频
                                collegeBoo = true;
                            }
                        } else {
                            judgeByte[packetIndex] = 1;
                            // An index at or above packetCount throws here, and the catch only
                            // prints it. A full 1500-byte datagram adds 1450 bytes.
                            System.arraycopy(ts_data, 20, datas, offset, recLength - 50);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable t) {
            // Rethrown unchanged: an IOException is printed by RtpThread's loop, and any other
            // throwable ends the thread before its socket close.
            throw sneakyThrow(t);
        }
    }

    /**
     * 发送通讯请求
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
     * 发送映射关系
     */
    public byte[] sendRtpCommand(int sSid, String uID, String srcIP) {
        // Passes 5 where JwlRtcpUdpSocket passes 6.
        byte[] bytes = UdpConfig.sendMappingInfo(sSid, 5, srcIP);
        bytes = UdpConfig.getNewBts(bytes, 1, uID);
        return bytes;
    }

    /**
     * 发送心跳
     */
    public byte[] sendHeartBeat(int sSid, String uID, String srcIP) {
        byte[] bytes = UdpConfig.sendHeartBeat(sSid, srcIP, 5);
        bytes = UdpConfig.getNewBts(bytes, 1, uID);
        return bytes;
    }

    /**
     * 发送NALU帧请求
     */
    public byte[] sendNanuFrame(int sSid, String uID, String srcIP) {
        byte[] bytes = UdpConfig.sendNALU(sSid, srcIP);
        bytes = UdpConfig.getNewBts(bytes, 1, uID);
        return bytes;
    }


    private RtpThread rtpThead;

    class RtpThread extends Thread {

        private volatile boolean isStart;

        public void setStart(boolean isStart) {
            this.isStart = isStart;
        }

        @Override
        public void run() {
            // When udpRunBoo is false, receive returns without blocking, so this loop spins until
            // stopped.
            while (isStart) {
                try {
                    if (isStart) {
                        receive();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                // Runs once the loop ends after close(); nulling ds makes later sends fail inside
                // their catch blocks.
                if (null != ds) {
                    ds.close();
                    ds = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private DatagramSocket ds;

    private byte[] buffer;

    int judgeByte[];

    int frameNumber = 0, curFrameNo = 0;
    /**
     * Gate for raw H.264 delivery; it persists between frames.
     */
    boolean collegeBoo = false;
    int oldFrameSize = 0;

    int result = 0;

    int recLength = 0;


    byte[] datas = null;


    public int getImportFrame(byte[] frame) {
        // Returns the NAL type of the first start code whose next byte has the high bit clear, or
        // 0 if none is found.
        for (int i = 0; i < frame.length; i++) {
            if (i > frame.length - 4) {
                return 0;
            }
            if (frame[i] == 0x00 && frame[i + 1] == 0x00 && frame[i + 2] == 0x00 && frame[i + 3] == 0x01 && ((frame[i + 4] & 0x80) == 0)) {
                // Low five bits give the type: 00 00 00 01 67 gives 0x67 & 0x1f = 7, and 0x65
                // gives 5.
                return (frame[i + 4] & 0x1f);
            }
        }
        return 0;
    }

    private boolean isFrameHeaderValid(int packetCount, int frameSize) {
        // With a 1450-byte payload per packet, 3 packets allow frames of 3 to 4350 bytes; the long
        // product cannot overflow.
        return packetCount > 0 && frameSize >= packetCount
                && frameSize <= (long) packetCount * (buffer.length - 50);
    }

    // 原样抛出异常（包括受检异常），不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }


}
