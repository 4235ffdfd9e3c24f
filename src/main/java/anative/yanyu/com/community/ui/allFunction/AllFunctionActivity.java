/*
 * Shows a four-column grid of functions for one device and routes each tap either to another
 * screen or to a presenter request. The DeviceBean from the launching intent picks which label
 * array fills the grid and supplies the ids those screens and requests receive. Taps are matched
 * by label text, so the cases in the click switch must stay in step with the strings in
 * R.array.all and R.array.some. The activity is registered with EventBus for its lifetime and
 * receives the presenter's video list through AllFunctionView.success.
 */
package anative.yanyu.com.community.ui.allFunction;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.DeviceBean;
import anative.yanyu.com.community.entity.VideoBean;
import anative.yanyu.com.community.popup.SelectDefaultTypePopup;
import anative.yanyu.com.community.ui.allFunction.adapter.GridAdapter;
import anative.yanyu.com.community.ui.openQRCode.OpenQRCodeActivity;
import anative.yanyu.com.community.ui.shake.ShakeActivity;
import anative.yanyu.com.community.ui.uiAcyivity.AddressSetActivity;
import anative.yanyu.com.community.ui.uiAcyivity.AutomaticActivity;
import anative.yanyu.com.community.ui.uiAcyivity.DoorBellActivity;
import anative.yanyu.com.community.ui.uiAcyivity.DoorSetActivity;
import anative.yanyu.com.community.ui.uiAcyivity.GetDeviceListActivity;
import anative.yanyu.com.community.ui.uiAcyivity.HiddenPlacketListActivity;
import anative.yanyu.com.community.ui.uiAcyivity.NoticeManagementActivity;
import anative.yanyu.com.community.ui.uiAcyivity.UserManagementActivity;
import anative.yanyu.com.community.ui.uiAcyivity.UserManagementActivity2;
import anative.yanyu.com.community.ui.uiAcyivity.VideoActivity;
import anative.yanyu.com.community.widget.EditDialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.base.BaseActivity;
import com.renvaren.base.entity.BaseItemData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_all_function)
public class AllFunctionActivity extends BaseActivity<AllFunctionPresenter> implements View.OnClickListener , AllFunctionView {
    protected GridView gridView;
    private GridAdapter gridAdapter;
    /**
     * Door-opening options shown by the popup; filled in initData and read only when the 开门方式 tile
     * is tapped.
     */
    private List<BaseItemData> list_type;
    private List<BaseItemData> list_degree;//报警等级
    /**
     * Last option picked in the popup; passed back to it together with list_type on the next tap.
     */
    private BaseItemData select_type;
    private BaseItemData select_degree;
    /**
     * Value of the "incall" extra from the launching intent.
     */
    String incallId;
    /**
     * Device this screen acts on; read once in initListener and used by most of the click cases.
     */
    private DeviceBean bean;
    @Override
    protected AllFunctionPresenter createPresenter() {
        return new AllFunctionPresenter();
    }

