/*
 * View contract that gets the loaded NoticeBean list through getNoticeList.
 */
package anative.yanyu.com.community.ui.view;

import anative.yanyu.com.community.entity.NoticeBean;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface SubmitAdviceTabView extends IBaseView {
    void getNoticeList(List<NoticeBean> list);
}
