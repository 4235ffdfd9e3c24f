package com.renvaren.base.ui.showImageDetails;

import com.renvaren.base.base.BasePresenter;

/**
 * 展示图片页
 */
public class ShowImageDetailsPresenter extends BasePresenter<ShowImageDetailsView> {
}
