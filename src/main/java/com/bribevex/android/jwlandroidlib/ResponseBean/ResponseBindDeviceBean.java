/*
 * Response wrapper whose data payload carries only a deviceId string, exposed through a getter, a
 * setter and a toString that quotes it.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

public class ResponseBindDeviceBean extends BaseBean<ResponseBindDeviceBean.Data> {


    public static class Data {

        private String deviceId;


        @Override
        public String toString() {
            return "Data{" +
                    "deviceId='" + deviceId + '\'' +
                    '}';
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
