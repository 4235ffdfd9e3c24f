/*
 * Plays PCM packets queued in the shared static list through a streaming AudioTrack on its own
 * thread. Producers append byte arrays to list; run takes them from the front, writes each to the
 * track, and sleeps 10 ms whenever the list is empty. The loop ends when close clears running or
 * UdpConfig.udpRunBoo turns false, and the track is then stopped and released.
 */
package com.bribevex.android.jwlandroidlib.view;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.bribevex.android.jwlandroidlib.use.UdpConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays the lock's voice: the PCM packets (8 kHz, mono, 16 bit) put into list, in order, while
 * the call runs.
 */
public class AudioPlay extends Thread {
    public static final int SAMPLE_RATE = 8000;
    public static List<byte[]> list = Collections.synchronizedList(new ArrayList<byte[]>());
    private volatile boolean running = true;

    @Override
    public void run() {
        int size = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is at least 1024 bytes, even when getMinBufferSize reports a smaller size or
        // a negative error code.
        AudioTrack track = new AudioTrack(AudioManager.STREAM_VOICE_CALL, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 1024), AudioTrack.MODE_STREAM);
        try {
            track.play();
            while (running && UdpConfig.udpRunBoo) {
                byte[] data = list.isEmpty() ? null : list.remove(0);
                if (data == null) {
                    Thread.sleep(10);
                } else {
                    track.write(data, 0, data.length);
                }
            }
            track.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Release runs in finally, so the native track is freed even when play or write
            // throws.
            track.release();
        }
    }

    public void close() {
        running = false;
    }
}
