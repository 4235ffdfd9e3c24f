/*
 * Edits the user's signature. The Save menu item rejects empty text and otherwise sends the text
 * as the second argument of presenter upDateUser, with the other three arguments empty. On success
 * the edit box text is stored under MyContext.sigName, which PersonMsgActivity reads in onResume,
 * and the screen closes.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.ui.uiPresent.SignPresenter;
import anative.yanyu.com.community.ui.view.SignView;
import com.elvatra.mvpframework.utils.XToastUtil;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.ClearEditText;
import com.renvaren.base.base.BaseActivity;

@YContentView(R.layout.activity_signature)

public class SignatureActivity extends BaseActivity<SignPresenter> implements SignView {

    protected ClearEditText editname;
    private Menu menu;

    @Override
    protected SignPresenter createPresenter() {
        return new SignPresenter();
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        editname = findViewById(R.id.editname);


    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void success() {

        // The text is taken from the edit box when the request succeeds and saved locally, so the
        // profile screen shows it on return.
        X.prefer().setString(MyContext.sigName,editname.getText().toString());
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        //空间足够时显示在toolbar上
        menu.add(0, 2, 0, getString(R.string.menu_save)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == 2) {
            if (!TextUtils.isEmpty(item.getTitle())) {

                editname = findViewById(R.id.editname);
                // Only an empty string is rejected, so text made only of spaces is still sent.
                if (TextUtils.isEmpty(editname.getText().toString())) {
                 XToastUtil.showToast("个性签名不能为空");
                } else {
                    mPresenter.upDateUser("", editname.getText().toString(),
                            "", "");
                }

            }
        }

        // The base class still gets every item, including Save, after the check above.
        return super.onOptionsItemSelected(item);
    }

}
