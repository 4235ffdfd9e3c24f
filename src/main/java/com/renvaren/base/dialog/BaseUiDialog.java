/*
 * Builds and shows centred dialogs of three kinds: a two-button choice dialog, a one-button tip
 * dialog (plus a button-less tip), and a loading dialog with a progress bar. The static create*
 * methods inflate a layout, apply texts, colours and a theme, and wire each button to dismiss the
 * dialog before firing an optional callback. The instance show* methods wrap the caller's
 * callbacks in PackageOnActionListener, record each dialog in a per-kind list, and show it unless
 * the activity is finishing. The wrapper removes its dialog from that list on click, and the
 * dismissAll* methods close and clear whatever is still recorded.
 */
package com.renvaren.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XScreenUtils;
import com.renvaren.base.utils.TextViewUtils;
import com.renvaren.support.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BaseUiDialog {
    private Activity activity;
    /**
     * Holds choice dialogs shown by this instance that are still open; a button click removes its
     * own entry through the wrapper, and dismissAllChoiceDialog clears the rest. synchronizedList
     * locks each add or remove, but iterating over it does not take that lock.
     */
    private List<Dialog> choiceDialogList = Collections.synchronizedList(new LinkedList<Dialog>());
    private List<Dialog> tipDialogList = Collections.synchronizedList(new LinkedList<Dialog>());
    /**
     * Loading dialogs have no buttons and no wrapper, so entries leave this list only through
     * dismissAllLoadDialog or dismissAllListDialog.
     */
    private List<Dialog> loadDialogList = Collections.synchronizedList(new LinkedList<Dialog>());

    public BaseUiDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sweeps the three lists one after another; each sweep clears its own list, so a second call
     * finds nothing left to close.
     */
    public void dismissAllListDialog() {
        dismissAllChoiceDialog();
        dismissAllTipDialog();
        dismissAllLoadDialog();
    }

    public void dismissAllChoiceDialog() {
        dismissAllDialog(choiceDialogList);
    }

    public void dismissAllTipDialog() {
        dismissAllDialog(tipDialogList);
    }

    public void dismissAllLoadDialog() {
        dismissAllDialog(loadDialogList);
    }

    /**
     * Takes any of the per-kind lists. A null list returns at once. Every entry is dismissed if it
     * is showing and then cancelled, and the list is emptied afterwards. An exception from a
     * single dialog is caught so the remaining dialogs are still handled. An exception from the
     * iteration itself, such as the list changing during the loop, restarts the whole sweep on the
     * same list, which revisits dialogs that were already handled.
     */
    public void dismissAllDialog(List<Dialog> list){
        if (list == null) {
            return;
        }
        try {
            Iterator<Dialog> it = list.iterator();
            while (it.hasNext()) {
                Dialog dialog = it.next();
                // The inner catch keeps one failing dialog, for example one whose window is
                // already gone, from stopping the loop before the remaining entries and the
                // clear().
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The list is cleared only after every entry has been visited, so dialogs added during
            // the loop are dropped from tracking without being closed unless they caused the
            // restart.
            list.clear();
        } catch (Exception e) {
            e.printStackTrace();
            // list changed while iterating: start over
            dismissAllDialog(list);
        }
    }

    /**
     * Runs from each dialog's OnShowListener, so the window already exists when its attributes
     * change. It centres the window and sets its width to 80% of the screen width while leaving
     * the height unchanged.
     */
    private static void setDialogParams(Dialog dialog){
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        float scale = 0.8f;
        // The cast truncates the width: a 1080 px screen gives 864, and 1082 px gives 865.6, which
        // becomes 865.
        lp.width = (int) (XScreenUtils.getScreenWidth(dialog.getContext().getApplicationContext()) * scale);
        window.setAttributes(lp);
    }

    /******************************** 选择框 ***********************************/

    public static AlertDialog createBaseChoiceDialog(Context context, boolean fillet, boolean showLine, boolean centerText, boolean rightLayout,
                                                       String title, String msg, int titleColor, int msgColor, String cancelText, String okText, int cancelColor, int okColor, final OnActionListener cancel, final OnActionListener ok) {
        // All four create* methods pick the theme the same way: MSDY_Dialog_Fillet when fillet is
        // true, otherwise MSDY_Dialog_NoFillet.
        AlertDialog.Builder builder;
        if (fillet) {
            builder = new AlertDialog.Builder(context, R.style.MSDY_Dialog_Fillet);
        } else {
            builder = new AlertDialog.Builder(context, R.style.MSDY_Dialog_NoFillet);
        }
        View view = null;
        // Both choice layouts must contain line1, line2, the title and message views, bt_cancel
        // and bt_Ok, because the lookups below are used without null checks.
        if (rightLayout) {
            view = LayoutInflater.from(context).inflate(R.layout.msdy_baseui_dialog_choice_right, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.msdy_baseui_dialog_choice, null);
        }
        builder.setView(view);
        // A non-cancelable dialog ignores the back key and touches outside it, so only the two
        // buttons or a dismissAll* sweep close it.
        builder.setCancelable(false);
        final View line1 = view.findViewById(R.id.line1);
        final View line2 = view.findViewById(R.id.line2);
        TextView tvTitle = (TextView) view.findViewById(R.id.msdy_baseui_tv_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.msdy_baseui_tv_msg);
        TextView btCancel = (TextView) view.findViewById(R.id.bt_cancel);
        TextView btOk = (TextView) view.findViewById(R.id.bt_Ok);
        // INVISIBLE hides the dividers but keeps their space, so the button row stays the same
        // size whichever way showLine is set.
        if (showLine) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else {
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.INVISIBLE);
        }
        TextViewUtils.setTextViewGravityByLinearLayout(tvTitle, centerText);
        TextViewUtils.setTextViewGravityByLinearLayout(tvMsg, centerText);
        TextViewUtils.setTextViewText(tvTitle, title);
        TextViewUtils.setTextViewText(tvMsg, msg);
        TextViewUtils.setTextColor(tvTitle, titleColor);
        TextViewUtils.setTextColor(tvMsg, msgColor);
        // A null or empty label leaves the text that the layout defines for the button.
        if (!TextUtils.isEmpty(cancelText)) btCancel.setText(cancelText);
        if (!TextUtils.isEmpty(okText)) btOk.setText(okText);
        TextViewUtils.setTextColor(btCancel, cancelColor);
        TextViewUtils.setTextColor(btOk, okColor);

        // The dialog is created before the click listener is built, because the listener captures
        // the final dialog reference in order to dismiss it.
        final AlertDialog dialog = builder.create();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so a callback can open another
                // dialog. When show* supplied the callback, the wrapper's own dismiss then finds
                // the dialog no longer showing and only cancels it and removes it from the list.
                dialog.dismiss();
                if (v.getId() == R.id.bt_cancel) {
                    if (cancel != null) {
                        cancel.OnClickCallBack();
                    }
                } else if (v.getId() == R.id.bt_Ok) {
                    if (ok != null) {
                        ok.OnClickCallBack();
                    }
                }
            }
        };
        btCancel.setOnClickListener(onClickListener);
        btOk.setOnClickListener(onClickListener);

        // The width is applied in onShow rather than here, because setDialogParams relies on the
        // window of a dialog that is being shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                setDialogParams(dialog);
            }
        });
        return dialog;
    }

    /**
     * Returns without creating anything when the activity is finishing, so neither callback will
     * ever run. The wrappers receive their dialog only after create returns, because they must be
     * passed into create before the dialog exists.
     */
    public void showBaseChoiceDialog(boolean fillet, boolean showLine, boolean centerText, boolean rightLayout,
                                     String title, String msg, int titleColor, int msgColor, String cancelText, String okText, int cancelColor, int okColor, OnActionListener cancel, OnActionListener ok) {
        if (activity.isFinishing()) {
            return;
        }
        PackageOnActionListener cancelPackage = new PackageOnActionListener(cancel, choiceDialogList);
        PackageOnActionListener okPackage = new PackageOnActionListener(ok, choiceDialogList);
        AlertDialog dialog = createBaseChoiceDialog(activity, fillet, showLine, centerText, rightLayout, title, msg, titleColor, msgColor, cancelText, okText, cancelColor, okColor, cancelPackage, okPackage);
        cancelPackage.setDialog(dialog);
        okPackage.setDialog(dialog);
        // The dialog is added before show(), so a sweep that runs right after this call will still
        // find and close it.
        choiceDialogList.add(dialog);
        dialog.show();
    }

    /******************************** 提示框 ***********************************/

    public static AlertDialog createBaseTipDialog(Context context, boolean fillet, boolean showLine, boolean centerText,
                                                  String title, String msg, int titleColor, int msgColor, String okText, int okColor, final OnActionListener ok) {
        AlertDialog.Builder builder;
        if (fillet) {
            builder = new AlertDialog.Builder(context, R.style.MSDY_Dialog_Fillet);
        } else {
            builder = new AlertDialog.Builder(context, R.style.MSDY_Dialog_NoFillet);
        }
        // Same construction as the choice dialog, but with a single OK button and a single
        // divider.
        View view = LayoutInflater.from(context).inflate(R.layout.msdy_baseui_dialog_tip, null);
        builder.setView(view);
        builder.setCancelable(false);
        final View line1 = view.findViewById(R.id.line1);
        TextView tvTitle = (TextView) view.findViewById(R.id.msdy_baseui_tv_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.msdy_baseui_tv_msg);
        TextView btOk = (TextView) view.findViewById(R.id.bt_Ok);
        if (showLine) {
            line1.setVisibility(View.VISIBLE);
        } else {
            line1.setVisibility(View.INVISIBLE);
        }
        TextViewUtils.setTextViewGravityByLinearLayout(tvTitle, centerText);
        TextViewUtils.setTextViewGravityByLinearLayout(tvMsg, centerText);
        TextViewUtils.setTextViewText(tvTitle, title);
        TextViewUtils.setTextViewText(tvMsg, msg);
        TextViewUtils.setTextColor(tvTitle, titleColor);
        TextViewUtils.setTextColor(tvMsg, msgColor);
        if (!TextUtils.isEmpty(okText)) btOk.setText(okText);
        TextViewUtils.setTextColor(btOk, okColor);

        final AlertDialog dialog = builder.create();
        // Only btOk gets this listener, so the id check always matches here.
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (v.getId() == R.id.bt_Ok) {
                    if (ok != null) {
                        ok.OnClickCallBack();
                    }
                }
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                setDialogParams(dialog);
            }
        });
        return dialog;
    }

    /**
     * Follows the same order as showBaseChoiceDialog: check that the activity is still active,
     * wrap the callback, create the dialog, give the wrapper its dialog, record it, then show it.
     */
    public void showBaseTipDialog(boolean fillet, boolean showLine, boolean centerText, String title, String msg, int titleColor, int msgColor, String okText, int okColor, final OnActionListener ok) {
        if (activity.isFinishing()) {
            return;
        }
        PackageOnActionListener okPackage = new PackageOnActionListener(ok, tipDialogList);
        AlertDialog dialog = createBaseTipDialog(activity, fillet, showLine, centerText, title, msg, titleColor, msgColor, okText, okColor, okPackage);
        okPackage.setDialog(dialog);
        tipDialogList.add(dialog);
        dialog.show();
    }

    /**
     * Has no buttons, is cancelable, and closes when its content view is tapped. No show method
     * here uses it, so the dialogs it returns are never placed in any tracking list.
     */
    public static AlertDialog createBaseTipNoBtDialog(Context context, boolean fillet, boolean showLine, boolean centerText,
                                                  String title, String msg, int titleColor, int msgColor) {
        AlertDialog.Builder builder;
        if (fillet) {
            builder = new AlertDialog.Builder(context, R.style.MSDY_Dialog_Fillet);
        } else {
            builder = new AlertDialog.Builder(context, R.style.MSDY_Dialog_NoFillet);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.msdy_baseui_dialog_tip_no_bt, null);
        builder.setView(view);
        // Unlike the other kinds, this dialog can be closed with the back key or a tap outside it,
        // because it has no button.
        builder.setCancelable(true);
        final View line1 = view.findViewById(R.id.line1);
        TextView tvTitle = (TextView) view.findViewById(R.id.msdy_baseui_tv_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.msdy_baseui_tv_msg);
        if (showLine) {
            line1.setVisibility(View.VISIBLE);
        } else {
            line1.setVisibility(View.INVISIBLE);
        }
        TextViewUtils.setTextViewGravityByLinearLayout(tvTitle, centerText);
        TextViewUtils.setTextViewGravityByLinearLayout(tvMsg, centerText);
        TextViewUtils.setTextViewText(tvTitle, title);
        TextViewUtils.setTextViewText(tvMsg, msg);
        TextViewUtils.setTextColor(tvTitle, titleColor);
        TextViewUtils.setTextColor(tvMsg, msgColor);

        final AlertDialog dialog = builder.create();
        // The listener is on the root view, so a tap anywhere on the content dismisses the dialog
        // unless a child view consumes the click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                setDialogParams(dialog);
            }
        });
        return dialog;
    }

    /******************************** 加载框 ***********************************/

    public static AlertDialog createBaseLoadDialog(Context context, boolean fillet, boolean vertical,
                                                   String title, String msg, int titleColor, int msgColor) {
        // The loading dialog is non-cancelable and has no buttons, so it stays open until
        // dismiss() or dismissAllLoadDialog is called.
        AlertDialog.Builder builder;
        if (fillet) {
            builder = new AlertDialog.Builder(context, R.style.MSDY_Dialog_Fillet);
        } else {
            builder = new AlertDialog.Builder(context, R.style.MSDY_Dialog_NoFillet);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.msdy_baseui_dialog_load, null);
        builder.setView(view);
        builder.setCancelable(false);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.msdy_baseui_linearLayout);
        TextView tvTitle = (TextView) view.findViewById(R.id.msdy_baseui_tv_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.msdy_baseui_tv_msg);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.msdy_baseui_progressBar);
        // vertical stacks the progress bar and texts in a column; otherwise they sit side by side
        // in a row.
        if (vertical) {
            linearLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        // The title's gravity follows the orientation, while the message is always passed true.
        TextViewUtils.setTextViewGravityByLinearLayout(tvTitle, vertical);
        TextViewUtils.setTextViewGravityByLinearLayout(tvMsg, true);
        TextViewUtils.setTextViewText(tvTitle, title);
        TextViewUtils.setTextViewText(tvMsg, msg);
        TextViewUtils.setTextColor(tvTitle, titleColor);
        TextViewUtils.setTextColor(tvMsg, msgColor);

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                setDialogParams(dialog);
            }
        });
        return dialog;
    }

    /**
     * No wrapper is made here, since a loading dialog has no click to report; the dialog stays
     * recorded until a load or full sweep clears it.
     */
    public void showBaseLoadDialog(boolean fillet, boolean vertical, String title, String msg, int titleColor, int msgColor) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = createBaseLoadDialog(activity, fillet, vertical, title, msg, titleColor, msgColor);
        loadDialogList.add(dialog);
        dialog.show();
    }

    /******************************** 内部类 ***********************************/
    private class PackageOnActionListener implements OnActionListener {
        /**
         * The dialog is set after construction through setDialog. While it is still null,
         * OnClickCallBack skips removing and closing the dialog and only forwards the callback.
         */
        private Dialog dialog;
        private OnActionListener listener;
        private List<Dialog> dialogList;

        /**
         * Leaves every field null, so OnClickCallBack does nothing until the setters are used.
         */
        public PackageOnActionListener() {
        }

        public PackageOnActionListener(OnActionListener listener, List<Dialog> dialogList) {
            this.listener = listener;
            this.dialogList = dialogList;
        }

        @Override
        public void OnClickCallBack() {
            // The dialog is removed from the list before it is closed, so a later sweep does not
            // try to close it a second time. The caller's listener runs last, after the dialog is
            // already gone.
            if (dialog != null) {
                if (dialogList != null) {
                    dialogList.remove(dialog);
                }

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // cancel() runs even when the dialog is no longer showing, which is the usual case
                // here because the button handler in create* has already dismissed it.
                dialog.cancel();
            }
            if (listener != null) {
                listener.OnClickCallBack();
            }
        }

        public Dialog getDialog() {
            return dialog;
        }

        public void setDialog(Dialog dialog) {
            this.dialog = dialog;
        }

        public OnActionListener getListener() {
            return listener;
        }

        public void setListener(OnActionListener listener) {
            this.listener = listener;
        }

        public List<Dialog> getDialogList() {
            return dialogList;
        }

        public void setDialogList(List<Dialog> dialogList) {
            this.dialogList = dialogList;
        }
    }

    /******************************** 接口 ***********************************/
    public interface OnActionListener {
        /**
         * Called from a button click after the dialog has been dismissed. It receives no
         * arguments, so the callback cannot tell which dialog it came from.
         */
        void OnClickCallBack();
    }

    /**********************************推荐封装**************************************/

    //==========封装的选择框==============
    public void showBaseChoiceDialog(boolean fillet, boolean showLine, boolean centerText, boolean rightLayout,
                                     String title, String msg, String cancelText, String okText, OnActionListener cancel, OnActionListener ok) {
        // Passes 0 for every colour, so the colour handling is left to TextViewUtils.setTextColor.
        showBaseChoiceDialog(fillet, showLine, centerText, rightLayout, title, msg, 0, 0, cancelText, okText, 0, 0, cancel, ok);
    }

    //==========封装的提示框==============
    public void showBaseTipDialog(boolean fillet, boolean showLine, boolean centerText,
                                  String title, String msg, String btText, OnActionListener ok) {
        // btText becomes the OK button label, and all colours are passed as 0.
        showBaseTipDialog(fillet, showLine, centerText, title, msg, 0, 0, btText, 0, ok);
    }

    //==========封装的加载框==============
    public void showBaseLoadDialog(boolean fillet, boolean vertical, String title, String msg) {
        // Both colours are passed as 0 and handled by TextViewUtils.setTextColor.
        showBaseLoadDialog(fillet, vertical, title, msg, 0, 0);
    }

    //******************推荐使用的选择框******************
    //无分割线，文字居左，默认颜色，直角
    public void showChoiceDialog(String title, String msg, OnActionListener cancel, OnActionListener ok) {
        // The only preset that uses the right-hand choice layout (rightLayout true). Null button
        // texts keep the labels defined in the layout.
        showBaseChoiceDialog(false, false, false, true, title, msg, null, null, cancel, ok);
    }

    //无分割线，文字居左，默认颜色，圆角
    public void showFilletChoiceDialog(String title, String msg, OnActionListener cancel, OnActionListener ok) {
        // Rounded theme with the default choice layout, no dividers and left-aligned text.
        showBaseChoiceDialog(true, false, false, false, title, msg, null, null, cancel, ok);
    }

    //分割线，文字居中，默认颜色，圆角
    public void showFilletCenterLineChoiceDialog(String title, String msg, OnActionListener cancel, OnActionListener ok) {
        // The same as showFilletChoiceDialog except that the dividers are shown and the texts are
        // centred.
        showBaseChoiceDialog(true, true, true, false, title, msg, null, null, cancel, ok);
    }

    //******************推荐使用的提示框******************
    //分割线，文字居中，默认颜色，直角
    public void showTipDialog(String title, String msg, OnActionListener ok) {
        // Square theme with a divider, centred text and the layout's own button label, because
        // null is passed as the text.
        showBaseTipDialog(false, true, true, title, msg, null, ok);
    }

    //分割线，文字居中，默认颜色，圆角
    public void showFilletTipDialog(String title, String msg, OnActionListener ok) {
        // The same as showTipDialog, but with the rounded theme.
        showBaseTipDialog(true, true, true, title, msg, null, ok);
    }
}
