/*
 * Binds fingerprint rows for one device: each row shows the fingerprint's nickname and an on or
 * off icon chosen from its actived flag. Tapping the icon flips the item's baseSelect flag,
 * redraws the whole list and posts a Change_Finger_Manager event carrying the item, so the
 * EventBus subscriber that receives it does the follow-up work. openDevicef sends a fingerprint
 * state update to the server for a device, user and fingerprint id and toasts the server message
 * when the state code is not 200.
 */
package anative.yanyu.com.community.ui.adapter;

import anative.yanyu.com.community.event.AppMyEventType;
import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.FingerBean;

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

public class FingerListAdapter extends BaseQuickAdapter<FingerBean, BaseViewHolder> {

    /**
     * Device id handed in by the creator of the adapter.
     */
    String deviceId;


    public FingerListAdapter(int layoutResId, List<FingerBean> list, String deviceId) {
        super(layoutResId, list);
        this.deviceId=deviceId;
    }

    @Override
    protected void convert(BaseViewHolder helper, FingerBean item) {


        ImageView imageView=(ImageView)helper.getView(R.id.iv_opendoor);





        if (item!=null) {
            helper.setText(R.id.title,item.getFingerprintNick());
            item.isActived();
            // The icon reflects actived only; the baseSelect flip in the click handler changes the
            // icon only if whoever handles the posted event also changes actived before the
            // redraw.
            if(item.isActived()){
                imageView.setImageResource(R.mipmap.ic_open);
            }else{
                imageView.setImageResource(R.mipmap.ic_off);
            }



        }
        // A new listener is attached on every bind and replaces the one left by the row's earlier
        // item, so a recycled view always acts on the item it now shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setBaseSelect(!item.isBaseSelect());
                // Rebinds every row, not just the tapped one.
                notifyDataSetChanged();

                MyEventEntity myEventEntity = new MyEventEntity(AppMyEventType.Change_Finger_Manager);
                myEventEntity.setData(item);
                EventBus.getDefault().post(myEventEntity);


            }
        });

    }

    private void openDevicef(String deviceId, String userId, String fingerId,ImageView imageView,boolean isBoolean) {
        Api api = BaseApi.createApi(Api.class);
        Observable<CommonEntity3> observable = api.updateFingerStates(deviceId, userId, fingerId);
        BaseApi.request(observable, new Observer<CommonEntity3>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonEntity3 tCommonEntity) {
                // A state code of 200 counts as success and stays silent; any other code shows the
                // server's message.
                if (tCommonEntity.getStateCode() != 200) {
                    XToastUtil.showToast(tCommonEntity.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing failures show the exception text instead.
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
