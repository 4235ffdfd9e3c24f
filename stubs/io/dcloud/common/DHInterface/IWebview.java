// A plain stand-in for the DCloud HTML5+ runtime's web view, as native plug-ins see it: the
// activity that hosts it, its view, and the JavaScript the native side runs in its page.
package io.dcloud.common.DHInterface;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public interface IWebview {
    Activity getActivity();

    Context getContext();

    View obtainWebview();

    void evalJS(String js);
}
