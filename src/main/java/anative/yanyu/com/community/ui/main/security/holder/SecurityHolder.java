/*
 * Builds an accordion list of SecurityEntity devices in which tapping a row's title selects that
 * row and clears the selection on every other entity in the adapter's list. A full adapter refresh
 * then rebinds each row, and onBindData shows the bottom action panel only for the selected item.
 * The backgrounds alternate between even and odd positions. The panel's buttons either call back
 * to an openDorClickListener for remote opening, or start the QR code, shake or all-functions
 * screens with that device's data.
 */
package anative.yanyu.com.community.ui.main.security.holder;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.SecurityEntity;
import anative.yanyu.com.community.ui.allFunction.AllFunctionActivity;
import anative.yanyu.com.community.ui.openQRCode.OpenQRCodeActivity;
import anative.yanyu.com.community.ui.shake.ShakeActivity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.renvaren.base.utils.EmptyUtils;

import java.io.Serializable;
import java.util.List;

public class SecurityHolder extends IViewHolder {

    private XRecyclerView xRecyclerView;

    /**
     * Callback for the remote-open button; openDor takes no arguments, so the listener has to know
     * the device from its own state.
     */
    public interface openDorClickListener {
        void openDor();
    }

    /**
     * Stays null until setOnCityClickListener is called, and while it is null a tap on the
     * remote-open button does nothing.
     */
    private openDorClickListener onCityClickListener;

    public void setOnCityClickListener(openDorClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    public SecurityHolder(XRecyclerView xRecyclerView) {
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


    private class ViewHolder extends XViewHolder<SecurityEntity> {
        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_title) {
                // select only this item
                if (!itemData.isBaseSelect()) {
                    // Clears the flag on every element of the list that getData(0) returns; a null
                    // or empty list is skipped, and the cast assumes every element is a
                    // SecurityEntity.
                    List data = xRecyclerView.getAdapter().getData(0);
                    if (!EmptyUtils.isEmpty(data)) {
                        for (SecurityEntity entity : (List<SecurityEntity>) data) {
                            entity.setBaseSelect(false);
                        }
                    }
                    itemData.setBaseSelect(true);
                    // A full refresh is needed because the row that was selected before must also
                    // be rebound to hide its panel.
                    xRecyclerView.getAdapter().notifyDataSetChanged();
                }

            } else if (v.getId() == R.id.item_tv_remote_open_door) {
                if (onCityClickListener != null) {
                    onCityClickListener.openDor();
                }
            } else if (v.getId() == R.id.item_tv_qrcode) {
                // Passes the whole entity under "DeviceBean"; the cast selects the Serializable
                // overload of putExtra.
                mContext.startActivity(new Intent(mContext, OpenQRCodeActivity.class).putExtra("DeviceBean", (Serializable) itemData));
            } else if (v.getId() == R.id.item_tv_shake) {
                // Both ids are turned into strings with "" +, so a deviceID of 15 arrives as the
                // String "15" and the receiver must read String extras.
                mContext.startActivity(new Intent(mContext, ShakeActivity.class)
                        .putExtra("deviceID", "" + itemData.getDeviceID()).putExtra("typeID", "" + itemData.getTypeID()));
            }else if (v.getId() == R.id.tv_all){
                // Sends only the device id, again as a String.
                mContext.startActivity(new Intent(mContext, AllFunctionActivity.class)
                        .putExtra("deviceID", "" + itemData.getDeviceID()));
            }

        }


        protected TextView tvTitle;
        protected TextView itemTvRemoteOpenDoor;
        protected TextView itemTvQrcode;
        protected TextView itemTvShake;
        protected LinearLayout llBottom;
        protected TextView tvAll;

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
        }

        @Override
        protected void onBindData(SecurityEntity item) {

            if (item != null) {
                // Even positions use pic_img_bg_cpre or pic_img_cnor for the title and
                // pic_img_zk_c for the panel; odd positions use pic_img_lpre or pic_img_lnor and
                // pic_img_zk_l. For example, an unselected item at position 3 gets pic_img_lnor
                // and a hidden panel.
                if (getAdapterPosition() % 2 == 0) {
                    if (item.isBaseSelect()) {
                        tvTitle.setBackgroundResource(R.mipmap.pic_img_bg_cpre);
                        llBottom.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setBackgroundResource(R.mipmap.pic_img_cnor);
                        llBottom.setVisibility(View.GONE);
                    }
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
                // Without a null check on the name, a null base name shows as empty text, because
                // TextView shows null text as empty.
                tvTitle.setText(item.getBaseName());
            }
        }
    }

}
