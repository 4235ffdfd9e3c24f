/*
 * Empty presenter that binds NoticeNewTabView, from the noticeNew package, to BasePresenter and
 * defines no methods.
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.ui.noticeNew.NoticeNewTab.NoticeNewTabView;

import com.renvaren.base.base.BasePresenter;

public class SubmitAdviceTabPresenter extends BasePresenter<NoticeNewTabView> {
}
