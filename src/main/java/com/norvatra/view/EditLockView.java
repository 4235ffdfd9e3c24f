/*
 * Lets a caller read a device id and one edited text value from the screen.
 */
package com.norvatra.view;

import com.norvatra.base.BaseView;

public interface EditLockView extends BaseView {

    String getDeviceId_2();

    String getEdit();
}
