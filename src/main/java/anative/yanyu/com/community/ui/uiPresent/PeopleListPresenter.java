/*
 * Sends a door-open request: openDor passes the caller's map unchanged to Api.activateDevice and
 * toasts whatever message comes back. The presenter is bound to AdviceView but calls no view
 * method; getView() only serves as a presence check before and after the request.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.ui.view.AdviceView;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PeopleListPresenter extends BasePresenter<AdviceView> {



    /**
     * 开门
     */
    public void openDor(Map<String,String> map){
        if (getView() != null) {
            // The raw CommonEntity3 type is used and its success flag is not consulted, so an
            // accepted request and a refused one both end in the same kind of toast.
            BaseApi.request(BaseApi.createApi(Api.class).activateDevice(map), new Observer<CommonEntity3>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(CommonEntity3 entity) {
                    if (getView() != null) {
                        // Tell the user the server's answer to the door-open request.
                        XToastUtil.showToast(entity.getMessage());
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
