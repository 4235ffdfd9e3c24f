/*
 * Shows the notice list for one tab. NoticeNewActivity passes in an already filtered list through
 * the constructor. In initListener, that list is set on the XRecyclerView adapter, with
 * NoticeNewTabHolder bound as the row holder and a vertical LinearLayoutManager attached. A
 * BPageController is also attached to the same recycler view, but the rows shown come from the
 * constructor's list.
 */
package anative.yanyu.com.community.ui.noticeNew.NoticeNewTab;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.NoticeBean;
import anative.yanyu.com.community.ui.noticeNew.NoticeNewTab.holder.NoticeNewTabHolder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.renvaren.base.base.BaseFragment;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.fragment_notice_new)
@SuppressLint("ValidFragment")
public class NoticeNewTabFragment extends BaseFragment<NoticeNewTabPresenter> implements NoticeNewTabView, View.OnClickListener {

    int limit = 200;
    private String type;
    protected XRecyclerView xRecyclerView;
    List<NoticeBean> typeStr ;

    public NoticeNewTabFragment() {
        // Starting with an empty list means initListener always has a non-null list to hand to
        // setData.
        this.typeStr = new ArrayList<>();
    }

    public NoticeNewTabFragment(List<NoticeBean> typeStr) {
        // The list is kept by reference, not copied. A null argument throws at the size call in
        // the log line.
        this.typeStr = typeStr;

        Log.i("通知"," adapter  "+this.typeStr.size());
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
    protected void initListener() {
        // The holder and layout manager are set before setData so the adapter can build rows for
        // the list it receives.
        xRecyclerView.getAdapter().bindHolder(new NoticeNewTabHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getAdapter().setData(0,typeStr);

        BPageController bPageController = new BPageController(xRecyclerView);
        bPageController.setRequest(new BPageController.OnRequest() {
            @Override
            public void onRequest(int page, Observer observer) {
                String orgId = X.prefer().getString(MyContext.orgID);
            }
        });

    }

    @Override
    protected void initData() {
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getTitle() {
        return R.string.null_str;
    }

    @Override
    public void getNoticeList(List<NoticeBean> data) {

    }

}
