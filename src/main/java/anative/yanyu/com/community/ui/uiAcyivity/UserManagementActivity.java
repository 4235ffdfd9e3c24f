/*
 * Shows the users linked to one device in a pull-to-refresh list. The device comes from the
 * "DeviceBean" intent extra. The presenter loads the list by device id and answers through
 * getUserList or loadDataFailure, and each of these ends the refresh animation. A toolbar item or
 * the bt_login button opens AddPeopleActivity for the same device. An EventBus subscriber,
 * registered in onCreate and removed in onDestroy, takes a user-toggle event, posts the flipped
 * state to openDevice, and on status 200 reloads the whole list. deviceID is set in initView, so
 * it must run before initData or any refresh.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.event.AppMyEventType;
import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.DeviceBean;
import anative.yanyu.com.community.entity.UserListBean;
import anative.yanyu.com.community.entity.UserManagerBean;
import anative.yanyu.com.community.ui.adapter.UserManagerAdapter;
import anative.yanyu.com.community.ui.uiPresent.UserManagerPresenter;
import anative.yanyu.com.community.ui.view.UserManagerView;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.model.CommonEntity3;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;
import com.renvaren.mob.utils.login.UserInfo;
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

@YContentView(R.layout.activity_usermanager)
public class UserManagementActivity extends BaseActivity<UserManagerPresenter> implements UserManagerView, View.OnClickListener {

    protected View viewLine;
    protected Button btLogin;
    protected LinearLayout linSub;
    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView rv;
    private UserManagerAdapter adapter;
    private List<UserListBean> listBean = new ArrayList<>();
    int page = 1;

    @Override
    protected UserManagerPresenter createPresenter() {
        return new UserManagerPresenter();
    }

    @Override
    protected void initView() {
        // Precondition: the launching intent must carry a serializable DeviceBean under
        // "DeviceBean". If it does not, bean is null and the next line fails on
        // bean.getDeviceID().
        bean = (DeviceBean) getIntent().getSerializableExtra("DeviceBean");
        // Uses getId() whenever getDeviceID() is null or empty. For example, getDeviceID() "" with
        // getId() "17" gives "17", while getDeviceID() "A1" gives "A1".
        deviceID = TextUtils.isEmpty(bean.getDeviceID())?bean.getId():bean.getDeviceID();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewLine = findViewById(R.id.view_line);
        btLogin = (Button) findViewById(R.id.bt_login);
        btLogin.setOnClickListener(this);
        linSub = (LinearLayout) findViewById(R.id.lin_sub);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rv = (RecyclerView) findViewById(R.id.xRecyclerView);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 2 is the value onOptionsItemSelected switches on, so the two must change
        // together.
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
                    // Hands on the same DeviceBean so the add screen works on this device.
                    startActivity(new Intent(this, AddPeopleActivity.class).putExtra("DeviceBean", bean));
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initListener() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // The rows shown are later swapped as a whole by replaceData in getUserList, so the list
        // given here is only the starting content.
        adapter = new UserManagerAdapter(R.layout.item_adpeople, userList);
        rv.setAdapter(adapter);
        // onLoadMore in initRefresh does nothing, so only pull-to-refresh loads data here. This
        // call marks any load-more gesture as finished.
        mRefreshLayout.finishLoadMore(false);
        initRefresh();
    }


    @Override
    protected void initData() {
        // Concatenating with "" turns deviceID into a string, so a null deviceID would be sent as
        // the text "null".
        mPresenter.getUserList("" + deviceID);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                startActivity(new Intent(this, AddPeopleActivity.class).putExtra("DeviceBean", bean));
                break;
        }
    }

    @Override
    public void success(int state, UserInfo user) {
    }

    @Override
    public void loadDataFailure(String msg) {
        // Makes the lin_sub area visible whenever a load fails.
        linSub.setVisibility(View.VISIBLE);
        page--;
        XToastUtil.showToast(msg);
        // Both finish calls run because the failure may come from either gesture; each stops its
        // animation and marks it failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
    }

    List<UserListBean> userList;

    @Override
    public void getUserList(List<UserListBean> userList) {
        mRefreshLayout.finishRefresh(true);
        // Keeps the presenter's list reference, and the adapter receives the same list through
        // replaceData.
        this.userList = userList;
        adapter.replaceData(userList);
        if (userList.size() == 0) {
            // When the server returns no users, the adapter shows the empty_tx layout in place of
            // rows.
            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_tx, null));
        }
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The request takes only the device id, so a refresh always reloads the full list
                // and has no paging.
                page = 1;
                mPresenter.getUserList("" + deviceID);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    DeviceBean bean;
    String tag = "用户管理";
    String deviceID;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity myEventEntity) {
        // Events of any other type are ignored. ThreadMode.MAIN delivers this on the main thread,
        // so toasts and presenter calls are made there.
        if (myEventEntity.getType() == AppMyEventType.Change_People_Manager) {
            // The cast relies on Change_People_Manager events carrying a UserListBean as their
            // data.
            UserListBean bean = (UserListBean) myEventEntity.getData();
            // Sends the opposite of the current state: an inactive user (isActived() false) is
            // sent "1", and an active one is sent "0".
            if (!bean.isActived()) {
                openDevicef("" + deviceID, "" + bean.getId(), "1");
            } else {
                openDevicef("" + deviceID, "" + bean.getId(), "0");
            }
        }
    }

    private void openDevicef(String deviceId, String userId, String state) {
        BaseApi.request(BaseApi.createApi(Api.class).openDevice(deviceId, userId, state), new Observer<CommonEntity3<UserManagerBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonEntity3<UserManagerBean> stringCommonEntity) {
                // The new state is not written into the row; only a 200 reply triggers a full
                // reload so the list shows what the server now holds. Any other code shows the
                // server's message.
                if (stringCommonEntity.getStateCode() == 200) {
                    mPresenter.getUserList("" + deviceID);
                } else {
                    XToastUtil.showToast(stringCommonEntity.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network and parsing errors reach the user only as the exception message in a
                // toast.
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
        // EventBus throws if the same subscriber registers twice, so the check guards a repeated
        // onCreate path.
        if (!EventBus.getDefault().isRegistered(this)) {// 加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity and releases the bus's
        // reference to it.
        EventBus.getDefault().unregister(this);
    }

}
