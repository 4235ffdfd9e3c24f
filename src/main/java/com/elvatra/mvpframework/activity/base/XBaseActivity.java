/*
 * Base activity that wires an MVP presenter to its screen and registers itself in the
 * application's activity stack. onCreate runs in a fixed order: register with XApplication, pick
 * the layout (whose setContentView also triggers initView), create and attach the presenter, then
 * initListener, presenter init with the launch Intent, and initData. onNewIntent runs presenter
 * init again, onResume attaches the view again, and onDestroy releases the presenter and removes
 * the activity from the stack. Activity results are passed on to X.rx().
 */
package com.elvatra.mvpframework.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.XApplication;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.IBaseView;

/**
 * 基类Activity
 */
public abstract class XBaseActivity<T extends XBasePresenter> extends AppCompatActivity implements IBaseView {
    protected Activity mContext;
    protected T mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A failed cast or registration is only printed, so creation goes on for an application
        // that is not an XApplication.
        try {
            //全局Activity栈管理
            ((XApplication) getApplication()).addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext = XBaseActivity.this;
        //预防软键盘遮挡
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        Class<? extends Activity> clazz = getClass();
        // A YContentView annotation on the subclass takes priority over getLayout(); one of the
        // two has to supply the layout, since getLayout() returns 0 by default.
        if (clazz.isAnnotationPresent(YContentView.class)) {
            YContentView contentView = clazz.getAnnotation(YContentView.class);
            setContentView(contentView.value());
        } else {
            setContentView(getLayout());
        }
        //创建Presenter
        mPresenter = createPresenter();
        // A subclass may return null from createPresenter; a no-op presenter is put in its place
        // so the calls that follow need no null checks.
        if (mPresenter == null) {
            mPresenter = (T) new XBasePresenter() {
                @Override
                public void init(Intent intent) {
                }
            };
        }
        mPresenter.attachView(this);
        mPresenter.setContext(this);
        // Listeners are set up after the view exists and before the presenter receives the Intent.
        initListener();
        if (mPresenter != null && mPresenter instanceof XBasePresenter) {
            mPresenter.init(getIntent());
        }
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //用新的Intent重新init一次
        if (mPresenter != null && mPresenter instanceof XBasePresenter) {
            mPresenter.init(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected void exit() {
        ((XApplication) getApplication()).onTerminate();
    }

    /**
     * 视图绑定
     */
    protected int getLayout() {
        return 0;
    }

    /**
     * 创建 Presenter
     */
    protected abstract T createPresenter();

    /**
     * 初始视图
     */
    protected abstract void initView();

    /**
     * 初始数据
     */
    protected abstract void initData();

    /**
     * 设置监听事件
     */
    protected abstract void initListener();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call, including the one in onCreate, runs initView right after
        // inflation, so initView runs before the presenter is created.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter gets onDestroy before detachView and is then cleared; the application is
        // checked with instanceof here, matching the guarded cast in onCreate.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.detachView();
            mPresenter = null;
        }
        if (getApplication() instanceof XApplication) {
            ((XApplication) getApplication()).removeActivity(this);
        }
    }

    @Override
    public void showLoading(long total, long current) {

    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * onActivityResult 回调交给 X.rx() 处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        X.rx().onActivityResult(requestCode, resultCode, data);
    }
}
