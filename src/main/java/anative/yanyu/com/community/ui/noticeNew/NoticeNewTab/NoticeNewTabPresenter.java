/*
 * Presenter for one notice tab; it adds nothing to BasePresenter.
 */
package anative.yanyu.com.community.ui.noticeNew.NoticeNewTab;

import com.renvaren.base.base.BasePresenter;

public class NoticeNewTabPresenter extends BasePresenter<NoticeNewTabView>{

}
