/*
 * Binds an AreaView to BasePresenter. Its getAdviceList takes id, page and size but only calls
 * getView().
 */
package anative.yanyu.com.community.ui.uiPresent;

import anative.yanyu.com.community.ui.view.AreaView;

import com.renvaren.base.base.BasePresenter;

public class SubmitPresenter extends BasePresenter<AreaView> {

    public void getAdviceList(String id, String page, String size) {
        getView();
    }
}
