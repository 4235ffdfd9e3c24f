/*
 * Lets a caller push a home bean to the screen, report a deletion, and read the device id that
 * those calls apply to.
 */
package com.norvatra.view;

import com.norvatra.base.BaseView;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReposeHomeBean;

public interface DeviceDetailView extends BaseView {

    void setInfo(ReposeHomeBean.Data.HomeBean data);

    void delSuccess();

    String getDeviceId_2();

}
