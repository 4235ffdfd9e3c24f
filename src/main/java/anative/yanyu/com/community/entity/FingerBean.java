/*
 * Holds one fingerprint or card row, paged by getZWList and by the three-argument getDeviceList.
 * Extending BaseItemData lets it go wherever that base type is expected.
 */
package anative.yanyu.com.community.entity;

import com.renvaren.base.entity.BaseItemData;

/**
 * 指纹 / 门禁卡: 编号, 备注, 是否启用
 */
public class FingerBean extends BaseItemData {

    private String id;
    private String fingerprintNick;
    /**
     * This is a primitive boolean, so a missing actived key parses as false.
     */
    private boolean actived;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFingerprintNick() {
        return fingerprintNick;
    }

    public void setFingerprintNick(String fingerprintNick) {
        this.fingerprintNick = fingerprintNick;
    }

    public boolean isActived() {
        return actived;
    }

    public void setActived(boolean actived) {
        this.actived = actived;
    }
}
