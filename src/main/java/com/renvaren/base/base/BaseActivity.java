/*
 * Subclasses assign toolbar in initView and override the two permission hooks, telling requests
 * apart by requestCode; both hooks are empty by default.
 */
package com.renvaren.base.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.utils.PermissionUtils;
import com.elvatra.mvpframework.view.Toolbar;

/**
 * Activity基类：子类在initView中找到的toolbar作为ActionBar显示标题和返回键，并统一处理运行时权限
 */
public abstract class BaseActivity<P extends BasePresenter> extends XBaseActivity<P> {

    protected Toolbar toolbar;

    /**
     * initView runs inside super.setContentView; the toolbar it found becomes the action bar, so
     * the activity title and options menus show on it, and its navigation icon closes the page.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        if (toolbar != null) {
            // An action bar that is already set is kept, and setBack still runs on the toolbar.
            if (getSupportActionBar() == null) {
                setSupportActionBar(toolbar);
            }
            toolbar.setBack(this);
        }
    }

    /**
     * 申请权限，结果回调 permissionSuccess / permissionFail
     */
    public void requestPermission(String[] permissions, int requestCode) {
        // When every permission is already held, permissionSuccess runs at once, before this
        // method returns, and no system dialog is shown.
        if (PermissionUtils.hasSelfPermissions(this, permissions)) {
            permissionSuccess(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result arrives with the same requestCode that was passed to requestPermission, so
        // one activity can tell several requests apart.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            permissionSuccess(requestCode);
        } else {
            permissionFail(requestCode);
        }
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
