/*
 * Fills the rows of the notice list and makes each row open the notice detail screen. The outer
 * holder supplies the row layout and creates the inner view holder. That holder registers itself
 * as the click listener on the whole row, fills title and sender/time in onBindData, and in
 * onClick starts NoticeDetialActivity with the notice content.
 */
package anative.yanyu.com.community.ui.noticeNew.NoticeNewTab.holder;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.NoticeBean;
import anative.yanyu.com.community.ui.uiAcyivity.NoticeDetialActivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;

public class NoticeNewTabHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_notice_new_tab;
    }

    private class ViewHolder extends XViewHolder<NoticeBean> {

        protected TextView tvTitle;
        protected TextView msg;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View rootView) {
            // Routes taps anywhere on the row to this holder's onClick.
            rootView.setOnClickListener(this);
            tvTitle = rootView.findViewById(R.id.tv_name);
            msg = rootView.findViewById(R.id.tv_msg);
        }

        @Override
        protected void onBindData(NoticeBean itemData) {
            if (itemData != null) {
                tvTitle.setText(itemData.getTitle());
                // Name and send time are joined with one space, so the line reads as "name time";
                // a null part appears as the text "null".
                msg.setText(itemData.getName() + " " + itemData.getSend_time());
            }
        }

        @Override
        public void onClick(View view) {
            // Only the notice content string is passed, under the key "NoticeBean", and not the
            // bean itself; it is read from the holder's itemData, not from a parameter.
            mContext.startActivity(new Intent(mContext, NoticeDetialActivity.class).putExtra("NoticeBean", itemData.getContent()));
        }
    }

}
