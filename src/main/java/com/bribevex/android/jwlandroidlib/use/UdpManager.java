/*
 * Drives a UDP session with a lock through two sockets. start sends mapping info, each reply
 * string reported through the shared UdpDataCallback decides the next command, and a reply of "4"
 * starts a heartbeat thread. Commands pass through one pending slot of static fields (commandkey,
 * reSendcount, RESENDTIME, initial). sendUdpCommandMessage fills that slot only while it is idle,
 * and ResendThread consumes it, waiting on the static lock object between tries. Results reach the
 * caller through mainUiHandler, which turns replies, timeouts and refusals into UiUdpDataCallback
 * and CommInter calls; toInit empties the slot, and close stops both loops and releases the
 * sockets and the singleton.
 */
package com.bribevex.android.jwlandroidlib.use;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bribevex.android.jwlandroidlib.ResponseBean.Response;
import com.bribevex.android.jwlandroidlib.udp.JwlRtcpUdpSocket;
import com.bribevex.android.jwlandroidlib.udp.JwlRtpUdpSocket;
import com.bribevex.android.jwlandroidlib.udp.UdpDataCallback;
import com.bribevex.android.jwlandroidlib.udp.inter.CommInter;

import java.io.IOException;
import java.net.SocketException;

public class UdpManager {
    /**
     * 重试一次性的次数，
     */
    private static int initial = 0;
    /**
     * Wait in milliseconds between tries for settings commands of the slower types; with 3 counts
     * that means two sends 1500 ms apart and then a timeout.
     */
    public static final int LONGTIME = 1500;
    public static final int RESENDCOUNT = 5;
    /**
     * Current wait between tries. toInit sets it to 200, so replies that call
     * sendUdpCommandMessage right after toInit pass 200 ms, not this starting 100.
     */
    public static int RESENDTIME = 100;
    private Context context;
    private String pwd;
    private String deviceId;
    public String comStr = "";
    private String clientId;
    private String incallId;
    private JwlRtcpUdpSocket rtcpSocket;
    private JwlRtpUdpSocket rtpSocket;
    private static UdpManager udpManager;
    private static UdpDataCallback callback;
    private UiUdpDataCallback uiDataCallback;
    private static Handler mainUiHandler;
    private AliveThread AliveThread;
    Intent INTEN;

    private CommInter<Response> commInter;

    /**
     * The handler and callback are built before the sockets because each socket is created with
     * callback. If socket creation fails, close clears the run flag and the singleton.
     */
    public UdpManager() {
        initMainUiHandler();
        initDataCallBack();
        try {
            initSocket();
        } catch (SocketException e) {
            e.printStackTrace();
            close();
        }
    }

