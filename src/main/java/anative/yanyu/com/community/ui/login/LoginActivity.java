/*
 * Login screen that pages between LoginFragment and RegisterFragment in MyViewPager. The two
 * header tabs switch pages through change(), which also moves the arrow marker and sets the title.
 * A double tap on the toolbar opens CreateUserDialog, whose save button writes the entered address
 * into the static BaseApi.LOCAL_SERVER_URL. Single and double taps are told apart with two
 * timestamps and a delayed Handler message. The activity registers with EventBus in onCreate,
 * unregisters in onDestroy, and keeps the options menu so a language popup can retitle its first
 * item.
 */
package anative.yanyu.com.community.ui.login;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.ui.login.login.LoginFragment;
import anative.yanyu.com.community.ui.login.popup.SelectLanguageTypePopup;
import anative.yanyu.com.community.ui.login.register.RegisterFragment;
import anative.yanyu.com.community.widget.CreateUserDialog;
import anative.yanyu.com.community.widget.MyViewPager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvatra.mvpframework.adapter.TabFragmentPagerAdapter;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;
import com.renvaren.base.utils.ViewSizeUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
@YContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener {

    protected ImageView ivBg;
    protected LinearLayout llBg;
    protected ImageView ivLogo;
    protected LinearLayout llLogin;
    protected LinearLayout llRegister;
    protected MyViewPager mViewPager;
    protected ImageView ivJtLogin;
    protected ImageView ivJtRegister;
    private Menu menu;
    private ArrayList<String> tabTitle = new ArrayList<>();

    /**
     * Times in milliseconds of the previous and latest toolbar tap. Both are zeroed after a double
     * tap, so a third tap cannot pair with the second.
     */
    long mLastTime = 0;
    long mCurTime = 0;

    /**
     * Message 1 is the single-tap result and arrives only if no second tap removes it first.
     * Message 2 opens the server dialog at once, and other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    XToastUtil.showToast("单击");
                    break;
                case 2:
                    showEditDialog(toolbar);
                    XToastUtil.showToast("双击");
                    break;
            }
        }
    };
    CreateUserDialog createUserDialog;

    /**
     * A new dialog is built on each call and stored in createUserDialog, which is the instance the
     * save listener reads its text from.
     */
    public void showEditDialog(View view) {
        createUserDialog = new CreateUserDialog(this, R.style.dialog, onClickListener, 0);
        createUserDialog.show();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Only the save button acts. The trimmed text is stored as entered, with no format
            // check, so an empty field stores an empty address, and then the dialog closes.
            if (view.getId() == R.id.btn_save_pop) {
                String serverUrl = createUserDialog.text_name.getText().toString().trim();
                XToastUtil.showToast(serverUrl);
                BaseApi.LOCAL_SERVER_URL = serverUrl;
                Log.i("服务", "--" + serverUrl);
                createUserDialog.dismiss();
            }
        }
    };


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }



    @Override
    protected void initView() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivBg = (ImageView) findViewById(R.id.iv_bg);
        llBg = (LinearLayout) findViewById(R.id.ll_bg);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        llLogin = (LinearLayout) findViewById(R.id.ll_login);
        llLogin.setOnClickListener(this);
        llRegister = (LinearLayout) findViewById(R.id.ll_register);
        llRegister.setOnClickListener(this);
        mViewPager = (MyViewPager) findViewById(R.id.mViewPager);
        ivJtLogin = (ImageView) findViewById(R.id.iv_jt_login);
        ivJtRegister = (ImageView) findViewById(R.id.iv_jt_register);

        //双击标题栏弹出服务器地址设置框
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLastTime = mCurTime;
                mCurTime = System.currentTimeMillis();
                // Taps at 1000 ms and 1200 ms leave a gap of 200, which is under 300, so pending
                // message 1 is dropped and message 2 shows the dialog. Taps 400 ms apart let each
                // message 1 fire after 310 ms.
                if (mCurTime - mLastTime < 300)

                {
                    //双击的代码逻辑
                    mCurTime = mLastTime = 0;
                    handler.removeMessages(1);
                    handler.sendEmptyMessage(2);
                } else {
                    //发送延时消息，延时时长略长于双击的规定间隔时间
                    handler.sendEmptyMessageDelayed(1, 310);
                }
            }
        });
    }

    @Override
    protected void initListener() {

        ViewSizeUtils.resetSize(mContext, ivBg, 0, 564, 1128);

        // Page order must match change(): index 0 is login and index 1 is register. tabTitle gets
        // one entry per fragment.
        ArrayList<android.app.Fragment> list = new ArrayList<>();
        list.add(new LoginFragment());
        list.add(new RegisterFragment());
        tabTitle.add("");
        tabTitle.add("");

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getFragmentManager(), list, tabTitle);
        mViewPager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps the hidden fragment alive, so switching tabs does not
        // rebuild it.
        mViewPager.setOffscreenPageLimit(2);

        // Opens on the login page with its marker and title.
        change(0);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_login) {
            change(0);
        } else if (v.getId() == R.id.ll_register) {
            change(1);
        }
    }

    /**
     * Positions other than 0 and 1 change nothing. Passing false to setCurrentItem jumps without
     * the scroll animation.
     */
    private void change(int position) {
        switch (position) {
            case 0:
                ivJtLogin.setVisibility(View.VISIBLE);
                ivJtRegister.setVisibility(View.INVISIBLE);
                mViewPager.setCurrentItem(0, false);
                setTitle(R.string.title_login);
                break;
            case 1:
                ivJtLogin.setVisibility(View.INVISIBLE);
                ivJtRegister.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(1, false);
                setTitle(R.string.title_register);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, hence the check.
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
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Kept for the language popup callback, which retitles menu item 0.
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only item id 2 with a non-empty title opens the popup, anchored to the pager. Type 1
        // sets the Chinese label, type 2 the English one, and other types change nothing. Every
        // item still goes on to the base handler.
        if (item.getItemId() == 2 && !TextUtils.isEmpty(item.getTitle())) {
            new SelectLanguageTypePopup(mContext, new SelectLanguageTypePopup.Listener() {
                @Override
                public void callBack(int type) {
                    switch (type) {
                        case 1:
                            menu.getItem(0).setTitle(R.string.menu_chinese);
                            break;
                        case 2:
                            menu.getItem(0).setTitle(R.string.menu_english);
                            break;
                    }
                }
            }).showSelect(mViewPager);
        }

        return super.onOptionsItemSelected(item);
    }
}
