/*
 * Placeholder row inflated from holder_default_info that shows a Throwable as an empty-state
 * message. A null error, or one whose message is exactly "isFirst", shows the no_data string. Any
 * other error shows the wushuju string whether or not a network is connected. In every branch the
 * icon is pic_zanwushuju and the reload button is hidden. A click on the reload button calls
 * onRefresh on the adapter.
 */
package com.elvatra.mvpframework.view.recyclerView;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.utils.XNetworkUtil;

/**
 * 默认空bean holder
 */
public class DefaultHolder extends BaseDefaultHolder {

    @Override
    protected BaseDefaultHolder.ViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.holder_default_info;
    }

    public class ViewHolder extends BaseDefaultHolder.ViewHolder {

        private boolean isNetwork;
        private Button mBtnReload;
        private ImageView mIvIcon;
        private TextView mTvContent;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * The reload button gets this holder as its listener, so clicks on it reach onClick below.
         */
        @Override
        protected void initView(View itemView) {
            mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
            mBtnReload = (Button) itemView.findViewById(R.id.btn_reload);
            mBtnReload.setOnClickListener(this);
        }

        @Override
        protected void onBindData(Throwable errorData) {
            // mContext comes from the outer factory, which set it in create before building this
            // holder.
            isNetwork = XNetworkUtil.isNetworkConnected(DefaultHolder.this.mContext);
            // TextUtils.equals is null-safe, so an error with a null message takes the else
            // branch.
            if (errorData == null || TextUtils.equals(errorData.getMessage(), "isFirst")) {
                mIvIcon.setImageResource(R.mipmap.pic_zanwushuju);
                mTvContent.setText(DefaultHolder.this.mContext.getString(R.string.no_data));
                mBtnReload.setVisibility(View.GONE);
                return;
            } else {
                // A second connectivity check; both of its branches end with the same icon, text
                // and hidden button.
                if (!XNetworkUtil.isNetworkConnected(DefaultHolder.this.mContext)) {
                    mIvIcon.setImageResource(R.mipmap.pic_zanwushuju);
                    mTvContent.setText(DefaultHolder.this.mContext.getString(R.string.wushuju));
                    mBtnReload.setVisibility(View.GONE);
                    return;
                } else {
                    mIvIcon.setImageResource(R.mipmap.pic_zanwushuju);
                    mTvContent.setText(DefaultHolder.this.mContext.getString(R.string.wushuju));
                    mBtnReload.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // The button id is checked because other views could share this listener.
            if (v.getId() == R.id.btn_reload) {
                XRecyclerViewAdapter _adapter = (XRecyclerViewAdapter) adapter;
                _adapter.onRefresh();
            }
        }
    }
}
