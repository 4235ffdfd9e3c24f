/*
 * Builds the rows of a record list from JiluBean items. Each row shows the item's image, loaded
 * with Glide through the Context passed to the constructor, with getWay as the title and
 * getLogDate1 as the time. No click listeners are set, and onClick is empty, so the rows only
 * display data.
 */
package anative.yanyu.com.community.ui.main.security.holder;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.JiluBean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;

public class JIluHolder extends IViewHolder {

    protected ImageView picTitle;
    protected View rootView;
    protected TextView tvTime;
    protected TextView tvTitle;
    private XRecyclerView xRecyclerView;
    private Context context;

    public JIluHolder(XRecyclerView xRecyclerView, Context context) {
        this.xRecyclerView = xRecyclerView;
        this.context = context;
    }

    @Override
    protected XViewHolder create(View view, XRecyclerViewAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_jilu;
    }


    /**
     * Holds its own picTitle, tvTitle and tvTime, which initView fills and onBindData writes; the
     * outer class's fields of the same names are not the ones used here.
     */
    private class ViewHolder extends XViewHolder<JiluBean> {
        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void onClick(View v) {

        }


        protected ImageView picTitle;
        protected TextView tvTitle;
        protected TextView tvTime;



        @Override
        protected void initView(View view) {
            picTitle = (ImageView) view.findViewById(R.id.pic_title);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTime = (TextView) view.findViewById(R.id.tv_time);


        }

        @Override
        protected void onBindData(final JiluBean item) {
            // The image request is tied to the Context given to the JIluHolder constructor, not to
            // the row's own view context.
            Glide.with(context).load(item.getImages()).into(picTitle);
             tvTitle.setText(item.getWay());
             tvTime.setText(item.getLogDate1());

        }
    }
    private void initView(View view) {
    }
}
