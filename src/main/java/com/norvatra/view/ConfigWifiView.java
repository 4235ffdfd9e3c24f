/*
 * Lets a caller read the Wi-Fi name, its password and a name, then report success.
 */
package com.norvatra.view;

import com.norvatra.base.BaseView;

public interface ConfigWifiView extends BaseView {

    String getPassword();

    String getWifiName();

    String getName();

    void onSuccess();
}
