/*
 * Holds an Activity and a view of type T for a subclass: callers set the context and attach the
 * view, detachView drops both references, and init and onDestroy are empty hooks for subclasses to
 * override.
 */
package com.elvatra.mvpframework.presenter;

import android.app.Activity;
import android.content.Intent;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 对应View的Presenter基类
 */
public abstract class XBasePresenter<T extends IBaseView> {
    protected Activity mContext;
    protected T mViewRef;

    public void setContext(Activity context) {
        this.mContext = context;
    }

    /**
     * 绑定对应的View
     */
    public void attachView(T view) {
        mViewRef = view;
    }

    public void detachView() {
        // The context is cleared only when a view was attached; with no view, mContext stays set.
        if (mViewRef != null) {
            mViewRef = null;
            mContext = null;
        }
    }

    /**
     * 获取对应的View
     */
    protected T getView() {
        return mViewRef;
    }

    public void init(Intent intent) {
    }

    public void onDestroy(){
    }

}
