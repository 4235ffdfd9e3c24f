/*
 * Screen that lists DeviceBean2 items in a vertical RecyclerView through DeviceListAdapter, with
 * an empty-state layout set on the adapter. Nothing in this class adds to list or calls the
 * DoorSetPresenter it creates, so the adapter starts with no rows.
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
public class AddressSetActivity extends BaseActivity<DoorSetPresenter> implements DoorSetView {
    protected RecyclerView rv;
    protected SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter; nothing in this class fills it.
     */
    List<DeviceBean2> list = new ArrayList<>();


    @Override
    protected DoorSetPresenter createPresenter() {
        return new DoorSetPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rv = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.refreshLayout);

    }

    @Override
    protected void initData() {
        // Repeats the lookups from initView, so this method does not rely on initView having run.
        rv = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.refreshLayout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为竖向排列
        rv.setLayoutManager(linearLayoutManager);
        DeviceListAdapter deviceListAdapter = new DeviceListAdapter(R.layout.item_ordertype, list, this);

        rv.setAdapter(deviceListAdapter);
        // Inflating with a null parent drops the root's layout_ attributes of the empty layout.
        deviceListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_tx, null));

    }

    @Override
    protected void initListener() {

    }

}
