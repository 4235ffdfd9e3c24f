/*
 * Callback that receives a matched hotspot SSID on success, or a failure message.
 */
package com.bribevex.android.jwlandroidlib.BroacastReceiver;

public interface BroadCastCallBack {
    void onSuccess(String SSID);
    void onFail(String errorMsg);
}
