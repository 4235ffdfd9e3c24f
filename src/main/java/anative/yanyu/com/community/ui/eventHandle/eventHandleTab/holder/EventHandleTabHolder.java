/*
 * Supplies the row layout and view holder for the event-handling list. create wraps each inflated
 * row in a ViewHolder, which finds its three text views once in initView and fills them in
 * onBindData from one map per row.
 */
package anative.yanyu.com.community.ui.eventHandle.eventHandleTab.holder;

import anative.yanyu.com.community.R;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;

import java.util.HashMap;

public class EventHandleTabHolder extends IViewHolder{
    @Override
    protected XViewHolder create(View rootView, XRecyclerViewAdapter adapter) {
        return new ViewHolder(rootView,adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_event_handle_tab;
    }

    /**
     * Each row is a plain map, so every field is read by key and converted with String.valueOf; a
     * missing key shows as the text "null".
     */
    private class ViewHolder extends XViewHolder<HashMap<String,Object>> {

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        private TextView tvTitle, tvTime, tvState;

        @Override
        protected void initView(View itemView) {
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvState = (TextView) itemView.findViewById(R.id.tv_state);
        }

        @Override
        protected void onBindData(HashMap<String,Object> data) {
            // type is the state, "1".."3", in the order of the event_handle_tab titles
            tvTitle.setText(String.valueOf(data.get("title")));
            tvTime.setText(String.valueOf(data.get("createTime")));
            // A type of "3" becomes index 2 of the array. A type that is not a number throws
            // NumberFormatException, and a number outside 1 to the array length throws
            // ArrayIndexOutOfBoundsException.
            tvState.setText(itemView.getResources().getStringArray(R.array.event_handle_tab)[Integer.parseInt(String.valueOf(data.get("type"))) - 1]);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
