/*
 * Holds a typed response whose Data payload carries one image address string, read and set through
 * a getter and setter and printed by toString.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

public class ResponseImage extends BaseBean<ResponseImage.Data> {

    public static class Data {
        /**
         * imgUrl : http://203.0.113.1/aaa.jpg
         */

        private String imgUrl;

        @Override
        public String toString() {
            // An unset Data prints as Data{imgUrl='null'}.
            return "Data{" +
                    "imgUrl='" + imgUrl + '\'' +
                    '}';
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
