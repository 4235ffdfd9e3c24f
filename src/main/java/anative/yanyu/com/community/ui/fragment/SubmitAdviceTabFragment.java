/*
 * Lists advice entries for one type on behalf of the logged-in user. The constructor stores the
 * type, initView looks up the XRecyclerView, and initListener binds an AdviceNewTabHolder, a
 * linear layout manager and a BPageController whose request callback calls submitLAdvice. onResume
 * triggers a refresh each time, which runs that callback. getNoticeList from NoticeNewTabView is
 * empty, so rows arrive only through the page controller's observer.
 */
package anative.yanyu.com.community.ui.fragment;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.NoticeBean;
import anative.yanyu.com.community.entity.UserInfoEntity;
import anative.yanyu.com.community.ui.noticeNew.NoticeNewTab.NoticeNewTabPresenter;
import anative.yanyu.com.community.ui.noticeNew.NoticeNewTab.NoticeNewTabView;
import anative.yanyu.com.community.ui.noticeNew.NoticeNewTab.holder.AdviceNewTabHolder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.renvaren.base.base.BaseFragment;

import io.reactivex.Observer;

import java.util.List;

@YContentView(R.layout.fragment_notice_new)
@SuppressLint("ValidFragment")
public class SubmitAdviceTabFragment extends BaseFragment<NoticeNewTabPresenter> implements NoticeNewTabView, View.OnClickListener {

    protected XRecyclerView xRecyclerView;

    private String type;

    /**
     * type is set only here and passed unchanged as the first argument of every request.
     */
    public SubmitAdviceTabFragment(String type) {
        super();
        this.type = type;
    }

    @Override
    protected NoticeNewTabPresenter createPresenter() {
        return new NoticeNewTabPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        xRecyclerView = (XRecyclerView) view.findViewById(R.id.xRecyclerView);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // The adapter gets its holder and layout manager before the page controller is attached,
        // matching the order used by the other list fragments.
        xRecyclerView.getAdapter().bindHolder(new AdviceNewTabHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        BPageController pageController = new BPageController(xRecyclerView);
        pageController.setRequest(new BPageController.OnRequest() {
            @Override
            public void onRequest(int page, Observer observer) {
                X.prefer().getString(MyContext.orgID);
                // Requires a logged-in user whose stored info is a UserInfoEntity; otherwise the
                // cast or the getUid call throws.
                UserInfoEntity userInfoEntity = (UserInfoEntity) X.user().getUserInfo();
                // Sends the stored type, an empty second argument and the user's uid; the result
                // is delivered to the controller's observer.
                BaseApi.request(BaseApi.createApi(Api.class).submitLAdvice(type,"",userInfoEntity.getUid()), observer);
            }
        });
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void getNoticeList(List<NoticeBean> beanList) {

    }

    @Override
    public int getTitle() {
        return R.string.null_str;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list, for example after returning from another screen.
        xRecyclerView.beginRefreshing();
    }

}
