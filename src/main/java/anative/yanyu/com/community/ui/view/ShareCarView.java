/*
 * View contract whose success callback gets the list of ShareCarBean entries.
 */
package anative.yanyu.com.community.ui.view;

import anative.yanyu.com.community.entity.ShareCarBean;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface ShareCarView extends IBaseView {

    void success(List<ShareCarBean> data);
}
