/*
 * A plain stand-in for the DCloud runtime's web view handle (not served): what a native plug-in
 * gets of the page that called it.
 */
package io.dcloud.common.DHInterface;

import android.app.Activity;
import android.content.Context;

public interface IWebview {
    Context getContext();

    Activity getActivity();
}
