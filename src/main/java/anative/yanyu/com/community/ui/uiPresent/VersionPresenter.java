/*
 * Presenter that sends a version number to the version endpoint and shows the server's message as
 * a toast. It checks for an attached view before the request and again in each callback. The
 * RepaerBean list in the reply is not handed to the view, and VersionView's success is not called.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.entity.RepaerBean;
import anative.yanyu.com.community.ui.view.VersionView;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class VersionPresenter extends BasePresenter<VersionView> {

    public void getVersion(String versionNo) {
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).getVersion(versionNo), new Observer<CommonEntity<List<RepaerBean>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(CommonEntity<List<RepaerBean>> listCommonEntity) {
                    if (getView() != null) {
                        XToastUtil.showToast(listCommonEntity.getMessage());
                        listCommonEntity.isSuccess();
                    }
                }

                // Errors only produce a toast of the throwable's message. No view method is
                // called.
                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                        XToastUtil.showToast(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            }, DialogUtils.getVcode(mContext));
        }
    }
}
