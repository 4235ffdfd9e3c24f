/*
 * A payment screen that shows an amount taken from the Intent and can pass a ZhiFuBean to
 * WXPayUtils to start a WeChat payment. initView routes both payment icons and the button to
 * onClick. onClick shows the same error toast for all three and logs the two click flags.
 * initListener reads the PayBean, houseId and orginId extras. initData writes the "money" extra
 * into tvMoney. pay, part of PayMoneysView, builds the WeChat request from the bean it receives.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.PayBean;
import anative.yanyu.com.community.entity.ZhiFuBean;
import anative.yanyu.com.community.ui.uiPresent.PayMoneysPresenter;
import anative.yanyu.com.community.ui.view.PayMoneysView;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.google.gson.Gson;
import com.renvaren.base.base.BaseActivity;
import com.renvaren.base.entity.BaseItemData;

import net.rentatix.txj.WXPayUtils;

@YContentView(R.layout.activity_paymoney)
public class PayMoneyActivity extends BaseActivity<PayMoneysPresenter> implements PayMoneysView, View.OnClickListener {
    protected TextView tvMoney;
    protected ImageView ivWhart;
    protected ImageView ivZhfubao;
    protected LinearLayout llDanwei;
    protected ImageView wcPic;
    protected ImageView zhfubao;
    protected Button btnShare;

    PayBean bean;
    String houseId;
    String orginId;
    String tag = "支付";
    /**
     * Both click flags start at 0. In this class they are only read, by the log line in onClick.
     */
    int wxPointio = 0;   //微信支付点击标志
    int zfPointio = 0;   //支付宝支付点击标志
    private BaseItemData home;

    @Override
    protected PayMoneysPresenter createPresenter() {
        return new PayMoneysPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        ivWhart = (ImageView) findViewById(R.id.iv_whart);
        ivWhart.setOnClickListener(this);
        ivZhfubao = (ImageView) findViewById(R.id.iv_zhfubao);
        ivZhfubao.setOnClickListener(this);
        llDanwei = (LinearLayout) findViewById(R.id.ll_danwei);
        wcPic = (ImageView) findViewById(R.id.wc_pic);
        zhfubao = (ImageView) findViewById(R.id.zhfubao);
        btnShare = (Button) findViewById(R.id.btn_share);
        btnShare.setOnClickListener(this);
    }

    @Override
    protected void initListener() {


        // These extras are read in initListener rather than initData. Any extra missing from the
        // Intent leaves its field null.
        bean = (PayBean) getIntent().getSerializableExtra("PayBean");
        houseId = getIntent().getStringExtra("houseId");
        orginId = getIntent().getStringExtra("orginId");


    }


    @Override
    protected void initData() {
        String money = getIntent().getStringExtra("money");


        // The amount is shown exactly as the raw extra string, with no formatting or parsing.
        tvMoney.setText(money);

    }

    @Override
    public void onClick(View v) {
        XToastUtil.showError("此功能暂未开放，敬请期待");
        Log.i(tag, "zhifu   " + wxPointio + "   zhfu  " + zfPointio);
    }

    @Override
    public void pay(ZhiFuBean zhiFuBean) {

        beanToJson(zhiFuBean);
        // Every request field, including the sign, is copied unchanged from zhiFuBean. No
        // signature is computed on the device in this method before toWXPayNotSign is called.
        new WXPayUtils.WXPayBuilder().setAppId(zhiFuBean.getAppid())
                .setPartnerId(zhiFuBean.getPartnerid())
                .setPrepayId(zhiFuBean.getPrepayid())
                .setPackageValue(zhiFuBean.getPackageX())
                .setNonceStr(zhiFuBean.getNoncestr())
                .setTimeStamp(zhiFuBean.getTimestamp())
                .setSign(zhiFuBean.getSign() )
                .build().toWXPayNotSign(this);
    }

    /**
     * Serializes any object to a JSON string with a new default Gson instance. Being static, it
     * needs no activity instance.
     */
    public static String beanToJson(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    @Override
    public void success() {

    }

}
