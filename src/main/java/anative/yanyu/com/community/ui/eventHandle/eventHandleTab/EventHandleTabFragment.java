/*
 * Shows one page of the event-handling list, filtered by a type string that arrives through the
 * constructor and is kept in the fragment arguments. Each refresh, started in onResume, runs the
 * BPageController request. That request empties the adapter's first data list, rebuilds the shared
 * map from the stored user id and the type, and calls employeeList through BaseApi with the
 * controller's observer. initListener depends on xRecyclerView, which initView assigns.
 */
package anative.yanyu.com.community.ui.eventHandle.eventHandleTab;

import anative.yanyu.com.community.Api;
import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.ui.eventHandle.eventHandleTab.holder.EventHandleTabHolder;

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
 * Needs SuppressLint because the fragment takes its type through a constructor argument; it also
 * keeps it in a Bundle, which the system hands back when it recreates the fragment.
 */
@YContentView(R.layout.fragment_event_handle)
@SuppressLint("ValidFragment")
public class EventHandleTabFragment extends BaseFragment<EventHandleTabPresenter> implements EventHandleTabView, View.OnClickListener {
    protected XRecyclerView xRecyclerView;

    /**
     * One map is reused for every request; onRequest clears and refills it, so it only ever holds
     * the latest parameters.
     */
    Map<String, String> map = new HashMap<>();
    private String type;

    public EventHandleTabFragment(String type) {
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        setArguments(bundle);
    }

    /**
     * The system uses this constructor when it recreates the fragment; type then stays null until
     * initView reads it back from the arguments.
     */
    public EventHandleTabFragment() {
    }

    @Override
    protected EventHandleTabPresenter createPresenter() {
        return new EventHandleTabPresenter();
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        String id = X.prefer().getString(MyContext.id);
        // Reading from the arguments covers both a new instance and a rebuilt one. getArguments()
        // is null for an instance made with the empty constructor and never given arguments.
        type = getArguments().getString("type");
        xRecyclerView = ((XRecyclerView) view.findViewById(R.id.xRecyclerView));

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The holder is bound and the layout manager set here, before the first refresh in
        // onResume fills the adapter. The explicit onAttachedToRecyclerView call hands the adapter
        // its RecyclerView.
        xRecyclerView.getAdapter().bindHolder(new EventHandleTabHolder());
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        BPageController bPageController = new BPageController(xRecyclerView);
        bPageController.setRequest(new BPageController.OnRequest() {
            @Override
            public void onRequest(int pageIndex, Observer observer) {
                // getData(0) is the adapter's first data list; clearing it and notifying the
                // adapter blanks the list before the new request goes out.
                xRecyclerView.getAdapter().getData(0).clear();
                xRecyclerView.getAdapter().notifyDataSetChanged();
                observer.onComplete();
                String id = X.prefer().getString(MyContext.id);
                Log.i("事件处理", "id   " + id);
                map.clear();
                // Each request sends id as an empty string, userID as the stored id, and type as
                // this page's tab number, for example "2" on the second tab.
                map.put("id", "");
                map.put("userID", id);
                map.put("type", type);
                BaseApi.request(BaseApi.createApi(Api.class).employeeList(map), observer);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is refreshed every time the fragment resumes, so returning to the screen
        // reloads the page.
        xRecyclerView.beginRefreshing();


    }


    @Override
    public void onClick(View view) {

    }


    @Override
    public int getTitle() {
        // null_str serves as this fragment's title resource; the tab titles come from the
        // activity's string array instead.
        return R.string.null_str;
    }


}
