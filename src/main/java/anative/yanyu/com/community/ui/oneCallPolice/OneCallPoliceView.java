/*
 * Callback the presenter uses to close the screen after a report is accepted.
 */
package anative.yanyu.com.community.ui.oneCallPolice;

import com.elvatra.mvpframework.view.IBaseView;

public interface OneCallPoliceView extends IBaseView {

    void success();
}
