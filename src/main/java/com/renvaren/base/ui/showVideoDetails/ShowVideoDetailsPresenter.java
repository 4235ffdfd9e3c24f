package com.renvaren.base.ui.showVideoDetails;

import com.renvaren.base.base.BasePresenter;

/**
 * 展示视频
 */
public class ShowVideoDetailsPresenter extends BasePresenter<ShowVideoDetailsView> {
}
