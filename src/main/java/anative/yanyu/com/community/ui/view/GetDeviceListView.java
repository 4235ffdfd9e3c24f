/*
 * View contract that gets the device list as DeviceBean2 entries through getDeviceList.
 */
package anative.yanyu.com.community.ui.view;

import anative.yanyu.com.community.entity.DeviceBean2;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface GetDeviceListView extends IBaseView {

    void getDeviceList(List<DeviceBean2> data);
}
