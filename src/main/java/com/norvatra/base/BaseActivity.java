/*
 * Base for presenter-driven activities: it gets a presenter from the subclass, hands it this
 * activity as context and view, and implements the loading, toast and close callbacks that
 * presenters call. Startup runs in a fixed order: window setup in onCreate, then init(), then
 * setContentView, which inflates the layout and runs initView, the toolbar setup, initListener,
 * initData and the presenter's onStart. isFinish, set by finish(), stops dialogs and toasts from
 * appearing on a closing screen. onPause drops the dialog, and onDestroy releases the toast and
 * the presenter.
 */
package com.norvatra.base;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.norvatra.AppManager;
import com.norvatra.dialog.LoadingDialog;
import com.norvatra.utils.StatusBarUtil;

import net.rentatix.lock.R;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView{
    //P层控制器
    protected T mPresenter;
    //Toolbar标题
    protected TextView mTextTitle;

    /**
     * 防止逻辑重叠后不能得到结果
     * Toast执行时,界面已经finish(),有一个做标记的放方法
     */
    protected boolean isFinish = false;

    //Toolbar
    protected Toolbar mToolbar;

    //提示框
    protected LoadingDialog mDialog;

    //提示
    protected Toast mToast;

    /**
     * requestWindowFeature must come before any content is set, or the window rejects it. init()
     * must come before setContentView, because that call runs the hooks and onStart, which expect
     * mPresenter to be assigned already.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //软键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //获取P层
        init();
        // 设置布局
        setContentView(getLayoutId());
        //App统一管理
        AppManager.getInstance().addActivity(this);
    }

    /**
     * Every call reruns all init hooks and presenter.onStart, including a later call from a
     * subclass.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        //初始化视图
        initView();
        //初始化Toolbar
        initToolbar();
        //初始化事件监听器
        initListener();
        //初始化数据
        initData();
        //P层执行操作
        if(mPresenter != null){
            mPresenter.onStart();
        }
    }

    /**
     * @Description: 设置Toolbar标题
     */
    private void initToolbar(){
        // A layout without R.id.tool_bar skips the title, action bar and back icon setup and
        // leaves mToolbar and mTextTitle null. The status bar icons are still made dark.
        mToolbar = (Toolbar)findViewById(R.id.tool_bar);
        if(mToolbar != null){
            //去掉Toolbar原来的标题
            mToolbar.setTitle("");
            mTextTitle = (TextView) findViewById(R.id.text_title);
            //设置ToolBar展示出来
            setSupportActionBar(mToolbar);
            //设置Toolbar左边返回键样式
            Drawable dr= getResources().getDrawable(R.drawable.ic_back);
            // SRC_ATOP paints the text colour over only the icon's opaque pixels, so the arrow
            // keeps its shape and takes that colour.
            dr.setColorFilter (getResources().getColor(R.color.colorCommonText), PorterDuff.Mode.SRC_ATOP);
            //设置自定义Toolbar左边的图标
            getSupportActionBar().setHomeAsUpIndicator(dr);
            //展示自定义的Toolbar左边图标
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        //状态栏上的信号,移动,WiFi等状态栏上的小图标设置为黑色
        StatusBarUtil.StatusBarLightMode(this);
    }

    /**
     * @Description: 初始化P层
     */
    protected void init(){
        //P层获取必要数据
        mPresenter = getPresenter();
        // getPresenter may return null, and every presenter call in this class checks for that.
        if(mPresenter != null){
            mPresenter.setContext(this);
            mPresenter.init(this);
        }
    }

    /**
     * @Description: 显示提示框,加载
     */
    @Override
    public void showLoading(){
        if(!isFinish){
            // The dialog is created lazily and reused across calls. hideLoading and onPause null
            // it, so the next show builds a fresh one.
            if(mDialog == null){
                mDialog = new LoadingDialog(this);
            }
            mDialog.show();
        }
    }

    /**
     * @Description: 取消提示框
     */
    @Override
    public void hideLoading() {
        if(mDialog != null){
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * @Description: 设置Toast
     */
    @Override
    public void showToast(String msg) {
        if(!isFinish){
            // A single Toast is reused, so repeated messages replace the shown text instead of
            // queueing one after another.
            if(mToast == null){
                mToast = Toast.makeText(BaseActivity.this,msg,Toast.LENGTH_SHORT);
            }else{
                mToast.setText(msg);
            }
            // Only the show is posted to the UI thread. The toast itself is built or updated on
            // the calling thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mToast.show();
                }
            });
        }
    }

    /**
     * @Description: 网络异常提示
     */
    @Override
    public void showToastNetError() {
        if(!isFinish){
            if(mToast == null){
                // This uses the same reuse as showToast, with a fixed network-failure message.
                mToast = Toast.makeText(BaseActivity.this,"网络连接失败，请稍后再试",Toast.LENGTH_SHORT);
            }else{
                mToast.setText("网络连接失败，请稍后再试");
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mToast.show();
                }
            });
        }
    }

    /**
     * @Description: 页面关闭
     */
    @Override
    public void finished(){
        // This goes through the overridden finish(), so isFinish becomes true and later dialogs
        // and toasts are skipped.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //避免出现Window is leak
        if(mDialog != null){
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Description: Activity结束
     */
    @Override
    public void finish() {
        //完成
        isFinish = true;
        //结束Activity
        super.finish();
    }

    /**
     * Description: Activity销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The toast is cancelled only inside this branch, that is, only when a presenter was
        // supplied. Nulling mPresenter keeps a repeat call from running the presenter's onDestroy
        // twice.
        if(mPresenter != null){
            if(mToast != null){
                mToast.cancel();
                mToast = null;
            }
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    /**
     * 监听Toolbar返回键,关闭页面
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch(itemId) {
            // Only the home arrow closes the screen. The method returns true for every item, so
            // any other item also counts as handled and the superclass handler never runs.
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 初始化监听
     */
    protected abstract void initListener();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 绑定布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 获取P层
     */
    protected abstract T getPresenter();
}
