/*
 * Holds one record returned by doorBel. All three fields are Strings, so the time text and the
 * image reference are kept exactly as received, with no parsing here.
 */
package anative.yanyu.com.community.entity;

/**
 * 开门 / 门铃 / 门磁记录: 抓拍图片, 方式, 时间
 */
public class JiluBean {

    private String images;
    private String way;
    private String logDate1;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getLogDate1() {
        return logDate1;
    }

    public void setLogDate1(String logDate1) {
        this.logDate1 = logDate1;
    }
}
