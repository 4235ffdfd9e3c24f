/*
 * Shows the profile tab. On each resume it fills the signature and display name from preferences,
 * falling back to a placeholder text or the user's mobile number, and loads the round head image.
 * Clicks on the head and repair rows pass their navigation to X.user().jumpNext as a Runnable. The
 * appointment row only shows a notice, and the about row opens its activity directly. When a
 * permission request succeeds, it opens a single-image gallery picker with cropping and
 * compression.
 */
package anative.yanyu.com.community.ui.main.my;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.entity.UserInfoEntity;
import anative.yanyu.com.community.ui.uiAcyivity.AboutOurActivity;
import anative.yanyu.com.community.ui.uiAcyivity.MyRepareActivity;
import anative.yanyu.com.community.ui.uiAcyivity.PersonMsgActivity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.Image.XImageUtils;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.utils.camera.RxUtils;
import com.elvatra.mvpframework.view.Toolbar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.renvaren.base.base.BaseFragment;

import java.util.List;

@YContentView(R.layout.fragment_main_my)
public class MyFragment extends BaseFragment<MyPresenter> implements MyView, View.OnClickListener {

    protected ImageView ivHead;
    protected TextView tvName;
    protected TextView tvTip;
    protected LinearLayout llHead;
    protected LinearLayout llAbout;
    protected LinearLayout llBx;
    protected LinearLayout llYuyue;
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * This value is read once, when the fragment instance is built; onResume reads the nickname
     * afresh each time instead of using this field.
     */
    String name = X.prefer().getString(MyContext.NickName);

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getTitle() {
        return R.string.title_my;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ivHead = (ImageView) rootView.findViewById(R.id.iv_head);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvTip = (TextView) rootView.findViewById(R.id.tv_tip);
        llHead = (LinearLayout) rootView.findViewById(R.id.ll_head);
        llHead.setOnClickListener(this);
        llBx = (LinearLayout) rootView.findViewById(R.id.ll_bx);
        llBx.setOnClickListener(this);
        llYuyue = (LinearLayout) rootView.findViewById(R.id.ll_yuyue);
        llYuyue.setOnClickListener(this);
        llAbout = (LinearLayout) rootView.findViewById(R.id.ll_about);
        llAbout.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        // The stored user object is cast to UserInfoEntity; its mobile number and head URL are
        // used below.
        UserInfoEntity userInfo = (UserInfoEntity) X.user().getUserInfo();
        // The signature is trimmed before the check, so a value of only spaces counts as empty and
        // shows the placeholder text.
        String sig = X.prefer().getString(MyContext.sigName).trim();
        if (sig != null && !sig.equals("")) {
            tvTip.setText(sig);
        } else {
            tvTip.setText("这个人很懒~什么都没留下");
        }
        // A blank or whitespace-only nickname falls back to the mobile number from the user info.
        String nickName = X.prefer().getString(MyContext.NickName).trim();
        if (nickName != null && !nickName.equals("")) {
            tvName.setText(nickName);
        } else {
            tvName.setText(userInfo.getMobile());
        }
        // R.mipmap.ic_weidenglu is passed to loadCircleImage as the default image for the head
        // view.
        XImageUtils.loadCircleImage(getActivity(), userInfo.getHeadUrl(), ivHead, R.mipmap.ic_weidenglu);
    }

    @Override
    public void onClick(View v) {
        // The head and repair rows run their startActivity inside jumpNext, while the about row
        // starts AboutOurActivity without it.
        if (v.getId() == R.id.ll_head) {
            X.user().jumpNext(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(getActivity(), PersonMsgActivity.class));
                }
            });
        } else if (v.getId() == R.id.ll_bx) {
            X.user().jumpNext(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(getActivity(), MyRepareActivity.class));
                }
            });
        } else if (v.getId() == R.id.ll_yuyue) {
            // The appointment row opens nothing and only shows this notice through showError.
            XToastUtil.showError("此功能暂未开放，敬请期待！");
        } else if (v.getId() == R.id.ll_about) {
            startActivity(new Intent(getActivity(), AboutOurActivity.class));
        }
    }
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // selectionMode(1) allows one image, with camera and GIFs turned off. Cropping is
        // free-style with scaling, output is compressed with 200 as the minimum compress size, and
        // the result returns under request code 188.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .previewImage(false)
                .isCamera(false)
                .isGif(false)
                .enableCrop(true)                                   //是否裁剪
                .freeStyleCropEnabled(true)
                .scaleEnabled(true)
                .compress(true)
                .minimumCompressSize(200)
                .isDragFrame(true)
                .forResult(188);
        // The callback is set on the shared RxUtils instance and logs the first selected path;
        // files.get(0) expects at least one entry.
        RxUtils.getInstance().setRxCallback(new RxUtils.RxCallbackMultiple() {
            @Override
            public void selectImage(List<String> files) {
                Log.i("拍照", "----" + files.get(0).toString());

            }
        });

    }
    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
    }
}
