/*
 * Receives command results and raw video and audio bytes from UdpManager.
 */
package com.bribevex.android.jwlandroidlib.use;

public interface UiUdpDataCallback {
    void commandData(int cmd);
    void videoData(byte[] data);
    void audioData(byte[] data);
}
