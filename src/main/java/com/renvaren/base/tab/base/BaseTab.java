/*
 * Base for ViewPager tab pages that act as MVP views. The constructor pairs each tab with a
 * presenter, and getView inflates the layout and then runs initView followed by initData.
 * onDestroy detaches the presenter. Subclasses supply the presenter, the layout and the refresh
 * logic.
 */
package com.renvaren.base.tab.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.view.IBaseView;

/**
 * 选项卡基类
 */

public abstract class BaseTab<T extends XBasePresenter> implements IBaseView {

    protected T mPresenter;           //MVP模式Presenter
    protected Activity mContext;      //上下文
    protected View view;               //视图控件

    public BaseTab(Activity mContext) {
        this.mContext = mContext;
        this.mPresenter = createPresenter();
        // A null from createPresenter is replaced by an empty anonymous XBasePresenter, so
        // mPresenter is never null for later calls such as detachView.
        if (this.mPresenter == null) {
            this.mPresenter = (T) new XBasePresenter() {
            };
        }
        this.mPresenter.attachView(this);
        this.mPresenter.setContext(mContext);
    }

    /**
     * 创建Presenter
     */
    protected abstract T createPresenter();

    @Override
    public void showLoading(long total, long current) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * 获取视图
     * @return
     */
    public View getView() {
        // Inflates a fresh view on every call and overwrites the field, so calling getView twice
        // builds the page twice.
        view = LayoutInflater.from(mContext).inflate(getLayout(), null);
        initView(view);
        initData();
        return view;
    }

    /**
     * 返回资源id
     * @return
     */
    public abstract int getLayout();

    /**
     * 初始化视图
     * @param view
     */
    public abstract void initView(View view);

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 视图更新
     */
    public abstract void UpdateView();

    /**
     * 释放资源
     */
    public void onDestroy() {
        mPresenter.detachView();
        System.gc();
    }

    public void invalidateView() {

    }
}
