/*
 * Lists the fingerprints of one device in pages of 20, with pull-to-refresh, load-more, an add
 * dialog and an on/off toggle. The page field is the shared cursor: refresh sets it to 1,
 * load-more raises it, and success or faild lower it again when a later page is empty or fails.
 * success replaces the accumulated list on page 1 and appends on later pages. A toggle, received
 * through EventBus, posts the flipped state and then restarts from page 1 so the rows show the
 * server's current states.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.event.AppMyEventType;
import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.DeviceBean;
import anative.yanyu.com.community.entity.FingerBean;
import anative.yanyu.com.community.entity.UserListBean;
import anative.yanyu.com.community.ui.adapter.FingerListAdapter;
import anative.yanyu.com.community.ui.uiPresent.UserManagerPresenters;
import anative.yanyu.com.community.ui.view.UserManagerView2;
import anative.yanyu.com.community.widget.EditDialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_usermanager2)
public class UserManagementActivity2 extends BaseActivity<UserManagerPresenters> implements UserManagerView2, View.OnClickListener {
    protected SmartRefreshLayout refreshLayout;
    FingerListAdapter adapter;
    private Menu menu;
    protected RecyclerView rv;
    List<FingerBean> userList = new ArrayList<>();
    int page = 1;
    private List<FingerBean> listBean = new ArrayList<>();


    @Override
    protected UserManagerPresenters createPresenter() {
        return new UserManagerPresenters();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        bean = (DeviceBean) getIntent().getSerializableExtra("DeviceBean");
        // An empty or null getDeviceID() falls back to getId(). For example, "" and "5" gives "5".
        deviceID = TextUtils.isEmpty(bean.getDeviceID())?bean.getId():bean.getDeviceID();
        Log.i(tag, "0000 vvv " + deviceID + "---" + bean.getDeviceID() + "-vv--" + bean.getId());
        rv = (RecyclerView) findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // The adapter also receives deviceID, so it must already be resolved at this point.
        adapter = new FingerListAdapter(R.layout.item_adpeople, userList, deviceID);
        rv.setAdapter(adapter);
        initRefresh();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                startActivity(new Intent(this, AddPeopleActivity.class));
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Asks for the first page with page and size passed as strings, here "1" and "20".
        mPresenter.getZWlist(deviceID, "" + page, "20");
    }


    @Override
    public void getUserList(List<UserListBean> userList) {

    }

    @Override
    public void loadDataFailure(String msg) {

    }

    @Override
    public void success(List<FingerBean> listBean) {
        // On page 1 the accumulated list is cleared first, so a refresh replaces the rows instead
        // of appending to them.
        if (page == 1) {
            refreshLayout.finishRefresh(true);
            this.listBean.clear();
            if (listBean.size() == 0) {
                adapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_tx, null));
            }
        } else {
            // A later page that comes back empty steps page back. For example, an empty page 3
            // sets page to 2, and the next load-more asks for page 3 again.
            if (!(listBean.size() == 0)) {
            } else {
                page--;
            }
            refreshLayout.finishLoadMore();
        }
        // The parameter listBean is only the new page, while this.listBean holds all pages so far;
        // the adapter always gets the accumulated list.
        this.listBean.addAll(listBean);
        adapter.replaceData(this.listBean);
        // This runs for any empty result, including an empty later page.
        if (listBean.size() == 0) {
            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_tx, null));
        }
    }

    @Override
    public void faild() {
        // Only a failed load-more is rolled back: a failed page 2 returns page to 1, and page 1
        // stays at 1.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.menu = menu;
        menu.add(0, 2, 0, getString(R.string.menu_add))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case 2:
                if (!TextUtils.isEmpty(item.getTitle())) {
                    // Opens the dialog in which the user names a new fingerprint before enrolment
                    // starts.
                    showEditDialog(toolbar);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showEditDialog(View view) {
        final EditDialog dialog = new EditDialog(this);
        dialog.show();
        dialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String content) {
                // An empty note is rejected with a toast. Otherwise the note and the device id go
                // to the presenter's addZW.
                if (TextUtils.isEmpty(content)) {
                    XToastUtil.showToast("请输入内容");
                    return;
                }
                mPresenter.addZW(content, deviceID);
            }

            @Override
            public void negCliclListener(String content) {

            }
        }, "录入新指纹", "请在输入框内填写指纹的备注", "开始录入指纹");
    }


    DeviceBean bean;
    String tag = "指纹列表";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity myEventEntity) {
        if (myEventEntity.getType() == AppMyEventType.Change_Finger_Manager) {
            // The cast relies on Change_Finger_Manager events carrying a FingerBean as their data.
            FingerBean bean = (FingerBean) myEventEntity.getData();
            // Sends the opposite of the current state: an inactive fingerprint is sent "1", and an
            // active one is sent "0".
            if (!bean.isActived()){
                openDevicef("" + deviceID, "" + bean.getId(), "1");
            }else {
                openDevicef("" + deviceID, "" + bean.getId(), "0");
            }
        }
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request; success or faild lowers it again if the page
                // is empty or the call fails.
                page++;
                mPresenter.getZWlist(deviceID, "" + page, "20");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes success clear the old rows instead of appending to them.
                page = 1;
                mPresenter.getZWlist(deviceID, "" + page, "20");
            }
        });
    }

    private void openDevicef(String deviceId, String fingerId, String state) {

        BaseApi.request(BaseApi.createApi(Api.class).updateFingerStates(deviceId, fingerId, state), new Observer<CommonEntity3>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity3 stringCommonEntity) {
                if (stringCommonEntity.getStateCode() == 200) {
                    // Restarting at page 1 makes success replace every row, so the toggled state
                    // shows even if it was on a later page.
                    page = 1;
                    mPresenter.getZWlist(deviceID, "" + page, "20");
                } else {
                    XToastUtil.showToast(stringCommonEntity.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                XToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws on a second registration of the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {// 加上判断
            EventBus.getDefault().register(this);
        }
    }

    String deviceID;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps toggle events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
