/*
 * Device list screen. On data init it asks the presenter for the device list, and the presenter
 * returns the result through getDeviceList. That method either sets an empty layout or replaces
 * the adapter's rows and ends the refresh animation. A delete helper shows a confirm dialog and,
 * on confirm, passes the captured device id to the presenter's deletDevice. A click on the
 * bt_login view opens AddPeopleActivity. The item click listener has an empty body.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.DeviceBean2;
import anative.yanyu.com.community.entity.UserManagerBean;
import anative.yanyu.com.community.ui.adapter.DeviceListAdapter;
import anative.yanyu.com.community.ui.uiPresent.GetDeviceListPresenters;
import anative.yanyu.com.community.ui.view.GetDeviceListView;
import anative.yanyu.com.community.widget.CommomDialog;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表
 */
@YContentView(R.layout.activity_usermanager2)
public class GetDeviceListActivity extends BaseActivity<GetDeviceListPresenters> implements GetDeviceListView, View.OnClickListener {
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView rv;
    private Menu menu;
    /**
     * Taken from the "deviceID" intent extra in initView.
     */
    String deviceID;
    List<DeviceBean2> list=new ArrayList<>();
    private List<UserManagerBean.DataBean> listBean = new ArrayList<>();
    private Dialog myDialog;
    /**
     * This is kept as a field so that getDeviceList can update the same adapter that initView
     * attached.
     */
    DeviceListAdapter adapter;
    @Override
    protected GetDeviceListPresenters createPresenter() {
        return new GetDeviceListPresenters();
    }

    @Override
    protected void initData() {
        mPresenter.getDeviceList();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        deviceID = getIntent().getStringExtra("deviceID");
        rv = (RecyclerView) findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // The adapter starts on the empty list field; getDeviceList later swaps in rows through
        // replaceData.
        adapter = new DeviceListAdapter(R.layout.item_ordertype, list, this);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void showDeletDialog(String deviceId) {
        CommomDialog dialog = new CommomDialog(this, R.style.dialog, "删除", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // The confirming dialog is kept in myDialog before the delete request is made.
                    myDialog = dialog;
                    // The id captured when the dialog was built is what gets sent. The dialog
                    // closes right after the call, without waiting for the result.
                    mPresenter.deletDevice(deviceId);
                    dialog.dismiss();
                }
            }
        }).setTitle("确认要删除？").setPositiveButton("确定");
        dialog.show();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_login) {
            startActivity(new Intent(this, AddPeopleActivity.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            TextUtils.isEmpty(item.getTitle());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getDeviceList(List<DeviceBean2> Listbean) {
        this.list=Listbean;
        // A null list and an empty list are handled the same way: only the empty view is set.
        // finishRefresh is called only on the non-empty branch.
        if(list==null||list.size()==0){
            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_tx, null));
        }else {
            refreshLayout.finishRefresh(true);
            // replaceData swaps the adapter's rows for the new list, so a result of 3 devices
            // gives exactly 3 rows whatever was shown before.
            adapter.replaceData(list);
        }
    }
}
