/*
 * Adds a fixed gap below each RecyclerView item by converting a dip value to pixels once, at
 * construction, and returning it as the bottom offset of every item. The no-size constructor uses
 * 15 dip.
 */
package anative.yanyu.com.community.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvatra.mvpframework.utils.XScreenUtils;

public class BottomDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private Context mContext;
    /**
     * 默认BottomDecoration
     */
    public  BottomDecoration(Context context) {
        mContext=context;
        space = XScreenUtils.dip2px(mContext,15);
    }
    public  BottomDecoration(Context context,int dipSpace) {
        this.mContext=context;
        space=XScreenUtils.dip2px(mContext,dipSpace);
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom edge is set, so the gap appears after every item, including the last
        // one.
        outRect.bottom = space;
    }
}
