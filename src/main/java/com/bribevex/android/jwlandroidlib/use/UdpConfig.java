/*
 * Holds the shared protocol constants and mutable session state (host, run flag, keys, frame size)
 * as statics, and builds the command packets sent to the lock over UDP. Most builders share one
 * layout: the command byte at index 0, the current date string from index 1, a flag byte 1 right
 * after the date, and the device id from index 16. Each builder then adds its own field and passes
 * the array to AesCipherUtils.encryptAesBytes with OKkey. getNewBts instead puts a plain 30-byte
 * header in front of a body, and encryptBts hands bytes to Encryption.
 */
package com.bribevex.android.jwlandroidlib.use;

import com.bribevex.android.jwlandroidlib.utils.AesCipherUtils;
import com.bribevex.android.jwlandroidlib.utils.Encryption;
import com.bribevex.android.jwlandroidlib.utils.Utils;

public class UdpConfig {
    /**
     * Cleared by UdpManager.close and set again by UdpManager.start; the resend and heartbeat
     * loops in UdpManager run only while it is true.
     */
    public static boolean udpRunBoo = true;
    public static int Rcp = 3;
    public static final int AUDIO = 2;
    public static final int VIDEO = 2;
    public static int Voice = 1;
    public static final int HeartBeat = 6;
    public static String HOST = "";
    public static String version = "";
    public static String ramdomKey = "";
    public static String lockId = "";
    public static String ssid = "";
    public static String ossid = "";
    /**
     * Every sendCommand call in UdpManager sends to this port on HOST.
     */
    public static final int MAPPPORT = 7539;
    public static final int RTPMAPPINEINFO = 101;
    public static final int RTCPMAPPINEINFO = 102;
    public static final int ASKVIDEO = 103;
    public static final int MAPPINGINFO = 2;
    public static final int RTPMAPPINEINFOHeart = 104;
    public static final int RTCPMAPPINEINFOHeart = 105;
    public static final int SettCommond = 108;
    public static final int RequestVideoAndAudio = 4;
    public static final int NALUTYPESPSRECEIVE = 18;
    public static final int Lock_alive = 31;
    /** To the lock on its hotspot: the network to join; it answers with its serial, random key and version. */
    public static final int ConfigWifi = 110;

    public static final String RTP_COMM = "";
    public static final String AUDIO_COMM = "FAFA";
    public static final String VIDEO_COMM = "";
    public static final String RTCP_COMM = "";
    public static final String RTCP_2 = "2";
    public static final String RTCP_103 = "103";
    public static final String RTCP_4 = "4";
    public static final String RTCP_6 = "6";
    public static final
    String NANUTYPE="nanutype";
    public static final String START_VIDEO="startvideo";
    public static final String START_VIDEOnow="startvideonow";

    public static final int DataSize = 1500;

    /**
     * Size of the header that getNewBts writes; byte 9 of that header repeats this value.
     */
    public static final int HEAD_BT_SIZE = 30;
    public static final int mainHeadSize = 16;
    public static final int cmdIndex = 0;
    public static byte[] oldKeyByte = "".getBytes();
    public static byte[] keyByte = "".getBytes();
    public static final String deviceId = "";
    public static final String heart = "heart";

    public static final int jp = 1;
    public static final int ad = 1;
    public static final int h2 = 2;
    public static final int pc = 2;
    public static final int sp = 3;
    public static boolean H264 = true;
    public static int FRAME_WIDTH = 640;
    public static int FRAME_HIGHT = 480;
    /**
     * Computed once when the class loads: 640 * 480 * 2 = 614400. Assigning FRAME_WIDTH or
     * FRAME_HIGHT later does not change it.
     */
    public static int COUNT = FRAME_WIDTH * FRAME_HIGHT * 2;


