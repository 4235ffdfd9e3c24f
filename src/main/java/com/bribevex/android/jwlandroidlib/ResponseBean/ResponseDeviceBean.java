/*
 * Response wrapper whose Data holds a list of DeviceBean entries, with the user-relation fields
 * kept once at the Data level rather than per device.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.List;

public class ResponseDeviceBean extends BaseBean<ResponseDeviceBean.Data> {

    /**
     * Fixed serialization version for this wrapper class.
     */
    private static final long serialVersionUID = 1L;


    public static class Data {
        private List<DeviceBean> devices;
        private String deviceUserManager;
        /**
         * The int fields default to 0 when unset.
         */
        private int deviceUserStatus;
        private int deviceUserType;
        /**
         * A boxed Boolean, so it stays null when unset instead of defaulting to false; unboxing a
         * null value, as in if (data.getLastVersion()), throws NullPointerException.
         */
        private Boolean lastVersion;

        public List<DeviceBean> getDevices() {
            return devices;
        }

        public void setDevices(List<DeviceBean> devices) {
            this.devices = devices;
        }

        public String getDeviceUserManager() {
            return deviceUserManager;
        }

        public void setDeviceUserManager(String deviceUserManager) {
            this.deviceUserManager = deviceUserManager;
        }

        public int getDeviceUserStatus() {
            return deviceUserStatus;
        }

        public void setDeviceUserStatus(int deviceUserStatus) {
            this.deviceUserStatus = deviceUserStatus;
        }

        public int getDeviceUserType() {
            return deviceUserType;
        }

        public void setDeviceUserType(int deviceUserType) {
            this.deviceUserType = deviceUserType;
        }

        /**
         * Named getLastVersion rather than isLastVersion because the JavaBeans "is" prefix applies
         * only to primitive boolean.
         */
        public Boolean getLastVersion() {
            return lastVersion;
        }

        public void setLastVersion(Boolean lastVersion) {
            this.lastVersion = lastVersion;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "devices=" + devices +
                    ", deviceUserManager='" + deviceUserManager + '\'' +
                    ", deviceUserStatus=" + deviceUserStatus +
                    ", deviceUserType=" + deviceUserType +
                    ", lastVersion=" + lastVersion +
                    '}';
        }
    }
}
