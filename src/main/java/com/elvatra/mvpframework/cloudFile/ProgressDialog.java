/*
 * A dialog whose caller sets the layout. setProgress writes the percentage into its tv_content
 * view, so 40 shows as "40%", and does nothing when the layout has no such view.
 */
package com.elvatra.mvpframework.cloudFile;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.elvatra.mvpframework.R;

/**
 * 上传进度框: 内容由调用者设置, 进度写到其中的 tv_content
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setProgress(int percent) {
        TextView content = findViewById(R.id.tv_content);
        if (content != null) {
            content.setText(percent + "%");
        }
    }
}
