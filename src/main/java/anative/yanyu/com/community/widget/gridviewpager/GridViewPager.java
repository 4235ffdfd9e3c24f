/*
 * Lays Model items out as swipeable pages of grid cells. init installs a PagerAdapter whose pages
 * are built by createPage, each a grid over one slice of the list with cells drawn by itemView.
 * Taps and long presses report the page, the slot within that page and the name. The listener
 * fields are read at tap time, so listeners may be set before or after init. setPageSize belongs
 * before init.
 */
package anative.yanyu.com.community.widget.gridviewpager;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anative.yanyu.com.community.widget.MyViewPager;
import com.elvatra.mvpframework.view.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页宫格: 每页 pageSize 项, 两行; 项为图标加名称
 */
public class GridViewPager extends MyViewPager {

    private int pageSize = 8;
    private GridItemClickListener clickListener;
    private GridItemLongClickListener longClickListener;
    private List<Model> models = new ArrayList<>();

    public GridViewPager(Context context) {
        super(context);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewPager setPageSize(int pageSize) {
        // Values below 1 become 1, which keeps the page-count division below from dividing by
        // zero.
        this.pageSize = Math.max(1, pageSize);
        return this;
    }

    public GridViewPager setGridItemClickListener(GridItemClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public GridViewPager setGridItemLongClickListener(GridItemLongClickListener listener) {
        this.longClickListener = listener;
        return this;
    }

    public void init(List<Model> list) {
        // The list is kept, not copied. Pages slice it with subList, so it must not be resized
        // afterwards. A null list becomes an empty list with no pages.
        models = list == null ? new ArrayList<Model>() : list;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Ceiling division: 17 items with pageSize 8 give (17+7)/8 = 3 pages, and 0 items
                // give 0 pages.
                return (models.size() + pageSize - 1) / pageSize;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = createPage(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private View createPage(final int page) {
        // The slice for this page. Page 2 of 17 items with pageSize 8 covers index 16 up to 17
        // exclusive, which is one item.
        final List<Model> items = models.subList(page * pageSize, Math.min(models.size(), (page + 1) * pageSize));
        GridViewForScrollView grid = new GridViewForScrollView(getContext());
        // Half the page size, rounded up, so the cells fill two rows: 8 gives 4 columns, 7 gives
        // 4, and 1 gives 1.
        grid.setNumColumns(Math.max(1, (pageSize + 1) / 2));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return itemView(items.get(position));
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickListener != null) {
                    // position is the slot within this page, not the index in the whole list.
                    // Callers rebuild the list index as page * pageSize + position.
                    clickListener.click(page, position, items.get(position).getName());
                }
            }
        });
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (longClickListener == null) {
                    // Returns false when no listener is set, leaving the long press unconsumed.
                    // Returning true after a callback stops a normal click from also firing.
                    return false;
                }
                longClickListener.click(page, position, items.get(position).getName());
                return true;
            }
        });
        return grid;
    }

    private View itemView(Model model) {
        Context context = getContext();
        // 8dp in pixels: at density 2 this is 16px. It is used as the vertical padding and, times
        // five, as the 80px icon size.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, pad, 0, pad);
        // An icon resource of 0 means no icon, so the cell holds only the name.
        if (model.getIconRes() != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(model.getIconRes());
            item.addView(icon, new LinearLayout.LayoutParams(pad * 5, pad * 5));
        }
        TextView name = new TextView(context);
        name.setText(model.getName());
        name.setTextColor(Color.DKGRAY);
        name.setGravity(Gravity.CENTER);
        item.addView(name);
        return item;
    }
}
