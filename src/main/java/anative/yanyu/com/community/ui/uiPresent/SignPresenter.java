/*
 * Sends the updated nickname, sign, name and sex to Api.upDateUser for a SignView, the same call
 * PersonMsgPresenter.upDateUser makes. A successful CommonEntity calls the view's success and
 * toasts the server message.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.ui.view.SignView;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SignPresenter extends BasePresenter<SignView> {
    /**
     * 修改个人信息
     */
    public void upDateUser(String nickName, String sign, String name, String sex) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).upDateUser(nickName, sign, name, sex), new Observer<CommonEntity>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(CommonEntity entity) {
                    if (getView() != null) {
                        // A non-success answer produces nothing at all. An error only shows a
                        // toast and calls no view method, unlike PersonMsgPresenter, which also
                        // calls failed.
                        if (entity.isSuccess()) {
                            getView().success();
                            XToastUtil.showToast(entity.getMessage());
                        }

                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (getView() != null) {
                        XToastUtil.showToast(throwable.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            }, DialogUtils.getVcode(mContext));
        }
    }
}
