/*
 * Callbacks that SecurityPresenter drives on the security screen after successful requests:
 * getCheck gets the identity code, getBanner the whole banner response as JSON text, getAreaOrg no
 * data at all, and the list methods the parsed item lists.
 */
package anative.yanyu.com.community.ui.main.security;

import anative.yanyu.com.community.entity.DeviceBean;
import anative.yanyu.com.community.entity.HomeListBean;
import anative.yanyu.com.community.entity.SecurityEntity;

import com.elvatra.mvpframework.view.IBaseView;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseDeviceListBean;

import java.util.List;

public interface SecurityView extends IBaseView{
    void setDataList(List<SecurityEntity> dataList);
    void setImgList(List<String> imgList);
    void success(String v);
    void getCheck(int date);
    void getBanner(String bannerBeen);
    void getgetHomeList(List<HomeListBean> list);
    void getDeviceList(List<DeviceBean> list);
    void getAreaOrg();

    void getLock2DeviceList(List<ResponseDeviceListBean.Data.DeviceList> deviceList);


}
