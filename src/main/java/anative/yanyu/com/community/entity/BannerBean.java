/*
 * Maps a banner reply whose data array holds image paths; DataBean is the element type.
 */
package anative.yanyu.com.community.entity;

import java.util.List;

/**
 * 首页轮播图: {"data":[{"imgPath":...}]}
 */
public class BannerBean {

    /**
     * This is null when the JSON has no data key, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String imgPath;

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }
}
