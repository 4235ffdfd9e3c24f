/*
 * Callbacks the complaint presenter drives: success after a confirmed submit, and getArea with the
 * loaded communities.
 */
package anative.yanyu.com.community.ui.complaint;

import anative.yanyu.com.community.entity.AreaBean;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

/**
 * 投诉建议页面
 */

public interface ComplaintView extends IBaseView {
    void success();

    void getArea(List<AreaBean> list);
}
