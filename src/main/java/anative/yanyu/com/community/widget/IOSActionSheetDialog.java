/*
 * Shows option rows pinned to the bottom of the screen, plus a separate cancel row. The Builder
 * collects the activity, the items, the listener and the text size, and build() hands itself to
 * the private constructor. That constructor inflates one row per SheetItem into ll_items. A tap on
 * a row closes the dialog and then reports the row's index; cancel only closes it.
 */
package anative.yanyu.com.community.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import anative.yanyu.com.community.R;

/**
 * 底部弹出的选项列表 (每项一行, 最后一行 "取消"); 点击某项回调 OnItemClickListener 并关闭
 */
public class IOSActionSheetDialog extends Dialog {

    private IOSActionSheetDialog(final Builder builder) {
        super(builder.activity);
        // Must run before setContentView, because Android rejects a window feature request once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_action_sheet);
        final LinearLayout list = (LinearLayout) findViewById(R.id.ll_items);
        LayoutInflater inflater = LayoutInflater.from(builder.activity);
        for (int i = 0; i < builder.items.size(); i++) {
            // Copied into a final local so that each row's handler reports its own index.
            final int position = i;
            TextView tv = (TextView) inflater.inflate(R.layout.item_action_sheet, list, false);
            tv.setText(builder.items.get(i).name);
            // A color string that Color.parseColor cannot parse makes it throw
            // IllegalArgumentException, which ends construction. Each item needs a value like
            // "#333333".
            tv.setTextColor(Color.parseColor(builder.items.get(i).color));
            // TextView.setTextSize(float) takes sp, so the default of 16 means 16sp.
            tv.setTextSize(builder.titleSize);
            list.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed first, so the dialog is already closing when the listener runs.
                    dismiss();
                    if (builder.listener != null) {
                        builder.listener.onItemClick(list, v, position);
                    }
                }
            });
        }
        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        cancel.setTextSize(builder.titleSize);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the sheet spans the full width and is
            // as tall as its rows.
            window.setLayout(-1, -2);
        }
    }

    public static class SheetItem {
        String name;
        String color;

        public SheetItem(String name, String color) {
            this.name = name;
            this.color = color;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(LinearLayout lv, View view, int position);
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Starts empty, so without setSheetItemList only the cancel row shows. The list passed in
         * later is kept, not copied, and a null list fails on size() in the constructor.
         */
        private List<SheetItem> items = new ArrayList<>();
        private OnItemClickListener listener;
        private int titleSize = 16;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setSheetItemList(List<SheetItem> items) {
            this.items = items;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public IOSActionSheetDialog build() {
            return new IOSActionSheetDialog(this);
        }
    }
}
