/*
 * Holds one element of the bare JSON array that getVideo returns: an id and a url string.
 */
package anative.yanyu.com.community.entity;

/**
 * 视频地址
 */
public class VideoBean {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
