/*
 * Submits user feedback: sendIdea validates the view's content and type, posts them with the
 * cached user id to Api.Idea_URL, and closes the screen on a 200 reply.
 */
package com.norvatra.presenter;

import android.support.annotation.Nullable;

import com.norvatra.Constant;
import com.norvatra.base.BasePresenter;
import com.norvatra.data.RspModel;
import com.norvatra.httputils.Api;
import com.norvatra.httputils.BeanCallBack;
import com.norvatra.view.IdeaView;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class IdeaPresenter extends BasePresenter<IdeaView> {
    @Override
protected void onStart() {
	}

    public void sendIdea() {
        // The checks run in order, so empty content is reported before a missing type.
        if (mView.getContent().length() == 0) {
            mView.showToast("请输入建议内容");
            return;
        }

        // The string "-1" means no feedback type has been chosen; any other value is sent
        // unchanged as the type parameter.
        if (mView.getType().equals("-1")) {
            mView.showToast("请选择反馈类型");
            return;
        }

        mView.showLoading();
        OkHttpUtils.post(Api.Idea_URL)
                .tag(this)
                .params("userID", Constant.getUserBean().getData().getId())
                .params("type", mView.getType())
                .params("content", mView.getContent())
                .execute(new BeanCallBack<RspModel>() {
                    @Override
                    public void onSuccess(RspModel rspModel, Call call, Response response) {
                        // The server message is shown for success and failure alike; only code 200
                        // closes the screen.
                        mView.showToast(rspModel.getMessage());
                        if (rspModel.getCode() == 200) {
                            mView.finished();
                        }
                    }

                    @Override
                    public void onAfter(@Nullable RspModel rspModel, @Nullable Exception e) {
                        mView.hideLoading();
                    }
                });
    }
}
