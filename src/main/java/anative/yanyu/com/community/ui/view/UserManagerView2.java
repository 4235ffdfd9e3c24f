/*
 * View contract driven by UserManagerPresenters. success gets one page of finger records, faild
 * signals failure, loadDataFailure gets a throwable's message, and getUserList gets the users of
 * an org.
 */
package anative.yanyu.com.community.ui.view;

import anative.yanyu.com.community.entity.FingerBean;
import anative.yanyu.com.community.entity.UserListBean;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface UserManagerView2 extends IBaseView {
    void success(List<FingerBean> list);

    void faild();

    void loadDataFailure(String msg);

    void getUserList(List<UserListBean> list);
}
