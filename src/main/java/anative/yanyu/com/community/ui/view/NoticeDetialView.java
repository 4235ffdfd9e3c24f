/*
 * View contract exposing a single argument-free success signal.
 */
package anative.yanyu.com.community.ui.view;

import com.elvatra.mvpframework.view.IBaseView;

public interface NoticeDetialView extends IBaseView {

    void success();
}
