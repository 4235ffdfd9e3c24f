/*
 * Binds user rows: each row's title is the user's nick, or the name when the nick is null or
 * empty, and an icon shows on or off from the actived flag. Tapping the icon flips baseSelect,
 * redraws all rows and posts a Change_People_Manager event with the item over EventBus.
 * openDevicef sends an openDevice request with a type, user id and card id and toasts the server
 * message unless the state code is 200.
 */
package anative.yanyu.com.community.ui.adapter;

import anative.yanyu.com.community.event.AppMyEventType;
import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.UserListBean;
import anative.yanyu.com.community.entity.UserManagerBean;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserManagerAdapter extends BaseQuickAdapter<UserListBean, BaseViewHolder> {
    public UserManagerAdapter(int layoutResId, List<UserListBean> list) {
        super(layoutResId, list);
    }
    boolean isSelect = true;
    @Override
    protected void convert(BaseViewHolder helper, UserListBean item) {


        ImageView imageView=(ImageView)helper.getView(R.id.iv_opendoor);


        if (item!=null) {
            // TextUtils.isEmpty is true for both null and "", so a user with nick "" and name
            // "Room 2" gets the title "Room 2".
            helper.setText(R.id.title,TextUtils.isEmpty(item.getNick())?item.getName():item.getNick());
            item.isActived();
            // The icon follows actived, not the baseSelect flag toggled on click.
            if(item.isActived()){
                imageView.setImageResource(R.mipmap.ic_open);
            }else{
                imageView.setImageResource(R.mipmap.ic_off);
            }



        }
        // Re-attached on every bind so a recycled row always acts on the item it currently shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setBaseSelect(!item.isBaseSelect());
                // notifyDataSetChanged rebinds every row in the list, not just this one.
                notifyDataSetChanged();
                MyEventEntity myEventEntity = new MyEventEntity(AppMyEventType.Change_People_Manager);
                myEventEntity.setData(item);
                EventBus.getDefault().post(myEventEntity);




            }
        });

    }

    private void openDevicef(String type,String userId,String cardId){
        Api api = BaseApi.createApi(Api.class);
        Observable<CommonEntity3<UserManagerBean>> observable=api.openDevice(type,userId,cardId);
        BaseApi.request(observable, new Observer<CommonEntity3<UserManagerBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity3<UserManagerBean> tCommonEntity) {
                // Only a non-200 code reaches the user; a 200 response is silent.
                if (tCommonEntity.getStateCode() != 200) {
                    XToastUtil.showToast(tCommonEntity.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing failures show the exception's own text.
                XToastUtil.showToast( e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
