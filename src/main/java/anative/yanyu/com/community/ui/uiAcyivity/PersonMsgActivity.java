/*
 * Shows the signed-in user's profile (head image, name, signature and phone) and sends each tap to
 * an edit screen, to logout, or to a head-image upload. initListener loads the cached user object
 * into userInfoEntity, and getHead and onResume both read it. Name and signature are read from
 * preferences on every resume, so a signature saved by SignatureActivity shows up when the user
 * comes back here. A head change runs in this order: head tap, permission request,
 * permissionSuccess, upHead picker, compress and upload, Base64 encoding on a worker thread, then
 * presenter upHead, and headSuccess reloads the image.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.UserInfoEntity;
import anative.yanyu.com.community.ui.uiPresent.PersonMsgPresenter;
import anative.yanyu.com.community.ui.view.PersomMsgView;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.Image.XImageUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.renvaren.base.base.BaseActivity;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.cloudFile.FileUploadCallBack;
import com.renvaren.base.utils.cloudFile.FileUploadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

@YContentView(R.layout.activity_personmsg)
public class PersonMsgActivity extends BaseActivity<PersonMsgPresenter> implements PersomMsgView, View.OnClickListener {

    protected ImageView ivHead;
    protected TextView textName;
    protected TextView textMsg;
    protected LinearLayout llChangeMsg;
    protected LinearLayout llChangePassword;
    protected Button btLogin;
    UserInfoEntity userInfoEntity;
    LinearLayout ll_change_name;
    protected TextView textPhone;
    LinearLayout ll_phone;

    @Override
    protected PersonMsgPresenter createPresenter() {
        return new PersonMsgPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        ll_change_name = findViewById(R.id.ll_change_name);
        ll_change_name.setOnClickListener(this);
        ll_phone = findViewById(R.id.ll_phone);
        ll_phone.setOnClickListener(this);

        ivHead = findViewById(R.id.iv_head);
        ivHead.setOnClickListener(this);
        textName = findViewById(R.id.text_name);
        textMsg = findViewById(R.id.text_msg);
        llChangeMsg = findViewById(R.id.ll_change_msg);
        llChangeMsg.setOnClickListener(this);
        llChangePassword = findViewById(R.id.ll_change_password);
        llChangePassword.setOnClickListener(this);
        btLogin = findViewById(R.id.bt_login);
        btLogin.setOnClickListener(this);
        textPhone = findViewById(R.id.text_phone);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        // Cast of the cached user info. The phone row is only filled when the mobile is non-empty;
        // otherwise it keeps whatever the layout shows.
        userInfoEntity = (UserInfoEntity) X.user().getUserInfo();
        if (!TextUtils.isEmpty(userInfoEntity.getMobile())) {
            textPhone.setText(userInfoEntity.getMobile());
        }
        // Loads the head image from userInfoEntity, so this call must come after the assignment
        // above.
        getHead();
    }

    @Override
    public void success() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //退出登录
            case R.id.bt_login:

                mPresenter.loginOut();
                break;
//                修改头像
            case R.id.iv_head:
                // The picker does not open here. It opens from permissionSuccess once the request
                // with code MY_PERMISSIONS_REQUEST_CALL_PHONE is granted. On denial,
                // permissionFail only calls the base class.
                requestPermission(permissions, MY_PERMISSIONS_REQUEST_CALL_PHONE);

                break;
//                修改手机号
            case R.id.ll_phone:
                break;
//                修改名字
            case R.id.ll_change_name:
                Intent intent = new Intent(this, ChangeNameActivity.class);
                startActivity(intent);
                break;
//                修改个性签名
            case R.id.ll_change_msg:
                Intent intent2 = new Intent(this, SignatureActivity.class);
                startActivity(intent2);
                break;
//                修改密码
            case R.id.ll_change_password:
                Intent intent1 = new Intent(this, ChangePaswordActivity.class).putExtra("type", "1");
                startActivity(intent1);
                break;
        }
    }

    private void upHead() {
        // The picker returns a list of local paths, and only the first entry is used further down.
        X.rx().selectRadio(this, new RxUtils.RxCallbackMultiple() {
            @Override
            public void selectImage(List<String> list) {
                if (!EmptyUtils.isEmpty(list)) {
                    Log.i("图片", "path    " + list.get(0).toString());
                    try {

                        // The images are compressed with an upload dialog shown. The callback's
                        // first entry is then treated as a local file path and read into Base64.
                        FileUploadUtils.zipImgList(mContext, DialogUtils.getUpload(mContext), list, new FileUploadCallBack() {
                            @Override
                            public void callBack(List<String> imgUrlList) {
                                if (!EmptyUtils.isEmpty(imgUrlList)) {
                                    // The file is read on a separate thread so the UI thread is
                                    // not blocked. The result is posted back with runOnUiThread,
                                    // and the presenter is skipped if the activity is already
                                    // finishing.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            try {
                                                final String base64Str = fileToBase64(new File(String.valueOf(imgUrlList.get(0))));
                                                if (!isFinishing()) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            mPresenter.upHead(base64Str);
                                                        }
                                                    });
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }.start();
                                }
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failure thrown while starting the upload is shown as a toast. Errors
                        // inside the worker thread are only printed.
                        XToastUtil.showToast("头像上传失败");
                    }

                } else {
                    // With nothing picked, the presenter still gets an upHead call, with null.
                    mPresenter.upHead(null);
                }
            }
        });

    }

    private void getHead() {
        X.image();
        // Loaded as a circle, with R.mipmap.ic_weidenglu as the fallback drawable.
        XImageUtils.loadCircleImage(mContext, userInfoEntity.getHeadUrl(), ivHead, R.mipmap.ic_weidenglu);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // These are read again on every resume, so values saved while another screen was open
        // appear as soon as this one returns.
        String signName = X.prefer().getString(MyContext.sigName).trim();
        String Name = X.prefer().getString(MyContext.NickName).trim();

        if (signName != null && !signName.equals("")) {
            textMsg.setText(signName);

        } else {
            // Placeholder text shown when no signature is stored.
            textMsg.setText("这个人很懒~什么都没留下");
        }
        if (Name != null && !Name.equals("")) {
            textName.setText(Name);

        } else {
            // Without a stored nickname, the mobile number is shown as the name.
            textName.setText(userInfoEntity.getMobile());
        }
    }

    @Override
    public void failed() {
        finish();
    }


    @Override
    public void loginOut(String msg, boolean TOKEN_FAILURE) {
        // Clears the local household and org selection so the next login starts without the old
        // user's context; logOutAndStartLogin opens the registered login screen.
        X.user().logOutAndStartLogin();
        // Resets Person_Date to 0 as well, so no saved value from this user carries over.
        X.prefer().setInt(MyContext.Person_Date, 0);
        X.prefer().setString(MyContext.HouseID, "");
        X.prefer().setString(MyContext.orgID, "");
        finish();
    }

    @Override
    public void headSuccess() {
        // Reloads from userInfoEntity's head URL, the same object read in initListener.
        getHead();
    }

    /**
     * 将文件转换成Base64字符串
     *
     * @param file 文件
     * @return String ：base64字符串
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized by available() and filled with one read. NO_WRAP gives one line
            // with no newlines, so a 3-byte file becomes 4 Base64 characters. Any IOException
            // makes the method return null.
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released even when the read throws.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * Storage and camera permissions are requested before the picker opens.
     */
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,  Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    private int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // The head picker opens only after the permissions are granted.
        upHead();
    }

    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
    }
}
