/*
 * Lists the current user's repair requests (RepaerBean) in an XRecyclerView. initView finds the
 * views. initListener binds RepareHolder to the list adapter and gives it a linear layout manager.
 * initData asks MyPeparePresenter for the records, which come back through success.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.RepaerBean;
import anative.yanyu.com.community.ui.main.security.holder.RepareHolder;
import anative.yanyu.com.community.ui.uiPresent.MyPeparePresenter;
import anative.yanyu.com.community.ui.view.MyPepareView;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.renvaren.base.base.BaseActivity;

import java.util.Collections;
import java.util.List;

@YContentView(R.layout.activiyt_mypepare)
public class MyRepareActivity extends BaseActivity<MyPeparePresenter> implements MyPepareView {

    protected XRecyclerView xRecyclerView;
    protected View viewLine;

    @Override
    protected MyPeparePresenter createPresenter() {
        return new MyPeparePresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewLine = findViewById(R.id.view_line);
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
    }

    @Override
    protected void initListener() {

        xRecyclerView.getAdapter().bindHolder(new RepareHolder(xRecyclerView));
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
    }

    @Override
    protected void initData() {
        mPresenter.myRepare();
    }


    @Override
    public void success(List<RepaerBean> RepaerBeen) {
        // A null or empty result leaves the list as it was.
        if (RepaerBeen != null && RepaerBeen.size()  > 0){
            // The reverse is done in place on the list the presenter handed over. Example: server
            // order A, B, C is displayed as C, B, A.
            Collections.reverse(RepaerBeen);
            xRecyclerView.getAdapter().setData(0,RepaerBeen);
        }
    }
}
