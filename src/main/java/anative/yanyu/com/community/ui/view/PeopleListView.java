/*
 * View contract offering one argument-free success callback to its presenter.
 */
package anative.yanyu.com.community.ui.view;

import com.elvatra.mvpframework.view.IBaseView;

public interface PeopleListView extends IBaseView {

    void success();
}
