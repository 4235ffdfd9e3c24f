/*
 * Plain stand-in for the Torch ad core's log (an ad service that cannot run here).
 */
package com.ak.torch.shell.base;

import android.util.Log;

public class ShellLog {
    public static void log(String msg) {
        Log.d("TorchShell", msg);
    }
}
