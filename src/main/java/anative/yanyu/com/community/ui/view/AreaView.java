/*
 * View contract that offers its presenter one argument-free success callback.
 */
package anative.yanyu.com.community.ui.view;

import com.elvatra.mvpframework.view.IBaseView;

public interface AreaView extends IBaseView {

    void success();
}
