/*
 * Lists the reminder permissions (NoticeManagerBean) of one device and lets each one be switched
 * on or off. initView picks the device key from the "DeviceBean" extra. That key is used by
 * NoticeManagerPresenter.getDeviceId, which loads the list and answers through succes or faled. It
 * is also used by openDevicef, which posts a toggle straight to Api.updateHint. Toggle requests
 * arrive as EventBus events of type 300109, so the activity registers in onCreate and unregisters
 * in onDestroy. After a successful update, and on pull-to-refresh, the whole list is reloaded.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.event.AppMyEventType;
import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.DeviceBean;
import anative.yanyu.com.community.entity.FingerBean;
import anative.yanyu.com.community.entity.NoticeManagerBean;
import anative.yanyu.com.community.ui.adapter.NoticeManagerAdapter;
import anative.yanyu.com.community.ui.uiPresent.NoticeManagerPresenter;
import anative.yanyu.com.community.ui.view.NoticeManagerView;
import anative.yanyu.com.community.widget.EditDialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
public class NoticeManagementActivity extends BaseActivity<NoticeManagerPresenter> implements NoticeManagerView, View.OnClickListener {
    protected RecyclerView rv;
    List<NoticeManagerBean> list = new ArrayList<>();
    NoticeManagerAdapter adapter;
    protected SmartRefreshLayout refreshLayout;
    int page = 1;
    private List<FingerBean> listBean = new ArrayList<>();
    private Menu menu;
    DeviceBean bean;
    String deviceID;

    @Override
    protected NoticeManagerPresenter createPresenter() {
        return new NoticeManagerPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        bean = (DeviceBean) getIntent().getSerializableExtra("DeviceBean");
        // Uses bean.getDeviceID(), or bean.getId() when that is null or empty. Example: a device
        // id of "" and an id of "17" give "17".
        deviceID =TextUtils.isEmpty(bean.getDeviceID())?bean.getId():bean.getDeviceID();
        rv = (RecyclerView) findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        // The adapter receives a key chosen the same way, so the adapter and the activity always
        // hold the same value.
        String deviceID =TextUtils.isEmpty(bean.getDeviceID())?bean.getId():bean.getDeviceID();
        adapter = new NoticeManagerAdapter(R.layout.item_adpeople, list,deviceID);
        rv.setAdapter(adapter);

        initRefresh();


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
       // Appending "" turns a null deviceID into the string "null" instead of passing null.
       mPresenter.getDeviceId(deviceID + "");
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
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.menu = menu;

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 2:
                // Only a menu item with a non-empty title opens the dialog.
                if (!TextUtils.isEmpty(item.getTitle())) {
                    showEditDialog(toolbar);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showEditDialog(View view) {
        EditDialog dialog = new EditDialog(this);
        dialog.show();
        dialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String string) {

            }

            @Override
            public void negCliclListener(String string) {
            }
        }, "录入新指纹", "请在输入框内填写指纹的备注", "开始录入指纹");
    }

    @Override
    public void succes(List<NoticeManagerBean> bean) {
        refreshLayout.finishRefresh(true);
        // The list reference is swapped for the presenter's list on every load, so the screen
        // shows exactly the returned rows and nothing is appended.
        list = bean;
        this.list = list;
        adapter.replaceData(list);

        // An empty result installs the empty-state layout as the adapter's empty view.
        if (list.size() == 0) {
            adapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_tx, null));
        }
    }

    @Override
    public void faled() {
        refreshLayout.finishRefresh(false);
    }

    /**
     * 切换提醒权限的开启状态
     *
     * @param myEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity myEvent) {
        // Only type 300109 is handled. Its data is the NoticeManagerBean whose switch was touched,
        // and other event types are ignored.
        switch (myEvent.getType()) {
            case AppMyEventType.Change_Notice_Manager:
                NoticeManagerBean managerBean = (NoticeManagerBean) myEvent.getData();
                // Sends the opposite of the current state: an inactive entry is sent "1" and an
                // active one "0". The device key and the permission id go with it as strings.
                if (!managerBean.isActived()) {
                    openDevicef(deviceID + "",managerBean.getPermissionID() + "", "1");
                } else {
                    openDevicef(deviceID + "",managerBean.getPermissionID() + "", "0");
                }
                break;

        }
    }

    /**
     * 提交提醒权限状态，成功后重新加载列表
     */
    private void openDevicef(final String  deviceId,String permissionId, String state) {
        // The toggle goes through BaseApi directly, not the presenter. The local list is never
        // edited; it only changes when it is reloaded after the server confirms.
        BaseApi.request(BaseApi.createApi(Api.class).updateHint( deviceId,permissionId,state),
                new Observer<CommonEntity3>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonEntity3 order) {
                        // The server message is shown for every response. Only state code 200
                        // reloads the list, so otherwise the switches keep the last state the
                        // server reported.
                        XToastUtil.showToast(order.getMessage());
                        if (order.getStateCode() == 200) {
                            mPresenter.getDeviceId(deviceID + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure only shows the exception message; the list
                        // is left unchanged.
                        XToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initRefresh() {
        //刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.getDeviceId(deviceID + "");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check stops a second register call, which EventBus rejects with an
        // exception, when this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so events stop reaching the activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


}
