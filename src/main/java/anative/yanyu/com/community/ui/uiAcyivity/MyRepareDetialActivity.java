/*
 * Shows the details of one repair request, passed in as a "RepaerBean" Intent extra. initView
 * finds the text views and reads the bean. initListener then fills the views from that bean.
 * Nothing is loaded from the network here, and createPresenter supplies no presenter.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.RepaerBean;
import anative.yanyu.com.community.ui.uiPresent.MyRepareDetialPresenter;
import anative.yanyu.com.community.ui.view.MyRepareDetialView;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;

@YContentView(R.layout.activity_myreparedetial)
public class MyRepareDetialActivity extends BaseActivity<MyRepareDetialPresenter> implements MyRepareDetialView {
    protected TextView type;
    protected LinearLayout llAdvice;
    protected TextView degree;
    protected LinearLayout llHelp;
    protected TextView name;
    protected LinearLayout llVerson;
    protected TextView phone;
    protected TextView address;
    protected TextView shuoming1;
    protected TextView shuoming2;
    RepaerBean bean;

    @Override
    protected void initListener() {
        // Maps the type codes "0" to "3" to a category label. Any other code leaves the type view
        // with whatever text the layout gives it.
        switch (bean.getType()) {
            case "0":
                type.setText("电梯类型");
                break;
            case "1":
                type.setText("管道维修");
                break;
            case "2":
                type.setText("水管维修");
                break;
            case "3":
                type.setText("家具维修");
                break;
        }
        // The degree is the repair form's index: "0" 一般, "1" 紧急.
        degree.setText("1".equals(bean.getDegree()) ? "紧急" : "一般");
        name.setText(bean.getLinkman());
        phone.setText(bean.getLinkphone());
        // Area name and house name are joined with one space. Example: area "A" and house "3-1"
        // give "A 3-1".
        address.setText(bean.getAreaName() + " " + bean.getHouseName());
        // The request's title goes to the first description view and its content to the second.
        shuoming1.setText(bean.getTitle());
        shuoming2.setText(bean.getContent());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected MyRepareDetialPresenter createPresenter() {
        return null;
    }

    @Override
    public void success() {

    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        type = (TextView) findViewById(R.id.type);
        llAdvice = (LinearLayout) findViewById(R.id.ll_advice);
        degree = (TextView) findViewById(R.id.degree);
        llHelp = (LinearLayout) findViewById(R.id.ll_help);
        name = (TextView) findViewById(R.id.name);
        llVerson = (LinearLayout) findViewById(R.id.ll_verson);
        phone = (TextView) findViewById(R.id.phone);
        address = (TextView) findViewById(R.id.address);
        shuoming1 = (TextView) findViewById(R.id.shuoming1);
        shuoming2 = (TextView) findViewById(R.id.shuoming2);

        // initListener reads bean directly, so bean has to be set here before initListener runs.
        bean = (RepaerBean) getIntent().getSerializableExtra("RepaerBean");


    }
}
