/*
 * Builds the rows of the security screen's door device list: each row shows a device name as a
 * header that expands or collapses a bar of actions. The actions open the door through
 * Api.openDoor, start the QR code, shake or all-functions screens with the DeviceBean as an extra,
 * or show a not-yet-available message for the doorbell. The doorbell entry is hidden for identity
 * codes 6, 7 and 8, read from the value SecurityPresenter.checkPerson stores under
 * MyContext.Person_Date. Rows alternate between two background sets by adapter position.
 */
package anative.yanyu.com.community.ui.main.security.holder;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.DeviceBean;
import anative.yanyu.com.community.ui.allFunction.AllFunctionActivity;
import anative.yanyu.com.community.ui.openQRCode.OpenQRCodeActivity;
import anative.yanyu.com.community.ui.shake.ShakeActivity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;

public class HouseHolder extends IViewHolder {
    private XRecyclerView xRecyclerView;

    public HouseHolder(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
    }


    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_security;
    }

    private class ViewHolder extends XViewHolder<DeviceBean> {
        protected TextView tvTitle;
        protected LinearLayout llBottom;
        protected TextView tvAll;
        protected TextView menlin;
        protected TextView itemTvRemoteOpenDoor;
        protected TextView itemTvQrcode;
        protected TextView itemTvShake;

        /**
         * Tracks whether the action bar is shown. Bind copies it from the item's selected flag,
         * and title taps change only this field and the bar, never the item, so a later rebind
         * restores the item's state.
         */
        boolean isOpen = false;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setOnClickListener(this);
            itemTvRemoteOpenDoor = (TextView) view.findViewById(R.id.item_tv_remote_open_door);
            itemTvRemoteOpenDoor.setOnClickListener(this);
            itemTvQrcode = (TextView) view.findViewById(R.id.item_tv_qrcode);
            itemTvQrcode.setOnClickListener(this);
            itemTvShake = (TextView) view.findViewById(R.id.item_tv_shake);
            itemTvShake.setOnClickListener(this);
            tvAll = (TextView) view.findViewById(R.id.tv_all);
            tvAll.setOnClickListener(this);
            llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
            menlin=view.findViewById(R.id.menlin_ck);
            menlin.setOnClickListener(this);

            // 身份为6、7、8时隐藏门铃入口
            int identity= X.prefer().getInt(MyContext.Person_Date);
            // The stored identity code is read in initView rather than onBindData, so it is taken
            // once per created row; for other codes the doorbell keeps the visibility given by the
            // layout.
            if(identity ==6||identity==7||identity==8){
                menlin.setVisibility(View.GONE);
            }



        }

        @Override
        protected void onBindData(DeviceBean item) {
            if (item != null) {
                isOpen = item.isBaseSelect();
                // Rows alternate by adapter position: even positions such as 0 and 2 use the cpre
                // or cnor title and the pic_img_zk_c bar, while odd ones such as 1 use lpre or
                // lnor and pic_img_zk_l.
                if (getAdapterPosition() % 2 == 0) {
                    if (item.isBaseSelect()) {
                        tvTitle.setBackgroundResource(R.mipmap.pic_img_bg_cpre);
                        llBottom.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setBackgroundResource(R.mipmap.pic_img_cnor);
                        llBottom.setVisibility(View.GONE);
                    }
                    // The bar background is set whether or not the bar is visible, so it is
                    // already right when a title tap shows it.
                    llBottom.setBackgroundResource(R.mipmap.pic_img_zk_c);
                } else {
                    if (item.isBaseSelect()) {
                        tvTitle.setBackgroundResource(R.mipmap.pic_img_lpre);
                        llBottom.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setBackgroundResource(R.mipmap.pic_img_lnor);
                        llBottom.setVisibility(View.GONE);
                    }
                    llBottom.setBackgroundResource(R.mipmap.pic_img_zk_l);
                }

                tvTitle.setText(item.getName());
            }

        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_title) {
                // isOpen is set from the item at bind time, so it matches the shown action bar.
                if (isOpen) {
                    llBottom.setVisibility(View.GONE);
                    isOpen = false;
                } else {
                    llBottom.setVisibility(View.VISIBLE);
                    isOpen = true;
                }
            } else if (v.getId() == R.id.item_tv_remote_open_door) {
                // The device id and type id are sent as strings built by concatenation, so id 12
                // goes out as "12". Unlike the presenter's calls, this request passes no third
                // argument, and whatever comes back only leads to a toast.
                BaseApi.request(BaseApi.createApi(Api.class).openDoor(itemData.getId()+"",itemData.getTypeID()+""), new Observer<CommonEntity3>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity3 t) {
                        XToastUtil.showToast(t.getMessage());

                        if (t.isSuccess()) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                });
            } else if (v.getId() == R.id.item_tv_qrcode) {
                // The cast to Serializable needs DeviceBean to implement it, or the tap throws
                // ClassCastException; the item goes under the key "DeviceBean", as it does for the
                // shake and all-functions screens.
                mContext.startActivity(new Intent(mContext, OpenQRCodeActivity.class).putExtra("DeviceBean", (Serializable) itemData));

            } else if (v.getId() == R.id.item_tv_shake) {
                mContext.startActivity(new Intent(mContext, ShakeActivity.class).putExtra("DeviceBean", (Serializable) itemData));
            } else if (v.getId() == R.id.tv_all) {
                // The all-functions screen also gets the device id as a string under deviceID.
                mContext.startActivity(new Intent(mContext, AllFunctionActivity.class).putExtra("deviceID",itemData.getId() + "").putExtra("DeviceBean", (Serializable) itemData));
            }else if(v.getId() == R.id.menlin_ck){
                XToastUtil.showError("抱歉,此功能暂未开放");
            }
        }
    }
}
