/*
 * Drives the security tab, a refreshable XRecyclerView whose adapter takes data by index: a banner
 * URL at 0, devices at 1 and lock-2 devices at 2. initView requests the home list through
 * jumpNext. When a User_id is stored, onResume asks for the data list, the device list and the
 * banner. The home-list callback stores the first home's org id and requests the person check and
 * the banner, and the check callback stores its id and requests devices again. The two device
 * callbacks share size and size1, so the add button and image show only when both lists are empty.
 */
package anative.yanyu.com.community.ui.main.security;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.DeviceBean;
import anative.yanyu.com.community.entity.HomeListBean;
import anative.yanyu.com.community.entity.SecurityEntity;
import anative.yanyu.com.community.itemdecoration.BottomDecoration;
import anative.yanyu.com.community.ui.main.security.holder.HouseHolder;
import anative.yanyu.com.community.ui.main.security.holder.HouseTopHolder;
import anative.yanyu.com.community.ui.main.security.holder.HouseWifiHolder;
import anative.yanyu.com.community.ui.uiAcyivity.OpenDorActivity;
import anative.yanyu.com.community.widget.IOSActionSheetDialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.recyclerView.NoDataDefaultHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.norvatra.activity.AddLockActivity;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseDeviceListBean;
import com.renvaren.base.base.BaseFragment;
import com.renvaren.base.entity.BaseItemData;

import java.util.ArrayList;
import java.util.List;

@YContentView(R.layout.fragment_main_security)
public class SecurityFragment extends BaseFragment<SecurityPresenter> implements SecurityView, View.OnClickListener {

    protected LinearLayout imageview;
    protected XRecyclerView xRecyclerView;
    protected ImageView ivRefresh;
    protected ImageView ivAdd;
    protected View rootView;
    private Button btnAdd;

    /**
     * Filled in initData with two typed entries whose labels match the two sheet items.
     */
    private List<BaseItemData> list_type;
    private List<String> list_path;

    /**
     * Sheet entries shown by both add buttons: position 0 opens OpenDorActivity and position 1
     * opens AddLockActivity.
     */
    List<IOSActionSheetDialog.SheetItem> item = new ArrayList<>();
    String tag = "首页";
    List<HomeListBean> list = new ArrayList<>();
    /**
     * size holds the last count from getDeviceList and size1 the last count from
     * getLock2DeviceList; each callback reads the other count to decide the empty state.
     */
    int size = 0;
    int size1 = 0;

    @Override
    protected SecurityPresenter createPresenter() {
        return new SecurityPresenter();
    }

    @Override
    public int getTitle() {
        return R.string.null_str;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        xRecyclerView = (XRecyclerView) rootView.findViewById(R.id.xRecyclerView);
        ivRefresh = (ImageView) rootView.findViewById(R.id.iv_refresh);
        ivRefresh.setOnClickListener(this);
        ivAdd = (ImageView) rootView.findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(this);
        btnAdd = (Button) rootView.findViewById(R.id.bt_add);
        btnAdd.setOnClickListener(this);

        // The home list is requested only from inside jumpNext, and its result arrives in
        // getgetHomeList.
        X.user().jumpNext(new Runnable() {
            @Override
            public void run() {
                mPresenter.getList();

            }
        });
        imageview = (LinearLayout) rootView.findViewById(R.id.imageview);
    }

    @Override
    protected void initListener() {
        xRecyclerView.getAdapter().bindHolder(new HouseTopHolder(xRecyclerView));
        xRecyclerView.getAdapter().bindHolder(new HouseHolder(xRecyclerView));
        xRecyclerView.getAdapter().bindHolder(new HouseWifiHolder(xRecyclerView));
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
        xRecyclerView.getAdapter().setDefaultHolder(new NoDataDefaultHolder());
        xRecyclerView.getRecyclerView().addItemDecoration(new BottomDecoration(mContext));
        // The lock-2 device list loads only when MyContext.userId is non-empty; onResume checks
        // the separate User_id key.
        if (!TextUtils.isEmpty(X.prefer().getString(MyContext.userId))) {
            mPresenter.Lock2_getDeviceList();
        }
        // Pull-to-refresh calls refresh and ends the spinner right away, and returning false from
        // load-more tells BGARefreshLayout there is nothing more to load.
        xRecyclerView.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                refresh();
                refreshLayout.endRefreshing();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        list_type = new ArrayList<>();
        list_type.add(new BaseItemData("标准版", 0));
        list_type.add(new BaseItemData("可对话讲机", 1));
        item.add(new IOSActionSheetDialog.SheetItem("标准版", "#007aff"));
        item.add(new IOSActionSheetDialog.SheetItem("可对话讲机", "#007aff"));
    }

