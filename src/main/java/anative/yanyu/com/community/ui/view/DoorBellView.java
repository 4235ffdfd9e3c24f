/*
 * View contract whose one method, success, carries no data.
 */
package anative.yanyu.com.community.ui.view;

import com.elvatra.mvpframework.view.IBaseView;

public interface DoorBellView extends IBaseView {

    void success();
}
