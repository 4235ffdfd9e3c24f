/*
 * Lets a caller read a device id and call id, reach the screen's ListView, and open dialogs for
 * one device password entry.
 */
package com.norvatra.view;

import android.widget.ListView;

import com.norvatra.base.BaseView;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDevicePasswordBean;

public interface PasswordManagerView extends BaseView {

    String getDeviceId_2();

    String getIncallId();

    /**
     * Opens a prompt with a message, a reminder line, and caller-chosen labels for the cancel and
     * confirm buttons.
     */
    void showDialog(String text, String remindStr, String cancle, String confirm);

    ListView getListView();

    /**
     * showDialog2 and showDialog3 each take the same password bean, so the screen decides what
     * each of the two dialogs shows.
     */
    void showDialog2(ReponseDevicePasswordBean.Data.DevicePasswordBean data);

    void showDialog3(ReponseDevicePasswordBean.Data.DevicePasswordBean data);

}
