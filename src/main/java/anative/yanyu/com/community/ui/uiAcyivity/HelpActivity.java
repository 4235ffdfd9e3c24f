/*
 * Help screen with a single button that offers to call the platform's service line. Tapping the
 * button opens a confirm dialog. On confirm, the dialog is stored in myDialog and a CALL_PHONE
 * permission request goes through the base activity. The base activity's permissionSuccess or
 * permissionFail callback then dismisses the stored dialog; on success it also places the call.
 * The view callbacks have empty bodies.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.ui.uiPresent.PersonMsgPresenter;
import anative.yanyu.com.community.ui.view.PersomMsgView;
import anative.yanyu.com.community.widget.CommomDialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.base.BaseActivity;

@YContentView(R.layout.activiyt_help)
public class HelpActivity extends BaseActivity<PersonMsgPresenter> implements PersomMsgView {
    private Button bt_help;
    private Dialog myDialog;
    /**
     * These are requested with request code 1, but neither permission callback checks the code it
     * receives.
     */
    private String[] permissions = {Manifest.permission.CALL_PHONE};
    private int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    protected void initView() {
        bt_help = (Button) this.findViewById(R.id.bt_help);
        bt_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommomDialog dialog = new CommomDialog(HelpActivity.this, R.style.dialog, "确认拨打 4001111111", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // This must be set before requestPermission, because both permission
                            // callbacks call dismiss on myDialog and would throw a
                            // NullPointerException if it were still null.
                            myDialog=dialog;
                            requestPermission(permissions, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                            dialog.dismiss();
                        }
                    }
                }).setTitle("联系平台");
                dialog.show();
            }
        });
    }

    @Override
    protected PersonMsgPresenter createPresenter() {
        return null;
    }

    public void callPhone(String phone) {
        // ACTION_CALL places the call at once instead of opening the dialler, which is why
        // CALL_PHONE is requested before this method runs.
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The "tel:" scheme turns the digits into the data URI that the call intent expects.
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void success() {

    }

    @Override
    public void headSuccess() {

    }

    @Override
    public void loginOut(String msg, boolean isNeegLogin) {

    }

    @Override
    public void failed() {

    }
    @Override
    public void permissionSuccess(int code) {
        super.permissionSuccess(code);
        myDialog.dismiss();
        // The number dialled here is the one shown in the confirm dialog text.
        String phone="4001111111";
        // This is reached only after the CALL_PHONE grant, so the ACTION_CALL intent in callPhone
        // can start.
        callPhone(phone);
    }

    @Override
    public void permissionFail(int code) {
        super.permissionFail(code);
        myDialog.dismiss();
    }

}
