/*
 * Binds notice-setting rows: each row shows the item's name and an on or off icon chosen from its
 * actived flag. Tapping the icon flips baseSelect, redraws every row and posts a
 * Change_Notice_Manager event carrying the item for an EventBus subscriber to act on.
 */
package anative.yanyu.com.community.ui.adapter;

import anative.yanyu.com.community.event.AppMyEventType;
import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.NoticeManagerBean;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvatra.mvpframework.event.MyEventEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoticeManagerAdapter  extends BaseQuickAdapter<NoticeManagerBean, BaseViewHolder> {

    private String deviceId;
    public NoticeManagerAdapter(int layoutResId, List<NoticeManagerBean> list,String deviceId) {
        super(layoutResId, list);
        this.deviceId=deviceId;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeManagerBean item) {


        ImageView imageView=(ImageView)helper.getView(R.id.iv_opendoor);





        if (item!=null) {
            helper.setText(R.id.title,item.getName());
            item.isActived();
            // The icon follows actived, not the baseSelect value the click handler flips.
            if(item.isActived()){
                imageView.setImageResource(R.mipmap.ic_open);
            }else{
                imageView.setImageResource(R.mipmap.ic_off);
            }



        }
        // Attached on each bind so that a recycled row's listener refers to the item it currently
        // shows rather than an earlier one.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setBaseSelect(!item.isBaseSelect());
                // Rebinds all rows before the event is posted.
                notifyDataSetChanged();


                MyEventEntity myEventEntity = new MyEventEntity(AppMyEventType.Change_Notice_Manager);
                myEventEntity.setData(item);
                EventBus.getDefault().post(myEventEntity);


            }
        });

    }
}
