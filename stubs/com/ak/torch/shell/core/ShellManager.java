/*
 * Plain stand-in for the Torch ad core's loader (an ad service that cannot run here): hands out
 * the stand-in ShellInvoker instead of a downloaded core.
 */
package com.ak.torch.shell.core;

import android.content.Context;

public class ShellManager {
    private static final ShellManager instance = new ShellManager();

    public static ShellManager getInstance() {
        return instance;
    }

    public ShellInvoker getInvoker(Context context) {
        return context == null ? null : new ShellInvoker();
    }
}
