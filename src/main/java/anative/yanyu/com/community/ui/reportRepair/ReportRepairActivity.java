/*
 * Screen where a resident files a repair report with name, phone, repair type, urgency, two text
 * fields and up to nine images. On start, the presenter loads the bound property, whose area and
 * house ids houseMsg keeps, and the owner profile, which userMsg uses to prefill the name. Type
 * and urgency come from fixed lists shown in a popup. The submit menu item either sends the form
 * at once, or first hands the picked images to FileUploadUtils and base64-encodes the files it
 * returns on a worker thread. saveMsg closes the screen once the server reports success.
 */
package anative.yanyu.com.community.ui.reportRepair;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.PayBean;
import anative.yanyu.com.community.popup.SelectDefaultTypePopup;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;
import com.renvaren.base.view.SelectImageView;
import com.renvaren.mob.utils.login.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报事报修
 */
@YContentView(R.layout.activity_report_repair)
public class ReportRepairActivity extends BaseActivity<ReportRepairPresenter> implements ReportRepairView, View.OnClickListener {

    /**
     * Form views bound in initView; submit reads their text at the moment the menu item is tapped.
     */
    protected ClearEditText editName;
    protected ClearEditText editPhone;
    protected TextView tvType;
    protected LinearLayout llType;
    protected TextView tvDegree;
    protected LinearLayout llDegree;
    protected ClearEditText editShuoming;
    protected ClearEditText editMoreInfo;
    protected SelectImageView selectImageView;

    /**
     * Built in initListener and handed to the popup each time it opens.
     */
    private List<BaseItemData> list_degree;
    private List<BaseItemData> list_type;
    /**
     * Stay null until the user picks from a popup; submit sends only their base index, not their
     * name.
     */
    private BaseItemData select_degree;
    private BaseItemData select_type;
    private Menu menu;

