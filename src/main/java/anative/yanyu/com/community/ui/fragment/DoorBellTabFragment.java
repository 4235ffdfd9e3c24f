/*
 * Shows a refreshable list of records fetched for one type and device ID. The constructor stores
 * both values, initView looks up the XRecyclerView, and initListener gives it a JIluHolder row
 * layout, a vertical linear layout manager and a BPageController whose request callback calls the
 * doorBel API. onResume starts a refresh on every return to the foreground, and that refresh runs
 * the callback. initView must run before initListener and onResume, since both use xRecyclerView
 * without a null check.
 */
package anative.yanyu.com.community.ui.fragment;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.ui.eventHandle.eventHandleTab.EventHandleTabPresenter;
import anative.yanyu.com.community.ui.eventHandle.eventHandleTab.EventHandleTabView;
import anative.yanyu.com.community.ui.main.security.holder.JIluHolder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.BPageController;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.renvaren.base.base.BaseFragment;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * The layout comes from this annotation; the ValidFragment lint check is silenced because the
 * fragment takes its arguments through a constructor rather than a Bundle.
 */
@YContentView(R.layout.fragment_event_handle)
@SuppressLint("ValidFragment")
public class DoorBellTabFragment extends BaseFragment<EventHandleTabPresenter> implements EventHandleTabView, View.OnClickListener {

    protected XRecyclerView xRecyclerView;

    private String type;
    private String deviceID;

    Map<String, String> map = new HashMap<>();
    /**
     * type and deviceID are set only here and are read on every request, so they stay fixed for
     * the fragment's lifetime.
     */
    public DoorBellTabFragment(String type,String deviceID) {
        super();
        this.type = type;
        this.deviceID = deviceID;
    }

    @Override
    protected EventHandleTabPresenter createPresenter() {
        return new EventHandleTabPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        X.prefer().getString(MyContext.id);
        xRecyclerView = (XRecyclerView) view.findViewById(R.id.xRecyclerView);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Binds the holder, then the layout manager, then attaches the adapter to the inner
        // RecyclerView by hand, all before the page controller is created.
        xRecyclerView.getAdapter().bindHolder(new JIluHolder(xRecyclerView,getActivity()));
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        BPageController pageController = new BPageController(xRecyclerView);
        pageController.setRequest(new BPageController.OnRequest() {
            @Override
            public void onRequest(int page, Observer observer) {
                // Empties section 0 of the adapter and redraws, so stale rows disappear before the
                // new response is added.
                xRecyclerView.getAdapter().getData(0).clear();
                xRecyclerView.getAdapter().notifyDataSetChanged();
                observer.onComplete();
                Log.i("事件处理","id   "+X.prefer().getString(MyContext.id));
                // The response goes to the observer supplied by BPageController, which fills the
                // list.
                BaseApi.request(BaseApi.createApi(Api.class).doorBel(type,deviceID), observer);
            }
        });
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public int getTitle() {
        return R.string.null_str;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list through the page controller's request callback.
        xRecyclerView.beginRefreshing();
    }

}
