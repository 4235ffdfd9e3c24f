/*
 * Shared TCP client. startTcpConnect spawns a ConnectThread that makes up to three connect
 * attempts, then starts a SendThread and loops reading the socket, handing each chunk to the
 * callback through a Handler. writeDate queues outgoing frames in a synchronized list, and the
 * SendThread waits on a shared lock until data arrives or close() clears the running flag. Most
 * state is static and shared across instances. close() resets all of it, including the singleton
 * and the callback, so after a disconnect the caller must get a new instance and set the callback
 * again before reconnecting.
 */
package com.bribevex.android.jwlandroidlib.tcp;

import android.os.Handler;
import android.os.Message;

import com.bribevex.android.jwlandroidlib.use.LogHelper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JwlTcpSocket {


    // 设置缓存，存放发送的数据
    private static List<byte[]> datas = Collections.synchronizedList(new ArrayList<byte[]>());

    private static ConnectThread connThread;
    private static SendThread sendThread;

    private static Socket mSocket;

    /**
     * Reused for every read, so each chunk is copied into a new array of exact size before it goes
     * to the Handler.
     */
    private byte[] buffer = new byte[1024];

    private byte[] tmpBuffer;

    private static DataOutputStream out;
    private static DataInputStream in;

    /**
     * Connect timeout in milliseconds: 300 * 1000 = 300000, or five minutes per attempt.
     */
    private int timeOut = 300 * 1000;

    private static int INDEX = 0;

    /**
     * Maximum connect attempts; index counts failed attempts starting from INDEX.
     */
    private static int COUNT = 3;

    private static int index = INDEX;

    /**
     * True while the connection is up; the send loop runs only while it holds, and close() clears
     * it.
     */
    private static boolean tcpBoo = false;


    private TCPSocketCallback callBack;

    /**
     * Lock used for wait/notify between writeDate, close() and the SendThread.
     */
    private static Object object = new Object();

    private static JwlTcpSocket tcpSocket = null;


    private static SocketAddress address;//地址

    /**
     * Static, so each new instance replaces the Handler that every thread posts to.
     */
    private static Handler mainUiHander;
    private static final int C_OK = 200;
    private static final int C_FAIL = 100;
    private static final int C_DATA = 300;


    public JwlTcpSocket() {
        initHandler();
    }

    public void initHandler() {
        // The no-argument Handler binds to the Looper of the thread that runs this, so callbacks
        // run on that thread, and that thread needs a Looper.
        mainUiHander = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // close() clears callBack, so messages still queued after a close are dropped
                // here.
                if (callBack == null) {
                    return;
                }

                switch (msg.what) {
                    case C_OK:
                        LogHelper.print("","JwlTcpSocket   开始长连接 333");
                        callBack.connected();
                        break;
                    case C_FAIL:
                        callBack.disconnect();
                        break;
                    case C_DATA:
                        LogHelper.print("",new String((byte[]) msg.obj));
                        callBack.receive((byte[]) msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * Lazy singleton without locking; close() sets tcpSocket back to null, so the next call builds
     * a fresh instance.
     */
    public static JwlTcpSocket getInstance() {
        if (tcpSocket == null) {
            tcpSocket = TcpSocketUitls.createTcpSocket();
        }
        return tcpSocket;
    }

    static class TcpSocketUitls {
        static JwlTcpSocket createTcpSocket() {
            tcpSocket = new JwlTcpSocket();
            return tcpSocket;
        }

    }

    /**
     * 设置接口回调
     *
     * @param callBack
     */
    public void setDataCallBack(TCPSocketCallback callBack) {
        this.callBack = callBack;
    }


    /**
     * 连接服务器的方法
     *
     * @param ip
     * @param port
     */
    public void startTcpConnect(String ip, int port) {
        //开启子线程连接服务端
        connThread = new ConnectThread(ip, port);
        connThread.start();
    }

    /**
     * 提供给外界调用，将数据添加到数据缓存中
     *
     * @param err
     */
    public synchronized void writeDate(byte[] err) {
        datas.add(err);

        // Notifying under the lock wakes a SendThread parked in object.wait() so it drains the new
        // entry.
        synchronized (object) {
            object.notify();
        }
    }


    /**
     * 开启子线程进行tcp连接
     */
    class ConnectThread extends Thread {

        String ip;
        int port;

        public ConnectThread(String ip, int port) {
            super();
            this.ip = ip;
            this.port = port;
            // Resetting the shared counter and flag lets a new connection start after an earlier
            // one failed or closed.
            index = INDEX;
            tcpBoo = false;
        }

        @Override
        public void run() {
            mSocket = new Socket();

            address = new InetSocketAddress(ip, port);
            LogHelper.print(this, "JwlTcpSocket  开始");
            //三次尝试连接
            while (!tcpBoo && index < COUNT) {
                try {
                    tcpConenct(mSocket, address);
                    tcpBoo = true;
                } catch (IOException e) {
                    index++;

                    // After the second failure (index 2 == COUNT - 1) the socket is closed and
                    // mSocket becomes null. The third pass then calls tcpConenct with null, which
                    // returns without connecting, so the stream check below is what rejects the
                    // attempt.
                    if (index == COUNT - 1) {
                        closeTcp();
                    }

                }
            }

            // Handles a pass that set tcpBoo without real streams, such as after a close during
            // retries, by closing again.
            if (in == null || out == null) {
                tcpBoo = false;
                closeTcp();
            }


            if (tcpBoo) {
                sendThread = new SendThread();
                sendThread.start();
            } else {
                return;
            }

            int readNum = 0;

            try {
                // read returns -1 at end of stream, which ends the loop and closes the connection;
                // an IOException closes it as well.
                while ((readNum = in.read(buffer)) > 0) {
                    tmpBuffer = new byte[readNum];
                    System.arraycopy(buffer, 0,
                            tmpBuffer, 0, readNum);

                    Message m = mainUiHander.obtainMessage();
                    m.what = C_DATA;
                    m.obj = tmpBuffer;
                    mainUiHander.sendMessage(m);
                }
                closeTcp();

            } catch (IOException e) {
                closeTcp();
            }
        }

    }


    /**
     * tcp连接
     *
     * @param mSocket
     * @param address
     * @throws IOException
     */
    private void tcpConenct(Socket mSocket, SocketAddress address)
            throws IOException {
        if (mSocket == null) {
            return;
        }

        // Blocks until connected or timeOut elapses; a failure throws IOException, which the retry
        // loop in ConnectThread counts.
        mSocket.connect(address, timeOut);

        mSocket.isConnected();

        out = new DataOutputStream(mSocket.getOutputStream());
        in = new DataInputStream(mSocket.getInputStream());

        // Sent only after both streams exist, so connected() fires once the socket is usable.
        mainUiHander.sendEmptyMessage(C_OK);
    }

    public void closeTcp() {
        close();
    }

    /**
     * tcp断开的方法
     */
    public void close() {
        // Clearing the flag before notify lets a waiting SendThread wake, see false and leave its
        // loop.
        tcpBoo = false;

        synchronized (object) {
            object.notify();
        }

        try {
            if (mSocket != null) {
                if (!mSocket.isInputShutdown()) {
                    mSocket.shutdownInput();
                }
                if (!mSocket.isOutputShutdown()) {
                    mSocket.shutdownOutput();
                }
            }

            if (mSocket != null && !mSocket.isClosed()) {
                mSocket.close();
            }

            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }


        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (callBack != null) {
                // reported on the handler's thread, to the callback held at close
                final TCPSocketCallback lost = callBack;
                mainUiHander.post(new Runnable() {
                    @Override
                    public void run() {
                        lost.disconnect();
                    }
                });
            }
            in = null;
            out = null;
            mSocket = null;
            connThread = null;
            sendThread = null;
            callBack = null;
            tcpSocket = null;
        }
    }

    class SendThread extends Thread {

        @Override
        public void run() {

            while (tcpBoo) {

                synchronized (object) {
                    try {
                        // Waits only while the link is up and the queue is empty; data queued
                        // before this check is sent without waiting.
                        if (tcpBoo && datas.isEmpty()) {
                            object.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                byte[] buffer = null;

                while (datas.size() > 0) {
                    // 移除第一条数据,并返回
                    buffer = datas.remove(0);
                    try {
                        out.write(buffer);
                        out.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The close clears tcpBoo, so after this break the outer loop ends too.
                        closeTcp();
                        break;
                    }
                }
            }
        }
    }

    public void sendBgTcpLogin(String userID, String token) {
        // Frame layout: a 16-character command field with the name padded by spaces, the payload
        // length followed by two spaces, then the payload. For userID 12 and token ab the payload
        // is 12,ab, whose length is 5. The length counts characters, not bytes.
        String mes = userID + "," + token;
        StringBuffer buffer = new StringBuffer();
        buffer.append("JWLLogin        ");
        buffer.append(mes.length() + "  ");
        buffer.append(mes);
        writeDate(buffer.toString().getBytes());
    }

    /**
     * 回复状态值
     */
    public void sendIncallIdToServer(String incallid21) {
        // Same frame layout as sendBgTcpLogin: JWLIncallRes padded to 16 characters, then the id
        // length, two spaces, and the id.
        StringBuffer buffer = new StringBuffer();
        buffer.append("JWLIncallRes    ");
        buffer.append(incallid21.length() + "  ");
        buffer.append(incallid21);
        writeDate(buffer.toString().getBytes());
    }




}
