/*
 * View contract for one notice tab, with a single callback that receives a list of notices.
 */
package anative.yanyu.com.community.ui.noticeNew.NoticeNewTab;

import anative.yanyu.com.community.entity.NoticeBean;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface NoticeNewTabView  extends IBaseView{
    void getNoticeList(List<NoticeBean> data);
}
