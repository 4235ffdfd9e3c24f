/*
 * Shows decoded video frames. addData queues raw frames from any thread, and play starts one
 * background thread that polls the queue, decodes each frame when UdpConfig.H264 is set, and turns
 * the pixels into a new RGB565 bitmap. The bitmap is handed over through a volatile field and
 * postInvalidate, and onDraw scales the latest one to fill the whole view. Detaching from the
 * window clears playing, which stops the thread within one poll timeout.
 */
package com.bribevex.android.jwlandroidlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bribevex.android.jwlandroidlib.use.UdpConfig;
import com.jwlkj.idc.jni.JwlJni;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Shows the lock's video: frames given to addData are decoded (H.264 through JwlJni; other
 * streams arrive decoded) into RGB565 pictures of UdpConfig's size and drawn to fill the view.
 */
public class JwlVideoView extends View {
    private final LinkedBlockingQueue<byte[]> frames = new LinkedBlockingQueue<>();
    private final Rect dst = new Rect();
    private volatile Bitmap bitmap;
    private volatile boolean playing;

    public JwlVideoView(Context context) {
        super(context);
    }

    public JwlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addData(byte[] data) {
        frames.offer(data);
    }

    public void play() {
        if (playing) {
            return;
        }
        playing = true;
        new Thread() {
            @Override
            public void run() {
                while (playing) {
                    try {
                        // The 100 ms timeout lets the loop notice playing turning false even when
                        // no frames arrive.
                        byte[] data = frames.poll(100, TimeUnit.MILLISECONDS);
                        if (data != null) {
                            show(UdpConfig.H264 ? JwlJni.decodeVideo(data, data.length) : data);
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }.start();
    }

    private void show(byte[] pixels) {
        // Frames of the wrong size are dropped, since RGB565 takes 2 bytes per pixel; for a 640 by
        // 480 frame the buffer must be exactly 614400 bytes.
        if (pixels == null || pixels.length != UdpConfig.FRAME_WIDTH * UdpConfig.FRAME_HIGHT * 2) {
            return;
        }
        Bitmap frame = Bitmap.createBitmap(UdpConfig.FRAME_WIDTH, UdpConfig.FRAME_HIGHT, Bitmap.Config.RGB_565);
        frame.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
        // Each frame gets a fresh bitmap that is fully filled before it is published, so onDraw
        // never sees a half-copied picture.
        bitmap = frame;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The volatile field is read once, so the null check and the draw use the same frame.
        Bitmap frame = bitmap;
        if (frame != null) {
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(frame, null, dst, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        playing = false;
        super.onDetachedFromWindow();
    }
}
