/*
 * Holds one notice row from announcement2's list. All five fields are plain Strings, filled by
 * Jackson through the setters.
 */
package anative.yanyu.com.community.entity;

/**
 * 通知公告: 类型 type 与通知分类名称匹配, content 为详情
 */
public class NoticeBean {

    private String name;
    private String title;
    private String content;
    private String type;
    /**
     * The underscore keeps the property name derived from getSend_time equal to the JSON key. The
     * value stays text; no date parsing happens here.
     */
    private String send_time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }
}
