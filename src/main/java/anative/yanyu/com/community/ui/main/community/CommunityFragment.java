/*
 * Home screen of the community tab. It asks the presenter for the user's communities and shows the
 * first one in the address bar. For that community's org id it then loads notices, life-service
 * grid items, public-service entries and an identity check. The presenter calls back into the
 * CommunityView methods here, which fill the recycler list, the grid, the two public rows and the
 * tab pager. Picking another community from the address popup saves its area name, org id and
 * house id in preferences and repeats the same four requests. The fields dateList and list_type
 * are kept in step, so each popup item's base index points at its entry in dateList.
 */
package anative.yanyu.com.community.ui.main.community;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.HomeListBean;
import anative.yanyu.com.community.entity.LifeBean;
import anative.yanyu.com.community.entity.NoticeBean;
import anative.yanyu.com.community.entity.PayBean;
import anative.yanyu.com.community.entity.PublishLifeBean;
import anative.yanyu.com.community.popup.SelectDefaultTypePopup;
import anative.yanyu.com.community.ui.complaint.ComplaintActivity;
import anative.yanyu.com.community.ui.eventHandle.EventHandleActivity;
import anative.yanyu.com.community.ui.main.community.adapter.GridAdapter;
import anative.yanyu.com.community.ui.main.security.holder.NoticeHolder;
import anative.yanyu.com.community.ui.noticeNew.NoticeNewActivity;
import anative.yanyu.com.community.ui.oneCallPolice.OneCallPoliceActivity;
import anative.yanyu.com.community.ui.propertyPay.PropertyPayActivity;
import anative.yanyu.com.community.ui.reportRepair.ReportRepairActivity;
import anative.yanyu.com.community.ui.uiAcyivity.ShareCarActivity;
import anative.yanyu.com.community.widget.TabViewPager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.GridViewForScrollView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.renvaren.base.base.BaseFragment;
import com.renvaren.base.entity.BaseItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * gridAdapter is created in initListener and list_type in initData. Both must exist before the
 * presenter's responses arrive, and those responses all start from the requests made in initData.
 */
@YContentView(R.layout.fragment_main_community)
public class CommunityFragment extends BaseFragment<CommunityPresenter> implements CommunityView, View.OnClickListener {

    @Override
    protected CommunityPresenter createPresenter() {
        return new CommunityPresenter();
    }

    protected View rootView;
    protected TabViewPager tabViewPager;
    /**
     * Created once in initListener and refilled with every successLife result.
     */
    private GridAdapter gridAdapter;
    protected GridViewForScrollView gridView;
    protected GridViewForScrollView gridView2;
    protected TextView title3;
    protected TextView time3;
    protected TextView pubTitle1;
    protected TextView pubTime1;
    protected TextView publicTitle2;
    protected TextView publicTime2;
    protected TextView tvTitle3;
    protected LinearLayout imageview;
    protected XRecyclerView xRecyclerView;


    protected LinearLayout llGg;
    /**
     * Tab labels read from one of two string arrays in checkPerson; null until the first identity
     * result arrives.
     */
    String[] tabs = null;

