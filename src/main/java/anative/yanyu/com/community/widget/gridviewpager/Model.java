/*
 * Immutable pair of a name and an icon resource for one grid cell.
 */
package anative.yanyu.com.community.widget.gridviewpager;

/**
 * 宫格中的一项: 名称与图标
 */
public class Model {

    private String name;
    private int iconRes;

    public Model(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
