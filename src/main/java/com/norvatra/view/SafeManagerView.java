/*
 * Lets a caller read a call id and device id, then push six integer settings back to the screen
 * and report success.
 */
package com.norvatra.view;

import com.norvatra.base.BaseView;

public interface SafeManagerView extends BaseView {

    void success();

    String getInCallId();

    String getDeviceId_2();

    /**
     * Each setter hands one int setting back to the screen; what each number means is left to the
     * code that implements this contract.
     */
    void setSafeModeVal(int i);

    void setPasswordModeVal(int i);

    void setOpenDoorRecord(int i);

    void setIrMonitor(int i);

    void setIrWarningTime(int i);

    void setIrWarning(int i);

}
