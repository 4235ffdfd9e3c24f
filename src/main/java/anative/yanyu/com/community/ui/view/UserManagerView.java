/*
 * View contract with success, which takes an int id and a UserInfo, loadDataFailure, which takes
 * an error message, and getUserList, which takes the user list.
 */
package anative.yanyu.com.community.ui.view;

import anative.yanyu.com.community.entity.UserListBean;

import com.elvatra.mvpframework.view.IBaseView;
import com.renvaren.mob.utils.login.UserInfo;

import java.util.List;

public interface UserManagerView extends IBaseView {
    void success(int id, UserInfo userInfo);

    void loadDataFailure(String msg);

    void getUserList(List<UserListBean> list);
}
