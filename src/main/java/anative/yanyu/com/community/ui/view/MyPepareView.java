/*
 * View contract whose success callback carries the list of RepaerBean entries.
 */
package anative.yanyu.com.community.ui.view;

import anative.yanyu.com.community.entity.RepaerBean;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface MyPepareView extends IBaseView {

    void success(List<RepaerBean> list);
}
