// A plain stand-in for the DCloud HTML5+ runtime's embedding API. No web engine runs here: the web
// app's view is a text saying which app would run, and the JavaScript run in it is only logged.
package io.dcloud.feature.internal.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;

public class SDK {
    public enum IntegratedMode {
        WEBAPP
    }

    public static void initSDK(ICore coreHandler) {
    }

    public static void startWebApp(final Activity activity, String appBasePath, String args, IWebviewStateListener listener) {
        final TextView view = new TextView(activity);
        view.setText("HTML5+ web app " + appBasePath + "/www\n(stand-in runtime: no web engine)");
        IWebview webview = new IWebview() {
            public Activity getActivity() {
                return activity;
            }

            public Context getContext() {
                return activity;
            }

            public View obtainWebview() {
                return view;
            }

            public void evalJS(String js) {
                Log.i("SDK", js);
            }
        };
        listener.onCallBack(IWebviewStateListener.ON_WEBVIEW_READY, webview);
        listener.onCallBack(IWebviewStateListener.ON_PAGE_FINISHED, webview);
    }
}
