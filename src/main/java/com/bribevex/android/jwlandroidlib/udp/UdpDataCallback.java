package com.bribevex.android.jwlandroidlib.udp;

public interface UdpDataCallback {

    /**
     * 通讯之后的回调
     * @param data 指令
     */
    void commandData(byte[] data);



    /**
     *  Udp视频流数据
     * @param data 视频数据
     */
    void videoData(byte[] data);


    /**
     * Udp音频流数据
     * @param data  音频数据
     */
    void audioData(byte[] data);


}
