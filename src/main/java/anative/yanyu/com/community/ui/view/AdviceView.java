/*
 * View contract with a bare success callback and getUserList, which gets the UserListBean list.
 */
package anative.yanyu.com.community.ui.view;

import anative.yanyu.com.community.entity.UserListBean;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface AdviceView extends IBaseView {

    void success();

    void getUserList(List<UserListBean> list);
}
