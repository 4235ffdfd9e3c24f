/*
 * Wraps the grid Model items for the community header; the list stays null until setLists is
 * called.
 */
package anative.yanyu.com.community.entity;

import anative.yanyu.com.community.widget.gridviewpager.Model;
import java.util.List;

/**
 * 社区头部宫格数据
 */
public class CommunityHeaderEntity {

    private List<Model> lists;

    public List<Model> getLists() {
        return lists;
    }

    public void setLists(List<Model> lists) {
        this.lists = lists;
    }
}
