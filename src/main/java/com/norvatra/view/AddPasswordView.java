/*
 * Lets a caller read a password, its start and end times, a name and two ids from a screen, then
 * report success through one callback.
 */
package com.norvatra.view;

import com.norvatra.base.BaseView;

public interface AddPasswordView extends BaseView {

    String getPassword();

    String getDeviceId_2();

    String getEndTime();

    String getStartTime();

    String getName();

    String getIncallId();

    void success();

}
