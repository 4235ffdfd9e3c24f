/*
 * Lists the shared parking spots for the organization stored under MyContext.orgID. initData
 * passes that id to the presenter's shaerCar1. The result arrives in success and goes into the
 * XRecyclerView adapter, which initListener binds to ShareCarHolder with a vertical
 * LinearLayoutManager.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.ShareCarBean;
import anative.yanyu.com.community.ui.main.security.holder.ShareCarHolder;
import anative.yanyu.com.community.ui.uiPresent.ShareCarPresenter;
import anative.yanyu.com.community.ui.view.ShareCarView;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.renvaren.base.base.BaseActivity;

import java.util.List;

@YContentView(R.layout.activity_sharecar)
public class ShareCarActivity extends BaseActivity<ShareCarPresenter> implements ShareCarView {

    protected XRecyclerView xRecyclerView;
    protected View viewLine;

    @Override
    protected ShareCarPresenter createPresenter() {
        return new ShareCarPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        viewLine = findViewById(R.id.view_line);

        xRecyclerView = findViewById(R.id.xRecyclerView);
    }

    @Override
    protected void initData() {
        String orgID = X.prefer().getString(MyContext.orgID);

        mPresenter.shaerCar1(orgID);
    }

    @Override
    protected void initListener() {
        // The false flag is passed to ShareCarHolder unchanged. The adapter renders each item
        // through this holder.
        xRecyclerView.getAdapter().bindHolder(new ShareCarHolder(xRecyclerView, false));

        //设置布局管理器
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        //将适配器与recyclerview进行绑定
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());


    }

    String tag = "车位分享";

    @Override
    public void success(List<ShareCarBean> beanList) {
        // An empty result leaves the adapter as it was, so rows from an earlier load stay visible.
        if (beanList.size() > 0) {
            xRecyclerView.getAdapter().setData(0, beanList);
            Log.i(tag, "list  " + beanList.get(0).getCarName());
        }

    }

}
