/*
 * Holds one user row from getUserList for a device. Extending BaseItemData lets it be held
 * wherever that base type is expected.
 */
package anative.yanyu.com.community.entity;

import com.renvaren.base.entity.BaseItemData;

/**
 * 设备用户: 编号, 昵称, 名称, 是否启用
 */
public class UserListBean extends BaseItemData {

    private String id;
    private String nick;
    private String name;
    /**
     * This is a primitive boolean, so a missing actived key reads as false rather than unknown.
     */
    private boolean actived;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActived() {
        return actived;
    }

    public void setActived(boolean actived) {
        this.actived = actived;
    }
}
