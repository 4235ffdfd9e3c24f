/*
 * View contract with one success callback that takes no arguments.
 */
package anative.yanyu.com.community.ui.view;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyRepareDetialView extends IBaseView {

    void success();
}
