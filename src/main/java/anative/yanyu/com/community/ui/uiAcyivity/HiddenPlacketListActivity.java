/*
 * Shows a paged list of FingerBean entries for one device and lets the user add a new entry
 * through a dialog opened from the options menu. initData reads the DeviceBean from the launching
 * Intent and keeps its id in deviceID, which every presenter call uses. initView connects the
 * RecyclerView to an adapter built on listBean. Pull-to-refresh resets page to 1, while load-more
 * increments it before calling HiddenPlackPresenter. The presenter answers through getHiddenCard
 * or faild, which close the refresh or load animation and correct page.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.DeviceBean;
import anative.yanyu.com.community.entity.FingerBean;
import anative.yanyu.com.community.ui.adapter.HildenPlackAdapter;
import anative.yanyu.com.community.ui.uiPresent.HiddenPlackPresenter;
import anative.yanyu.com.community.ui.view.HiddenPlackView;
import anative.yanyu.com.community.widget.EditDialog;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.activity_hiddele)
public class HiddenPlacketListActivity extends BaseActivity<HiddenPlackPresenter> implements HiddenPlackView, View.OnClickListener {
    protected RecyclerView rv;
    protected SmartRefreshLayout refreshLayout;
    protected Button btAdd;
    List<FingerBean> beans = new ArrayList<>();
    HildenPlackAdapter adapter2;
    /**
     * page is the 1-based page number, sent to the presenter as a string. getHiddenCard treats
     * page 1 as a reload and any higher page as an append.
     */
    int page = 1;
    /**
     * rows is the page size sent as a string with every list request.
     */
    String rows = "20";
    DeviceBean bean;
    String deviceID;
    /**
     * listBean is the list the adapter is built with. getHiddenCard clears it or appends to it,
     * then gives it back to the adapter with replaceData.
     */
    private List<FingerBean> listBean = new ArrayList<>();

    @Override
    protected HiddenPlackPresenter createPresenter() {
        return new HiddenPlackPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rv = (RecyclerView) findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        btAdd = (Button) findViewById(R.id.bt_add);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        adapter2 = new HildenPlackAdapter(R.layout.item_ordertype,listBean,this);
        rv.setAdapter(adapter2);
        initRefresh();


    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Adds a menu item with id 2 and an empty title, shown only as an icon.
        // onOptionsItemSelected matches this same id to open the add dialog.
        MenuItem item_account = menu.add(0, 2, 0, "");

        item_account.setIcon(R.mipmap.add);
        item_account.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2:
                showEditDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
         bean = (DeviceBean) intent.getSerializableExtra("DeviceBean");
        // The launching Intent must carry a serializable "DeviceBean" extra, because bean is used
        // here without a check. Its id becomes deviceID for every later request.
        deviceID = bean.getId();
        mPresenter.getDeviceList(deviceID, page + "", rows);
    }

    @Override
    public void success() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                startActivity(new Intent(this, AddPeopleActivity.class));
                break;
        }
    }

    public void showEditDialog() {
        EditDialog dialog = new EditDialog(this);
        dialog.show();
        dialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String string) {
                Log.i("提示框", "value  "+string);
                // The text typed into the dialog is sent with deviceID to addDevice.
                mPresenter.addDevice(string, deviceID);
            }
            @Override
            public void negCliclListener(String string) {

            }
        }, "录入卡信息", "请在输入框内填写卡备注", "开始录卡");
    }

    @Override
    public void getHiddenCard(List<FingerBean> FingerBeen) {
        // Example: a load-more to page 3 that returns an empty list drops page back to 2, so the
        // next load-more asks for page 3 again.
        if (page == 1) {
            refreshLayout.finishRefresh(true);
            // On page 1 the old rows are removed before the new ones are added, so a refresh
            // replaces the list instead of growing it.
            listBean.clear();
            if (FingerBeen.size() == 0) {
                adapter2.setEmptyView(getLayoutInflater().inflate(R.layout.empty_tx, null));
            }
        } else {
            if (FingerBeen.size() == 0) {
                page--;
            }
            refreshLayout.finishLoadMore();
        }
        listBean.addAll(FingerBeen);
        adapter2.replaceData(listBean);
    }

    @Override
    public void faild() {
        // Steps back the increment made in onLoadMore, so the next load-more asks for the same
        // page again. Both finish calls are made because either gesture may be the one still
        // running.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    private void initRefresh() {
        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is advanced before the request is sent. getHiddenCard or faild steps it
                // back when nothing arrives.
                page++;

                mPresenter.getDeviceList(deviceID, page + "", rows);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts from page 1, which makes getHiddenCard clear listBean before
                // adding the results.
                page = 1;
                mPresenter.getDeviceList(deviceID, page + "", rows);
            }
        });
    }

}