    /**
     * Builds the 49-byte body with sendNormalComm, so mappinginfo sits in its last byte (index
     * 48), and then encrypts it; the log reports only the plain length.
     */
    public static byte[] sendMappingInfo(int commond, int mappinginfo,String deviceid) {
        String key = "";
        byte[] OKkey = key.getBytes();
        byte[] bodyByte = sendNormalComm(commond,deviceid,mappinginfo);

        LogHelper.print("sendMappingInfo", commond + "sendMappingInfo---" + bodyByte.length + "---mapping---" + mappinginfo);
        return AesCipherUtils.encryptAesBytes(OKkey, bodyByte);
    }
    public static byte[] sendAskVideo(int commond, String deviceid,String clientid) {
        String key = "";
        byte[] OKkey = key.getBytes();
        String stimg = Utils.getCurrentDateString();
        byte[] bodyTime = stimg.getBytes();

        // 80 bytes, with the common head at the front and the client id copied so that it ends on
        // the last byte; for example, a 16-byte id fills indices 64 to 79.
        byte[] bs = new byte[80];
        byte[] deviceidbyt=deviceid.getBytes();
        byte[] clientBs=clientid.getBytes();
        bs[0] = (byte) (commond & 0xFF);
        System.arraycopy(bodyTime, 0, bs, 1, bodyTime.length);
        // The flag follows the date directly, so its index depends on the length of the date
        // string; a 14-byte date puts it at 15, one byte before the device id.
        bs[bodyTime.length + 1] = (byte) 1;
        System.arraycopy(deviceidbyt, 0, bs, 16, deviceidbyt.length);
        System.arraycopy(clientBs, 0, bs, bs.length-clientBs.length, clientBs.length);
        return AesCipherUtils.encryptAesBytes(OKkey, bs);
    }

    public static byte[] sendHeartBeat(int commond, String deviceid,int heart) {
        String key = "";
        byte[] OKkey = key.getBytes();
        String stimg = Utils.getCurrentDateString();
        byte[] bodyTime = stimg.getBytes();
        byte[] bs = new byte[49];
        byte[] deviceidbyt=deviceid.getBytes();



        bs[0] = (byte) (commond & 0xFF);
        System.arraycopy(bodyTime, 0, bs, 1, bodyTime.length);
        bs[bodyTime.length + 1] = (byte) 1;
        // The heart value takes the byte right after the flag. Only its low 8 bits are kept, so 6
        // stays 6 and 262 would also become 6.
        bs[bodyTime.length + 2] = (byte) (heart & 0xFF);
        System.arraycopy(deviceidbyt, 0, bs, 16, deviceidbyt.length);
        return AesCipherUtils.encryptAesBytes(OKkey, bs);
    }

    public static byte[] RequestVideoAndAudio(int commond, String deviceid) {
        String key = "";
        byte[] OKkey = key.getBytes();
        String stimg = Utils.getCurrentDateString();
        byte[] bodyTime = stimg.getBytes();

        // Same layout as sendNALU with no extra field; the two differ only in the command byte the
        // caller passes and in the log text.
        byte[] bs = new byte[48];
        byte[] deviceidbyt=deviceid.getBytes();
        bs[0] = (byte) (commond & 0xFF);
        System.arraycopy(bodyTime, 0, bs, 1, bodyTime.length);
        bs[bodyTime.length + 1] = (byte) 1;
        System.arraycopy(deviceidbyt, 0, bs, 16, deviceidbyt.length);
        LogHelper.print("RequestVideoAndAudio","RequestVideoAndAudio--4-"+bs.length);
        return AesCipherUtils.encryptAesBytes(OKkey, bs);
    }

    public static byte[] sendNALU(int commond, String deviceid) {
        String key = "";
        byte[] OKkey = key.getBytes();
        String stimg = Utils.getCurrentDateString();
        byte[] bodyTime = stimg.getBytes();

        byte[] bs = new byte[48];
        byte[] deviceidbyt=deviceid.getBytes();
        bs[0] = (byte) (commond & 0xFF);
        System.arraycopy(bodyTime, 0, bs, 1, bodyTime.length);
        bs[bodyTime.length + 1] = (byte) 1;
        LogHelper.print("RequestVideoAndAudio","给锁发送接收到第一帧数据   sendNALU----"+commond);
        System.arraycopy(deviceidbyt, 0, bs, 16, deviceidbyt.length);
        return AesCipherUtils.encryptAesBytes(OKkey, bs);
    }

