/*
 * Plain data holder pairing an area name with an integer org id; orgID reads 0 until it is set.
 */
package anative.yanyu.com.community.entity;

/**
 * 区域实体类
 */
public class AreaBean {

    private String areaName;
    private int orgID;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getOrgID() {
        return orgID;
    }

    public void setOrgID(int orgID) {
        this.orgID = orgID;
    }
}
