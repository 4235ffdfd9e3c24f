/*
 * Row layout for a list of permissions, each with a switch icon. Binding shows the name and
 * ic_open or ic_off from the item's selected flag. Tapping the icon flips that flag on the item,
 * redraws the row and posts a Change_Permison event on the default EventBus, and listeners get the
 * item with its new state.
 */
package anative.yanyu.com.community.ui.main.security.holder;

import anative.yanyu.com.community.event.AppMyEventType;
import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.Permision;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;

import org.greenrobot.eventbus.EventBus;

public class AddPeopleHolder extends IViewHolder {
    protected View rootView;
    private XRecyclerView xRecyclerView;
    public AddPeopleHolder(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_adpeople;
    }

    private class ViewHolder extends XViewHolder<Permision> {
        protected TextView tvTitle;
        private ImageView iv_opendoor;

        public ViewHolder(View view, XRecyclerViewAdapter adapter) {
            super(view, adapter);
        }

        @Override
        protected void initView(View view) {
            tvTitle = (TextView) view.findViewById(R.id.title);
            iv_opendoor = (ImageView) view.findViewById(R.id.iv_opendoor);
            iv_opendoor.setOnClickListener(this);
        }

        @Override
        protected void onBindData(Permision item) {
            // A null item leaves the reused row showing whatever was bound to it before.
            if (item != null) {
                tvTitle.setText(item.getName());
                if (item.isBaseSelect()){
                    iv_opendoor.setImageResource(R.mipmap.ic_open);
                }else{
                    iv_opendoor.setImageResource(R.mipmap.ic_off);
                }
            }
        }
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_opendoor) {
                // The flag is flipped before the redraw and the post, so both the new icon and the
                // event reflect the new state; tapping twice returns the item to where it started.
                itemData.setBaseSelect(!itemData.isBaseSelect());
                notifyDataetChanged();
                MyEventEntity eventEntity=new MyEventEntity(AppMyEventType.Change_Permison);
                eventEntity.setData(itemData);
                EventBus.getDefault().post(eventEntity);
            }
        }
    }
}
