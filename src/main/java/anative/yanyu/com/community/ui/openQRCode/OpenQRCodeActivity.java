/*
 * Shows a door-opening QR code for the device passed in under "DeviceBean" and lets the user share
 * it. initData asks the presenter for a token for the device id, and the presenter returns it
 * through getToken. getToken builds a URL from the server base address, "device/vk/" and the
 * token, renders it as a bitmap, and stores both the URL and the bitmap. The share button needs
 * that URL. It requests storage permissions; when they are granted, permissionSuccess shares the
 * bitmap, and when they are refused, a toast asks the user to grant them by hand.
 */
package anative.yanyu.com.community.ui.openQRCode;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.DeviceBean;
import anative.yanyu.com.community.widget.QRCodeUtil;
import anative.yanyu.com.community.widget.SharesUtils;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.renvaren.base.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@YContentView(R.layout.activity_open_qrcode)
public class OpenQRCodeActivity extends BaseActivity<OpenQRCodePresenter> implements OpenQRCodeView, View.OnClickListener {

    protected ImageView ivQrCode;
    protected Button btLogin;

    private DeviceBean bean;

    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Request code passed to requestPermission and returned to permissionSuccess or
     * permissionFail.
     */
    private int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    String tag = "二维码";

    @Override
    protected OpenQRCodePresenter createPresenter() {
        return new OpenQRCodePresenter();
    }

    @Override
    protected void initView() {
        // The launching intent must carry a DeviceBean under this key, because initData reads its
        // id.
        bean = (DeviceBean) getIntent().getSerializableExtra("DeviceBean");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivQrCode = (ImageView) findViewById(R.id.iv_qrCode);
        btLogin = (Button) findViewById(R.id.bt_login);
        btLogin.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The QR code appears only when the presenter calls back getToken with a non-empty token.
        mPresenter.getToken(bean.getId());
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_login) {
            // imageUri is set only once a token has arrived, so sharing is refused until a QR code
            // exists.
            if (TextUtils.isEmpty(imageUri) || imageUri == null) {
                XToastUtil.showToast("无权限操作");
            } else {
                // Sharing itself waits for the permission result in permissionSuccess.
                requestPermission(permissions, MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set only in getToken, together with imageUri; null until a token arrives.
     */
    private Bitmap qrcode_bitmap;

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // onClick requests permission only after imageUri is set, and imageUri is set in the same
        // step that creates this bitmap.
        SharesUtils.shareBitmap(this, "开门二维码", qrcode_bitmap);
    }

    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
        XToastUtil.showToast("请手动打开内存卡读写权限");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventEntity myEventEntity) {

    }

    /**
     * Doubles as the "QR code ready" flag that onClick checks before sharing.
     */
    String imageUri = null;

    //获取二维码
    @Override
    public void getToken(String token) {
        // An empty or null token leaves the earlier image and URL in place.
        if (!TextUtils.isEmpty(token)) {
            // For example, the token "abc" gives LOCAL_SERVER_URL followed by "device/vk/abc".
            imageUri = BaseApi.LOCAL_SERVER_URL + "device/vk/" + token;
            // Renders a 300 by 300 black-on-white bitmap at ZXing error correction level H, passed
            // as the string form of its bits value.
            qrcode_bitmap = QRCodeUtil.createQRCodeBitmap(imageUri, 300, 300, "UTF-8",
                    ErrorCorrectionLevel.H.getBits() + "", "5", Color.BLACK, Color.WHITE, null, 0.2f, null);
            ivQrCode.setImageBitmap(qrcode_bitmap);
        }
    }
}
