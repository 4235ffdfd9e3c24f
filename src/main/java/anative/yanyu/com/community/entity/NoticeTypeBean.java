/*
 * Holds a notice category from getNoticeType, carrying only its name.
 */
package anative.yanyu.com.community.entity;

/**
 * 通知分类
 */
public class NoticeTypeBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
