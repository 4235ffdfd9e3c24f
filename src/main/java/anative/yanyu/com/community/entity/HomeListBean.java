/*
 * Holds one community row from getHomeList or areaOrgList.
 */
package anative.yanyu.com.community.entity;

/**
 * 用户所在小区: 名称, 机构 orgID, 编号
 */
public class HomeListBean {

    private String id;
    private String name;
    /**
     * orgID is an int here, while the Api methods take orgID as a String, so callers convert it;
     * for example, 12 becomes "12".
     */
    private int orgID;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrgID() {
        return orgID;
    }

    public void setOrgID(int orgID) {
        this.orgID = orgID;
    }
}
