// A plain stand-in for the DCloud HTML5+ runtime's web view state callback.
package io.dcloud.common.DHInterface;

public interface IWebviewStateListener {
    int ON_WEBVIEW_READY = 0;
    int ON_PAGE_FINISHED = 1;

    Object onCallBack(int type, Object args);
}
