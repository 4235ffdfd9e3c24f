/*
 * Lets a caller read a type, device id, name and call id from a finger screen, then report that an
 * entry was input or cancelled.
 */
package com.norvatra.view;

import com.norvatra.base.BaseView;

public interface AddFingerView  extends BaseView{

    String getType();

    String getDeviceId_2();

    String getName();

    String getIncallId();

    void inputSuccess();

    void cancelSuccess();

}
