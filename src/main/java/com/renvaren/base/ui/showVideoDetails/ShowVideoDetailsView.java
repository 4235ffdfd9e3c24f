package com.renvaren.base.ui.showVideoDetails;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 展示视频详情页
 */
public interface ShowVideoDetailsView extends IBaseView{
}
