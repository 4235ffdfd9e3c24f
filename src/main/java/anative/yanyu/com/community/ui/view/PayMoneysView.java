/*
 * View contract with a bare success callback and pay, which gets a ZhiFuBean.
 */
package anative.yanyu.com.community.ui.view;

import anative.yanyu.com.community.entity.ZhiFuBean;

import com.elvatra.mvpframework.view.IBaseView;

public interface PayMoneysView extends IBaseView {

    void success();

    void pay(ZhiFuBean data);
}
