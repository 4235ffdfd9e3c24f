/*
 * Callbacks the presenter uses to hand save success, the bound property list and the owner profile
 * to the screen.
 */
package anative.yanyu.com.community.ui.reportRepair;

import anative.yanyu.com.community.entity.PayBean;

import com.elvatra.mvpframework.view.IBaseView;
import com.renvaren.mob.utils.login.UserInfo;

import java.util.List;

public interface ReportRepairView extends IBaseView {

    void saveMsg();

    void houseMsg(List<PayBean> entity);

    /**
     * 用户信息
     */
    void userMsg(UserInfo entity);
}
