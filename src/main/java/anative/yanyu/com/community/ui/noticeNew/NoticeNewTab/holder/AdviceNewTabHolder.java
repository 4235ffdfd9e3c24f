/*
 * Fills the rows of the advice list: the outer holder supplies the row layout and creates the
 * inner view holder, which looks up its three text views once in initView and fills them from each
 * AdviceBean2 in onBindData. Rows do nothing when tapped.
 */
package anative.yanyu.com.community.ui.noticeNew.NoticeNewTab.holder;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.AdviceBean2;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;

public class AdviceNewTabHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_advice_new_tab;
    }

    private class ViewHolder extends XViewHolder<AdviceBean2> {

        protected TextView tvTitle;
        protected TextView msg;
        protected TextView tv_time;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View rootView) {
            tvTitle = rootView.findViewById(R.id.tv_name);
            msg = rootView.findViewById(R.id.tv_msg);
            tv_time = rootView.findViewById(R.id.tv_time);
        }

        @Override
        protected void onBindData(AdviceBean2 itemData) {
            // A null item skips every setText, so a recycled row keeps showing the texts of the
            // item it held before.
            if (itemData != null) {
                tvTitle.setText(itemData.getContent());
                tv_time.setText(itemData.getCreateDate());
                // Only a cp_state of 0 shows the unprocessed label; every other value, including
                // unexpected codes, shows the processed label.
                if (itemData.getCp_state() == 0){
                    msg.setText("未处理");
                }else {
                    msg.setText("已处理");
                }
            }
        }

        @Override
        public void onClick(View view) {

        }

    }

}
