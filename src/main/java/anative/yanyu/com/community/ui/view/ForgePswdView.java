/*
 * View contract with three argument-free callbacks: success, subSuccess and getCode.
 */
package anative.yanyu.com.community.ui.view;

import com.elvatra.mvpframework.view.IBaseView;

public interface ForgePswdView extends IBaseView {
    void success();

    void subSuccess();

    void getCode();
}
