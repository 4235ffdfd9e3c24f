/*
 * Form for adding a person to a device: a name, a remark and a set of permissions picked from a
 * seven-item list shown in an XRecyclerView. Each permission gets an id from 1 to 7 in list order.
 * Whenever a Change_Permison event arrives over EventBus, the selected ids are gathered into a
 * comma-separated string. The submit button passes the device id, name, remark and that string to
 * AddPeoplePresenter, and success closes the screen.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.event.AppMyEventType;
import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.DeviceBean;
import anative.yanyu.com.community.entity.Permision;
import anative.yanyu.com.community.ui.main.security.holder.AddPeopleHolder;
import anative.yanyu.com.community.ui.uiPresent.AddPeoplePresenter;
import anative.yanyu.com.community.ui.view.AddPeopleView;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.renvaren.base.base.BaseActivity;
import com.renvaren.base.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_addpeople)
public class AddPeopleActivity extends BaseActivity<AddPeoplePresenter> implements AddPeopleView, View.OnClickListener {

    protected ClearEditText editName;
    protected ClearEditText editBeizhu;
    protected LinearLayout llType;
    protected ImageView ivOpendoor;
    protected ImageView ivDoorbell;
    protected ImageView ivHistory;
    protected ImageView ivTishi;
    protected ImageView ivDianliang;
    protected ImageView ivPolice;
    protected ImageView ivChaixie;
    protected Button btSub;
    protected View viewLine;

    protected XRecyclerView xRecyclerView;

    /**
     * Device from the intent's "DeviceBean" extra; its id is the first argument of the submit
     * request.
     */
    DeviceBean bean;

    /**
     * Labels in display order; position plus one becomes each Permision's id, e.g. "开门权限" is 1 and
     * "拆卸报警" is 7.
     */
    String[] permision = new String[]{"开门权限", "门铃提示", "历史记录", "开门提示", "电量提示", "入侵报警", "拆卸报警"};

    List<Permision> permisionList = new ArrayList<>();
    /**
     * Selected ids, each followed by a comma, such as "1,3,"; rebuilt on every change event, and
     * empty means nothing is selected.
     */
    String permisionId = "";


    /**
     * AddPeopleView callback; closes the form.
     */
    @Override
    public void success() {
        finish();
    }


    @Override
    protected AddPeoplePresenter createPresenter() {
        return new AddPeoplePresenter();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        bean = (DeviceBean) intent.getSerializableExtra("DeviceBean");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editName = (ClearEditText) findViewById(R.id.edit_name);
        editBeizhu = (ClearEditText) findViewById(R.id.edit_beizhu);
        llType = (LinearLayout) findViewById(R.id.ll_type);
        ivOpendoor = (ImageView) findViewById(R.id.iv_opendoor);
        ivDoorbell = (ImageView) findViewById(R.id.iv_doorbell);
        ivHistory = (ImageView) findViewById(R.id.iv_history);
        ivTishi = (ImageView) findViewById(R.id.iv_tishi);
        ivDianliang = (ImageView) findViewById(R.id.iv_dianliang);
        ivPolice = (ImageView) findViewById(R.id.iv_police);
        ivChaixie = (ImageView) findViewById(R.id.iv_chaixie);
        btSub = (Button) findViewById(R.id.bt_sub);
        viewLine = findViewById(R.id.view_line);
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);

        btSub.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // Binds the row holder to the adapter, gives the inner RecyclerView a LinearLayoutManager
        // (vertical by default) and passes that RecyclerView to the adapter's
        // onAttachedToRecyclerView directly.
        xRecyclerView.getAdapter().bindHolder(new AddPeopleHolder(xRecyclerView));
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
    }

    @Override
    protected void initData() {
        // j runs one ahead of i, so ids start at 1; the local permision shadows the label array,
        // which is why the array is reached through this.
        int j = 0;
        for (int i = 0; i < permision.length; i++) {
            Permision permision = new Permision(this.permision[i], ++j);

            permisionList.add(permision);

        }
        // Section 0 of the adapter holds the list; the event handler reads the same section back.
        xRecyclerView.getAdapter().setData(0, permisionList);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sub:
                // With no selection the permission argument is null; otherwise substring drops the
                // trailing comma, e.g. "1,3," becomes "1,3".
                if (permisionId.length() == 0) {
                    mPresenter.addPermision(bean.getId() + "", editName.getText().toString(), editBeizhu.getText().toString(), null);

                } else {
                    mPresenter.addPermision(bean.getId() + "", editName.getText().toString(), editBeizhu.getText().toString(), permisionId.substring(0, permisionId.length() - 1));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws on a second registration of the same object, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity entity) {
        switch (entity.getType()) {
            // 权限选择变化
            case AppMyEventType.Change_Permison:
                // Starts from empty and walks the whole list, so deselected items drop out and ids
                // come in list order; selecting items 3 then 1 still yields "1,3,".
                permisionId = "";
                List data = xRecyclerView.getAdapter().getData(0);

                // When the section is empty the string stays empty and submit sends null.
                if (!EmptyUtils.isEmpty(data)) {
                    for (Permision permision : (List<Permision>) data) {

                        if (permision.isBaseSelect()) {
                            permisionId += permision.getId() + ",";
                            Log.i("增加", "--  " + permisionId);
                            Log.i("增加", " permisionId--" + permisionId);
                        }
                    }
                }

                break;

            default:

                break;
        }
    }
}
