/*
 * View contract for VersionPresenter that exposes one argument-free success callback.
 */
package anative.yanyu.com.community.ui.view;

import com.elvatra.mvpframework.view.IBaseView;

public interface VersionView extends IBaseView {

    void success();
}
