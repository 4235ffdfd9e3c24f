package anative.yanyu.com.community.widget.gridviewpager;

/**
 * 宫格长按: 页码, 该页中的位置, 名称
 */
public interface GridItemLongClickListener {
    void click(int currentPage, int itemPositionPage, String name);
}
