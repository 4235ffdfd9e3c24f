/*
 * Plays one raw resource on a loop per named instance; instances live in a static map keyed by a
 * string and are created on first request. Each instance queues its play and stop calls on its own
 * single-thread executor, so they run one at a time, in call order, off the caller's thread. A
 * private lock guards the current player and a task counter. Every play or stop bumps the counter,
 * and each player's callbacks compare the value they captured against the current one to tell
 * whether their player is still the active one.
 */
package com.renvaren.base.utils.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaPlayerLoopUtlis {
    /**
     * Holds one instance per key; getInstance reads and writes it under the class lock.
     */
    private static final HashMap<String, MediaPlayerLoopUtlis> reqHashMap = new HashMap<>();//记录各个请求

    public static HashMap<String, MediaPlayerLoopUtlis> getReqHashMap() {
        return reqHashMap;
    }

    /**
     * Returns the stored instance for the key, or creates and stores one on the first call, so
     * every call with the same key gets the same object.
     */
    public synchronized static MediaPlayerLoopUtlis getInstance(String index) {
        MediaPlayerLoopUtlis mediaPlayerLoopUtlis = MediaPlayerLoopUtlis.getReqHashMap().get(index);
        if (mediaPlayerLoopUtlis == null) {
            mediaPlayerLoopUtlis = new MediaPlayerLoopUtlis();
            MediaPlayerLoopUtlis.getReqHashMap().put(index, mediaPlayerLoopUtlis);
        }
        return mediaPlayerLoopUtlis;
    }

    /**
     * The numbered accessors are fixed keys into the same map, so getInstance_1() and
     * getInstance("key1") return the same player.
     */
    public synchronized static MediaPlayerLoopUtlis getInstance_1() {
        return getInstance("key1");
    }

    public synchronized static MediaPlayerLoopUtlis getInstance_2() {
        return getInstance("key2");
    }

    public synchronized static MediaPlayerLoopUtlis getInstance_3() {
        return getInstance("key3");
    }

    private Object lock = new Object();//锁
    /**
     * A single worker thread means a play queued after a stop runs only once that stop has
     * finished.
     */
    private ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
    private MediaPlayer mediaPlayer;
    /**
     * Generation counter raised by every stop and play; a callback whose captured value differs
     * belongs to a player that has since been replaced.
     */
    private int taskId;

    private MediaPlayerLoopUtlis() {
    }

    /**
     * Returns at once without a result; the player is created and started later on the executor
     * thread.
     */
    public void play(Context context, int resid) {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                playResId(context, resid);
            }
        });

    }

    public void stop() {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                stopResId();
            }
        });
    }

    /**
     * Stops the previous player first, and that already raises taskId, so with taskId at n the new
     * player gets generation n+2. Returns false when MediaPlayer.create returns null or throws;
     * after a throw the field is cleared.
     */
    private boolean playResId(Context context, int resid) {
        synchronized (lock) {
            stopResId();

            try {
                taskId++;
                mediaPlayer = MediaPlayer.create(context, resid);
                if (mediaPlayer == null) {
                    return false;
                }
                mediaPlayer.setLooping(true);

                // Copy captured for the listener: if play runs with taskId 4 and a later stop
                // raises it to 5, the callback sees 4 != 5 and releases its player instead of
                // restarting it.
                final int taskIdTemp = taskId;
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.e("MSDY", "播放完成");
                        synchronized (lock) {
                            if (taskIdTemp == taskId) {
                                try {
                                    // Restarts the same player only while it is still the current
                                    // generation.
                                    mp.start();
                                } catch (Exception e) {
                                    Log.e("MSDY", e.toString());
                                }
                            } else {
                                try {
                                    mp.release();
                                } catch (Exception e) {
                                    Log.e("MSDY", e.toString());
                                }
                            }
                        }
                    }
                });

                //播放错误的处理
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        Log.e("MSDY", "播放错误");
                        //释放相关的资源
                        synchronized (lock) {
                            try {
                                mp.release();
                            } catch (Exception e) {
                                Log.e("MSDY", e.toString());
                            }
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
    }

    private boolean stopResId() {
        synchronized (lock) {
            // Raising the counter here marks the outgoing player's callbacks as stale even before
            // any new player exists.
            taskId++;
            try {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                    }
                }
            } catch (Exception e) {
                Log.e("MSDY", e.toString());
            } finally {
                // Cleared whether or not stop or release threw, so the next play starts with no
                // player set.
                mediaPlayer = null;
            }
        }

        return true;
    }
}
