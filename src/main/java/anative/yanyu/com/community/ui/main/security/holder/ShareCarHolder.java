/*
 * Binds share-car rows for an XRecyclerView. The outer holder supplies the row layout and creates
 * one inner ViewHolder per row. Each inner holder looks up its views in initView, fills the title
 * from a ShareCarBean in onBindData, and opens ShareSetActivity when its share button is tapped.
 */
package anative.yanyu.com.community.ui.main.security.holder;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.ShareCarBean;
import anative.yanyu.com.community.ui.uiAcyivity.ShareSetActivity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;

public class ShareCarHolder extends IViewHolder{
    boolean isShow = false;
    private XRecyclerView xRecyclerView;

    public ShareCarHolder(XRecyclerView xRecyclerView, boolean isShowAdd) {
        this.xRecyclerView = xRecyclerView;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    private class ViewHolder extends XViewHolder<ShareCarBean> {
        protected TextView tvTitle;
        protected TextView share ;

        public ViewHolder(View itemView, XRecyclerViewAdapter mAdapter) {
            super(itemView, mAdapter);
        }

        @Override
        public void onClick(View v) {
            // Only the share button is given this listener in initView, so taps on any other view
            // do nothing here.
            if (v.getId() == R.id.share) {
                XToastUtil.showToast("分享");
                // The item id is sent as a String extra under the key "id" (an id of 12 becomes
                // "12"), so it has to be read back as a String extra.
                mContext.startActivity(new Intent(mContext, ShareSetActivity.class).putExtra("id", itemData.getId() + ""));
            }
        }

        @Override
        protected void initView(View itemView) {
            tvTitle = (TextView) itemView.findViewById(R.id.tv_name);
            share = (TextView) itemView.findViewById(R.id.share);

            // Registering the holder itself as the listener routes share taps to onClick above.
            share.setOnClickListener(this);
        }

        @Override
        protected void onBindData(ShareCarBean itemData) {
            // A null item skips both branches, so the TextView keeps whatever text it already
            // showed.
            if (itemData !=null) {
                Log.i("缴费", "  size  " + itemData.getCarName());
                // Park name and car name are joined with no separator: park "A" and car "B12" give
                // "AB12". An empty or null car name shows the placeholder text whatever the park
                // name is.
                if (!TextUtils.isEmpty(itemData.getCarName())) {
                    tvTitle.setText(itemData.getCarParkName() + itemData.getCarName());
                }else{
                    tvTitle.setText("无数据");
                }
            }
        }
    }

    @Override
    public int getLayout() {
        // This layout must contain the tv_name and share ids that initView looks up.
        return R.layout.item_share_car;
    }
}
