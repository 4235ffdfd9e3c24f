/*
 * Builds selectable fee rows from PayBean items, each showing a check icon, the standard name, a
 * note and an amount. Tapping the icon flips the item's selected flag and refreshes the list. It
 * then posts a CALL_Select_PropertyPay event carrying the item on the default EventBus, so a
 * subscriber elsewhere can react to the selection. The outer isShow flag is rewritten at every
 * bind and is only logged.
 */
package anative.yanyu.com.community.ui.main.security.holder;

import anative.yanyu.com.community.event.AppMyEventType;
import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.PayBean;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;

import org.greenrobot.eventbus.EventBus;

public class JaofeiHolder extends IViewHolder {

    private XRecyclerView xRecyclerView;

    public JaofeiHolder(XRecyclerView xRecyclerView, boolean isshow) {
        this.xRecyclerView = xRecyclerView;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_jiaofei;
    }

    /**
     * A field of the outer holder, so it is shared by every row this holder creates; each bind
     * overwrites it, so it reflects the row bound last.
     */
    boolean isShow = false;

    private class ViewHolder extends XViewHolder<PayBean> {
        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_state) {
                // Flips the flag before the refresh and before posting the event, so both the
                // redrawn icon and the event's payload already carry the new selection.
                itemData.setBaseSelect(!itemData.isBaseSelect());
                notifyDataetChanged();
                MyEventEntity entity = new MyEventEntity(AppMyEventType.CALL_Select_PropertyPay);
                entity.setData(itemData);
                EventBus.getDefault().post(entity);
                Log.i("缴费", "  isshow  " + isShow);
            }

        }

        private ImageView iv_state;
        protected TextView tvTitle;
        protected TextView tvMsg;
        protected TextView tv_money;


        @Override
        protected void initView(View view) {
            iv_state = (ImageView) view.findViewById(R.id.iv_state);
            tvTitle = (TextView) view.findViewById(R.id.tv_name);
            tvMsg = (TextView) view.findViewById(R.id.tv_msg);
            iv_state.setOnClickListener(this);
            tv_money = (TextView) view.findViewById(R.id.tv_money);


        }

        @Override
        protected void onBindData(final PayBean item) {
            if (item != null) {
                // The icon is chosen from the item at every bind, so a recycled row shows its own
                // item's state rather than its previous item's.
                if (item.isBaseSelect()) {
                    iv_state.setImageResource(R.mipmap.ic_gouxuan);
                    isShow = true;
                } else {
                    iv_state.setImageResource(R.mipmap.ic_weigouxuan);
                    isShow = false;
                }
                tvTitle.setText(item.getStandard_name());
                // TextUtils.isEmpty treats both null and "" as empty, so either case shows the
                // placeholder text.
                if (!TextUtils.isEmpty(item.getNote())) {
                    tvMsg.setText(item.getNote());
                } else {
                    tvMsg.setText("暂无数据");
                }

                // Appending "" turns the amount into a String, so even a numeric value goes
                // through setText(CharSequence) and not the setText(int) overload, which expects a
                // resource id.
                tv_money.setText(item.getMoney() + "");
            }
        }
    }

}
