/*
 * Lets the user send a suggestion or complaint about one of their communities. initData asks the
 * presenter for the user's communities, and getArea fills the community picker from the reply; the
 * type picker uses a fixed two-entry list. Tapping btLogin checks that a type, a community and
 * some text are present, then fills the shared request map inside X.user().jumpNext and calls
 * subComplaint, after which success clears the text fields. The activity stays registered with
 * EventBus from onCreate to onDestroy, and a menu item opens SubmitAdviceActivity.
 */
package anative.yanyu.com.community.ui.complaint;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.AreaBean;
import anative.yanyu.com.community.entity.UserInfoEntity;
import anative.yanyu.com.community.popup.SelectDefaultTypePopup;
import anative.yanyu.com.community.ui.uiAcyivity.SubmitAdviceActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.BaseUiEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;
import com.renvaren.base.entity.BaseItemData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  投诉建议
 */
@YContentView(R.layout.activity_complaint)
public class ComplaintActivity extends BaseActivity<ComplaintPresenter>implements ComplaintView,View.OnClickListener{
    private Menu menu;

	protected Button btLogin;
	protected BaseUiEditText editMsg;
	protected BaseUiEditText editPhone;
	protected LinearLayout llType;
	protected LinearLayout llXiaoqu;
	protected TextView tvType;
	protected TextView tvXiaoqu;

    /**
     * Null until picked in a popup; submission will not go on while either is null, and success
     * leaves both as they were chosen.
     */
    private BaseItemData select_type,select_xiaoqu;
    private List<BaseItemData> list_type,list_xiaoqu;

    /**
     * Read from preferences when the activity object is built; it is sent as userID on submit,
     * while the area request takes the ID from the user info instead.
     */
    String id = X.prefer().getString(MyContext.id);
    /**
     * Shared by both requests and cleared before each, so keys from one request never reach the
     * other.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    protected ComplaintPresenter createPresenter() {
        return new ComplaintPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvType = (TextView) findViewById(R.id.tv_type);
        llType = (LinearLayout) findViewById(R.id.ll_type);
        llType.setOnClickListener(this);
        tvXiaoqu = (TextView) findViewById(R.id.tv_xiaoqu);
        llXiaoqu = (LinearLayout) findViewById(R.id.ll_xiaoqu);
        llXiaoqu.setOnClickListener(this);
        editMsg = (BaseUiEditText) findViewById(R.id.edit_msg);
        editPhone = (BaseUiEditText) findViewById(R.id.edit_phone);
        btLogin = (Button) findViewById(R.id.bt_login);
        btLogin.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        list_type = new ArrayList<>();
        // The labels mean suggestion and complaint; the chosen entry's base index, 0 or 1, is sent
        // as cp_type.
        list_type.add(new BaseItemData("建议",0));
        list_type.add(new BaseItemData("投诉",1));

        // Starts empty and is filled only by getArea, so it has to exist before the area reply
        // arrives.
        list_xiaoqu = new ArrayList<>();


    }

    @Override
    protected void initData() {
        UserInfoEntity userInfo = (UserInfoEntity) X.user().getUserInfo();

        map.clear();
        map.put("userID",""+userInfo.getUserID());

        // The reply arrives later through getArea; until then, tapping the community picker only
        // shows the no-community toast.
        mPresenter.area(map);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_type){
            SelectDefaultTypePopup redBagType = new SelectDefaultTypePopup(mContext,new SelectDefaultTypePopup.Listener(){
                @Override
                public void callBack(BaseItemData data) {
                    select_type = data;
                    tvType.setText(select_type.getBaseName());
                }
            });
            redBagType.setDataList(list_type,select_type).showSelect(v);
        }else if (v.getId() == R.id.ll_xiaoqu){
            // With no communities loaded, for example after a failed or unsuccessful area request,
            // a toast says none are available and no popup opens.
            if (list_xiaoqu.size() == 0 || list_xiaoqu == null ){
                XToastUtil.showToast("抱歉，暂无小区");
                return;
            }
            SelectDefaultTypePopup redBagType = new SelectDefaultTypePopup(mContext,new SelectDefaultTypePopup.Listener(){
                @Override
                public void callBack(BaseItemData data) {
                    select_xiaoqu = data;
                    tvXiaoqu.setText(select_xiaoqu.getBaseName());
                }
            });
            redBagType.setDataList(list_xiaoqu,select_xiaoqu).showSelect(v);
        }else if (v.getId() == R.id.bt_login){
            // The checks run in the order type, community, content, and only the first one that
            // fails is reported.
            if (select_type == null){
                XToastUtil.showToast("请选择意见类型");return;
            }
            if (select_xiaoqu == null){
                XToastUtil.showToast("请选择小区类型");return;
            }
            if (TextUtils.isEmpty(editMsg.getText().toString())){
                XToastUtil.showToast("请输入意见内容");return;
            }

            // Cleared here but filled only when the runnable runs, so the content is read at that
            // moment rather than at validation.
            map.clear();
            X.user().jumpNext(new Runnable() {
                @Override
                public void run() {
                    map.put("cp_type",""+ select_type.getBaseIndex());
                    // getArea gave each item its community's orgID.
                    map.put("district_id",""+select_xiaoqu.getBaseIndex());
                    map.put("userID",""+id);
                    map.put("content",editMsg.getText().toString());

                    mPresenter.subComplaint(map);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guards against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        // Item id 2 is the one that onOptionsItemSelected matches.
        menu.add(0, 2, 0, getString(R.string.str_advice))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            if (!TextUtils.isEmpty(item.getTitle())) {
                startActivity(new Intent(this, SubmitAdviceActivity.class));
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void success() {
        // Called by the presenter only when the server reports success; the server's message is
        // shown as a toast separately.
        editMsg.setText("");
        editPhone.setText("");
    }

    @Override
    public void getArea(List<AreaBean> list) {
        // Entries are appended, so a second area response would add duplicates; the orgID
        // becomes the district_id sent on submit.
        if (list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                // Example: an area named A with orgID 12 becomes a picker item titled A with index
                // 12.
                list_xiaoqu.add(new BaseItemData(list.get(i).getAreaName(),list.get(i).getOrgID()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity entity) {
    }
}
