/*
 * Callbacks through which a presenter drives its screen's loading dialog, toasts and closing;
 * BaseActivity implements all of them.
 */
package com.norvatra.base;

public interface BaseView{
    /**
     * 显示加载提示
     */
    void showLoading();

    /**
     * 加载提示消失
     */
    void hideLoading();

    /**
     * 显示提示语
     */
    void showToast(String msg);

    /**
     * 页面即将关闭
     */
    void finished();

    /**
     * 网络异常
     */
    void showToastNetError();
}
