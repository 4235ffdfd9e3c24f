/*
 * MVP view contract whose only callback, success, takes no arguments.
 */
package anative.yanyu.com.community.ui.view;

import com.elvatra.mvpframework.view.IBaseView;

public interface AddPeopleView extends IBaseView {

    void success();
}
