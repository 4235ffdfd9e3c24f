/*
 * Holds a typed response whose Data payload is a list of device entries. Each entry pairs a nested
 * DeviceDetails record with int and string fields about the user's link to that device, plus a
 * nullable Boolean version flag. The outer class only binds BaseBean to Data, and all values live
 * in the nested classes, set and read through plain setters and getters with no checks.
 * DeviceDetailsBean and DeviceDetails are non-static inner classes, so an entry is built from a
 * Data instance and its details from an entry. Their toString methods nest, so printing an entry
 * also prints its device.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.List;

/**
 * Adds no behaviour of its own; the generic argument is what ties this response type to the nested
 * Data payload.
 */
public class ResponseDeviceDeviceBean extends BaseBean<ResponseDeviceDeviceBean.Data> {

    /**
     * devices : Device Bean
     */
    private static final long serialVersionUID = 1 ;
    /**
     * Static, so Data can be created without a response instance, unlike the classes nested inside
     * it.
     */
    public static class Data{
        /**
         * Null until set; setDevices stores the caller's own list object, so later changes to that
         * list show up here.
         */
        private List<DeviceDetailsBean> devices;

        public List<DeviceDetailsBean> getDevices() {
            return devices;
        }

        public void setDevices(List<DeviceDetailsBean> devices) {
            this.devices = devices;
        }

        /**
         * Non-static inner class: each instance keeps a hidden reference to a Data instance and
         * needs one to be constructed, as in data.new DeviceDetailsBean().
         */
        public class DeviceDetailsBean {

            /**
             * Null until set, and then printed through DeviceDetails.toString.
             */
            private DeviceDetails device;
            private String deviceUserManager;
            /**
             * deviceUserSize, deviceUserStatus and deviceUserType are primitive ints, so a value
             * that was never set reads as 0, the same as an explicit 0.
             */
            private int deviceUserSize;
            private int deviceUserStatus;
            private int deviceUserType;
            /**
             * Boxed Boolean with three states: true, false, and null when never set. Unboxing a
             * null result into a boolean throws NullPointerException.
             */
            private Boolean isLastVersion;

            @Override
            public String toString() {
                return "DeviceDetailsBean{" +
                        "device=" + device +
                        ", deviceUserManager='" + deviceUserManager + '\'' +
                        ", deviceUserSize=" + deviceUserSize +
                        ", deviceUserStatus=" + deviceUserStatus +
                        ", deviceUserType=" + deviceUserType +
                        ", isLastVersion=" + isLastVersion +
                        '}';
            }

            public DeviceDetails getDevice() {
                return device;
            }

            public void setDevice(DeviceDetails device) {
                this.device = device;
            }

            public String getDeviceUserManager() {
                return deviceUserManager;
            }

            public void setDeviceUserManager(String deviceUserManager) {
                this.deviceUserManager = deviceUserManager;
            }

            public int getDeviceUserSize() {
                return deviceUserSize;
            }

            public void setDeviceUserSize(int deviceUserSize) {
                this.deviceUserSize = deviceUserSize;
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
             * Returns the boxed value unchanged, so callers must handle null; the accessor names
             * drop the "is" prefix of the field.
             */
            public Boolean getLastVersion() {
                return isLastVersion;
            }

            public void setLastVersion(Boolean lastVersion) {
                isLastVersion = lastVersion;
            }

            /**
             * Second inner level: an instance needs a DeviceDetailsBean to be created from, as in
             * entry.new DeviceDetails().
             */
            public class DeviceDetails {

                /**
                 * batteryPower and version are held as strings, so any numeric comparison on them
                 * needs parsing by the caller.
                 */
                private String batteryPower;
                private String deviceId;
                private String deviceName;
                private String serialNumber;
                /**
                 * The only int in this record; it reads 0 when never set.
                 */
                private int status;
                private String version;
                private String wifiSSID;
                private String productName;

                @Override
                public String toString() {
                    return "DeviceDetails{" +
                            "batteryPower='" + batteryPower + '\'' +
                            ", deviceId='" + deviceId + '\'' +
                            ", deviceName='" + deviceName + '\'' +
                            ", serialNumber='" + serialNumber + '\'' +
                            ", status=" + status +
                            ", version='" + version + '\'' +
                            ", wifiSSID='" + wifiSSID + '\'' +
                            ", productName='" + productName + '\'' +
                            '}';
                }

                public String getBatteryPower() {
                    return batteryPower;
                }

                public void setBatteryPower(String batteryPower) {
                    this.batteryPower = batteryPower;
                }

                public String getDeviceId() {
                    return deviceId;
                }

                public void setDeviceId(String deviceId) {
                    this.deviceId = deviceId;
                }

                public String getDeviceName() {
                    return deviceName;
                }

                public void setDeviceName(String deviceName) {
                    this.deviceName = deviceName;
                }

                public String getSerialNumber() {
                    return serialNumber;
                }

                public void setSerialNumber(String serialNumber) {
                    this.serialNumber = serialNumber;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getVersion() {
                    return version;
                }

                public void setVersion(String version) {
                    this.version = version;
                }

                public String getWifiSSID() {
                    return wifiSSID;
                }

                public void setWifiSSID(String wifiSSID) {
                    this.wifiSSID = wifiSSID;
                }

                public String getProductName() {
                    return productName;
                }

                public void setProductName(String productName) {
                    this.productName = productName;
                }
            }
        }
    }
}
