/*
 * Supplies the row layout and view holder for a list of WiFi lock devices. Each row shows the
 * device name with its battery level, and tapping the title opens or closes a bottom panel of
 * actions. The open flag sits on the holder itself, and onBindData resets it, so every newly bound
 * row starts closed. The panel's buttons start the device detail screen or the lock record screen
 * for that row's device id. The lock record entry is hidden for users whose stored identity is 6,
 * 7 or 8.
 */
package anative.yanyu.com.community.ui.main.security.holder;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.norvatra.activity.DeviceDetailActivity;
import com.norvatra.activity.LockRecordActivity;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseDeviceListBean;

public class HouseWifiHolder extends IViewHolder {

    private XRecyclerView xRecyclerView;

    public HouseWifiHolder(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_security_wifi;
    }


    /**
     * Binds one DeviceList item; itemData and mContext, used by onClick, come from XViewHolder
     * rather than from this class.
     */
    private class ViewHolder extends XViewHolder<ResponseDeviceListBean.Data.DeviceList> {
        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * Open state lives on the view holder, not the data item, so onBindData closes the panel
         * whenever the holder is bound to a device.
         */
        boolean isOpen = false;

        @Override
        public void onClick(View v) {
            xRecyclerView.getAdapter().getData(0);
            // Branches on the id of the clicked view: the title toggles the panel, the remote-open
            // button opens the device detail screen, and the record entry opens the lock record
            // screen.
            if (v.getId() == R.id.tv_title) {
             // toggle the bottom panel
             if (isOpen) {
                    llBottom.setVisibility(View.GONE);
                    isOpen = false;
                } else {
                    llBottom.setVisibility(View.VISIBLE);
                    isOpen = true;
                }

            } else if (v.getId() == R.id.item_tv_remote_open_door) {
                // The activity start is wrapped in a Runnable handed to X.user().jumpNext instead
                // of being called directly; the Intent carries the device id under the key "data",
                // read from itemData when the Runnable runs.
                X.user().jumpNext(new Runnable() {
                    @Override
                    public void run() {
                        mContext.startActivity(new Intent(mContext, DeviceDetailActivity.class).putExtra("data", itemData.getDevice().getDeviceId()));

                    }
                });
            }
            else if (v.getId() == R.id.menlin_ck){
                X.user().jumpNext(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the same "data" key as the detail screen, so both screens receive
                        // the device id in the same way.
                        mContext.startActivity(new Intent(mContext, LockRecordActivity.class).putExtra("data", itemData.getDevice().getDeviceId()));

                    }
                });
            }


        }


        protected TextView tvTitle;
        protected TextView itemTvRemoteOpenDoor;
        protected LinearLayout llBottom;
        protected TextView tvAll;
        protected LinearLayout parent;
        protected TextView menlin;

        @Override
        protected void initView(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            parent=(LinearLayout) view.findViewById(R.id.parent_lin);
            tvTitle.setOnClickListener(this);
            itemTvRemoteOpenDoor = (TextView) view.findViewById(R.id.item_tv_remote_open_door);
            itemTvRemoteOpenDoor.setOnClickListener(this);
            tvAll = (TextView) view.findViewById(R.id.tv_all);
            tvAll.setOnClickListener(this);
            llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
            menlin=(TextView) view.findViewById(R.id.menlin_ck);
            menlin.setOnClickListener(this);
            // The identity is read from preferences under MyContext.Person_Date when the views are
            // set up, not at each bind; values 6, 7 and 8 hide the record entry, and any other
            // value leaves it as laid out.
            int identity= X.prefer().getInt(MyContext.Person_Date);
            if (identity==6||identity==7||identity==8){
                menlin.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onBindData(final ResponseDeviceListBean.Data.DeviceList item) {
            // Resetting the flag and hiding the panel together keeps them in step, so the first
            // tap on the title always opens the panel.
            isOpen = false;
            llBottom.setVisibility(View.GONE);
             if(getAdapterPosition()%2==0) {
                 tvTitle.setBackgroundResource(R.mipmap.pic_img_cnor);

                 } else {
                 tvTitle.setBackgroundResource(R.mipmap.pic_img_cnor);
             }

            // A null item leaves the previous title in place; a device named "Gate A" with battery
            // 80 shows "Gate A 电量（80)".
            if(item!=null) {
                tvTitle.setText(item.getDevice().getDeviceName()+" 电量（"+item.getDevice().getBatteryPower()+")");
            }
        }
    }

}
