/*
 * View contract with a single success callback that takes no arguments.
 */
package anative.yanyu.com.community.ui.view;

import com.elvatra.mvpframework.view.IBaseView;

public interface ShareSetView extends IBaseView {

    void success();
}
