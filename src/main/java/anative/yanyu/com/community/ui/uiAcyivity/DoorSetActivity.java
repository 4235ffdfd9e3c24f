/*
 * Screen that shows devices in a vertical RecyclerView inside a pull-to-refresh layout. The
 * adapter is built over a list field that starts empty, and nothing here adds to that list, so the
 * adapter's empty layout is what appears. No presenter call or listener is made.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.DeviceBean2;
import anative.yanyu.com.community.ui.adapter.DeviceListAdapter;
import anative.yanyu.com.community.ui.uiPresent.DoorSetPresenter;
import anative.yanyu.com.community.ui.view.DoorSetView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.doorset)
public class DoorSetActivity extends BaseActivity<DoorSetPresenter>implements DoorSetView{
    protected RecyclerView rv;
    protected SmartRefreshLayout refreshLayout;
    List<DeviceBean2> list=new ArrayList<>();

    @Override
    protected DoorSetPresenter createPresenter() {
        return new DoorSetPresenter();
    }

    @Override
    protected void initData() {
        // initData looks up the same two views again, so it does not rely on initView having run
        // first.
        rv = (RecyclerView) findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // The adapter is given the list field itself, so the rows it shows come from whatever that
        // list holds.
        DeviceListAdapter adapter=new DeviceListAdapter(R.layout.item_ordertype,list,this);
        rv.setAdapter(adapter);
        // Because the list is empty, this layout is what the user sees in place of rows.
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_tx, null));

    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rv = (RecyclerView) findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

    }

    @Override
    protected void initListener() {
    }

}
