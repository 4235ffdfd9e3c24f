/*
 * Loads a list of NoticeManagerBean entries for the given oid through Api.getHintList and reports
 * the outcome to a NoticeManagerView. It uses the CommonEntity3 wrapper, and the view hears about
 * both outcomes: succes with the data, or faled after a refused answer or a transport error.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.entity.NoticeManagerBean;
import anative.yanyu.com.community.ui.view.NoticeManagerView;

import android.util.Log;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class NoticeManagerPresenter extends BasePresenter<NoticeManagerView> {
    public void getDeviceId(String oid) {
        // A request is sent only when a view is attached at call time.
        if (getView() != null) {
            BaseApi.request(BaseApi.createApi(Api.class).getHintList(oid), new Observer<CommonEntity3<List<NoticeManagerBean>>>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(CommonEntity3<List<NoticeManagerBean>> weChatPayEntityCommonEntity) {
                    // The server message is logged on every response, before the view check, so it
                    // is written even when the view has gone.
                    Log.i("门襟", "str  " + weChatPayEntityCommonEntity.getMessage());
                    if (getView() != null) {
                        if (weChatPayEntityCommonEntity.isSuccess()) {
                            getView().succes(weChatPayEntityCommonEntity.getData());
                        } else {
                            // On a non-success answer the view gets faled first and then the
                            // server's message is shown as a toast. onError below follows the same
                            // order with the exception message.
                            getView().faled();
                            XToastUtil.showToast(weChatPayEntityCommonEntity.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (getView() != null) {
                        getView().faled();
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
