/*
 * Builds the rows of a repair request list from RepaerBean items. Each row shows the content, a
 * status label, a type label and the creation time. Tapping the row opens the repair detail
 * screen, passing the whole bean as a Serializable extra.
 */
package anative.yanyu.com.community.ui.main.security.holder;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.RepaerBean;
import anative.yanyu.com.community.ui.uiAcyivity.MyRepareDetialActivity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;

import java.io.Serializable;

public class RepareHolder extends IViewHolder {

    private XRecyclerView xRecyclerView;

    public RepareHolder(XRecyclerView xRecyclerView) {
        this.xRecyclerView = xRecyclerView;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_repare;
    }

    private class ViewHolder extends XViewHolder<RepaerBean> {

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        protected TextView tvTitle;
        protected TextView time;
        protected TextView type2;
        protected TextView type;
        @Override
        public void onClick(View v) {
            // The cast selects the Serializable overload of putExtra, so the detail screen must
            // read "RepaerBean" as a Serializable.
            mContext.startActivity(new Intent(mContext, MyRepareDetialActivity.class).putExtra("RepaerBean",(Serializable) itemData));
        }

        @Override
        protected void initView(View view) {
            // The whole row is the click target; none of the text views has its own listener.
            view.setOnClickListener(this);
            tvTitle = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time);
            type2 = (TextView) view.findViewById(R.id.type2);
            type = (TextView) view.findViewById(R.id.type);
        }

        @Override
        protected void onBindData(RepaerBean item) {
             if (item!=null) {
                 // The content is prefixed with "内容：", so the title "leak" shows as "内容：leak".
                 tvTitle.setText("内容："+item.getTitle());
                 int status=item.getStatus();
                 // Status 5 and any unlisted value clear the status text, so a recycled
                 // row does not keep its previous status text.
                 switch (status){
                     // Maps each numeric status to a fixed label; for example status 2 shows "派工".
                     case 1:
                         type2.setText("登记");
                         break;
                     case 2:
                         type2.setText("派工");
                         break;
                     case 3:
                         type2.setText("维修为完成");
                         break;
                     case 4:
                         type2.setText("协调完工");
                         break;
                     case 6:
                         type2.setText("其他");
                         break;
                     case 7:
                         type2.setText("回访");
                         break;
                     default:
                         type2.setText("");
                         break;
                 }
                    // Type is compared as a string; an unknown code keeps
                    // the old text, and a null type throws because switching on a null String
                    // raises NullPointerException.
                    switch (item.getType()){
                        // Type codes are compared as strings; for example type "1" shows
                        // "类型:管道维修".
                        case "0":
                            type.setText("类型:"+"电梯类型");
                            break;
                        case "1":
                            type.setText("类型:"+"管道维修");
                            break;
                        case "2":
                            type.setText("类型:"+"水管维修");
                            break;
                        case "3":
                            type.setText("类型:"+"家具维修");
                            break;

                    }

                 // Set after both switches, so the time is written for every non-null item
                 // whatever its status or type.
                 time.setText("时间："+item.getCreateTime());
            }
        }
    }

}
