package anative.yanyu.com.community.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表 (每项一行, 最后一行 "取消"); 点击某项回调 OnItemClickListener 并关闭
 */
public class IOSActionSheetDialog extends Dialog {

    private IOSActionSheetDialog(Builder builder) {
        super(builder.activity);
        final LinearLayout list = new LinearLayout(builder.activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.rgb(239, 239, 244));
        int pad = (int) (14 * builder.activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i <= builder.items.size(); i++) {
            final int position = i;
            boolean cancel = i == builder.items.size();
            TextView tv = new TextView(builder.activity);
            tv.setText(cancel ? "取消" : builder.items.get(i).name);
            tv.setTextColor(cancel ? Color.GRAY : Color.parseColor(builder.items.get(i).color));
            tv.setTextSize(builder.titleSize);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(Color.WHITE);
            tv.setPadding(pad, pad, pad, pad);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            lp.topMargin = cancel ? pad / 2 : 1;
            list.addView(tv, lp);
            final OnItemClickListener listener = cancel ? null : builder.listener;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(list, v, position);
                    }
                }
            });
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(list);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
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
