/*
 * Screen for sending a quick alarm report. The user picks a category from a popup and types a
 * description; the submit button passes the chosen category's index and the text to the presenter,
 * which calls success() to close the screen once the server accepts the report. The chosen
 * category is kept in select_type, so each new popup can show the current choice. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy, and its subscriber method does
 * nothing.
 */
package anative.yanyu.com.community.ui.oneCallPolice;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.popup.SelectDefaultTypePopup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.BaseUiEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;
import com.renvaren.base.entity.BaseItemData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_one_call_police)
public class OneCallPoliceActivity extends BaseActivity<OneCallPolicePresenter> implements OneCallPoliceView, View.OnClickListener {

    protected TextView tvType;
    protected LinearLayout llXx;

    /**
     * Fixed category list built in initListener; each entry's index, not its name, is what gets
     * sent.
     */
    private List<BaseItemData> list_type;
    /**
     * Null until the user picks from the popup; submitting is refused while it stays null.
     */
    private BaseItemData select_type;
    protected Button btLogin;
    protected BaseUiEditText editContent;

    @Override
    protected OneCallPolicePresenter createPresenter() {
        return new OneCallPolicePresenter();
    }

    @Override
    protected void initView() {
        // toolbar is a field of the base activity, assigned here.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvType = (TextView) findViewById(R.id.tv_type);
        llXx = (LinearLayout) findViewById(R.id.ll_xx);
        llXx.setOnClickListener(this);
        btLogin =  findViewById(R.id.bt_login);
        btLogin.setOnClickListener(this);
        editContent = (BaseUiEditText) findViewById(R.id.edit_content);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // The list has to exist before ll_xx is tapped, because onClick hands it to the popup.
        list_type = new ArrayList<>();
        // Indexes run 0 to 4 in list order, so picking the third entry later sends the type "2".
        list_type.add(new BaseItemData("失火",0));
        list_type.add(new BaseItemData("盗窃",1));
        list_type.add(new BaseItemData("漏电",2));
        list_type.add(new BaseItemData("漏雨",3));
        list_type.add(new BaseItemData("其他",4));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_xx){
            // The popup gets the current selection so it can mark it; the callback stores the new
            // choice and shows its name in tvType.
            new SelectDefaultTypePopup(mContext, new SelectDefaultTypePopup.Listener() {
                @Override
                public void callBack(BaseItemData itemData) {
                    select_type = itemData;
                    tvType.setText(select_type.getBaseName());
                }
            }).setDataList(list_type,select_type).showSelect(view);
        }else if (view.getId() == R.id.bt_login){
            // The category is checked here, but the empty-text check happens in the presenter.
            if (select_type == null){
                XToastUtil.showToast("请选择快捷选项");
            }else {
                // The index becomes a string by concatenation, for example 2 becomes "2".
                mPresenter.takePolice(select_type.getBaseIndex()+"",editContent.getText().toString());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard stops a second registration, which EventBus rejects with an exception.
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
    public void EventBus(MyEventEntity myEventEntity) {


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called by the presenter only after the server flags the report as a success.
     */
    @Override
    public void success() {
        finish();
    }
}
