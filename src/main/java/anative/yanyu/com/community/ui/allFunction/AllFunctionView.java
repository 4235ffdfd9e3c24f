/*
 * Callback through which the presenter passes the fetched video list to the screen.
 */
package anative.yanyu.com.community.ui.allFunction;

import anative.yanyu.com.community.entity.VideoBean;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface AllFunctionView extends IBaseView {
    void success(List<VideoBean> tList);
}
