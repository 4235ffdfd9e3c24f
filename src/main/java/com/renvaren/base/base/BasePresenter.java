package com.renvaren.base.base;

import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.view.IBaseView;

/**
 * Presenter基类
 */
public abstract class BasePresenter<V extends IBaseView> extends XBasePresenter<V> {
}