    protected LinearLayout llFw;
    protected TextView textBaojin;
    private Dialog myDialog;
    /**
     * Tab items for the TabViewPager, refilled on every checkPerson callback with the tab set of
     * the chosen community's identity.
     */
    List<BaseItemData> list = new ArrayList<>();
    String tag="社区";
    List<PayBean> payBeanList = new ArrayList<>();
    /**
     * Communities from the last getgetHomeList result; it stays empty until then, which makes the
     * address click show the no-community toast.
     */
    List<HomeListBean> dateList = new ArrayList<>();
    protected TextView tvAddress;
    /**
     * Item last picked in the address popup; null until the user picks one, and handed back to the
     * popup together with list_type each time it opens.
     */
    private BaseItemData select_type;
    protected RelativeLayout rlAddress;
    /**
     * Popup items built from dateList, where the item for entry i carries base index i; created in
     * initData.
     */
    private List<BaseItemData> list_type;
protected     RelativeLayout relative;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Only the address row, the service row and the alarm text get click handling, and all
        // three go through onClick.
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
        rlAddress = (RelativeLayout) view.findViewById(R.id.rl_address);
        rlAddress.setOnClickListener(this);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        tabViewPager = (TabViewPager) view.findViewById(R.id.tabViewPager2);
        gridView = (GridViewForScrollView) view.findViewById(R.id.gridView);
        title3 = (TextView) view.findViewById(R.id.title3);
        time3 = (TextView) view.findViewById(R.id.time3);
        llFw = (LinearLayout) view.findViewById(R.id.ll_fw);
        llFw.setOnClickListener(this);
        pubTitle1 = (TextView) view.findViewById(R.id.pub_title1);
        pubTime1 = (TextView) view.findViewById(R.id.pub_time1);
        publicTitle2 = (TextView) view.findViewById(R.id.public_title2);
        publicTime2 = (TextView) view.findViewById(R.id.public_time2);
        textBaojin = (TextView) view.findViewById(R.id.text_baojin);
        textBaojin.setOnClickListener(this);
        gridView2 = (GridViewForScrollView) view.findViewById(R.id.gridView2);
        xRecyclerView = (XRecyclerView) view.findViewById(R.id.notice_list);
        tvTitle3 = (TextView) view.findViewById(R.id.tv_title_3);
        imageview = (LinearLayout) view.findViewById(R.id.imageview);
        relative = (RelativeLayout) view.findViewById(R.id.relative);

    }

    @Override
    protected void initListener() {

        // Logs whatever identity value the presenter's checkPerson last saved under Person_Date.
        Log.i("身份"," date "+ X.prefer().getInt(MyContext.Person_Date));


        // Tabs are routed by comparing the item's display name with fixed labels, so renaming a
        // label in the string arrays breaks its route. A name with no branch does nothing, and
        // several labels only show the not-yet-open toast.
        tabViewPager.setOnClickItemListener(new TabViewPager.OnClickItemListener() {
            @Override
            public void click(BaseItemData data) {
                if (data.getBaseName().toString().equals("投诉建议")) {
                    startActivity(new Intent(getActivity(), ComplaintActivity.class));
                }else  if (data.getBaseName().toString().equals("事件处理")) {
                    startActivity(new Intent(getActivity(), EventHandleActivity.class));
                }else  if (data.getBaseName().toString().equals("物业缴费")) {
                    startActivity(new Intent(getActivity(), PropertyPayActivity.class));
                }else  if (data.getBaseName().toString().equals("通知公告")) {
                    startActivity(new Intent(getActivity(), NoticeNewActivity.class));
                }else  if (data.getBaseName().toString().equals("物业缴费")) {
                    startActivity(new Intent(getActivity(), PropertyPayActivity.class));
                }else  if (data.getBaseName().toString().equals("报事报修")) {
                    startActivity(new Intent(getActivity(), ReportRepairActivity.class));
                }else  if (data.getBaseName().toString().equals("车位分享")) {
                    startActivity(new Intent(getActivity(), ShareCarActivity.class));
                }else  if (data.getBaseName().toString().equals("投诉建议")) {
                        startActivity(new Intent(getActivity(), ComplaintActivity.class));
                } else  if (data.getBaseName().toString().equals("邻里互动")) {
                    XToastUtil.showError("此功能暂未开放，敬情期待！");
                }
                else  if (data.getBaseName().toString().equals("在线投票")) {
                    XToastUtil.showError("此功能暂未开放，敬情期待！");
                }else  if (data.getBaseName().toString().equals("装修申请")) {
                    XToastUtil.showError("此功能暂未开放，敬情期待！");
                }else  if (data.getBaseName().toString().equals("社区服务")) {
                    XToastUtil.showError("此功能暂未开放，敬情期待！");
                }else  if (data.getBaseName().toString().equals("生活服务")) {
                    XToastUtil.showError("此功能暂未开放，敬情期待！");
                }else  if (data.getBaseName().toString().equals("公共服务")) {
                    XToastUtil.showError("此功能暂未开放，敬情期待！");
                }else  if (data.getBaseName().toString().equals("远程抄表")) {
                    XToastUtil.showError("此功能暂未开放，敬情期待！");
                }

            }
        });
        // Built here rather than in successLife, so one adapter instance is reused for every
        // result.
        gridAdapter = new GridAdapter(mContext);

        gridView.setNumColumns(2);
        // Every grid item click shows the same not-yet-open toast, whatever the position.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                XToastUtil.showError("此功能暂未开放，敬情期待！");
            }
        });


    }

    @Override
    protected void initData() {

        // Has to exist before getList's response adds the popup items to it.
        list_type = new ArrayList<>();

        X.prefer().getString(MyContext.orgID);//社区id
        // getList's response drives the rest: getgetHomeList picks the first community and fires
        // the notice, life, public-service and identity requests.
        mPresenter.getList();//获取所有房屋的物业小区
        // The PayBean result of property is delivered to getDateList.
        mPresenter.property();

        //通知公告绑定adapter
        xRecyclerView.getAdapter().bindHolder(new NoticeHolder());
        // The holder and layout manager are set up here, before successHome hands the list any
        // data.
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());

    }

    @Override
    public void onClick(View v) {
        // ll_fw is handled outside the switch; it has no case below, so it falls to default.
        if (v.getId() == R.id.ll_fw) {
            XToastUtil.showError("此功能暂未开放，敬情期待！");
        }

        switch (v.getId()) {

            case R.id.rl_address:
                // dateList only ever holds the initial empty list or a non-empty server list, so
                // the size test is what decides here.
                if (dateList.size() == 0 || dateList == null) {
                    XToastUtil.showToast("抱歉，暂无小区");
                    return;
                }
                // The picked item's base index is used to look up the community in dateList. This
                // works because list_type was built with index i for entry i. Example: picking the
                // third name gives index 2, so orgID and HouseID both come from dateList.get(2).
                SelectDefaultTypePopup selectDefaultTypePopup = new SelectDefaultTypePopup(mContext, new SelectDefaultTypePopup.Listener() {
                    @Override
                    public void callBack(BaseItemData baseItemData) {
                        select_type = baseItemData;
                        tvAddress.setText(baseItemData.getBaseName());

                        X.prefer().setString(MyContext.AreaName, baseItemData.getBaseName());//区域名称
                        X.prefer().setString(MyContext.orgID, dateList.get(select_type.getBaseIndex()).getOrgID() + "");//区域id
                        // The house id is written only on this path, not on the initial load.
                        X.prefer().setString(MyContext.HouseID, dateList.get(baseItemData.getBaseIndex()).getId() + "");//房屋id

                        // Same four requests as the initial load, now for the picked community;
                        // notices ask for page "1" with size "4".
                        mPresenter.getNotice("1", "4", dateList.get(select_type.getBaseIndex()).getOrgID() + "");
                        mPresenter.getLife(dateList.get(select_type.getBaseIndex()).getOrgID() + "");
                        mPresenter.getPublicLife(dateList.get(select_type.getBaseIndex()).getOrgID() + "", "1");//公共服务
                        mPresenter.checkPerson(dateList.get(select_type.getBaseIndex()).getOrgID() + "");


                    }
                });
                // setDataList returns the popup, which is then shown with the clicked view passed
                // in.
                selectDefaultTypePopup.setDataList(list_type, select_type).showSelect(v);//初始化并弹出PopupWindow

                break;

            case R.id.text_baojin:
                startActivity(new Intent(getActivity(), OneCallPoliceActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    public int getTitle() {
        return R.string.title_community;
    }

    @Override
    public void successHome(List<NoticeBean> homeList) {
        if (homeList != null) {
            // A non-null list, even an empty one, goes in as it is; placeholder rows are built
            // only for null.
            xRecyclerView.getAdapter().setData(0, homeList);
        } else {
            // 无数据时显示占位条目
            homeList = new ArrayList<>();
            // One NoticeBean instance is added four times, so the list shows four identical
            // placeholder rows with a fixed time.
            NoticeBean homeListBean = new NoticeBean();
            homeListBean.setName("暂无数据");
            homeListBean.setSend_time("2018-03-02 12:12:20");
            for (int i = 0; i < 4; i++) {
                homeList.add(homeListBean);
            }
            xRecyclerView.getAdapter().setData(0, homeList);

        }
    }

    @Override
    public void successLife(List<LifeBean> lifeList) {
        // An empty or null result clears the grid.
        if (lifeList == null) {
            // Null becomes an empty list, so setList always receives a list.
            lifeList = new ArrayList<>();
        }
        //初始化分组的GridView适配器
        gridAdapter.setList(lifeList);
        // The adapter is set on the grid again after each list replacement.
        gridView.setAdapter(gridAdapter);
    }

    @Override
    public void succesPublish(List<PublishLifeBean> publishLifeList) {
        // Only the first two entries are rendered; rows without an entry are cleared.
        if (publishLifeList != null) {
            // Example: a list of three fills both rows from entries 0 and 1 and ignores entry 2. A
            // null list leaves both rows as they were.
            if (publishLifeList.size() == 1) {
                pubTitle1.setText(publishLifeList.get(0).getName());
                pubTime1.setText(publishLifeList.get(0).getCreateTime());
                publicTitle2.setText("");
                publicTime2.setText("");
            } else if (publishLifeList.size() >= 2) {
                pubTitle1.setText(publishLifeList.get(0).getName());
                pubTime1.setText(publishLifeList.get(0).getCreateTime());
                publicTitle2.setText(publishLifeList.get(1).getName());
                publicTime2.setText(publishLifeList.get(1).getCreateTime());
            } else {
                pubTitle1.setText("");
                pubTime1.setText("");
                publicTitle2.setText("");
                publicTime2.setText("");
            }
        }
    }


    @Override
    public void checkPerson(int data) {

        Log.i("okhttp", "datemmmmmmmmm   ----  " + data);

        // Example: data 2 uses the community array, while data 0 or -1 uses community2.
        if (data > 0) {
            tabs = getResources().getStringArray(R.array.community);

        } else {
            tabs = getResources().getStringArray(R.array.community2);
        }
        // Clearing first means repeated identity results replace the tabs instead of adding to
        // them. Each tab's index is its position in the array.
        list.clear();
        for (int i = 0; i < tabs.length; i++) {
            list.add(new BaseItemData(tabs[i], i));
        }
        tabViewPager.setListData(list);

    }

    @Override
    public void getDateList(List<PayBean> dateList_total) {

    }


    @Override
    public void getgetHomeList(List<HomeListBean> dateList_total) {


        // dateList_total must be non-null. An empty list hides the address row and the content and
        // shows the imageview placeholder instead.
        if (dateList_total.size() > 0) {
            relative.setVisibility(View.VISIBLE);
            imageview.setVisibility(View.GONE);
            // Keeps the server list itself; list_type gets one item per entry, with the entry's
            // position as its index.
            this.dateList = dateList_total;
            for (int i = 0; i < dateList_total.size(); i++) {
                list_type.add(new BaseItemData(dateList_total.get(i).getName(), i));
            }
            // The first community becomes the default, and only its area name and org id are saved
            // here.
            tvAddress.setText(dateList.get(0).getName());
            X.prefer().setString(MyContext.AreaName, dateList.get(0).getName());
            X.prefer().setString(MyContext.orgID, dateList_total.get(0).getOrgID() + "");//区域id


            // Same four requests as in the popup callback, for the first community's org id.
            mPresenter.getNotice("1", "4", dateList_total.get(0).getOrgID() + "");
            mPresenter.getLife(dateList_total.get(0).getOrgID() + "");
            mPresenter.getPublicLife(dateList_total.get(0).getOrgID() + "", "1");//公共服务
            mPresenter.checkPerson(dateList_total.get(0).getOrgID() + "");

        } else {
            rlAddress.setVisibility(View.GONE);
            relative.setVisibility(View.GONE);
            imageview.setVisibility(View.VISIBLE);
        }

    }
}
