/*
 * View contract whose only callback, success, carries no data.
 */
package anative.yanyu.com.community.ui.view;

import com.elvatra.mvpframework.view.IBaseView;

public interface OpenDorView extends IBaseView {

    void success();
}
