/*
 * Contract for the security video list view, with one success callback.
 */
package anative.yanyu.com.community.ui.fragment.security;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * des:安防视频列表
 */
public interface SecurityView extends IBaseView {
    void success();
}
