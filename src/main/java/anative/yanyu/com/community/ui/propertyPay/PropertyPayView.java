/*
 * Callbacks through which PropertyPayPresenter passes server results to the payment screen:
 * communities, houses, one house's bills, and a notice with no data for the area request.
 */
package anative.yanyu.com.community.ui.propertyPay;

import anative.yanyu.com.community.entity.HomeListBean;
import anative.yanyu.com.community.entity.PayBean;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface PropertyPayView  extends IBaseView {
    //获取小区房屋列表
    void getDateList(List<PayBean> billHistoryListBeans);

    void getAreaOrg();

    //获取小区房屋列表
    void getgetHomeList(List<HomeListBean> billHistoryListBeans);

    //获取缴费列表
    void getPayMoneyList(List<PayBean> billHistoryListBeans);
}
