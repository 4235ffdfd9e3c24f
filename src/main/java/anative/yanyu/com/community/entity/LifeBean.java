/*
 * Holds one entry from Api.life: a title, the content, a types string and an image reference.
 */
package anative.yanyu.com.community.entity;

/**
 * 社区生活服务
 */
public class LifeBean {

    private String title;
    private String content;
    private String types;
    /**
     * The underscore matches the JSON key, because Jackson derives the property name file_img from
     * getFile_img and setFile_img.
     */
    private String file_img;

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

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getFile_img() {
        return file_img;
    }

    public void setFile_img(String file_img) {
        this.file_img = file_img;
    }
}
