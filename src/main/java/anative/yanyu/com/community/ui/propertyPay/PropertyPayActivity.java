/*
 * Shows the bills for one house, lets the user tick them, shows the ticked total and moves on to
 * payment. Loading runs as a chain: initData asks the presenter for the community list,
 * getgetHomeList then asks for the house list, and picking a house asks for that house's bills.
 * getPayMoneyList puts those bills into the list, and setMoeny totals them. The pickers, the bill
 * list and the pay button all share state through fields: orginId, houseId, moneyAll and payBean2.
 */
package anative.yanyu.com.community.ui.propertyPay;

import anative.yanyu.com.community.event.AppMyEventType;
import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.AdviceBean;
import anative.yanyu.com.community.entity.HomeListBean;
import anative.yanyu.com.community.entity.PayBean;
import anative.yanyu.com.community.popup.SelectDefaultTypePopup;
import anative.yanyu.com.community.ui.main.security.holder.JaofeiHolder;
import anative.yanyu.com.community.ui.uiAcyivity.PayMoneyActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.renvaren.base.base.BaseActivity;
import com.renvaren.base.entity.BaseItemData;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for PropertyPayPresenter; server results arrive through the PropertyPayView
 * callbacks at the end of the class.
 */
@YContentView(R.layout.activity_property_pay)
public class PropertyPayActivity extends BaseActivity<PropertyPayPresenter> implements PropertyPayView, View.OnClickListener {


    protected TextView tvMoney;
    protected TextView tvPay;
    protected LinearLayout llBottom;
    protected View viewLine;
    protected XRecyclerView xRecyclerView;
    protected TextView tvSelect;
    protected ImageView back;
    protected TextView tvArea;
    protected LinearLayout llSelectArea;
    protected TextView tvHome;
    protected LinearLayout llHome;
    protected ImageView ivState;

    private OptionsPickerView pvOptions;
    private ArrayList<AdviceBean> options1Items = new ArrayList<>();
    /**
     * Community picker entries; each entry carries its own index i into dateList, which the area
     * callback uses to look up the OrgID.
     */
    private List<BaseItemData> list_area;
    /**
     * House picker entries; each entry's index points into payBeanList.
     */
    private List<BaseItemData> list_home;
    /**
     * The current picks are handed back to the popup each time it opens, along with the entry
     * list.
     */
    private BaseItemData select_area;
    private BaseItemData select_home;

    Map<String, String> map = new HashMap<>();

    private Menu menu;

    /**
     * State of the select-all toggle; it starts false, so the first tap ticks every bill.
     */
    boolean isShow = false;
    String tag = "缴费";
    /**
     * Last total computed by setMoeny; the pay button refuses to go on unless this is above zero.
     */
    double moneyAll = 0;
    /**
     * Set on each house pick to the chosen house's PayBean.
     */
    PayBean bean;
    /**
     * The bill passed to PayMoneyActivity; setMoeny sets it to the last ticked bill, or null when
     * the list is empty.
     */
    PayBean payBean2;
    /**
     * Null until getgetHomeList finds exactly one community or the user picks one from the area
     * popup.
     */
    String orginId;
    /**
     * Set as a string from the picked house's id; it is both the key for the bill request and an
     * extra for payment.
     */
    String houseId;



    /**
     * Houses from the host-list request; it is replaced only when a non-empty list arrives.
     */
    List<PayBean> payBeanList = new ArrayList<>();
    /**
     * Communities from getList; list_area indexes point into it.
     */
    List<HomeListBean> dateList = new ArrayList<>();
    @Override
    protected PropertyPayPresenter createPresenter() {
        return new PropertyPayPresenter();
    }


    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvPay = (TextView) findViewById(R.id.tv_pay);
        tvPay.setOnClickListener(this);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        viewLine = findViewById(R.id.view_line);
        xRecyclerView = (XRecyclerView) findViewById(R.id.xRecyclerView);
        tvSelect = (TextView) findViewById(R.id.tv_select);
        tvSelect.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvArea = (TextView) findViewById(R.id.tv_area);
        llSelectArea = (LinearLayout) findViewById(R.id.ll_select_area);
        llSelectArea.setOnClickListener(this);
        tvHome = (TextView) findViewById(R.id.tv_home);
        llHome = (LinearLayout) findViewById(R.id.ll_home);
        llHome.setOnClickListener(this);
        ivState = (ImageView) findViewById(R.id.iv_state);
        ivState.setOnClickListener(this);

