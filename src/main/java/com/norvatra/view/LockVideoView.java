/*
 * Lets a caller reach the screen's UserDialog, read a call id and device id, then report that a
 * transfer succeeded.
 */
package com.norvatra.view;

import com.norvatra.base.BaseView;
import com.norvatra.dialog.UserDialog;

public interface LockVideoView extends BaseView {

    UserDialog getDialog();

    void transSuccess();

    String getIncallId();

    String getDeviceId_2();
}
