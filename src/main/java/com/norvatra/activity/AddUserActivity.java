/*
 * Screen for adding a user to a lock device. It reads the device id and a mode flag from the
 * launching intent, collects an account and a nickname, and hands the request to AddUserPresenter;
 * the presenter gets its values only through the AddUserView getters below. Mode 1 hides the
 * view_name group and calls addUser, while any other mode hides the reminder text and calls
 * addXUser. The right-hand title text opens the system contact picker, and the picked contact
 * fills both fields.
 */
package com.norvatra.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvatra.base.BaseActivity;
import com.norvatra.presenter.AddUserPresenter;
import com.norvatra.view.AddUserView;

import net.rentatix.lock.R;

public class AddUserActivity extends BaseActivity<AddUserPresenter> implements AddUserView, View.OnClickListener {


    protected EditText editName;
    protected EditText editNick;
    private ViewGroup viewName;
    private ViewGroup viewPhone;
    protected Button btnSure;
    private String deviceId;
    /**
     * Same default as the intent read in initData, so a missing "type" extra behaves as mode 1.
     */
    private int type = 1;
    private TextView textRight;
    private TextView textRemind;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_user;
    }

    @Override
    protected AddUserPresenter getPresenter() {
        return new AddUserPresenter();
    }

    @Override
    protected void initView() {
        viewName = (ViewGroup) findViewById(R.id.view_name);
        viewPhone = (ViewGroup) findViewById(R.id.view_phone);
        editName = (EditText) findViewById(R.id.edit_name);
        editNick = (EditText) findViewById(R.id.edit_nick);
        btnSure = (Button) findViewById(R.id.btn_sure);
        textRemind = (TextView) findViewById(R.id.text_remind);
        textRight = (TextView) findViewById(R.id.text_right);
    }

    @Override
    protected void initListener() {
        btnSure.setOnClickListener(this);
        textRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTextTitle.setText("添加用户");
        deviceId = getIntent().getStringExtra("deviceId");
        // Only 1 is tested explicitly; any other value, such as 2, takes the else branch here and
        // in onClick.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            viewName.setVisibility(View.GONE);
        } else {
            textRemind.setVisibility(View.GONE);
        }
        textRight.setText("通讯录");
        textRight.setTextColor(getResources().getColor(R.color._26c5fd));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_sure) {
            // TextUtils.isEmpty does not trim, so only a truly empty account blocks the request. A
            // single space is sent on.
            if (!TextUtils.isEmpty(getName())) {
                if (type == 1) {
                    mPresenter.addUser();
                } else {
                    mPresenter.addXUser();
                }
            } else {
                showToast("请输入对方账号");
            }
        } else if (view.getId() == R.id.text_right) {//通讯录
            // Request code 0 is not checked in onActivityResult, so any RESULT_OK return is
            // treated as a contact pick.
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
        }
    }


    @Override
    public String getDeviceId_2() {
        return deviceId;
    }

    @Override
    public String getName() {
        return editName.getText().toString();
    }

    @Override
    public void success() {
        finish();
    }

    @Override
    public String getType() {
        // The extra is read as an int with default 1 and turned into a string. A missing extra, or
        // one stored as a String, yields "1".
        return "" + getIntent().getIntExtra("passType", 1);
    }

    @Override
    public String getPassId() {

        // Read from the intent on every call rather than cached; null when the extra is absent.
        return getIntent().getStringExtra("passId");
    }

    @Override
    public String getUserId_2() {
        return getIntent().getStringExtra("userId");
    }

    @Override
    public String getNick() {
        return editNick.getText().toString();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ContentResolver contentResolver = getContentResolver();
            // The picked contact URI points at one contact row, so moveToFirst positions on it
            // before its _ID is read.
            Cursor cursor = managedQuery(data.getData(), null, null, null, null);
            cursor.moveToFirst();
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // A second query fetches every phone row whose CONTACT_ID equals that id.
            Cursor c = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
            // Each row overwrites both fields, so the last row wins. For example, a contact with
            // two numbers ends with the second number shown, and a contact with no phone leaves
            // the fields unchanged.
            while (c.moveToNext()) {
                String phoneNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                String name = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                editName.setText(phoneNumber);
                editNick.setText(name);
            }
            c.close();
        }
    }
}
