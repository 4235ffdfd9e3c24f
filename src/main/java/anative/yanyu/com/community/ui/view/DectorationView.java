/*
 * View contract exposing only an argument-free success signal to its presenter.
 */
package anative.yanyu.com.community.ui.view;

import com.elvatra.mvpframework.view.IBaseView;

public interface DectorationView extends IBaseView {

    void success();
}
