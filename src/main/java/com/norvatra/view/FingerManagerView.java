/*
 * Lets a caller read a device id and call id, reach the screen's ListView, and ask the screen to
 * open dialogs for a finger entry.
 */
package com.norvatra.view;

import android.widget.ListView;

import com.norvatra.base.BaseView;
import com.bribevex.android.jwlandroidlib.ResponseBean.ReponseDeviceFingerBean;

public interface FingerManagerView extends BaseView {

    String getDeviceId_2();

    String getIncallId();

    /**
     * Opens a prompt with a message, a reminder line, and caller-chosen labels for the cancel and
     * confirm buttons.
     */
    void showDialog(String text, String remindStr, String cancle, String confirm);

    ListView getListView();

    /**
     * Opens a second dialog about one finger entry from the response bean.
     */
    void showDialog2(ReponseDeviceFingerBean.Data.ReponseDeviceFinger data);

}
