/*
 * Builds preconfigured dialogs without showing them: a loading dialog with a continuously spinning
 * image and optional text, and a one-button alert. Several shortcuts fill the loading text from
 * string resources. Both builders size the window to the screen width minus a margin and disable
 * dismissal by touching outside. Callers must call show() on the returned dialog themselves.
 */
package com.renvaren.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvatra.mvpframework.cloudFile.ProgressDialog;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.renvaren.support.R;

public class DialogUtils {
    
    
    public static Dialog getCommrotate(final Context context, int resId, String text){
        final Dialog dialog = new ProgressDialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        // Without a window the dialog is dismissed and still returned, with none of the layout or
        // animation applied.
        if(window != null){
            window.setContentView(R.layout.comm_rotate);
            WindowManager.LayoutParams p = window.getAttributes();
            // The width is the screen width less the pixels dip2px returns for 40, leaving a
            // margin at the sides.
            p.width = XScreenUtils.getScreenWidth(context) - XScreenUtils.dip2px(context, 40);
            window.setAttributes(p);

            TextView tv_content = window.findViewById(R.id.tv_content);
            ImageView img_lt = (ImageView)window.findViewById(R.id.img_lt);

            // A null or empty text keeps whatever text the comm_rotate layout already holds.
            if(!TextUtils.isEmpty(text)){
                tv_content.setText(text);
            }
            img_lt.setBackgroundResource(resId);
            // The image turns from 0 to 360 degrees around its own centre. With the settings
            // below, that is one steady turn every 1.5 seconds.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);//初始化转动
            LinearInterpolator lin = new LinearInterpolator();//匀速表现
            rotateAnimation.setInterpolator(lin);//初始化Animation的interparator
            rotateAnimation.setDuration(1500);//初始化Animation的播放时长
            rotateAnimation.setRepeatCount(-1);//-1代表一直在重复
            rotateAnimation.setFillAfter(true);
            img_lt.setAnimation(rotateAnimation);

        }else{
            dialog.dismiss();
        }
        return dialog;
        
    }
    
    
    public static Dialog getLoadingDialog(Context context, String text){
        // Every loading shortcut below goes through here, so they all share the same spinning icon
        // and layout.
        return getCommrotate(context, R.mipmap.ic_jiazaizhong, text);
    }

    public static Dialog getChange(Context context){
        return getLoadingDialog(context, context.getString(R.string.m_dialog_change));
    }

    public static Dialog getVcode(Context context){
        // Four spaces count as non-empty text, so the layout's default text is replaced by blank
        // space rather than kept.
        return getLoadingDialog(context, "    ");
    }

    public static Dialog getWait(Context context){
        return getLoadingDialog(context, context.getString(R.string.m_dialog_wait));
    }

    public static Dialog getHandle(Context context){
        return getLoadingDialog(context, context.getString(R.string.m_dialog_handle));
    }

    public static Dialog getUpload(Context context){
        return getLoadingDialog(context, context.getString(R.string.m_dialog_upload));
    }

    public static Dialog getLoad(Context context){
        return getLoadingDialog(context, context.getString(R.string.m_dialog_load));
    }

    public static Dialog getDel(Context context){
        return getLoadingDialog(context, context.getString(R.string.m_dialog_del));
    }

    public static Dialog getAlertDialog(final Context context, String title, String message){
        final Dialog dialog = new Dialog(context, R.style.DialogThemeNoTitle);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        if(window != null){
            window.setContentView(R.layout.dialog_alert_mytip);
            WindowManager.LayoutParams p = window.getAttributes();
            // This dialog uses a wider margin than the loading dialog: the value dip2px returns
            // for 60 instead of 40.
            p.width = XScreenUtils.getScreenWidth(context) - XScreenUtils.dip2px(context, 60);
            window.setAttributes(p);
            TextView tv_title = window.findViewById(R.id.tv_title);
            TextView tv_msg = window.findViewById(R.id.tv_msg);
            TextView tv_ok = window.findViewById(R.id.tv_ok);

            // A null or empty title or message leaves the layout's own text in place.
            if(!TextUtils.isEmpty(title)){
                tv_title.setText(title);
            }
            if(!TextUtils.isEmpty(message)){
                tv_msg.setText(message);
            }
            // Outside touches are disabled, so this button is the dialog's own way to close it.
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

        }else{
            dialog.dismiss();
        }
        return dialog;
        
    }
    

    public interface OnDialogOperationListener {
        void onDialogOperation(ListView str);
    }


}
