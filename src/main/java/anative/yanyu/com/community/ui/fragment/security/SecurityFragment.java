/*
 * Shows a vertical list of security entries in an XRecyclerView. initView sets up the list with a
 * linear layout, SecurityHolder rows, bottom spacing between rows and nested scrolling off.
 * initData then fills it with ten generated entries, so it relies on xRecyclerView having been set
 * first. createPresenter supplies the SecurityPresenter that the base fragment uses.
 */
package anative.yanyu.com.community.ui.fragment.security;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.SecurityEntity;
import anative.yanyu.com.community.holder.SecurityHolder;
import anative.yanyu.com.community.itemdecoration.BottomDecoration;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.renvaren.base.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SecurityFragment extends BaseFragment<SecurityPresenter> {

    protected XRecyclerView xRecyclerView;
    protected XRecyclerViewAdapter mAdapter;

    private List<SecurityEntity> securityEntities;

    @Override
    protected SecurityPresenter createPresenter() {
        return new SecurityPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        xRecyclerView = view.findViewById(R.id.recycler_view);
        mAdapter = xRecyclerView.getAdapter();
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().bindHolder(new SecurityHolder());
        xRecyclerView.getRecyclerView().addItemDecoration(new BottomDecoration(mContext));
        // Nested scrolling is off so the list does not run its own fling when it sits inside
        // another scrolling parent.
        xRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        // Calls the adapter's attach callback by hand with the inner RecyclerView, so the adapter
        // has that view before any data is set.
        mAdapter.onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
    }

    @Override
    protected void initData() {
        securityEntities=new ArrayList<>();
        // Builds ids "0" to "9"; for i = 3 the id is "3" and the name has 3 in each of its three
        // numeric slots.
        for(int i=0;i<10;i++){
            SecurityEntity securityEntity=new SecurityEntity();
            securityEntity.setId(String.valueOf(i));
            securityEntity.setName("江山御景"+i+"栋"+i+"单元门口机"+i+"");
            securityEntities.add(securityEntity);
        }
        xRecyclerView.getAdapter().setData(0, securityEntities);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_security;
    }

    @Override
    protected void initListener() {

    }

}
