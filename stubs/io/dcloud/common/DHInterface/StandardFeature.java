// A plain stand-in for the DCloud HTML5+ runtime's base of native plug-ins: the web app calls a
// plug-in's public methods (IWebview, JSONArray) by name.
package io.dcloud.common.DHInterface;

import android.content.Context;
import android.os.Bundle;

public abstract class StandardFeature {
    public abstract void onStart(Context context, Bundle bundle, String[] args);
}
