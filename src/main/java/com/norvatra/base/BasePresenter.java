/*
 * Keeps the context and view that BaseActivity passes in through setContext and init before
 * onStart is called. init casts the view to T without a runtime check, and onDestroy drops both
 * references.
 */
package com.norvatra.base;

import android.content.Context;

public abstract class BasePresenter<T extends BaseView> {

    protected Context mContext;
    protected T mView;

    /**
     * 初始化Presenter
     */
    protected void init(BaseView baseView){
        this.mView = (T)baseView;
    }

    /**
     * 设置上下文
     */
    protected void setContext(Context context){
        this.mContext = context;
    }

    /**
     * 开始
     */
    protected abstract void onStart();

    /**
     * 销毁操作
     */
    protected void onDestroy(){
        if(mContext != null){
            mContext = null;
        }
        if(mView != null){
            mView = null;
        }
    }
}
