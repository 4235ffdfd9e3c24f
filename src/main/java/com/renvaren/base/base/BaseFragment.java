package com.renvaren.base.base;

import com.elvatra.mvpframework.activity.base.XBaseFragment;

/**
 * Fragment基类
 */
public abstract class BaseFragment<P extends BasePresenter> extends XBaseFragment<P> {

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
