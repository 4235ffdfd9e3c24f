/*
 * Feedback form. Tapping ll_advicemsg opens a SelectDefaultTypePopup over the four types built in
 * initData; the pick goes into select_type and its name into textviewAd. The submit button builds
 * a new IdeaPresenter, hands it the feedback view through init and calls sendIdea. The feedback
 * view gives the type and typed text on request and turns messages into toasts and finished into
 * closing the screen. The inherited PersonMsgPresenter is unused: createPresenter returns null and
 * its view callbacks are empty.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.popup.SelectDefaultTypePopup;
import anative.yanyu.com.community.ui.uiPresent.PersonMsgPresenter;
import anative.yanyu.com.community.ui.view.PersomMsgView;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;
import com.renvaren.base.entity.BaseItemData;
import com.norvatra.presenter.IdeaPresenter;
import com.norvatra.view.IdeaView;

import java.util.ArrayList;
import java.util.List;

//意见反馈
@YContentView(R.layout.activiyt_advice)
public class AdviceActivoty2 extends BaseActivity<PersonMsgPresenter> implements PersomMsgView {

    /**
     * Feedback screen: a type from a popup and a text, sent by the lock app's feedback, IdeaPresenter
     * (idea/add, whose four types these are) for the user the login signed in there.
     */
    protected TextView textviewAd;
    protected Button btSumit;
    private LinearLayout ll_advicemsg;


    /**
     * Four choices with indexes 0 to 3; the chosen item's index is the type sent.
     */
    private List<BaseItemData> list_type;
    /**
     * Stays null until the user picks from the popup.
     */
    private BaseItemData select_type;


    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        textviewAd = (TextView) findViewById(R.id.textview_ad);
        btSumit = (Button) findViewById(R.id.bt_sumit);
        ll_advicemsg = (LinearLayout) findViewById(R.id.ll_advicemsg);
        ll_advicemsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current pick along with the list; the callback overwrites select_type
                // and the label on each choice.
                new SelectDefaultTypePopup(mContext, new SelectDefaultTypePopup.Listener() {
                    @Override
                    public void callBack(BaseItemData item) {
                        select_type = item;
                        textviewAd.setText(select_type.getBaseName());
                    }
                }).setDataList(list_type, select_type).showSelect(v);
            }
        });
        btSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Double-brace init makes an anonymous IdeaPresenter subclass whose initializer
                // calls init(feedback) before sendIdea runs; each tap builds and starts its own
                // presenter.
                new IdeaPresenter() {{
                    init(feedback);
                }}.sendIdea();
            }
        });
    }

    /** IdeaPresenter's screen: the type picked (or "-1") and the text, its messages as toasts. */
    private final IdeaView feedback = new IdeaView() {
        public String getType() {
            // Reads select_type when called, so the latest pick counts; choosing "其他" gives "3".
            return select_type == null ? "-1" : "" + select_type.getBaseIndex();
        }

        public String getContent() {
            // Looks the field up on each call, so the text is whatever is typed when the presenter
            // asks.
            return ((EditText) findViewById(R.id.edit_advice)).getText().toString();
        }

        public void showToast(String msg) {
            XToastUtil.showToast(msg);
        }

        public void finished() {
            // finish() here is the enclosing activity's.
            finish();
        }

        // Loading and network-error callbacks do nothing; only toasts reach the user.
        public void showLoading() {
        }

        public void hideLoading() {
        }

        public void showToastNetError() {
        }
    };

    @Override
    public void success() {
    }

    @Override
    protected PersonMsgPresenter createPresenter() {
        // Returns null, so the inherited mPresenter stays null; submission goes through the
        // IdeaPresenter built on each tap.
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Rebuilt each time initData runs; names and indexes are in popup order.
        list_type = new ArrayList<>();
        list_type.add(new BaseItemData("功能建议", 0));
        list_type.add(new BaseItemData("订单建议", 1));
        list_type.add(new BaseItemData("订单建反馈", 2));
        list_type.add(new BaseItemData("其他", 3));

    }

    @Override
    public void headSuccess() {
    }

    @Override
    public void loginOut(String
                                 loginOut, boolean b) {
    }

    @Override
    public void failed() {
    }


}
