/*
 * Builds PayBean rows that show a title and a message, with an optional check box. Whether the
 * check box is visible comes from the flag given to the constructor, and it is applied when each
 * row's views are set up. The title and message come from the area fields when an area name is
 * present, and from the standard name and formula otherwise. Rows do not react to clicks.
 */
package anative.yanyu.com.community.ui.main.security.holder;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.PayBean;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;

public class SecurityHolder2 extends IViewHolder {

    private XRecyclerView xRecyclerView;

    /**
     * The isshow argument sets isShow, which decides whether the check box is shown in rows
     * created afterwards.
     */
    public SecurityHolder2(XRecyclerView xRecyclerView, boolean isshow) {
        this.xRecyclerView = xRecyclerView;
        this.isShow = isshow;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_notice_new_tab;
    }

    boolean isShow = false;

    private class ViewHolder extends XViewHolder<PayBean> {
        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View v) {

        }


        protected TextView tvTitle;
        protected TextView tvMsg;
        private CheckBox checkBox;


        @Override
        protected void initView(View view) {
            checkBox = (CheckBox) view.findViewById(R.id.check_box);
            tvTitle = (TextView) view.findViewById(R.id.tv_name);
            tvMsg = (TextView) view.findViewById(R.id.tv_msg);
            checkBox.setVisibility(View.VISIBLE);
            // Decided in initView rather than onBindData, so the choice is fixed for each row's
            // views and does not change with the bound item.
            if (!isShow) {
                checkBox.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.VISIBLE);
            }


        }

        @Override
        protected void onBindData(final PayBean item) {
            if (item != null) {
                // Logs the area name each time a row is bound, including when it is null.
                Log.i("缴费", "  size  " + item.getAreaName());
                // TextUtils.isEmpty treats null and "" alike: an item with no area name shows
                // getStandard_name and getFormula, while an item with area name "Block B" shows
                // "Block B" and getName.
                if (TextUtils.isEmpty(item.getAreaName())) {
                    tvTitle.setText(item.getStandard_name());
                    tvMsg.setText(item.getFormula());
                } else {
                    tvTitle.setText(item.getAreaName());
                    tvMsg.setText(item.getName());
                }
            }
        }
    }

}
