/*
 * Holds one advice row from submitLAdvice; Jackson fills the fields through the setters.
 */
package anative.yanyu.com.community.entity;

/**
 * 我的建议: 内容, 提交时间, 处理状态 cp_state (0 未处理)
 */
public class AdviceBean2 {

    private String content;
    private String createDate;
    /**
     * Because this is an int, a missing cp_state in the JSON leaves it at 0, which reads the same
     * as an unprocessed entry.
     */
    private int cp_state;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getCp_state() {
        return cp_state;
    }

    public void setCp_state(int cp_state) {
        this.cp_state = cp_state;
    }
}
