package anative.yanyu.com.community.widget.gridviewpager;

/**
 * 宫格点击: 页码, 该页中的位置, 名称
 */
public interface GridItemClickListener {
    void click(int currentPage, int itemPositionPage, String name);
}
