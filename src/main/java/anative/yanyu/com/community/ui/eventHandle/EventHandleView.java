/*
 * Contract through which the event-handling presenter reaches its activity, adding a success
 * callback.
 */
package anative.yanyu.com.community.ui.eventHandle;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * 事件处理
 */
public interface EventHandleView extends IBaseView {
    void success();
}
