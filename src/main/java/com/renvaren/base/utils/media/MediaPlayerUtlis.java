/*
 * Plays one raw resource once through a single shared static player; a new play first stops the
 * previous sound, and each player releases itself from its completion or error listener. Both
 * public methods are synchronized on the class, so calls from different threads do not interleave.
 */
package com.renvaren.base.utils.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class MediaPlayerUtlis {
    private static MediaPlayer mediaPlayer;

    public synchronized static boolean play(Context context, int resId) {
        // Stops any sound still playing before the field is pointed at a new player.
        stop();

        try {
            mediaPlayer = MediaPlayer.create(context, resId);
            if (mediaPlayer == null) {
                return false;
            }
            // Frees the player's resources as soon as its one-shot sound ends.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e("MSDY", "播放停止");
                    try {
                        mp.release();
                    } catch (Exception e) {
                        Log.e("MSDY", e.toString());
                    }
                }
            });
            //播放错误的处理
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e("MSDY", "播放错误");
                    //释放相关的资源
                    try {
                        mp.release();
                    } catch (Exception e) {
                        Log.e("MSDY", e.toString());
                    }
                    return true;//返回true表示发生错误时不会调用onCompletion
                }
            });
            mediaPlayer.start();
            return true;
        } catch (Exception e) {
            Log.e("MSDY", e.toString());
            mediaPlayer = null;
            return false;
        }
    }

    /**
     * Stops and releases the player only while it is playing; any exception is logged, and the
     * result is true in every case.
     */
    public synchronized static boolean stop() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            }
        } catch (Exception e) {
            Log.e("MSDY", e.toString());
        }
        return true;
    }
}
