/*
 * Screen for editing the user's nickname. It adds a save item to the toolbar menu. Tapping save
 * reads the text field and, if it is not empty, passes the name to the presenter's update call
 * with the other three arguments empty. When the presenter reports success, the field's current
 * text is written to preferences under the nickname key and the screen closes. The remaining view
 * callbacks have empty bodies.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.context.MyContext;
import anative.yanyu.com.community.ui.uiPresent.PersonMsgPresenter;
import anative.yanyu.com.community.ui.view.PersomMsgView;
import com.elvatra.mvpframework.utils.XToastUtil;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;

@YContentView(R.layout.activity_changename)
public class ChangeNameActivity extends BaseActivity<PersonMsgPresenter>implements PersomMsgView {
    Menu menu;
    private TextView mToolbarTitle;
    protected EditText editname;

    @Override
    protected PersonMsgPresenter createPresenter() {
        return new PersonMsgPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarTitle.setText("修改昵称");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.menu = menu;
        // Id 2 is the id that onOptionsItemSelected matches on. The item shows in the action bar
        // when there is room and otherwise goes to the overflow menu.
        menu.add(0, 2, 0, getString(R.string.menu_save)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both the id and a non-empty title are required, so an item with id 2 but an empty title
        // does nothing here.
        if (item.getItemId() == 2 && !TextUtils.isEmpty(item.getTitle())) {
            // editname is assigned only in this method, so success() depends on a save tap having
            // run this lookup first.
            editname = (EditText) findViewById(R.id.editname);
            if (TextUtils.isEmpty(editname.getText().toString()))
                XToastUtil.showToast("请输入修改昵称");
            else {
                // The three empty strings fill the other fields of the update call, so only the
                // name is supplied.
                mPresenter.upDateUser(editname.getText().toString(),"","","");
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void success() {
        // This reads the field again rather than a saved copy, so any edit made while the request
        // was pending is the value that gets stored.
        X.prefer().setString(MyContext.NickName,editname.getText().toString());
        finish();
    }

    @Override
    public void loginOut(String msg, boolean isNeegLogin) {

    }

    @Override
    public void headSuccess() {
    }

    @Override
    public void failed() {

    }
}