    private void initMainUiHandler() {
        // Created without a Looper argument, so handleMessage runs on the thread that constructs
        // UdpManager, and that thread must have a Looper.
        mainUiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // arg1 200 comes from sendUiMessage type 1 (a reply); arg1 100 comes from type 2
                // (all counts used) and type 3 (refused while busy). Other values are ignored.
                if (msg.arg1 == 200) {
                    switch (msg.what) {
                        case UdpConfig.SettCommond:
                            byte[] data = (byte[]) msg.obj;
                            String mData = new String(data);
                            // Keeps the text after the first comma, or the whole text when there
                            // is no comma, because indexOf returns -1. For example, the reply
                            // "108,100" gives command "100" and code 200, since the text contains
                            // "100".
                            String mDatas = mData.substring(mData.indexOf(",")+1, mData.length());
                            Response response = new Response();
                            if (mData.contains("100")) {
                                response.setCode(200);
                                response.setMessage("");
                                response.setCommand(mDatas);
                            } else {
                                response.setCode(300);
                                response.setMessage("");
                                response.setCommand(mDatas);
                            }
                            if (null != commInter) {
                                commInter.getDateComm(response);
                                commInter.complet();
                            }

                            break;
                        case UdpConfig.RTPMAPPINEINFO:
                        case UdpConfig.RTCPMAPPINEINFO:
                        case UdpConfig.ASKVIDEO:
                            uiDataCallback.commandData(200);
                            break;
                        default:
                            break;
                    }
                } else if (msg.arg1 == 100) {
                    // a refused command (type 3) releases only a one-shot command already sent, not one still being resent
                    if (msg.arg2 != 3 || initial > reSendcount) toInit();
                    switch (msg.what) {
                        case UdpConfig.SettCommond:
                            LogHelper.print(TAG, "mainUiHandler---2---" + msg.what);
                            // For a failed settings command the UI gets the command key, and
                            // CommInter gets the text in obj: the key as a string after a timeout,
                            // or the busy message after a refusal.
                            uiDataCallback.commandData(msg.what);
                                commInter.erro((String) msg.obj);
                            break;
                        case UdpConfig.RTPMAPPINEINFO:
                        case UdpConfig.RTCPMAPPINEINFO:
                        case UdpConfig.ASKVIDEO:
                        case UdpConfig.Lock_alive:
                            uiDataCallback.commandData(msg.what);
                            break;
                        default:
                            break;
                    }
                }

            }
        };
    }

    /**
     * 发送udp消息循环，
     */
    void sendUdpMessage() throws IOException {
        // Sends one try of the pending command. A commandkey of 0 (set by toInit) or any unlisted
        // key sends nothing, and a socket that close has nulled is skipped without error.
        switch (commandkey) {
            case UdpConfig.SettCommond:
                if (null != rtcpSocket)
                    rtcpSocket.sendCommand(UdpConfig.HOST, UdpConfig.MAPPPORT
                            , rtcpSocket.sendCommond(UdpConfig.SettCommond,deviceId, clientId, settype, setvalue));
                break;
            case UdpConfig.RTPMAPPINEINFO:
                if (rtcpSocket != null)
                    rtcpSocket.sendCommand(UdpConfig.HOST, UdpConfig.MAPPPORT
                            , rtcpSocket.sendRtpCommand(UdpConfig.MAPPINGINFO,deviceId, clientId));
                break;
            case UdpConfig.RTCPMAPPINEINFO:
                if (rtpSocket != null)
                    rtpSocket.sendCommand(UdpConfig.HOST, UdpConfig.MAPPPORT
                            , rtpSocket.sendRtpCommand(UdpConfig.MAPPINGINFO,deviceId, clientId));
                break;
            case UdpConfig.NALUTYPESPSRECEIVE:
                if (rtpSocket != null)
                    rtpSocket.sendCommand(UdpConfig.HOST, UdpConfig.MAPPPORT, rtpSocket.sendNanuFrame(UdpConfig.NALUTYPESPSRECEIVE,deviceId, clientId));
                break;
            case UdpConfig.RequestVideoAndAudio:
                if (rtcpSocket != null)
                    rtcpSocket.sendCommand(UdpConfig.HOST, UdpConfig.MAPPPORT, rtcpSocket.sendRequestVideoAndAudio(UdpConfig.RequestVideoAndAudio,deviceId, clientId));
                break;
            case UdpConfig.ASKVIDEO:
                if (null != rtcpSocket)
                    rtcpSocket.sendCommand(UdpConfig.HOST, UdpConfig.MAPPPORT
                            , rtcpSocket.sendAskVideo(UdpConfig.ASKVIDEO,deviceId, clientId, incallId));
                break;
            default:
                break;
        }

    }

    /**
     * 重置初始数据，
     */
    synchronized void toInit() {
        initial = 0;
        reSendcount = 0;
        RESENDTIME = 200;
        commandkey = 0;
    }


    private void initDataCallBack() {
        callback = new UdpDataCallback() {
            @Override
            public void commandData(byte[] data) {
                // Replies are matched in order and the first match wins, so a reply equal to one
                // of the fixed strings never reaches the settings check at the end. Each matched
                // branch calls toInit first so that the next command is accepted.
                comStr = new String(data);
                if (UdpConfig.RTCP_2.equals(comStr)) {
                    toInit();
                    // A "2" reply answers the mapping sent in start. The mapping is then repeated
                    // on the other socket with a count of 5: up to four sends 200 ms apart, then a
                    // timeout.
                    sendUdpCommandMessage(RESENDTIME, RESENDCOUNT, UdpConfig.RTCPMAPPINEINFO);
                } else if (UdpConfig.RTCP_COMM.equals(comStr)) {
                    toInit();
                    sendUdpCommandMessage(RESENDTIME, RESENDCOUNT, UdpConfig.ASKVIDEO);
                } else if (UdpConfig.RTCP_103.equals(comStr)) {
                    toInit();
                    sendUdpCommandMessage(RESENDTIME, RESENDCOUNT, UdpConfig.RequestVideoAndAudio);
                } else if (UdpConfig.RTCP_4.equals(comStr)) {
                    toInit();
                    // A new heartbeat thread is started for each "4" reply received, and the field
                    // keeps only the newest one.
                    AliveThread = new AliveThread();
                    AliveThread.start();
                } else if (UdpConfig.RTP_COMM.equals(comStr)) {
                    toInit();
                } else if (UdpConfig.VIDEO_COMM.equals(comStr)) {
                    toInit();
                } else if (UdpConfig.heart.equals(comStr)) {
                    toInit();
                } else if (UdpConfig.START_VIDEOnow.equals(comStr)) {
                    toInit();
                    uiDataCallback.commandData(200);
                } else if (UdpConfig.START_VIDEO.equals(comStr)) {
                    toInit();
                    // A count of 2 gives one NALU acknowledgement followed by a timeout at the
                    // second count; the handler makes no UI call for that key.
                    sendUdpCommandMessage(RESENDTIME, 2, UdpConfig.NALUTYPESPSRECEIVE);
                } else if (comStr.contains(UdpConfig.SettCommond+"")){
                    toInit();
                    LogHelper.print(TAG, "" + comStr + "---收到设置回调");
                    sendUiMessage(1, UdpConfig.SettCommond, data);
                }

            }

            @Override
            public void videoData(byte[] data) {
                uiDataCallback.videoData(data);
            }

            @Override
            public void audioData(byte[] data) {
                uiDataCallback.audioData(data);

            }
        };
    }

    /**
     * Both sockets report to the same callback, so replies from either socket go through the one
     * dispatcher.
     */
    private void initSocket() throws SocketException {
        rtpSocket = new JwlRtpUdpSocket(callback);
        rtcpSocket = new JwlRtcpUdpSocket(callback);
    }

    public void start(Context context, String deviceId, String clientId,String incallId, String host, UiUdpDataCallback uiDataCallback) {
        // Sets the run flag again after a close so that the new ResendThread loops; a new
        // ResendThread is started on every call.
        UdpConfig.udpRunBoo = true;
        this.context = context;
        this.uiDataCallback = uiDataCallback;
        this.deviceId = deviceId;
        this.incallId = incallId;
        this.clientId = clientId;
        UdpConfig.HOST=host;
        resendThread = new ResendThread();
        resendThread.start();
                // close nulls the sockets, so a start after close builds them again here.
                if (rtpSocket == null || rtcpSocket == null) {
                    try {
                        initSocket();
                    } catch (SocketException e) {
                        e.printStackTrace();
                        close();
                        return;
                    }
                }
                rtpSocket.start();
                rtcpSocket.start();
                if (null != rtcpSocket && rtpSocket != null) {
                    try {
                        // The mapping request is sent twice, one right after the other, over the
                        // RTCP socket without going through the resend slot; a "2" reply continues
                        // the handshake in the callback.
                        rtcpSocket.sendCommand(UdpConfig.HOST, UdpConfig.MAPPPORT
                                , rtcpSocket.sendRtpCommand(UdpConfig.MAPPINGINFO,deviceId, clientId));
                        rtcpSocket.sendCommand(UdpConfig.HOST, UdpConfig.MAPPPORT
                                , rtcpSocket.sendRtpCommand(UdpConfig.MAPPINGINFO,deviceId, clientId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


    }


    /**
     * Consumes the pending command. It waits on object while idle, then sends on counts 1 to
     * reSendcount - 1, waiting RESENDTIME after each send, and at count reSendcount posts a type-2
     * timeout and resets. With a count of 3 and 1500 ms, that is two sends and a timeout about 3 s
     * after the first send. A count of 1 sends once with no wait or timeout and leaves initial at
     * 2 with the count still at 1, so the slot stays busy until a reply or a refusal calls toInit.
     */
    class ResendThread extends Thread {
        @Override
       public void run() {
            while (UdpConfig.udpRunBoo) {
                //提示下发命令
                synchronized (object) {
                    try {
                        // waits only while no command is pending, so one set before this point is kept
                        if (initial != 0 || reSendcount == 0) {
                            object.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                //如果初始化次数小于理论次数  一直循环
                while (UdpConfig.udpRunBoo && ++initial <= reSendcount) {
                    try {
                        //如果当前次数为理论次数时
                        if (initial == reSendcount) {
                            //当次数为1时 不做处理
                            if (reSendcount != 1) {
                                sendUiMessage(2, commandkey, null);
                                toInit();
                                continue;
                            }
                        }
                        LogHelper.print(this, ".......rsendThread....initial = "
                                + initial + ".....sendkey = " + commandkey);
                        try {
                            sendUdpMessage();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        //当次数为1时 不做处理
                        if (reSendcount != 1) {
                            //暂停命令下发; close, or a command after a reply, ends the pause early
                            synchronized (object) {
                                object.wait(RESENDTIME);
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                //如果为多次 初始化
                if (reSendcount != 1) {
                    toInit();
                }
            }
        }
    }

    public static final String TAG = UdpManager.class.getSimpleName();
    /**
     * 线程暂停与开启、
     */
    private static Object object = new Object();
    /**
     * Number of counts for the pending command; the last count is the timeout rather than a send,
     * except when the count is 1.
     */
    private static int reSendcount = 0;
    /**
     * Key of the pending command. sendUdpMessage reads it, and it is reported in timeout and
     * refusal messages; it is 0 while idle.
     */
    private static int commandkey = 0;
    private ResendThread resendThread;
    /**
     * Values of the pending settings command, read by sendUdpMessage on every try; sendCommond
     * replaces them only while the slot is idle.
     */
    private String setvalue;
    private int settype;
    /**
     * Posts to mainUiHandler with the type in arg2. Type 1 carries the reply bytes under arg1 200;
     * type 2 carries the key as text and type 3 a busy message, both under arg1 100. Any other
     * type leaves arg1 at 0, which the handler ignores.
     */
    synchronized void sendUiMessage(int type, int commKey, byte[] data) {
        Message message = mainUiHandler.obtainMessage();
        LogHelper.print(this, "commKey = " + commKey);
        message.what = commKey;
        message.arg2 = type;
        switch (type) {
            case 1:
                message.arg1 = 200;
                message.obj = data;

                break;
            case 2:
                message.arg1 = 100;
                message.obj = commKey + "" ;
                break;
            case 3:
                message.arg1 = 100;
                message.obj="上一条操作没有完成";
                break;
            default:
                break;
        }
        mainUiHandler.sendMessage(message);

    }

    /**
     * 发送udpsoket指令
     * resendtime  每次发送的时间毫秒
     * resendcount 发送的次数
     */
    private void sendUdpCommandMessage(int resendtime, int resendcount, int key) {
        LogHelper.print(this, "initial = " + initial + "--->  time = " + resendtime + "--->  count = " + resendcount + "--->  key = " + key);
        // A command is accepted only while none is pending; otherwise the caller is refused with a
        // type-3 message and nothing is stored. notify wakes ResendThread if it is waiting for
        // work.
        if (initial == 0) {
            RESENDTIME = resendtime;
            reSendcount = resendcount;
            commandkey = key;
            synchronized (object) {
                object.notify();
            }
        } else {
            sendUiMessage(3, key, null);
        }
    }

    /**
     * Returns the shared instance, creating it on first use or after close has cleared it.
     */
    public static UdpManager getinstance() {
        if (null == udpManager) {
            udpManager = Utils.createUdpManager();
        }
        return udpManager;
    }


    public static class Utils {
        public static UdpManager createUdpManager() {
            if (null == udpManager) {
                udpManager = new UdpManager();
            }
            return udpManager;
        }
    }

    public void sendCommond(int type,String value, final CommInter<Response> inter) {
        // inter is stored before validation, so later handler results for settings go to the most
        // recent inter, even one whose own command was rejected below.
        this.commInter=inter;
        if (initial == 0) { // a command still being resent keeps its own values
            settype=type;
            setvalue=value;
        }
        // Rejects type 0, a null or empty value, and values of 20 or more characters, reporting
        // through inter without sending anything.
        if (type==0||TextUtils.isEmpty(value)||value.length()>=20) {
            inter.erro("参数异常为空");
            LogHelper.print(TAG, "参数异常为空");
        } else {
            switch (type) {
                case 10:
                case 14:
                case 12:
                case 9:
                    // Types 10, 14, 12 and 9 are sent once with no resend or timeout; all other
                    // types get 3 counts 1500 ms apart, meaning two sends and then a timeout.
                    sendUdpCommandMessage(100, 1, UdpConfig.SettCommond);
                    break;
                default:
                    sendUdpCommandMessage(LONGTIME, 3, UdpConfig.SettCommond);
                    break;
            }
        }
    }

    public void close() {
        // Clearing the flag first lets both loops end, and notify wakes ResendThread if it is
        // waiting for work so that it sees the flag.
        UdpConfig.udpRunBoo = false;
        synchronized (object) {
            object.notify();
        }

        if (null != rtpSocket) {
            rtpSocket.close();
            rtpSocket = null;
        }
        if (null != rtcpSocket) {
            rtcpSocket.close();
            rtcpSocket = null;
        }
        // Clearing the singleton makes the next getinstance build a fresh manager, sockets
        // included.
        if (udpManager != null) {
            udpManager = null;
        }
    }


    public void sendAudio(byte[] talkingData) {
        try {
            // Send failures, including those on a socket released by close, are only printed.
            rtcpSocket.sendAudioData(talkingData,deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class AliveThread extends Thread {
        @Override
        public void run() {
            // Sends heartbeat command 6 on both sockets every 3 s until close clears the run flag;
            // after any exception it still pauses 3 s before checking the flag again.
            while (UdpConfig.udpRunBoo) {
                try {
                    rtcpSocket.sendCommand(UdpConfig.HOST, UdpConfig.MAPPPORT, rtcpSocket.sendHeartBeat( 6,deviceId, clientId));
                    rtpSocket.sendCommand(UdpConfig.HOST, UdpConfig.MAPPPORT, rtpSocket.sendHeartBeat( 6,deviceId, clientId));
                    AliveThread.sleep(3000);
                } catch (Exception e) {
                    SystemClock.sleep(3000);
                }
            }
        }
    }
}
