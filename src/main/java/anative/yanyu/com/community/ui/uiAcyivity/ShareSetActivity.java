/*
 * Builds a shareable offer for one parking spot given by the "id" extra. The user picks start and
 * end times, a price and a price unit. The share_pic button stores these in fields and sends them
 * through presenter creatPic. On success the same fields become a server URL, which is drawn as a
 * QR code in pic and kept in qrcode_bitmap. The creat_pic button then shares that bitmap through
 * SharesUtils. success reads the fields set by a share_pic click, so it depends on that click
 * having run first.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.ZhiFuBean;
import anative.yanyu.com.community.popup.SelectDefaultTypePopup;
import anative.yanyu.com.community.ui.uiPresent.ShareSetPresenter;
import anative.yanyu.com.community.ui.view.PayMoneysView;
import anative.yanyu.com.community.widget.QRCodeUtil;
import anative.yanyu.com.community.widget.SharesUtils;

import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.elvatra.mvpframework.view.Toolbar;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.renvaren.base.base.BaseActivity;
import com.renvaren.base.entity.BaseItemData;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@YContentView(R.layout.activiyt_paymoneys)
public class ShareSetActivity extends BaseActivity<ShareSetPresenter> implements PayMoneysView, View.OnClickListener {

    protected TextView startTime;
    protected TextView endTime;
    protected ClearEditText editDanjia;
    protected TextView editDanwei;
    protected Button creatPic;
    protected Button sharePic;
    protected LinearLayout llType;
    protected LinearLayout llstartTime;
    protected LinearLayout llendTime;
    protected LinearLayout llDanjia;
    protected LinearLayout llDanwei;

    protected ImageView pic;
    String carId = null;
    String starttime;
    String endtime;
    String danjia;
    String unitIndex;

    int i = 0;
    //分享图片的地址
    String imageUri;

    /**
     * The last QR code built in success. It stays null until a request succeeds.
     */
    private Bitmap qrcode_bitmap;

    @Override
    protected ShareSetPresenter createPresenter() {
        return new ShareSetPresenter();
    }

    @Override
    protected void initView() {
        // The spot id, sent to creatPic and placed in the URL as carlotID.
        carId = getIntent().getStringExtra("id");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        startTime = (TextView) findViewById(R.id.start_time);
        llType = (LinearLayout) findViewById(R.id.ll_type);
        endTime = (TextView) findViewById(R.id.end_time);
        editDanjia = (ClearEditText) findViewById(R.id.edit_danjia);

        creatPic = findViewById(R.id.creat_pic);
        creatPic.setOnClickListener(this);
        sharePic = findViewById(R.id.share_pic);
        sharePic.setOnClickListener(this);
        llstartTime = findViewById(R.id.llstart_time);
        llstartTime.setOnClickListener(this);
        llendTime = findViewById(R.id.llend_time);
        llendTime.setOnClickListener(this);
        llDanjia = findViewById(R.id.ll_danjia);
        llDanjia.setOnClickListener(this);
        llDanwei = findViewById(R.id.ll_danwei);
        llDanwei.setOnClickListener(this);
        editDanwei = findViewById(R.id.edit_danwei);


        pic = findViewById(R.id.pic);


    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The base index is sent to the server as the unit, one for each.
        list_type = new ArrayList<>();
        list_type.add(new BaseItemData("元/次", 0));
        list_type.add(new BaseItemData("元/小时", 1));
        list_type.add(new BaseItemData("元/天", 2));
        list_type.add(new BaseItemData("元/月", 3));
        list_type.add(new BaseItemData("元/年", 4));
    }

    @Override
    public void success() {
        try {
            // Uses the values sent to creatPic, so edits made while the request was running do not
            // end up in the QR code.
            String editdanjia = danjia;

            String orgID = X.prefer().getString(MyContext.orgID);
            //分享出去的url地址
            imageUri = BaseApi.LOCAL_SERVER_URL +
                    "platform/carShare/carParkShareOut?" +
                    "carlotID=" + carId +
                    "&endDate=" + URLEncoder.encode(endtime, "UTF-8") +
                    "&money=" + URLEncoder.encode(editdanjia, "UTF-8") +
                    "&orgID=" + orgID +
                    "&startDate=" + URLEncoder.encode(starttime, "UTF-8") +
                    "&unit=" + unitIndex;
            Log.i("分享", "imageUri  " + imageUri);

            // A 300 by 300 pixel bitmap with UTF-8 content and error-correction level H, passed as
            // its bits in string form. Modules are opaque black 0xFF000000 on opaque white
            // 0xFFFFFFFF.
            Bitmap qrcode = QRCodeUtil.createQRCodeBitmap(imageUri, 300, 300, "UTF-8",
                    ErrorCorrectionLevel.H.getBits() + "",
                    "5", 0xFF000000, 0xFFFFFFFF, null, 0.2f, null);
            qrcode_bitmap = qrcode;


            pic.setImageBitmap(qrcode);
        } catch (Exception e) {
            // Any failure, including an encoding exception, leaves pic and qrcode_bitmap showing
            // the previous code.
            e.printStackTrace();
        }
    }


    @Override
    public void pay(ZhiFuBean beanList) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llstart_time) {

            showTimeSelector("开始", startTime);
        } else if (v.getId() == R.id.llend_time) {
            showTimeSelector("结束", endTime);
        } else if (v.getId() == R.id.creat_pic) {
            // Shares whatever bitmap the last success produced.
            SharesUtils.shareBitmap(ShareSetActivity.this, "车位分享二维码", qrcode_bitmap);
        } else if (v.getId() == R.id.share_pic) {

            // Only the unit is required here. Empty times or price are sent as they are.
            if (select_type == null) {
                XToastUtil.showToast("请选择单位");
                return;
            }

            String orgID = X.prefer().getString(MyContext.orgID);

            // Copied into fields before the request so that success builds the URL from exactly
            // what was sent.
            starttime = startTime.getText().toString();
            endtime = endTime.getText().toString();
            danjia = editDanjia.getText().toString();
            // The unit goes out as the base index in string form, so "元/小时" sends "1".
            unitIndex = select_type.getBaseIndex() + "";
            mPresenter.creatPic(starttime, endtime, danjia, orgID, carId, unitIndex);
        } else if (v.getId() == R.id.ll_danwei) {
           // The current selection is handed to the popup. Its callback updates both select_type
           // and the visible unit label.
           new SelectDefaultTypePopup(mContext, new SelectDefaultTypePopup.Listener() {
               @Override
               public void callBack(BaseItemData baseItemData) {
                   select_type = baseItemData;
                   editDanwei.setText(select_type.getBaseName());
               }
           }).setDataList(list_type,select_type).showSelect(v);
        }
    }


    private List<BaseItemData> list_type;
    private BaseItemData select_type;

    /**
     * Opens the picker at the current time each time, not at the earlier choice. The chosen date
     * goes through getTime, so the seconds column is shown but dropped from the text.
     */
    private void showTimeSelector(String name, final TextView v) {
        //默认选择当前时间
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v2) {
                v.setText(getTime(date));

            }
        }).setTitleText(name)
                .setTitleColor(ContextCompat.getColor(this, R.color.white))
                .setSubmitColor(ContextCompat.getColor(this, R.color.red))
                .setCancelColor(ContextCompat.getColor(this, R.color.black))
                .setType(new boolean[]{true, true, true, true, true, true}).build();
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    private String getTime(Date date) {
        // Uses the device's default locale and time zone, so 8:05 pm is formatted as "20:05" after
        // the date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(date);
    }
}
