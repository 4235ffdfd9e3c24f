/*
 * Fetches a list of RepaerBean records through Api.myRepare and hands them to the view's success.
 * The request goes to BaseApi.request together with an observer and a dialog from
 * DialogUtils.getVcode(mContext), and the observer forwards only a successful CommonEntity
 * payload.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.entity.RepaerBean;
import anative.yanyu.com.community.ui.view.MyPepareView;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyPeparePresenter  extends BasePresenter<MyPepareView> {
    /**
     * 获取我得报修
     */
    public void myRepare() {
        // No request is made while no view is attached. getView() is checked again in each
        // callback because the answer arrives after this call returns, when the view may be gone.
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).myRepare(), new Observer<CommonEntity<List<RepaerBean>>>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(CommonEntity<List<RepaerBean>> weChatPayEntityCommonEntity) {
                    if (getView() != null) {
                        // Only a successful answer reaches the view. A non-success answer is
                        // dropped with no toast and no view call, and a transport error only shows
                        // the throwable's message.
                        if (weChatPayEntityCommonEntity.isSuccess()) {
                            getView().success(weChatPayEntityCommonEntity.getData());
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
