/*
 * Shows a full-screen popup with Chinese and English options. A tapped option is reported to the
 * Listener as Listener.chinese or Listener.english, and the popup then dismisses. setSelect()
 * highlights the current option and returns the popup so it can be chained into showSelect(),
 * which shows it at the bottom.
 */
package anative.yanyu.com.community.ui.login.popup;

import anative.yanyu.com.community.R;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** 选择语言类型对话框 */
public class SelectLanguageTypePopup extends PopupWindow implements View.OnClickListener {

    protected TextView tv_chinese;
    protected TextView tv_english;
    protected LinearLayout LinearLayoutParent;

    private Activity activity;
    private View rootView;
    private Listener listener;

    public SelectLanguageTypePopup(Activity activity, Listener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        this.rootView = LayoutInflater.from(activity).inflate(R.layout.popup_select_language_type, null);

        initView(rootView);

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT on both sides makes the popup and its drawable backdrop cover the whole
        // screen.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xA0000000));
        setAnimationStyle(R.style.MSDY_Anim_Bottom);
        setTouchable(true);
        setOutsideTouchable(false);
        setFocusable(true);
    }

    private void initView(View view) {
        // The root view listens so a tap on the backdrop reaches onClick and dismisses. The panel
        // LinearLayout_parent also listens, so taps inside it are consumed and return early
        // without dismissing.
        view.setOnClickListener(this);
        tv_chinese = (TextView) view.findViewById(R.id.tv_chinese);
        tv_chinese.setOnClickListener(this);
        tv_english = (TextView) view.findViewById(R.id.tv_english);
        tv_english.setOnClickListener(this);
        LinearLayoutParent = (LinearLayout) view.findViewById(R.id.LinearLayout_parent);
        LinearLayoutParent.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.LinearLayout_parent) {
            return;
        } else if (view.getId() == R.id.tv_chinese) {
            if (listener != null) {
                listener.callBack(Listener.chinese);
            }
        } else if (view.getId() == R.id.tv_english) {
            if (listener != null) {
                listener.callBack(Listener.english);
            }
        }

        dismiss();
    }

    /* 设置高亮 */
    public SelectLanguageTypePopup setSelect(int type) {

        tv_chinese.setTextColor(activity.getResources().getColor(R.color.color_33));
        tv_english.setTextColor(activity.getResources().getColor(R.color.color_33));

        // Both options are reset to color_33 first, so exactly one turns text_blue for 1 or 2 and
        // none does for any other value.
        switch (type) {
            case Listener.chinese:
                tv_chinese.setTextColor(activity.getResources().getColor(R.color.text_blue));
                break;
            case Listener.english:
                tv_english.setTextColor(activity.getResources().getColor(R.color.text_blue));
                break;
        }
        return this;
    }

    public void showSelect(View anchor) {
        // BOTTOM gravity with zero offsets places the popup against the bottom edge; the anchor
        // only supplies the window to attach to.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public interface Listener {

        /**
         * 中文
         */
        int chinese = 1;
        /**
         * 英文
         */
        int english = 2;

        void callBack(int msg);
    }
}
