/*
 * Captures microphone PCM on its own thread for as long as UdpConfig.udpRunBoo stays true, reading
 * up to 500 bytes at a time. Reading goes on whether or not talking is enabled, but a chunk is
 * sent through UdpManager only while audioBoo is set, so muting just drops the data. If the
 * recorder cannot be created or initialised, the listener's recorderFail is called and the thread
 * ends.
 */
package com.bribevex.android.jwlandroidlib.view;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.bribevex.android.jwlandroidlib.use.UdpConfig;
import com.bribevex.android.jwlandroidlib.use.UdpManager;

import java.util.Arrays;

/**
 * Records the microphone (8 kHz, mono, 16 bit) while the call runs and, while talking is on
 * (setAudioBoo), sends it to the lock in packets through UdpManager.sendAudio.
 */
public class MyAudioRecord extends Thread {
    public static final int PACKET_SIZE = 500;
    private final OpenRecordInter inter;
    private volatile boolean audioBoo;

    public interface OpenRecordInter {
        void recorderFail();
    }

    public MyAudioRecord(OpenRecordInter inter) {
        this.inter = inter;
    }

    public void setAudioBoo(boolean audioBoo) {
        this.audioBoo = audioBoo;
    }

    @Override
    public void run() {
        int size = AudioRecord.getMinBufferSize(AudioPlay.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record;
        try {
            // The buffer is at least two packets, 1000 bytes, even when the reported minimum is
            // smaller.
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, AudioPlay.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, PACKET_SIZE * 2));
        } catch (Exception e) {
            inter.recorderFail();
            return;
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            inter.recorderFail();
            return;
        }
        byte[] buffer = new byte[PACKET_SIZE];
        record.startRecording();
        while (UdpConfig.udpRunBoo) {
            int n = record.read(buffer, 0, buffer.length);
            if (n > 0 && audioBoo && UdpConfig.udpRunBoo) {
                // copyOf trims the chunk to the n bytes actually read, so a short read of 320
                // bytes sends 320 bytes, not 500.
                UdpManager.getinstance().sendAudio(Arrays.copyOf(buffer, n));
            }
        }
        record.stop();
        record.release();
    }
}
