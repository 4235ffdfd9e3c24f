/*
 * Holds one shared cached thread pool, created on the first getInstance() call through the holder
 * class. The socket classes submit their sends to it, so a caller never waits for a send, and a
 * null task is ignored.
 */
package com.bribevex.android.jwlandroidlib.udp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolHelper {
    private ExecutorService executorService = null;

    private ThreadPoolHelper(){

        executorService = Executors.newCachedThreadPool();
    }

    private static final class Holder {
        private static ThreadPoolHelper INSTANCE = new ThreadPoolHelper();
    }

    public static ThreadPoolHelper getInstance() {

        return Holder.INSTANCE;
    }

    /**
     * 提交任务到线程池执行
     */
    public void run(Runnable runnable) {

        if (null != runnable){
            executorService.execute(runnable);
        }
    }






}
