package com.renvaren.base.ui.showImageDetails;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 展示图片详情页
 */
public interface ShowImageDetailsView extends IBaseView{
}
