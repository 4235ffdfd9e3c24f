/*
 * Sends a string to the push endpoint on behalf of MainView. It skips the call when no view is
 * attached and shows any error message as a toast.
 */
package anative.yanyu.com.community.ui.main;

import anative.yanyu.com.community.Api;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MainPresenter extends BasePresenter<MainView> {


    /**
     * 推送
     */
    public void push(String s) {
        // Returning here skips the request entirely when the screen is gone.
        if (getView() == null) {
            return;
        }
        BaseApi.request(BaseApi.createApi(Api.class).push(s), new Observer<CommonEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity entity) {
                if (getView() == null) {
                    return;
                } else {
                    // A successful response shows nothing; only failures reach the user, as a
                    // toast.
                    entity.isSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() == null) {
                    return;
                }
                // Errors are shown only while the view is still attached.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

        }, DialogUtils.getVcode(mContext));
    }
}