    @Override
    protected void initView() {
        gridView = (GridView) findViewById(R.id.gridView);
    }
    @Override
    protected void initListener() {
    // The launching intent must carry an extras bundle and a "DeviceBean" extra, because
    // getExtras() is called directly and bean is dereferenced a few lines below.
    bean = (DeviceBean) getIntent().getSerializableExtra("DeviceBean");
    String deviceID = getIntent().getStringExtra("deviceID");
        incallId = getIntent().getExtras().getString("incall");
        gridAdapter = new GridAdapter(mContext);
        gridView.setAdapter(gridAdapter);
        gridView.setNumColumns(4);
        // Two label sets; which one is shown depends on the device's type id.
        String[] stringArry =getResources().getStringArray(R.array.all);
        String[] stringArray1 =getResources().getStringArray(R.array.some);
        List<BaseItemData> list = new ArrayList<>();
        int typeID = bean.getTypeID();
        Log.i("全部", "-personDate --" + typeID);
        // Type ids 6, 7 and 8 get R.array.some with flag 1, and every other type gets R.array.all
        // with flag 2, so a device with typeID 3 shows the full label set.
        if (typeID == 6 || typeID ==7 ||typeID ==8){
            for (int i = 0; i < stringArray1.length; i++) {
                // Each item's index is its position in the array, so the grid order matches the
                // resource order.
                list.add(new BaseItemData(stringArray1[i], i,1));
            }
        }else{


            for (int i = 0; i < stringArry.length; i++) {
                list.add(new BaseItemData(stringArry[i], i,2));
            }

        }
        // Starts the video query; its list comes back later through success().
        mPresenter.getAll();
        gridAdapter.setList(list);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseItemData itemData = (BaseItemData) parent.getAdapter().getItem(position);
                Log.i("全部", "--bbbbbb -" + itemData.getBaseName());
                // Dispatch is by label string; a label with no matching case falls through to
                // default and does nothing.
                switch (itemData.getBaseName()) {
                    case "一键解绑":
                        XToastUtil.showError("无权限");
                        break;

                    case "记录查看":
                        mContext.startActivity(new Intent(mContext, DoorBellActivity.class)
                                .putExtra("DeviceBean", bean));
                        break;
                    case "设备更名":
                        XToastUtil.showError("无权限");
                        break;
                    case "用户管理":
                        // Passes the bean's id as a string along with the bean itself.
                        startActivity(new Intent(AllFunctionActivity.this, UserManagementActivity.class).putExtra(" deviceID", "" + bean.getId()).putExtra("DeviceBean", bean));
                        break;
                    case "地址设置":
                        startActivity(new Intent(AllFunctionActivity.this, AddressSetActivity.class));
                        break;
                    case "开门方式":
                        // The popup lists list_type with the current choice, and the callback
                        // stores the pick before sending it to the presenter.
                        new SelectDefaultTypePopup(mContext, new SelectDefaultTypePopup.Listener() {
                            @Override
                            public void callBack(BaseItemData data) {
                                select_type = data;
                                // The first argument is computed as index plus one and then turned
                                // into a string, so picking option 2 sends "3" and "2";
                                // select_type and data refer to the same item at this point.
                                mPresenter.openDorWay(select_type.getBaseIndex()+1 + "",data.getBaseIndex() + "");


                            }
                        }).setDataList(list_type, select_type).showSelect(view);
                        break;
                    case "远程开门":
                        // Sends the device's id and type id as strings.
                        mPresenter.openDor(bean.getId() + "", bean.getTypeID() + "");
                        break;
                    case "视频查看":
                        startActivity(new Intent(AllFunctionActivity.this, VideoActivity.class)
                                .putExtra("DeviceBean", bean));
                        break;
                    case "门铃设置":
                        startActivity(new Intent(AllFunctionActivity.this, DoorSetActivity.class));
                        break;
                    case "自动回锁":
                        startActivity(new Intent(AllFunctionActivity.this, AutomaticActivity.class));
                        break;
                    case "二维码":
                        startActivity(new Intent(mContext, OpenQRCodeActivity.class)
                                .putExtra("DeviceBean", bean));
                        break;
                    case "摇一摇":
                        startActivity(new Intent(mContext, ShakeActivity.class)
                                .putExtra("DeviceBean", bean));
                        break;
                    case "指纹管理":
                        // The 指纹管理 tile opens UserManagementActivity2 with the bean.
                        startActivity(new Intent(AllFunctionActivity.this, UserManagementActivity2.class).putExtra("DeviceBean", bean));


                        break;
                    case "设备信息":
                        // This screen receives the raw "deviceID" string from this activity's
                        // intent, under the key "DeviceBean", instead of the bean.
                        startActivity(new Intent(mContext, GetDeviceListActivity.class)
                                .putExtra("DeviceBean", deviceID));
                        break;
                    case "门禁卡管理":
                        startActivity(new Intent(AllFunctionActivity.this, HiddenPlacketListActivity.class)
                                .putExtra("DeviceBean", bean));
                        break;
                    case "设防状态":
                        // Prefers deviceID and falls back to id when deviceID is null or empty;
                        // type "0" is sent in either case.
                        String di = TextUtils.isEmpty(bean.getDeviceID())?bean.getId():bean.getDeviceID();
                        mPresenter.DeviceKeyList(di,"0");
                        break;
                    case "提示管理":
                        mContext.startActivity(new Intent(mContext, NoticeManagementActivity.class)
                                .putExtra("DeviceBean", bean));
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows the dialog first and then attaches the button listener; confirming sends the same
     * DeviceKeyList request as the 设防状态 tile and does not use the typed value.
     */
    public void showEditDialog() {
        EditDialog mEditDialog = new EditDialog(this);
        mEditDialog.show();
        mEditDialog.setOnPosNegClickListener(new EditDialog.OnPosNegClickListener() {
            @Override
            public void posClickListener(String value) {
                String di = TextUtils.isEmpty(bean.getDeviceID())?bean.getId():bean.getDeviceID();
                mPresenter.DeviceKeyList(di,"0");
                //确定
            }

            @Override
            public void negCliclListener(String value) {
                //取消
            }

        }, "录入新指纹", "请在输入框内填写指纹的备注", "开始录入指纹");
    }
    @Override
    protected void initData() {
        // Option indexes run 0 to 4, one for each.
        list_type = new ArrayList<>();
        // The popup's selected index becomes openDorWay's second argument, and that index plus one
        // becomes its first.
        list_type.add(new BaseItemData("指纹开门", 0));
        list_type.add(new BaseItemData("刷卡开门", 1));
        list_type.add(new BaseItemData("刷卡+指纹组合开门", 2));
        list_type.add(new BaseItemData("指纹火刷卡开门", 3));
        list_type.add(new BaseItemData("全部禁用", 4));
    }

    @Override
    public void onClick(View v) {
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check prevents a second register call for the same object, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity eventEntity) {

    }
    /**
     * Receives the list fetched by getAll; the screen is left unchanged.
     */
    @Override
    public void success(List<VideoBean> tList) {
    }
}
