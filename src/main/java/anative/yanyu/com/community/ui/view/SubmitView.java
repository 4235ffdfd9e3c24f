/*
 * View contract whose one method, success, takes no arguments.
 */
package anative.yanyu.com.community.ui.view;

import com.elvatra.mvpframework.view.IBaseView;

public interface SubmitView extends IBaseView {

    void success();
}
