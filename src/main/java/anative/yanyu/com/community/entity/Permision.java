/*
 * Holds one permission with a name and a numeric id, kept both in this class and in BaseItemData.
 */
package anative.yanyu.com.community.entity;

import com.renvaren.base.entity.BaseItemData;

/**
 * 用户权限: 名称与编号 (1 开门 ... 7 拆卸报警)
 */
public class Permision extends BaseItemData {

    private String name;
    private int id;

    public Permision() {
    }

    /**
     * Passes name and id to the base constructor and also stores them locally, so the getters here
     * read the local copies. The no-argument constructor leaves both unset for Jackson to fill.
     */
    public Permision(String name, int id) {
        super(name, id);
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