    @Override
    public void onClick(View view) {
        X.user().jumpNext(new Runnable() {
            @Override
            public void run() {

            }
        });
        // The refresh icon returns early, so only iv_add and bt_add reach the sheet branches
        // below.
        if (view.getId() == R.id.iv_refresh) {
            refresh();
            return;
        }
        // iv_add and bt_add open the same sheet built from item, each from inside jumpNext.
        if (view.getId() == R.id.iv_add) {
            X.user().jumpNext(new Runnable() {
                @Override
                public void run() {
            new IOSActionSheetDialog.Builder(mActivity).setSheetItemList(item).setOnItemClickListener(new IOSActionSheetDialog.OnItemClickListener() {
                @Override
                public void onItemClick(LinearLayout lv, View view, int position) {
                    // Positions follow the order of item as filled in initData, so a change to
                    // that order changes which screen each entry opens.
                    if (position == 0) {
                        startActivity(new Intent(getActivity(), OpenDorActivity.class));
                    } else if (position == 1) {
                        startActivity(new Intent(getActivity(), AddLockActivity.class));
                    }
                }
            }).setTitleSize(20).build().show();
                }
            });
        } else if (view.getId() == R.id.bt_add) {
            X.user().jumpNext(new Runnable() {
                @Override
                public void run() {
                    new IOSActionSheetDialog.Builder(mActivity).setSheetItemList(item).setOnItemClickListener(new IOSActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(LinearLayout lv, View view, int position) {
                            if (position == 0) {
                                startActivity(new Intent(getActivity(), OpenDorActivity.class));
                            } else if (position == 1) {
                                startActivity(new Intent(getActivity(), AddLockActivity.class));
                            }
                        }
                    }).setTitleSize(20).build().show();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no stored User_id, the method only shows a toast and sends no requests.
        if (TextUtils.isEmpty(X.prefer().getString(MyContext.User_id))) {
            XToastUtil.showToast("请重新登录");
            return;
        }
        // Each resume sends the data, device and banner requests again; the banner uses the orgID
        // value that getgetHomeList stores.
        mPresenter.getDataList(X.prefer().getString(MyContext.User_id));
        mPresenter.getDviceList();
        mPresenter.getBanner(X.prefer().getString(MyContext.orgID));
    }

    @Override
    public void setDataList(List<SecurityEntity> list) {
    }

    /**
     * Reloads the home list and, when an XM_Token is stored, sends it through push; with no token
     * it only shows a toast.
     */
    private void refresh() {
        mPresenter.getList();
        if (!TextUtils.isEmpty(X.prefer().getString(MyContext.XM_Token))) {
            mPresenter.push(X.prefer().getString(MyContext.XM_Token));
        } else {
            XToastUtil.showToast("token为空");
        }
    }

    @Override
    public void setImgList(List<String> list) {
        list_path = list;
    }

    @Override
    public void getCheck(int id) {
        // The id is saved under Person_Date before the device list is requested again.
        X.prefer().setInt(MyContext.Person_Date, id);
        mPresenter.getDviceList();
    }

    @Override
    public void getBanner(String url) {
        // The single URL is wrapped in a one-item list that replaces the adapter data at index 0.
        List<String> list = new ArrayList<>();
        list.add(url);
        xRecyclerView.getAdapter().setData(0, list);
    }

    @Override
    public void getgetHomeList(List<HomeListBean> list) {
        if (list.size() > 0) {
            this.list = list;
            // The first home's org id becomes the current org and drives checkPerson and the
            // banner; an empty list changes nothing.
            X.prefer().setString(MyContext.orgID, "" + list.get(0).getOrgID());
            mPresenter.checkPerson("" + list.get(0).getOrgID());
            mPresenter.getBanner("" + list.get(0).getOrgID());
        }
    }

    @Override
    public void getDeviceList(List<DeviceBean> list) {
        // size is updated first. An empty list shows the empty state only when size1 is zero or
        // below; for example, size 0 with size1 2 leaves both views as they were.
        size = list.size();
        // Index 1 is set on every result so an empty result clears the previous rows.
        xRecyclerView.getAdapter().setData(1, list);
        if (list.size() > 0) {
            btnAdd.setVisibility(View.GONE);
            imageview.setVisibility(View.GONE);
        } else if (size1 <= 0) {
            btnAdd.setVisibility(View.VISIBLE);
            imageview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getLock2DeviceList(List<ResponseDeviceListBean.Data.DeviceList> list) {
        // size1 is updated first. Only the pair size 0 and size1 0 shows the button and image, and
        // any other pair, such as size 3 with size1 0, hides them.
        size1 = list.size();
        xRecyclerView.getAdapter().setData(2, list);
        if (size1 <= 0 && size <= 0) {
            btnAdd.setVisibility(View.VISIBLE);
            imageview.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.GONE);
            imageview.setVisibility(View.GONE);
        }
    }

    @Override
    public void getAreaOrg() {
    }

    @Override
    public void success(String sucess) {
    }
}
