/*
 * Holds one repair record as returned by myRepare; it is also the element type of getVersion's
 * list. Implementing Serializable lets a whole record travel in an Intent or Bundle extra between
 * screens.
 */
package anative.yanyu.com.community.entity;

import java.io.Serializable;

/**
 * 报修记录: type "0".."3", status 1..7
 */
public class RepaerBean implements Serializable {

    private String title;
    private String content;
    /**
     * type stays a String such as "0", while status is an int. Compare type with equals and status
     * with ==, or a type check will silently fail.
     */
    private String type;
    /**
     * A missing status parses as 0, which falls outside the 1..7 range the statuses use.
     */
    private int status;
    private String createTime;
    private String linkman;
    private String linkphone;
    private String areaName;
    private String houseName;
    /**
     * degree has a getter but no setter, so other code can read it but cannot change it through
     * this class.
     */
    private String degree;

    public String getDegree() {
        return degree;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }
}
