/*
 * Builds a two-button prompt dialog. Each constructor only stores the message, the button labels
 * and the listeners, and the views are filled in later in onCreate, so what a constructor is given
 * is what gets shown. Tapping either button first runs the listener given for it, if one applies,
 * and then cancels the dialog, so callers never need to dismiss it themselves.
 */
package com.norvatra.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import net.rentatix.lock.R;

public class RemindDialog extends Dialog {
    TextView textRemind;
    String remind;
    TextView textCancle;
    TextView textConfirm;
    View.OnClickListener refirmListener;
    /**
     * The default labels read "cancel" and "confirm" in Chinese; the six-argument constructor
     * replaces both.
     */
    String cancleStr = "取消";
    String confirmStr = "确定";
    View.OnClickListener cancleListener;

    /**
     * Keeps the default labels and sets no cancel listener, so the cancel button only closes the
     * dialog.
     */
    public RemindDialog(@NonNull Context context, String remind, View.OnClickListener refirmListener) {
        super(context, R.style.Dialog);
        this.remind = remind;
        this.refirmListener = refirmListener;
    }

    /**
     * Both label strings are used exactly as given, replacing the defaults.
     */
    public RemindDialog(@NonNull Context context, String remind, String cancle, String confirm, View.OnClickListener cancleListener, View.OnClickListener refirmListener) {
        super(context, R.style.Dialog);
        this.remind = remind;
        this.refirmListener = refirmListener;
        this.cancleListener = cancleListener;
        this.cancleStr = cancle;
        this.confirmStr = confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back or an outside tap closes the dialog without calling either listener, because those
        // listeners are only attached to the two buttons.
        setCancelable(true);
        setContentView(R.layout.remind_dialog);
        textRemind = findViewById(R.id.text_remind);
        textCancle = findViewById(R.id.text_cancle);
        textConfirm = findViewById(R.id.text_confirm);
        textRemind.setText(remind);
        textCancle.setText(cancleStr);
        textConfirm.setText(confirmStr);
        // The cancel listener is optional: with none set, the tap only closes the dialog.
        textCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancleListener != null) {
                    cancleListener.onClick(v);
                }
                RemindDialog.this.cancel();
            }
        });
        // The caller's confirm action runs first, and the dialog is cancelled only after that
        // action returns.
        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refirmListener.onClick(v);
                RemindDialog.this.cancel();
            }
        });
    }
}
