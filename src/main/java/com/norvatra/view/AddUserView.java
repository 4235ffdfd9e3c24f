/*
 * Lets a caller read a user id, nick, name, device id, type and pass id from a screen, then report
 * success when the work is done.
 */
package com.norvatra.view;

import com.norvatra.base.BaseView;

public interface AddUserView extends BaseView {

    String getUserId_2();

    String getNick();

    String getName();

    String getDeviceId_2();

    String getType();

    String getPassId();

    void success();

}