    /**
     * Unlike the other builders, this returns the plain bytes; sendMappingInfo does the
     * encryption. The caller's value goes in the last byte, index 48, masked to 8 bits.
     */
    public static byte[] sendNormalComm(int commond, String deviceid,int mappingorinfo) {
        String stimg = Utils.getCurrentDateString();
        byte[] bodyTime = stimg.getBytes();
        byte[] bs = new byte[49];
        byte[] deviceidbyt=deviceid.getBytes();



        bs[0] = (byte) (commond & 0xFF);
        System.arraycopy(bodyTime, 0, bs, 1, bodyTime.length);
        bs[bodyTime.length + 1] = (byte) 1;
        System.arraycopy(deviceidbyt, 0, bs, 16, deviceidbyt.length);
        bs[bs.length-1] = (byte) (mappingorinfo & 0xFF);
        return bs;
    }

    /**
     * Returns the encrypted array, or the input array itself if Encryption.encrypt throws, because
     * datas is reassigned only on success; the result does not show which of the two happened.
     */
    public static byte[] encryptBts(byte[] datas) {
        try {
            datas = Encryption.encrypt(datas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Puts a plain 30-byte header in front of bts and encrypts nothing. Bytes 4 to 7 are set to 1,
     * byte 9 holds the header size, and bytes 12 and 13 stay 0.
     */
    public static byte[] getNewBts(byte[] bts, int Commond, String deviceId) {
        byte[] head = new byte[UdpConfig.HEAD_BT_SIZE];
        head[0] = (byte) (0x02 & 0xFF);
        head[1] = (byte) (0x08 & 0xFF);
        head[2] = 0x00;
        head[3] = (byte) (Commond & 0xFF);
        head[4] = (byte) (0x01 & 0xFF);
        head[5] = (byte) (0x01 & 0xFF);
        head[6] = (byte) (0x01 & 0xFF);
        head[7] = (byte) (0x01 & 0xFF);
        head[8] = (byte) (0x00);
        head[9] = (byte) (UdpConfig.HEAD_BT_SIZE & 0xFF);

        //数据包体长度

        head[10] = (byte) ((bts.length >> 8) & 0xFF);
        head[11] = (byte) (bts.length & 0xFF);

        head[12] = (byte) 0x00;
        head[13] = (byte) 0x00;

        //设备id
        byte[] bt = deviceId.getBytes();
        // The device id is copied into bytes 14 to 29 only when it is exactly 16 bytes long; any
        // other length leaves those bytes zero.
        if (bt.length == 16) {
            System.arraycopy(bt, 0, head, 14, 16);
        }
        //合并总数据
        int dSize = bts.length + head.length;
        byte[] data = new byte[dSize];
        System.arraycopy(head, 0, data, 0, head.length);
        System.arraycopy(bts, 0, data, head.length, bts.length);
        return data;
    }

    /**
     * 主要的控制命令，
     *
     * @param commond  控制命令，
     * @param settype  设置类型，
     * @param setvalue 对应命令对应的value值
     */
    public static byte[] sendCommond(int commond, String deviceid,int settype,String setvalue) {
        String key = "";
        byte[] OKkey = key.getBytes();
        String stimg = Utils.getCurrentDateString();
        byte[] bodyTime = stimg.getBytes();

        // 78 bytes: command at 0, date from 1, device id from 15 (one earlier than in the other
        // builders), set type at 47 and value from 48. No flag byte is written. That leaves 30
        // bytes for the value; a longer value makes System.arraycopy throw
        // IndexOutOfBoundsException.
        byte[] bs = new byte[78];
        byte[] deviceidbyt=deviceid.getBytes();
        byte[] bodyByte = setvalue.getBytes();

        bs[0] = (byte) (commond & 0xFF);
        System.arraycopy(bodyTime, 0, bs, 1, bodyTime.length);
        System.arraycopy(deviceidbyt, 0, bs, 1 + 14, deviceidbyt.length);

        bs[47] = (byte) (settype & 0xFF);
        System.arraycopy(bodyByte, 0, bs, 48, bodyByte.length);
        return AesCipherUtils.encryptAesBytes(OKkey, bs);
    }

}
