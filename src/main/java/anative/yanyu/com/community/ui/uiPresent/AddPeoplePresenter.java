/*
 * Validates input and calls the Api interface through BaseApi to read permissions and to add a
 * person to a device with a chosen permission, reporting back to an AddPeopleView. Both methods do
 * nothing unless a view is attached, and the add callback checks the view again before touching
 * it. Results come through an RxJava Observer: onNext carries the parsed reply and onError carries
 * transport or parse failures, and in the add flow each of these is shown as a toast.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.entity.Permision;
import anative.yanyu.com.community.ui.view.AddPeopleView;

import android.text.TextUtils;
import android.util.Log;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for adding a person to a community with a chosen permission; it reports only to an
 * AddPeopleView.
 */
public class AddPeoplePresenter extends BasePresenter<AddPeopleView> {
    //获取所有权限
    public void getPermision() {
        // When no view is attached, no permission request is sent.
        if (getView() != null) {
            // The third argument to BaseApi.request is built from the presenter's inherited
            // mContext, as in every request in these presenters.
            BaseApi.request(BaseApi.createApi(Api.class).getpermission(), new Observer<Permision>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Permision permision) {
                    if (getView() != null) {
                        Log.i("权限", "00000000000 ");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (getView() != null) {
                    }
                }

                @Override
                public void onComplete() {

                }
            }, DialogUtils.getVcode(mContext));
        }
    }


      /**
       * Checks run in order name, nickName, permisionId, and the first empty one stops the call
       * with its own toast. deviceId is not checked.
       */
      public void addPermision(String deviceId, String name, String nickName, String permisionId) {
          if (getView() != null) {
              if(TextUtils.isEmpty(name)){
                  XToastUtil.showToast("用户名不能为空");
                  return;
              }
              if(TextUtils.isEmpty(nickName)){
                  XToastUtil.showToast("备注不能为空");
                  return;
              }
              if(TextUtils.isEmpty(permisionId)){
                  XToastUtil.showToast("用户权限不能为空");
                  return;
              }

              // Reached only when all three fields are non-empty, and logs the values about to be
              // sent.
              Log.i("增加","name  "+name+"  nikeName "+nickName+"  permisionId---"+permisionId+"完");
                // success() is called only when the response reports success; a failed response
                // shows a toast to the user.
                BaseApi.request(BaseApi.createApi(Api.class).addPeople(deviceId,name, nickName,permisionId), new Observer<CommonEntity3>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity3 entity) {
                        // The view is checked again because the reply can arrive after the view
                        // has been detached; with no view, the reply is dropped without a toast.
                        if (getView() != null) {
                            if(entity.isSuccess()){
                                  getView().success();
                            } else {
                                  // The toast is a fixed add-failed text, not the server's
                                  // message.
                                  XToastUtil.showToast("添加失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            // A network or parsing failure shows the exception's own message
                            // rather than the fixed text.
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
