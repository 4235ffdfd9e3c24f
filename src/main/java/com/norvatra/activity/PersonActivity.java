/*
 * Shows the signed-in user's profile (avatar, nickname, signature and phone) from
 * Constant.getUserBean, reloads it on every resume, and sends edits to other screens. Tapping the
 * avatar opens an action sheet for camera or album. The TakePhoto helper delivers the picked image
 * to takeSuccess, which downsamples it, encodes it as a Base64 JPEG into base64_shop_image and
 * calls the presenter's sendImg. getImg exposes that string, and onSuccessImg reloads the avatar
 * from its server URL. TakePhoto's runtime permission checks pass through invoke and
 * onRequestPermissionsResult, which share the pending invokeParam.
 */
package com.norvatra.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyz.actionsheet.ActionSheet;
import com.elvatra.mvpframework.X;
import com.norvatra.Constant;
import com.norvatra.base.BaseActivity;
import com.norvatra.data.UserBean;
import com.norvatra.presenter.PersonPresenter;
import com.norvatra.utils.ImageUtil;
import com.norvatra.view.PersonView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.rentatix.lock.R;

public class PersonActivity extends BaseActivity<PersonPresenter> implements PersonView, View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Built lazily by getTakePhoto, which onCreate calls first. The action sheet listener uses
     * this field directly, so it relies on onCreate having already run.
     */
    protected TakePhoto takePhoto;
    /**
     * Set only when a permission check returns WAIT, so onRequestPermissionsResult can hand that
     * pending call back to PermissionManager.
     */
    protected InvokeParam invokeParam;
    /**
     * choicePhoto replaces this with the list it is given, and takeSuccess appends picked paths to
     * whichever list is current.
     */
    protected List<String> imagePaths = new ArrayList<>();

    ImageView person_touxiang;
    LinearLayout person_nickname, person_sign, person_pwd;

    TextView tv_nickname, tv_sign, tv_phone;

    Button btn_login_out;

    UserBean userBean;

    /**
     * Base64 of the latest compressed avatar, with no line breaks. It stays null until the first
     * successful pick.
     */
    String base64_shop_image;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    protected PersonPresenter getPresenter() {
        return new PersonPresenter();
    }

    @Override
    protected void initView() {
        person_touxiang = (ImageView) findViewById(R.id.person_touxiang);

        person_nickname = (LinearLayout) findViewById(R.id.person_nickname);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);

        person_sign = (LinearLayout) findViewById(R.id.person_sign);
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        tv_phone = (TextView) findViewById(R.id.tv_phone);

        person_pwd = (LinearLayout) findViewById(R.id.person_pwd);
        btn_login_out = ((Button) findViewById(R.id.btn_login_out));
    }

    @Override
    protected void initListener() {
        person_touxiang.setOnClickListener(this);
        person_nickname.setOnClickListener(this);
        person_sign.setOnClickListener(this);
        person_pwd.setOnClickListener(this);
        btn_login_out.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTextTitle.setText("个人中心");
        initUser();
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so the screen shows whatever Constant.getUserBean holds at that
        // moment, for example after returning from an edit screen.
        initUser();
        super.onResume();
    }

    private void initUser() {
        // Assumes a stored user with non-null data, because every field below reads getData()
        // without a check.
        userBean = Constant.getUserBean();

        // The avatar URL depends only on the user id: BASE_URL + "platform/headImg/" + id +
        // ".jpg". For example, user id 42 gives BASE_URL + "platform/headImg/42.jpg".
        String url = com.norvatra.httputils.Api.BASE_URL + "platform/headImg/" + userBean.getData().getId() + ".jpg";

        X.image().loadCenterImage(this, url, person_touxiang);
        // A null nickname falls back to the mobile number and a null signature to a placeholder
        // text. An empty string is not treated as missing.
        tv_nickname.setText(userBean.getData().getNickName() == null ? userBean.getData().getMobile() : userBean.getData().getNickName());
        tv_sign.setText(userBean.getData().getSign() == null ? "暂无签名" : userBean.getData().getSign());
        tv_phone.setText(userBean.getData().getMobile());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.person_touxiang) {
            // A fresh empty list with a maximum of 1 drops any earlier pick, so the sheet allows
            // exactly one image each time.
            choicePhoto(1, new ArrayList<String>());
        } else if (v.getId() == R.id.person_nickname) {
            // EditActivity receives the field to edit as a string type, "0" for nickname and "1"
            // for signature. It also gets the current value, or an empty string when that value is
            // null.
            startActivity(new Intent(this, EditActivity.class)
                    .putExtra("type", "0")
                    .putExtra("content", userBean.getData().getNickName() == null ? "" : userBean.getData().getNickName())
            );
        } else if (v.getId() == R.id.person_sign) {
            startActivity(new Intent(this, EditActivity.class)
                    .putExtra("type", "1")
                    .putExtra("content", userBean.getData().getSign() == null ? "" : userBean.getData().getSign())
            );
        } else if (v.getId() == R.id.person_pwd) {
            startActivity(new Intent(this, UpdatePwdActivity.class)
            );
        } else if (v.getId() == R.id.btn_login_out) {
            mPresenter.loginOut();
        }
    }

    @Override
    public String getImg() {
        return base64_shop_image;
    }

    @Override
    public void onSuccessImg() {
        // Uses the same URL as initUser, so after upload the avatar is reloaded from the server
        // rather than shown from the local bitmap.
        String url = com.norvatra.httputils.Api.BASE_URL + "platform/headImg/" + userBean.getData().getId() + ".jpg";

        X.image().loadCenterImage(this, url, person_touxiang);
    }

    //----------------------------------选择图片相关-------------------------------

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // getTakePhoto runs before super.onCreate, so takePhoto exists and restores its saved
        // state before the rest of the activity is set up.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees the result before the superclass does, since camera and album results
        // reach it only through this callback.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);//获得图片回传
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //处理动态权限结果
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission result, together with the call that invoke stored, back to
        // PermissionManager, which reports to this activity as listener.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called through the proxy built in getTakePhoto. A WAIT result means a permission request
        // is pending, so the call is kept in invokeParam until the result arrives.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps TakePhotoImpl in TakePhotoInvocationHandler so that calls go through invoke.
            // This activity is both the result listener and the invoke listener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        List<TImage> pathsModels = result.getImages();
        // Skips null or empty original paths. Valid paths are appended to the current list instead
        // of replacing its entries.
        if (pathsModels != null && pathsModels.size() > 0) {
            for (int i = 0; i < pathsModels.size(); i++) {
                if (pathsModels.get(i).getOriginalPath() != null && !pathsModels.get(i).
                        getOriginalPath().equals("")) {
                    imagePaths.add(pathsModels.get(i).
                            getOriginalPath());
                }
            }
        }

        // An empty list means nothing usable came back. The image is downsampled toward
        // 100x100, then compressed as JPEG at quality 80.
        if (imagePaths.isEmpty()) {
            showToast("头像获取失败");
            return;
        }
        // Only the first path is used. With a maximum of 1 set by the avatar click, that is the
        // single picked image.
        Bitmap bitmap = ImageUtil.decodeSampledBitmapFromResource(
                imagePaths.get(0), 100, 100);
        if (bitmap == null) {
            showToast("头像获取失败");
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] bytes = baos.toByteArray();
        // NO_WRAP keeps the encoding on one line, without the line breaks the default flag
        // inserts.
        base64_shop_image = Base64
                .encodeToString(bytes, Base64.NO_WRAP);
        // The field is set before sendImg runs, so getImg returns this encoding.
        mPresenter.sendImg();
    }

    /**
     * Failures and cancellations are ignored; only success paths give feedback.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * 弹出层--图片选择
     */
    public void choicePhoto(final int maxCount, final List<String> imagePaths) {
        // The given list becomes the shared imagePaths field, and its size counts against
        // maxCount. With a maximum of 1 and an empty list, one image may be picked. If the list
        // already holds one path, the sheet is refused with a toast.
        this.imagePaths = imagePaths;
        if (imagePaths.size() < maxCount) {
            // The ActionSheet style is applied to the activity theme just before the sheet is
            // built.
            setTheme(R.style.ActionSheetStyleiOS7);
            ActionSheet.createBuilder(this, getSupportFragmentManager())
                    .setCancelButtonTitle("取 消")
                    .setOtherButtonTitles("拍照", "相册")
                    .setCancelableOnTouchOutside(true)
                    .setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            // Index 0 is the first button, camera, and index 1 is the album. The
                            // album may pick maxCount minus the paths already held, so 1 - 0 = 1.
                            if (index == 1) {//相册
                                takePhoto.onPickMultiple(maxCount - imagePaths.size());
                            } else if (index == 0) {//拍照
                                showCameraAction();
                            }
                        }
                    }).show();
        } else {
            showToast("已到达最高选择数量");
        }
    }

    private void showCameraAction() {
        String filePath = "/jiuwan/Img/";

        // Each capture goes to a new file named by the current millisecond under a fixed folder in
        // external storage. Captures taken at different milliseconds therefore get different
        // names.
        File tempFile = new File(Environment.getExternalStorageDirectory(),
                filePath + System.currentTimeMillis() + ".jpg");
        // mkdirs creates every missing parent folder; its return value is not checked.
        if (!tempFile.getParentFile().exists()) {
            // 通过指定父文件夹创建于文件
            tempFile.getParentFile().mkdirs();
        }
        // The file Uri is passed to TakePhoto as the place for the captured image.
        Uri imageUri = Uri.fromFile(tempFile);//获取文件的Uri

        takePhoto.onPickFromCapture(imageUri);//使用TakePhotoImpl执行拍照操作
    }
}
