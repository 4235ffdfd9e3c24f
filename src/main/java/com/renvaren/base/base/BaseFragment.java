/*
 * After the framework builds the view, keeps the host activity and puts the title resource from
 * getTitle() on the toolbar found in initView.
 */
package com.renvaren.base.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvatra.mvpframework.activity.base.XBaseFragment;
import com.elvatra.mvpframework.view.Toolbar;

/**
 * Fragment基类：initView中找到的toolbar显示getTitle()给出的标题
 */
public abstract class BaseFragment<P extends BasePresenter> extends XBaseFragment<P> {

    protected Toolbar toolbar;
    /**
     * 宿主Activity
     */
    protected Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // mContext is read after super.onCreateView, so mActivity is set only from this point on.
        mActivity = mContext;
        // A toolbar whose title resource is 0 keeps whatever title its layout gave it.
        if (toolbar != null && getTitle() != 0) {
            toolbar.setTitle(getTitle());
        }
        return view;
    }

    /**
     * 标题的字符串资源，0 表示没有标题
     */
    public int getTitle() {
        return 0;
    }

    /**
     * 权限全部获取成功
     */
    public void permissionSuccess(int requestCode) {
    }

    /**
     * 权限被拒绝
     */
    public void permissionFail(int requestCode) {
    }
}
