/*
 * Static helpers for three dialogs: a not-logged-in prompt, a no-network prompt and a loading
 * dialog. The two prompts show an app-supplied Dialog when one is registered, otherwise they build
 * an AlertDialog kept in a static field, so a call made while it is still showing does nothing.
 * The login prompt can instead be handed to a registered DialogListener. Loading dialogs are built
 * and returned without being shown, so the caller shows and dismisses them.
 */
package com.elvatra.mvpframework.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.X;

/**
 * 自定义Dialog提示框
 */
public class CustomDialogUtil {

    static Dialog dialog;
    static AlertDialog alertDialog;

    /**
     * Dialogs supplied by the app; when set, they are shown instead of the built-in AlertDialogs.
     */
    private static Dialog customNetworkDialog;
    private static Dialog customLoginDialog;
    /**
     * Consulted only by showLoginDialog, and only when no custom login dialog is set.
     */
    static DialogListener customListener;
    /**
     * The last built-in login prompt, kept so repeated calls are ignored while it is still on
     * screen.
     */
    static AlertDialog alertLoginDialog;

    /**
     * 定义没有网络连接的展示界面
     */
    public static void setNetworkDialog(Dialog customDialog) {
        customNetworkDialog = customDialog;
    }

    /**
     * 定义没有没有登陆的展示界面
     */
    public static void setLoginDialog(Dialog customDialog) {
        customLoginDialog = customDialog;
    }

    public static void setListener(DialogListener mListener) {
        customListener = mListener;
    }

    static public void showLoginDialog(final Context context) {
        // Precedence: a prompt already showing ends the call, then the custom dialog is used, then
        // the listener, then the default AlertDialog.
        if (alertLoginDialog != null && alertLoginDialog.isShowing()) {
            return;
        }
        if (context == null) {
            return;
        }
        if (customLoginDialog != null && customLoginDialog.isShowing()) {
            return;
        }
        if (customLoginDialog != null) {
            customLoginDialog.show();
        } else if (customListener != null) {
            customListener.noLogin(context);
        } else {
            alertLoginDialog = new AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.no_login)).setMessage(context.getString(R.string.login_now)).setPositiveButton(context.getString(R.string.to_login),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        //去登录
                        X.user().logOutAndStartLogin();
                    }
                }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).show();
            // Dialog buttons exist only after show(), so coloring must come after it; both buttons
            // get the theme's colorAccent.
            Button nbutton = alertLoginDialog
                    .getButton(DialogInterface.BUTTON_POSITIVE);
            Button pbutton = alertLoginDialog
                    .getButton(DialogInterface.BUTTON_NEGATIVE);
            pbutton.setTextColor(XResUtil.getAttrColor(context, R.attr.colorAccent));
            nbutton.setTextColor(XResUtil.getAttrColor(context, R.attr.colorAccent));
        }

    }

    public static void showNetworkDialog(final Context context) {
        // Cancelling this prompt leaves the calling Activity open.
        showNetworkDialog(context, false);
    }

    static public void showNetworkDialog(final Context context, final boolean onNetworkfinish) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        if (customNetworkDialog != null && customNetworkDialog.isShowing()) {
            return;
        }
        if (context == null) {
            return;
        }
        // Nothing is shown while a connection exists, or when the context is not an Activity,
        // since a dialog window needs an Activity context.
        if (XNetworkUtil.isNetworkConnected(context))
            return;
        if (!(context instanceof Activity)) {
            return;
        }

        if (customNetworkDialog != null) {
            customNetworkDialog.show();
        } else {
            alertDialog = new AlertDialog.Builder(context)
            .setTitle("网络设置提示").setMessage("网络连接不可用,是否进行设置?").setPositiveButton("设置",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = null;
                        // Opens the system settings screen from the given context.
                        intent = new Intent(
                                android.provider.Settings.ACTION_SETTINGS);
                        context.startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // With onNetworkfinish set, cancelling also finishes the calling Activity.
                    if (onNetworkfinish && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }).show();
            Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            pbutton.setTextColor(XResUtil.getAttrColor(context, R.attr.colorAccent));
            nbutton.setTextColor(XResUtil.getAttrColor(context, R.attr.colorAccent));
        }

    }

    /**
     * Builds a loading dialog two fifths of the screen wide; integer division comes first, e.g. a
     * 1080-pixel screen gives 1080 / 5 * 2 = 432. A null or empty message keeps the layout's
     * default text.
     */
    public static Dialog showLoadDialog(Context context, String message) {
        Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading,
                null);
        // Transparent window background, so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = XScreenUtils.getScreenWidth(context) / 5 * 2;
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
        TextView messageView = (TextView) view.findViewById(R.id.message);
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Back dismisses on key-down; returning false leaves the event unconsumed, so the
                // dialog's own key handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    arg0.dismiss();
                }
                return false;
            }
        });
        return dialog;
    }

    /**
     * 创建一个等待提示框
     *
     * @param n_nMessageId 提示框内容的字符串资源id
     * @return Dialog
     */

    public static Dialog showLoadDialog(Context context, int n_nMessageId) {
        // Same as the String version but four fifths of the screen wide, e.g. 1080 / 5 * 4 = 864
        // pixels, with the text taken from a string resource.
        Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading,
                null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = XScreenUtils.getScreenWidth(context) / 5 * 4;
        p.gravity = Gravity.CENTER;

        dialogWindow.setAttributes(p);


        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
        TextView messageView = (TextView) view.findViewById(R.id.message);

        // An id of 0 skips the lookup and keeps the layout's default text.
        if (n_nMessageId != 0) {
            String mes = context.getString(n_nMessageId);
            if (!TextUtils.isEmpty(mes)) {
                messageView.setText(mes);
            }
        }

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    arg0.dismiss();
                }
                return false;
            }
        });
        return dialog;
    }

    /**
     * 自定义没有登陆提示界面的回调，可实现跳转到相应的登陆界面 的需求
     */
    public interface DialogListener {
        /**
         * Receives the context given to showLoginDialog and replaces the default login
         * AlertDialog.
         */
        void noLogin(Context context);
    }
}
