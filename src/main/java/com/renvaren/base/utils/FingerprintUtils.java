/*
 * Wraps FingerprintManager and KeyguardManager so callers can check whether fingerprint login is
 * possible and run an authentication that can be cancelled. Below API 23 every method returns
 * false or null, or does nothing. Exceptions from the system services are printed and swallowed.
 * startAuthenticate and stopAuthenticate share one static CancellationSignal, so starting again
 * cancels the authentication this class started before.
 */
package com.renvaren.base.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

public class FingerprintUtils {

    //指纹管理类对象
    public static FingerprintManager getFingerprintManager(Context context){
        FingerprintManager fingerprintManager = null;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            try {
                // The manager is fetched anew on each call. Null comes back if the service is
                // absent or the lookup throws.
                fingerprintManager = context.getSystemService(FingerprintManager.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return fingerprintManager;
    }

    //判断是否支持指纹识别
    public static boolean isHardwareDetected(Context context){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            FingerprintManager fingerprintManager = getFingerprintManager(context);
            if(fingerprintManager!=null){
                try {
                    // An exception falls through to the false below, so a failure reads the same
                    // as missing hardware.
                    return fingerprintManager.isHardwareDetected();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    //检查指纹是否已存储
    public static boolean hasEnrolledFingerprints(Context context){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            FingerprintManager fingerprintManager = getFingerprintManager(context);
            if(fingerprintManager!=null){
                try {
                    return fingerprintManager.hasEnrolledFingerprints();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    //指纹认证
    public static void authenticate(Context context,
                                    FingerprintManager.CryptoObject crypto,
                                    CancellationSignal cancel,
                                    int flags,
                                    FingerprintManager.AuthenticationCallback callback,
                                    Handler handler){
        // Below API 23 this returns quietly, and the callback then receives no result at all.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            return;
        }

        FingerprintManager fingerprintManager = getFingerprintManager(context);
        if(fingerprintManager!=null){
            try {
                // If the manager is null or this call throws, the callback is likewise never
                // invoked.
                fingerprintManager.authenticate(crypto, cancel, flags, callback, handler);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    //判断系统是否安全锁
    public static boolean isKeyguardSecure(Context context) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            try {
                KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
                // Only a secured lock screen counts; a null manager gives false.
                if(keyguardManager!=null&&keyguardManager.isKeyguardSecure()){
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }

    //检查指纹
    public static boolean checkAuthenticate(Context context){
        // All three checks must pass, and the && chain stops at the first false, so later services
        // are not queried.
        return isHardwareDetected(context)&&
                isKeyguardSecure(context)&&
                hasEnrolledFingerprints(context);
    }


    private static CancellationSignal cancellationSignal;
    //开始认证
    public static synchronized void startAuthenticate(Context context, FingerprintManager.AuthenticationCallback auth){
        // The previous authentication is cancelled before its signal is replaced. Once the field
        // pointed to the new signal, the old one could no longer be reached to stop it.
        stopAuthenticate();
        cancellationSignal = new CancellationSignal();
        // No CryptoObject is supplied, so the authentication is not tied to any key. The null
        // handler and flags 0 are passed straight to the manager.
        authenticate(context, null, cancellationSignal, 0, auth, null);
    }

    //停止认证
    public static synchronized void stopAuthenticate(){
        // After cancelling, the field keeps the cancelled signal, and the isCanceled check makes
        // repeated stops harmless.
        if(cancellationSignal!=null&&!cancellationSignal.isCanceled()){
            cancellationSignal.cancel();
        }
    }
}
