/*
 * Turns a list of BaseItemData into paged grid cells that show only the item names, eight per
 * page. A tap on a cell is mapped back to its item.
 */
package anative.yanyu.com.community.widget;

import android.content.Context;
import android.util.AttributeSet;

import anative.yanyu.com.community.widget.gridviewpager.GridItemClickListener;
import anative.yanyu.com.community.widget.gridviewpager.GridViewPager;
import anative.yanyu.com.community.widget.gridviewpager.Model;
import com.renvaren.base.entity.BaseItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区功能入口: 按名称分页排成宫格, 点击交回对应的 BaseItemData
 */
public class TabViewPager extends GridViewPager {

    /**
     * Serves both as the grid's page size and for turning a page and slot back into a list index,
     * so those two uses must stay equal.
     */
    private static final int PAGE_SIZE = 8;
    private List<BaseItemData> listData = new ArrayList<>();
    private OnClickItemListener onClickItemListener;

    public TabViewPager(Context context) {
        super(context);
        init();
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageSize(PAGE_SIZE);
        setGridItemClickListener(new GridItemClickListener() {
            @Override
            public void click(int currentPage, int itemPositionPage, String name) {
                if (onClickItemListener != null) {
                    // Example: page 1, slot 2 maps to index 1*8+2 = 10 in listData.
                    onClickItemListener.click(listData.get(currentPage * PAGE_SIZE + itemPositionPage));
                }
            }
        });
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.onClickItemListener = listener;
    }

    public void setListData(List<BaseItemData> list) {
        // Copied so that later changes to the caller's list cannot shift the indexes behind the
        // cells. A null list throws NullPointerException here.
        listData = new ArrayList<>(list);
        List<Model> models = new ArrayList<>();
        for (BaseItemData data : listData) {
            // An icon of 0 makes GridViewPager draw the name alone.
            models.add(new Model(data.getBaseName(), 0));
        }
        init(models);
    }

    public interface OnClickItemListener {
        void click(BaseItemData data);
    }
}
