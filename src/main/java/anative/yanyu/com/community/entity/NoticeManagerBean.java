/*
 * Holds one hint switch for a device, returned by getHintList. Its permissionID is the value
 * updateHint sends back together with the new state.
 */
package anative.yanyu.com.community.entity;

import com.renvaren.base.entity.BaseItemData;

/**
 * 设备提示开关: 名称, 权限 permissionID, 是否开启
 */
public class NoticeManagerBean extends BaseItemData {

    private String name;
    private String permissionID;
    /**
     * A missing actived value parses as false, so the switch shows as off.
     */
    private boolean actived;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPermissionID() {
        return permissionID;
    }

    public void setPermissionID(String permissionID) {
        this.permissionID = permissionID;
    }

    public boolean isActived() {
        return actived;
    }

    public void setActived(boolean actived) {
        this.actived = actived;
    }
}
