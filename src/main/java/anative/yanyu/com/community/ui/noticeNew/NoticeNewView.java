/*
 * Callbacks from NoticeNewPresenter: success receives the notice types first, then successList
 * receives the notices to split across tabs.
 */
package anative.yanyu.com.community.ui.noticeNew;

import anative.yanyu.com.community.entity.NoticeBean;
import anative.yanyu.com.community.entity.NoticeTypeBean;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface NoticeNewView extends IBaseView {
    void success(List<NoticeTypeBean> data);

    void successList(List<NoticeBean> data);
}
