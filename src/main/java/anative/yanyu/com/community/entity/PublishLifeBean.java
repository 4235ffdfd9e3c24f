/*
 * Holds one public notice row from publicLife: a name and a createTime kept as raw text.
 */
package anative.yanyu.com.community.entity;

/**
 * 社区公示
 */
public class PublishLifeBean {

    private String name;
    private String createTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
