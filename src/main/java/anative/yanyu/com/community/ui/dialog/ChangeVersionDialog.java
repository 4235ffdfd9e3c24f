/*
 * Builds a centered dialog with no title around a view inflated from a layout resource. A Builder
 * collects the context, the view, an optional theme and whether a touch outside cancels the
 * dialog; build() copies these into the dialog, and onCreate applies them when the dialog is first
 * created. Click listeners are attached through the Builder after view(), because addViewOnClick
 * looks up children in the view that view() already inflated.
 */
package anative.yanyu.com.community.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elvatra.mvpframework.utils.XScreenUtils;

public class ChangeVersionDialog extends Dialog {

    private Context mContext;
    private boolean isCanTouchOut;
    private View view;

    public ChangeVersionDialog(Builder builder) {
        super(builder.mContext);
        mContext=builder.mContext;
        isCanTouchOut=builder.isCanTouchOut;
        view=builder.view;
    }

    public ChangeVersionDialog(Builder b, int theme) {
        super(b.mContext, theme);
        mContext=b.mContext;
        isCanTouchOut=b.isCanTouchOut;
        view=b.view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature is requested before setContentView, because Android accepts window
        // features only before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 无title
        setContentView(view);
        setCanceledOnTouchOutside(isCanTouchOut);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;  // 居中
        // The width becomes the full screen width reported by XScreenUtils, so the dialog spans
        // edge to edge, while the height keeps whatever value the window attributes already had.
        lp.width =  XScreenUtils.getScreenWidth(mContext);//设置对话框宽度
        dialogWindow.setAttributes(lp);
    }

    public static final class Builder {
        private Context mContext;
        private View view;
        /**
         * A value of -1 means no theme was chosen; build() then uses the one-argument constructor,
         * which gives the dialog's default theme.
         */
        private int resStyle = -1;
        private boolean isCanTouchOut;

        public Builder(Context context) {
            mContext = context;
        }


        public Builder view(int resView) {
            // The layout is inflated with a null parent, so the layout params of its root element
            // are not applied; the window sizing in onCreate sets the width instead.
            view = LayoutInflater.from(mContext).inflate(resView, null);
            return this;
        }


        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }


        public Builder cancelTouchOut(boolean val) {
            isCanTouchOut = val;
            return this;
        }


        public Builder addViewOnClick(int viewRes, View.OnClickListener listener) {
            // view() must be called first; with no view, or with an id absent from the layout,
            // this line throws a NullPointerException.
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }


        public ChangeVersionDialog build() {
            if (resStyle != -1) {
                return new ChangeVersionDialog(this, resStyle);
            } else {
                return new ChangeVersionDialog(this);
            }
        }
    }
}
