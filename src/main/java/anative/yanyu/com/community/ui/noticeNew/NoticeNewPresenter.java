/*
 * Makes the two network requests behind NoticeNewActivity through BaseApi. Each request passes an
 * Observer and a dialog from DialogUtils. getType fetches the notice types for an organisation and
 * hands them to the view's success. getListDate fetches one page of notices and hands them to
 * successList. Results reach the view only while it is attached and the response reports success.
 */
package anative.yanyu.com.community.ui.noticeNew;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.entity.NoticeBean;
import anative.yanyu.com.community.entity.NoticeTypeBean;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class NoticeNewPresenter extends BasePresenter<NoticeNewView>{
    public void getType(String orgID) {
        BaseApi.request(BaseApi.createApi(Api.class).getNoticeType(orgID), new Observer<CommonEntity<List<NoticeTypeBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity<List<NoticeTypeBean>> list) {
                // A detached view or an unsuccessful response drops the result silently, so the
                // success toast appears only when data is delivered.
                if (getView() != null && list.isSuccess()) {
                    getView().success(list.getData());
                    XToastUtil.showToast("请求成功");
                }
            }

            @Override
            public void onError(final Throwable e) {
                // The error toast is shown only while a view is attached.
                if (getView() != null) {
                    XToastUtil.showToast(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        }, DialogUtils.getVcode(mContext));
    }
    /**
     * pageNum and pageSize are passed through as the strings given; the activity sends "1" and
     * "500".
     */
    public void getListDate(String pageNum, String pageSize, String orgID) {
        BaseApi.request(BaseApi.createApi(Api.class).announcement2(pageNum,pageSize,orgID), new Observer<CommonEntity3<List<NoticeBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity3<List<NoticeBean>> list) {
                // Unlike the type request, this shows the server message for every response,
                // whether it succeeded or failed and even with no view attached.
                XToastUtil.showToast(list.getMessage());
                if (getView() != null && list.isSuccess()) {
                    getView().successList(list.getData());

                }
            }

            @Override
            public void onError(final Throwable e) {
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
