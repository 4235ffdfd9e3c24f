/*
 * Callbacks through which CommunityPresenter hands each request's result to the community screen,
 * one method per response.
 */
package anative.yanyu.com.community.ui.main.community;

import anative.yanyu.com.community.entity.HomeListBean;
import anative.yanyu.com.community.entity.LifeBean;
import anative.yanyu.com.community.entity.NoticeBean;
import anative.yanyu.com.community.entity.PayBean;
import anative.yanyu.com.community.entity.PublishLifeBean;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

public interface CommunityView extends IBaseView {

    void successHome(List<NoticeBean> homeList);

    void successLife(List<LifeBean> lifeList);

    void succesPublish(List<PublishLifeBean> publishLifeList);

    void getDateList(List<PayBean> dateList_total);

    /**
     * Receives the identity value; the fragment uses the full tab set when it is above zero.
     */
    void checkPerson(int data);

    void getgetHomeList(List<HomeListBean> dateList);

}
