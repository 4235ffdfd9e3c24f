/*
 * Supplies a recycler row for a header that shows a paged grid. getLayout names the row layout,
 * create wraps each inflated view in the inner ViewHolder, whose initView looks up the
 * GridViewPager once, and onBindData configures the pager and fills it from the bound entity's
 * list each time a row is bound. Item clicks and long clicks are only logged.
 */
package anative.yanyu.com.community.holder;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.CommunityHeaderEntity;
import anative.yanyu.com.community.widget.gridviewpager.GridItemClickListener;
import anative.yanyu.com.community.widget.gridviewpager.GridItemLongClickListener;
import anative.yanyu.com.community.widget.gridviewpager.GridViewPager;

import android.util.Log;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;

public class CommunityHeaderHolder extends IViewHolder implements View.OnClickListener {


    @Override
    public int getLayout() {
        return R.layout.fragment_community_header;
    }

    @Override
    protected XViewHolder create(View v, XRecyclerViewAdapter adapter) {
        return new ViewHolder(v, adapter);
    }

    @Override
    public void onClick(View v) {

    }

    public class ViewHolder extends XViewHolder<CommunityHeaderEntity> {
        protected GridViewPager mGridViewPager;

        public ViewHolder(View itemView, XRecyclerViewAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View itemView) {
            // The cast assumes the grid_viewpager view in the layout is a GridViewPager; any other
            // view type throws ClassCastException here.
            mGridViewPager = (GridViewPager) itemView.findViewById(R.id.grid_viewpager);
        }

        @Override
        protected void onBindData(CommunityHeaderEntity data) {
            // The setters return the pager so they chain; init runs last, after the page size and
            // both listeners are set, and receives data.getLists(). Every bind runs the whole
            // chain again, so a recycled row is reconfigured and refilled with the new entity's
            // list.
            mGridViewPager
                    .setPageSize(10)
                    .setGridItemClickListener(new GridItemClickListener() {
                        @Override
                        public void click(int currentPage, int itemPositionPage, String name) {
                            Log.d("123", currentPage + "/" + name);
                        }
                    })
                    .setGridItemLongClickListener(new GridItemLongClickListener() {
                        @Override
                        public void click(int currentPage, int itemPositionPage, String name) {
                            Log.d("456", currentPage +"/"+name);
                        }
                    })
                    .init(data.getLists());
        }

        @Override
        public void onClick(View v) {

        }
    }
}