        // Shows the saved community name when one is stored; otherwise the layout's own text
        // stays.
        if(!TextUtils.isEmpty(X.prefer().getString(MyContext.AreaName)))
            tvArea.setText(X.prefer().getString(MyContext.AreaName));

    }

    @Override
    protected void initListener() {
        //设置列表布局
        xRecyclerView.getAdapter().bindHolder(new JaofeiHolder(xRecyclerView, false));
        // Bills are shown by JaofeiHolder in a vertical list; onAttachedToRecyclerView is called
        // by hand once the layout manager is set.
        xRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView.getAdapter().onAttachedToRecyclerView(xRecyclerView.getRecyclerView());
    }

    @Override
    protected void initData() {
        // Both picker lists are created before the first request, so the callbacks that append to
        // them always have a list to append to.
        list_area = new ArrayList<>();
        list_home = new ArrayList<>();

        // Starts the load chain; the house request follows from getgetHomeList.
        mPresenter.getList();
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_pay){//支付
            // The amount sent on is tvMoney's text, with its ￥ sign, not the number moneyAll;
            // moneyAll only gates the step.
            if(moneyAll>0)
                startActivity(new Intent(PropertyPayActivity.this,PayMoneyActivity.class).putExtra("money",tvMoney.getText().toString()).putExtra("PayBean",payBean2)
                        .putExtra("orginId",orginId).putExtra("houseId",houseId));
            else
                XToastUtil.showToast("结算金额必须大于0");
        }else if(v.getId() == R.id.tv_select){//多选

        }else if(v.getId() == R.id.back){//返回
            this.finish();
        }else if(v.getId() == R.id.ll_select_area){//选择小区

            new SelectDefaultTypePopup(mContext, new SelectDefaultTypePopup.Listener() {
                @Override
                public void callBack(BaseItemData type) {
                    select_area = type;
                    // Works because list_area entry i was built from dateList element i. With a
                    // single community list_area is empty, so this never runs and orginId was
                    // already set.
                    orginId = ""+dateList.get(type.getBaseIndex()).getOrgID();
                    tvArea.setText(select_area.getBaseName());
                }
            }).setDataList(list_area, select_area).showSelect(v);

        }else if(v.getId() == R.id.ll_home){//选择房屋

            new SelectDefaultTypePopup(mContext, new SelectDefaultTypePopup.Listener() {
                @Override
                public void callBack(BaseItemData type) {
                    select_home = type;
                    // bean and houseId both come from the same payBeanList entry that the picked
                    // index points to.
                    bean = payBeanList.get(select_home.getBaseIndex());

                    tvHome.setText(select_home.getBaseName());
                    houseId = ""+payBeanList.get(select_home.getBaseIndex()).getId();
                    // Picking a house replaces the bill list via getPayMoneyList, which recomputes
                    // the total from the new, unticked bills (￥0.00); a house with no bills also
                    // resets the total to ￥0.00.
                    mPresenter.payMoney(""+houseId);
                }
            }).setDataList(list_home, select_home).showSelect(v);

        }else if(v.getId() == R.id.iv_state){//全选与不全选
            // Flips the toggle and its icon, then applies the new state to every bill.
            if(!isShow){
                ivState.setImageResource(R.mipmap.ic_gouxuan);
                isShow = true;
            }else{
                ivState.setImageResource(R.mipmap.ic_weigouxuan);
                isShow = false;
            }
            // Section 0 of the adapter holds the bills that getPayMoneyList set.
            List<PayBean> beanList = xRecyclerView.getAdapter().getData(0);
            for (PayBean bean:beanList){
                bean.setBaseSelect(isShow);
            }
            // The list is redrawn first so the ticks match, then the total is recomputed from the
            // same flags.
            xRecyclerView.getAdapter().notifyDataSetChanged();
            setMoeny();

            Log.i("mmm","isshow  "+isShow);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout's own back button closes this screen; the toolbar shows no second one.
        toolbar.setNavigationIcon(null);
        // The guard avoids a second registration if onCreate runs again on the same instance,
        // since EventBus rejects registering one subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);   //注册
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this screen after it is destroyed.
        EventBus.getDefault().unregister(this);   //注销
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity eventEntity) {
        // Only CALL_Select_PropertyPay triggers a recompute; every other event type is ignored
        // here.
        if (eventEntity.getType() ==AppMyEventType.CALL_Select_PropertyPay) {
            setMoeny();
        }
    }
    /**
     * Recomputes the ticked total. For bills of 12.5 and 30 that are both ticked, moneyAll is 42.5
     * and the text shows ￥ followed by the value at two decimals. An empty list resets the total,
     * moneyAll and the chosen bill before returning.
     */
    void setMoeny(){
        List<PayBean> beanList = xRecyclerView.getAdapter().getData(0);
        if(EmptyUtils.isEmpty(beanList)) {
            moneyAll = 0;
            payBean2 = null;
            tvMoney.setText("￥"+ NumberUtils.getNewDoubleStringSub(moneyAll,2));
            return;
        }
        double money = 0;
        // payBean2 ends up as the last ticked bill in list order: with bills A, B and C where A
        // and C are ticked, it is C.
        for (PayBean bean:beanList){
            if(bean.isBaseSelect()){
                payBean2 = bean;
                money += bean.getMoney();
                Log.i(tag,"money  "+money);

            }
        }
        final double moneys = money;
        moneyAll = money;
        tvMoney.setText("￥"+ NumberUtils.getNewDoubleStringSub(moneys,2));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



    @Override
    public void getDateList(List<PayBean> billHistoryListBeans) {
        // An empty reply leaves both payBeanList and list_home as they were. Otherwise each house
        // is appended with its position i, which the house callback uses to index payBeanList.
        if(billHistoryListBeans.size()>0){
            payBeanList = billHistoryListBeans;
            for(int i=0;i<billHistoryListBeans.size();i++){
                list_home.add(new BaseItemData(billHistoryListBeans.get(i).getName(),i));
            }
        }
    }

    @Override
    public void getAreaOrg() {

    }

    @Override
    public void getPayMoneyList(List<PayBean> billHistoryListBeans) {
        // Replaces the whole bill section, so ticks on earlier bills do not carry over.
        xRecyclerView.getAdapter().setData(0,billHistoryListBeans);
        setMoeny();
    }

    @Override
    public void getgetHomeList(List<HomeListBean> billHistoryListBeans) {
        // The house request starts before the result size is checked, so houses load even when no
        // community came back.
        mPresenter.property();
        if(billHistoryListBeans.size()>0){
            dateList = billHistoryListBeans;
            for(int i=0;i<billHistoryListBeans.size();i++){
                // With exactly one community, its OrgID is taken at once and no picker entry is
                // added. With two or more, every one goes into list_area and orginId waits for a
                // pick.
                if(billHistoryListBeans.size()==1){
                    orginId = ""+billHistoryListBeans.get(0).getOrgID();
                    Log.i("房屋","  orgind   "+orginId);
                }else
                    list_area.add(new BaseItemData(billHistoryListBeans.get(i).getName(),i));
            }
        }
    }
}
