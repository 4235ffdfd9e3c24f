/*
 * View contract with succes, which gets NoticeManagerBean entries, and an argument-free faled
 * signal.
 */
package anative.yanyu.com.community.ui.view;

import anative.yanyu.com.community.entity.NoticeManagerBean;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface NoticeManagerView extends IBaseView {

    void succes(List<NoticeManagerBean> list);

    void faled();
}
