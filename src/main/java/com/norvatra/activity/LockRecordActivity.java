/*
 * Shows the door-open record list for one lock and lets the user delete single entries. initData
 * reads the lock's device id from the "data" extra and calls getRecordList, which fetches the logs
 * through HttpManager and refills the list that the adapter was built on in initView. A delete
 * goes from the adapter listener to a confirm dialog, then to deleteIncall, then to a server
 * delete, and then to getRecordList again. So after a delete the list shows a fresh server fetch
 * rather than a local removal. Both requests read the token and user id from preferences on every
 * call.
 */
package com.norvatra.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.norvatra.Constant;
import com.norvatra.adapter.RecordListAdapter;
import com.norvatra.base.BaseActivity;
import com.norvatra.base.BasePresenter;
import com.norvatra.context.MyContext;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseIncallLogBean;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;

import java.util.ArrayList;
import java.util.List;

import net.rentatix.lock.R;

public class LockRecordActivity extends BaseActivity {
    protected ListView listRecord;
    /**
     * Backing list handed to RecordListAdapter. It is cleared and refilled in place, never
     * replaced, so the adapter always sees the same instance.
     */
    private List<ResponseIncallLogBean.Data.ResponseIncallLog> responseIncallLogs;
    private RecordListAdapter adapter;
    /**
     * Set from the "data" extra in initData before the first fetch, and sent with every later
     * fetch of the list.
     */
    private String LockdeviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_record;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Presenter with an empty onStart; all network work on this screen is done directly in the
        // activity.
        return new BasePresenter() {
            @Override
            protected void onStart() {

            }
        };
    }

    @Override
    protected void initView() {
        listRecord = (ListView) findViewById(R.id.list_record);
        responseIncallLogs = new ArrayList<>();
        adapter = new RecordListAdapter(responseIncallLogs, this);
        listRecord.setAdapter(adapter);
        // The adapter reports the record id and that record's device id; nothing is deleted until
        // the user confirms in the dialog.
        adapter.setListener(new RecordListAdapter.RecordListener() {
            @Override
            public void deleteRecord(final String id,final String deviceId) {
                AlertDialog dialog = new AlertDialog.Builder(LockRecordActivity.this)
                        .setTitle("提醒")
                        .setMessage("是否删除该条记录")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteIncall(id,deviceId);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();
                // The button colors are set after show(), because getButton only returns the
                // buttons once the dialog has been shown.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
            }
        });
    }

    @Override
    protected void initData() {
        mTextTitle.setText("开门记录");
        // This must run before getRecordList, which sends LockdeviceId with the query.
        LockdeviceId = getIntent().getStringExtra("data");
        getRecordList();
    }

    @Override
    protected void initListener() {

    }
    /**
     * Deletes one record on the server. It sends the device id supplied by the adapter, not
     * LockdeviceId.
     */
    private void deleteIncall(String id,String deviceId) {
        //获取token和id
        String token = X.prefer().getString(MyContext.token);
        String userId = X.prefer().getString(MyContext.userId);
        Log.i("二代", "id  " + userId);
        //判断是否注册
        if (TextUtils.isEmpty(token)) {
            XToastUtil.showToast("请确定是否注册九万里账号");
            return;
        }
        HttpManager.getInstance(this).delIncallLogs(userId, token,id,deviceId, new HttpDataCallBack<BaseBean>() {
            @Override
            public void httpDateCallback(BaseBean regeserBean) {
                // Processing goes on only when Constant.isTokenOut returns true for this response;
                // otherwise the callback ends without a refresh.
                if (!Constant.isTokenOut(regeserBean)) {
                    return;
                }
                // On code 200 the whole list is fetched again instead of removing the row locally.
                if (regeserBean.getResponse().getCode() == 200) {
                    getRecordList();
                }
            }

            @Override
            public void complet() {

            }

            @Override
            public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {

            }
        });
    }


    /**
     * 获取开门记录
     */
    private void getRecordList() {
        String token = X.prefer().getString(MyContext.token);
        String userId = X.prefer().getString(MyContext.userId);
        Log.i("二代", "id  vvvvvvvvv" + userId);

        // Without both a user id and a token no request is sent, and the list keeps its current
        // contents (empty on first load).
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            // The completion and exception callbacks do nothing, so a failed or non-200 fetch
            // leaves the shown list unchanged.
            HttpManager.getInstance(this).incallLogs(userId, token, "0", LockdeviceId, new HttpDataCallBack<ResponseIncallLogBean>() {
                @Override
                public void httpDateCallback(ResponseIncallLogBean incallBean) {
                    if (incallBean.getResponse().getCode() == 200) {
                        // Clearing before addAll replaces the rows instead of appending to them.
                        // For example, with 5 rows shown and 4 returned, the list ends with
                        // exactly 4. notifyDataSetChanged then redraws the adapter.
                        responseIncallLogs.clear();
                        responseIncallLogs.addAll(incallBean.getData().getIncallLogs());
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void complet() {
                }

                @Override
                public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
                }
            });
        }
    }
}
