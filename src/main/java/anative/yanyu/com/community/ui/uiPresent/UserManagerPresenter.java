/*
 * Makes three user-management requests for a UserManagerView, each skipped when no view is
 * attached and each toasting the throwable's message on error. userManager1 sends a user id and
 * toasts the reply. getUserList fetches UserListBean entries for an org and passes them to the
 * view's getUserList. addUser sends a user id and job through Api.addZW. Both methods that check
 * an answer judge success by a state code of 200, not by isSuccess.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.entity.UserListBean;
import anative.yanyu.com.community.entity.UserManagerBean;
import anative.yanyu.com.community.ui.view.UserManagerView;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UserManagerPresenter extends BasePresenter<UserManagerView> {

    public void userManager1(String userId) {
        if (getView() != null) {
            // The raw CommonEntity3 is read only for its message, so every answer, success or not,
            // ends in the same toast and the view gets no call.
            BaseApi.request(BaseApi.createApi(Api.class).userManager(userId), new Observer<CommonEntity3>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(CommonEntity3 bean) {

                    if(getView()!=null){
                        XToastUtil.showToast(bean.getMessage());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if(getView()!=null){
                        XToastUtil.showToast(throwable.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            },DialogUtils.getVcode(mContext));
        }
    }
    /**
     * 获取用户列表
     */
    public void getUserList(String org) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).getUserList(org), new Observer<CommonEntity3<List<UserListBean>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity3<List<UserListBean>> bean) {
                    if(getView()!=null){
                        // A state code of exactly 200 hands the list to the view. Any other code
                        // shows the server message instead, and the view is not called.
                        if(bean.getStateCode() == 200){
                           getView().getUserList(bean.getData());
                        }else{
                            XToastUtil.showToast(bean.getMessage());
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    if(getView()!=null){
                        XToastUtil.showToast(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            },DialogUtils.getVcode(mContext));
        }
    }

    /**
     * 设置职位
     * @param userId
     * @param job
     */
    public void addUser(String userId,String job) {
        if (getView() != null) {
            // This observer receives a UserManagerBean directly rather than a CommonEntity3
            // wrapper, and reads getStateCode and getMessage from it.
            BaseApi.request(BaseApi.createApi(Api.class).addZW(userId,job), new Observer<UserManagerBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(UserManagerBean bean) {
                    if(getView()!=null){
                        // Only a code other than 200 is reported, as a toast. A 200 answer is
                        // silent and the view is not called.
                        if(bean.getStateCode()!=200){
                            XToastUtil.showToast(bean.getMessage());
                        }

                    }
                }

                @Override
                public void onError(Throwable e) {
                    if(getView()!=null){
                        XToastUtil.showToast(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            },DialogUtils.getVcode(mContext));
        }
    }
}
