/*
 * Builds the notice list rows: each row shows a notice title and its send time. Tapping anywhere
 * on the row opens the notice detail screen with the notice content.
 */
package anative.yanyu.com.community.ui.main.security.holder;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.NoticeBean;
import anative.yanyu.com.community.ui.uiAcyivity.NoticeDetialActivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;

public class NoticeHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_notice_list;
    }

    private class ViewHolder extends XViewHolder<NoticeBean> {

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        protected TextView tvTitle;
        protected TextView msg;

        @Override
        public void onClick(View v) {
            // The "NoticeBean" extra holds the value of getContent, not the NoticeBean itself, so
            // the detail screen must read it as content.
            mContext.startActivity(new Intent(mContext, NoticeDetialActivity.class).putExtra("NoticeBean",itemData.getContent()));
        }

        @Override
        protected void initView(View view) {
            // The listener is on the whole row view, so a tap anywhere on the row reaches onClick.
            view.setOnClickListener(this);
            tvTitle = (TextView) view.findViewById(R.id.title3);
            msg = (TextView) view.findViewById(R.id.time3);
        }

        @Override
        protected void onBindData(NoticeBean item) {
            // A null item leaves the row's previous texts in place.
            if(item !=null)
            {
                tvTitle.setText(item.getTitle());
                msg.setText(item.getSend_time());
            }
        }
    }

}
