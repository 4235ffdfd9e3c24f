/*
 * Returns a video ad player for an activity by asking the shell invoker to build a bridge object
 * and wrapping it. A null activity, a missing invoker, a null bridge object or any thrown error
 * all give null.
 */
package com.ak.torch.shell.player;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ak.torch.common.bridge.BridgeObject;
import com.ak.torch.shell.base.ShellLog;
import com.ak.torch.shell.core.ShellInvoker;
import com.ak.torch.shell.core.ShellManager;

/**
 * 广告播放SDK，内部隐藏了实现细节
 */
public final class TorchPlayer {

    /**
     * 获取贴片广告SDK
     *
     * @return nullable
     */
    @Nullable
    public static TorchVideoAdPlayer getVideoAdPlayer(@NonNull Activity activity, String adId) {
        // Every Throwable from the lookup or invoke is swallowed, so callers only ever see null
        // and must check for it.
        try {
            if (activity == null) {
                ShellLog.log("activity is null...");
                return null;
            }
            // The invoker is found through the application context, while the activity itself goes
            // only into the invoke call below.
            ShellInvoker invoker = ShellManager.getInstance().getInvoker(activity.getApplicationContext());
            if (invoker != null) {
                BridgeObject bridgeObject = (BridgeObject) invoker.invoke(71010, activity, adId);
                if (bridgeObject == null) {
                    return null;
                }
                return new TorchVideoAdPlayer(bridgeObject);
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

}
