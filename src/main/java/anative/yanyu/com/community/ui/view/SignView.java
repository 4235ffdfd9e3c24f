/*
 * View contract exposing only an argument-free success signal.
 */
package anative.yanyu.com.community.ui.view;

import com.elvatra.mvpframework.view.IBaseView;

public interface SignView extends IBaseView {
    void success();
}