    //申请获取的权限
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,};
    /**
     * Request code passed to requestPermission; its outcome arrives in permissionSuccess or
     * permissionFail.
     */
    private int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;//申请权限请求码

    Map<String, String> map = new HashMap<>();

    /**
     * 物业区域id
     */
    String aeraaId = "";
    /**
     * 物业房产id
     */
    String houseId = "";

    /**
     * Log tag used by the Log.i calls in this class.
     */
    String tag = "保修";

    /**
     * Refreshed in permissionSuccess; submit reads the image view directly through a local
     * variable of the same name.
     */
    List<String> pathList = new ArrayList<>();

    @Override
    protected ReportRepairPresenter createPresenter() {
        return new ReportRepairPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editName = (ClearEditText) findViewById(R.id.edit_name);
        editPhone = (ClearEditText) findViewById(R.id.edit_phone);
        tvType = (TextView) findViewById(R.id.tv_type);
        llType = (LinearLayout) findViewById(R.id.ll_type);
        // A tap on either row is routed to onClick, which opens the matching selection popup.
        llType.setOnClickListener(this);
        tvDegree = (TextView) findViewById(R.id.tv_degree);
        llDegree = (LinearLayout) findViewById(R.id.ll_degree);
        llDegree.setOnClickListener(this);
        editShuoming = (ClearEditText) findViewById(R.id.edit_shuoming);
        editMoreInfo = (ClearEditText) findViewById(R.id.edit_more_info);
        selectImageView = ((SelectImageView) findViewById(R.id.selectImageView));

    }

    @Override
    protected void initListener() {
        selectImageView.initParams(this, 9, 3);
        selectImageView.setEnableSelectType(1);
        // The base index is the value sent to the server, so choosing 管道维修 submits type "1".
        list_type = new ArrayList<>();
        list_type.add(new BaseItemData("电梯维修", 0));
        list_type.add(new BaseItemData("管道维修", 1));
        list_type.add(new BaseItemData("水管维修", 2));
        list_type.add(new BaseItemData("家具维修", 3));
        // Urgency is sent the same way: 一般 as "0", 紧急 as "1".
        list_degree = new ArrayList<>();
        list_degree.add(new BaseItemData("一般", 0));
        list_degree.add(new BaseItemData("紧急", 1));
    }

    @Override
    protected void initData() {
        // Both requests run asynchronously and report back through houseMsg and userMsg, in no
        // fixed order.
        mPresenter.property();//查询绑定房产
        mPresenter.getOwern();//获取用户信息
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.ll_type) {
            // A new popup is built on every tap and given the current selection, so the previous
            // choice can be shown as selected.
            new SelectDefaultTypePopup(mContext, new SelectDefaultTypePopup.Listener() {
                @Override
                public void callBack(BaseItemData respData) {
                    // Kept for submit, and its name is shown in the row.
                    select_type = respData;
                    tvType.setText(select_type.getBaseName());
                    Log.i(tag, "type  " + select_type.getBaseName());
                }
            }).setDataList(list_type, select_type).showSelect(v);
        } else if (v.getId() == R.id.ll_degree) {
            new SelectDefaultTypePopup(mContext, new SelectDefaultTypePopup.Listener() {
                @Override
                public void callBack(BaseItemData respData) {
                    select_degree = respData;
                    tvDegree.setText(select_degree.getBaseName());
                }
            }).setDataList(list_degree, select_degree).showSelect(v);
        } else if (v.getId() == R.id.selectImageView) {
            // When a click from the image view reaches this listener, storage and camera
            // permissions are requested first.
            requestPermission(permissions, MY_PERMISSIONS_REQUEST_CALL_PHONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity myEventEntity) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus.getDefault() 其实就是一个单例，单例模式就不用多说了
        if (!EventBus.getDefault().isRegistered(this)) {
            // 订阅事件，每次订阅当前类
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events being delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.menu = menu;
        // Menu.FIRST + 1 is the id that onOptionsItemSelected matches to trigger submit.
        menu.add(0, Menu.FIRST + 1, 0, getString(R.string.menu_submit)).
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        map.clear();
        if (item.getItemId() == Menu.FIRST + 1) {
            // An item with an empty title is not submitted and goes straight to the default
            // handling.
            if (TextUtils.isEmpty(item.getTitle())) {
                return super.onOptionsItemSelected(item);
            }
            // Both values are fixed as final strings before any upload so the callbacks can
            // capture them; a missing selection becomes "", which the presenter rejects for type
            // but sends as is for degree.
            final String type = select_type == null ? "" : "" + select_type.getBaseIndex();
            final String degree = select_degree == null ? "" : "" + select_degree.getBaseIndex();
            // Local list, read fresh from the image view, shadowing the field of the same name.
            List<String> pathList = selectImageView.getPathList();
            if (!EmptyUtils.isEmpty(pathList)) {
                try {
                    // Runs the upload with a progress dialog; the callback receives the resulting
                    // file paths, and if that list is empty nothing is submitted.
                    FileUploadUtils.zipImgList(mContext,
                            DialogUtils.getUpload(mContext), pathList, new FileUploadCallBack() {
                                @Override
                                public void callBack(final List<String> urlList) {
                                    if (!EmptyUtils.isEmpty(urlList)) {
                                        // Reading and encoding the files happens off the UI
                                        // thread; only the final save call is posted back to it.
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // One slot per returned file; fileToBase64 returns
                                                    // null for a file it cannot read, and that null is
                                                    // passed on in the array.
                                                    final String[] base64Str = new String[urlList.size()];
                                                    for (int i = 0; i < urlList.size(); i++) {
                                                        base64Str[i] = fileToBase64(new File(urlList.get(i) + ""));
                                                    }
                                                    // Skips posting the save if the screen is already
                                                    // closing.
                                                    if (!isFinishing()) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                // Urgency and type are checked only on this image
                                                                // path, and only after the upload has finished; the
                                                                // no-image path leaves these checks to the
                                                                // presenter, which does not check urgency.
                                                                if (select_degree == null) {
                                                                    XToastUtil.showToast("请选择紧急程度");
                                                                    return;
                                                                }
                                                                if (select_type == null) {
                                                                    XToastUtil.showToast("请选择类型");
                                                                    return;
                                                                }
                                                                mPresenter.save(type,
                                                                        editShuoming.getText().toString(),
                                                                        editMoreInfo.getText().toString(),
                                                                        degree,
                                                                        editName.getText().toString(),
                                                                        editPhone.getText().toString(),
                                                                        aeraaId, houseId, base64Str);
                                                            }
                                                        });
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }.start();
                                    }
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                    XToastUtil.showToast("提交失败");
                }
            } else {
                // Without images the form is sent immediately with a null array, which the
                // presenter serializes to the JSON text null.
                mPresenter.save(type,
                        editShuoming.getText().toString(),
                        editMoreInfo.getText().toString(),
                        degree,
                        editName.getText().toString(),
                        editPhone.getText().toString(),
                        aeraaId, houseId, null);
            }
        }
        // The default handling runs after every selection, including after a submit.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void houseMsg(List<PayBean> entity) {
        // Only the first bound property is used; an empty list leaves both ids as "", and they are
        // sent that way.
        if (entity.size() > 0) {
            aeraaId = entity.get(0).getAreaID() + "";
            houseId = entity.get(0).getId() + "";
        }
    }

    @Override
    public void userMsg(UserInfo entity) {

        // Only the real name is copied into the form; the phone field is left for the user to fill
        // in.
        Log.i(tag, " mas   " + entity.getMobile());
        if (!TextUtils.isEmpty(entity.getRealName())) editName.setText(entity.getRealName());
    }

    @Override
    public void saveMsg() {
        // Called by the presenter only after a successful save response.
        finish();
    }


    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Re-reads the selected images once permission has been granted.
        pathList = selectImageView.getPathList();
    }

    //base64编码
    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path + "");
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * Returns null when the file cannot be opened or read; NO_WRAP keeps the encoded string on a
     * single line.
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from available() and filled with one read call.
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream whether or not the read succeeded; a failure to close is only
            // printed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
        // The user is told by a toast that the permission was refused.
        XToastUtil.showToast("获取权限失败");
    }
}
