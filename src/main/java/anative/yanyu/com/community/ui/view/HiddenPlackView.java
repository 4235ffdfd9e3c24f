/*
 * View contract with success and faild signals, plus getHiddenCard, which gets FingerBean entries.
 */
package anative.yanyu.com.community.ui.view;

import anative.yanyu.com.community.entity.FingerBean;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface HiddenPlackView extends IBaseView {

    void success();

    void faild();

    void getHiddenCard(List<FingerBean> data);
}
