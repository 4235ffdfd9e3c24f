/*
 * View contract with success, failed and headSuccess signals, plus loginOut, which takes a message
 * and a success flag.
 */
package anative.yanyu.com.community.ui.view;

import com.elvatra.mvpframework.view.IBaseView;

public interface PersomMsgView extends IBaseView {

    void success();

    void failed();

    void loginOut(String msg, boolean isSuccess);

    void headSuccess();
}
