/*
 * Follows the HTML5+ core's start-up: onCoreReady hands the core to the SDK, onCoreInitEnd starts
 * the web app, and the app's ready callback adds the web view to rootView.
 */
package net.rentatix.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.feature.internal.sdk.SDK;

/**
 * Starts the web app once the HTML5+ core is up, and puts its web view into the activity's frame.
 */
public class WebappModeListener implements ICore.ICoreStatusListener {
    private final Activity activity;
    private final ViewGroup rootView;

    public WebappModeListener(Activity activity, ViewGroup rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public void onCoreReady(ICore coreHandler) {
        SDK.initSDK(coreHandler);
    }

    @Override
    public void onCoreInitEnd(ICore coreHandler) {
        // The app is looked up under /apps/ followed by this package name, for example
        // /apps/com.example.app.
        SDK.startWebApp(activity, "/apps/" + activity.getPackageName(), null, new IWebviewStateListener() {
            @Override
            public Object onCallBack(int type, Object args) {
                // Other web view states are ignored, and every callback returns null.
                if (type == IWebviewStateListener.ON_WEBVIEW_READY) {
                    View webview = ((IWebview) args).obtainWebview();
                    rootView.addView(webview);
                }
                return null;
            }
        });
    }

    @Override
    public boolean onCoreStop() {
        return false;
    }
}
