/*
 * Response wrapper for a list of devices, where each entry pairs a device's own details with the
 * current user's relation to that device. Data holds a list of HomeBean, and each HomeBean holds
 * one Home with the device fields. HomeBean is an inner class of Data and Home is an inner class
 * of HomeBean, so a Home can only be created through an existing HomeBean, which in turn needs a
 * Data instance.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.ArrayList;

public class ReposeHomeBean extends BaseBean<ReposeHomeBean.Data> {

    /**
     * Fixed serialization version for this wrapper class.
     */
    private static final long serialVersionUID = 1L;

    public static class Data {

        /**
         * Null until set; toString prints it through each HomeBean's own toString.
         */
        private ArrayList<HomeBean> devices;

        @Override
        public String toString() {
            return "Data{" +
                    "devices=" + devices +
                    '}';
        }

        public ArrayList<HomeBean> getDevices() {
            return devices;
        }

        public void setDevices(ArrayList<HomeBean> devices) {
            this.devices = devices;
        }

        /**
         * Holds the per-user fields as ints, while DeviceList keeps deviceUserStatus and
         * deviceUserType as Strings.
         */
        public class HomeBean {
            /**
             * Nested device details; null if never set, in which case toString prints device=null.
             */
            private Home device;
            private String deviceUserManager;
            /**
             * Plain int with no range check; defaults to 0 when unset.
             */
            private int deviceUserSize;
            private int deviceUserStatus;
            private int deviceUserType;
            /**
             * The field keeps the "is" prefix, but its accessors are isLastVersion and
             * setLastVersion. The JavaBeans property name is therefore lastVersion while the field
             * name is isLastVersion, so a tool that reads fields and one that reads properties see
             * different names.
             */
            private boolean isLastVersion;

            @Override
            public String toString() {
                // Nests the device's own toString output, so one entry prints as
                // HomeBean{device=Home{...}, ...}.
                return "HomeBean{" +
                        "device=" + device +
                        ", deviceUserManager='" + deviceUserManager + '\'' +
                        ", deviceUserSize=" + deviceUserSize +
                        ", deviceUserStatus=" + deviceUserStatus +
                        ", deviceUserType=" + deviceUserType +
                        ", isLastVersion=" + isLastVersion +
                        '}';
            }

            public Home getDevice() {
                return device;
            }

            public void setDevice(Home device) {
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

            public boolean isLastVersion() {
                return isLastVersion;
            }

            /**
             * Assigns the field without "this." because the parameter name lastVersion differs
             * from the field name isLastVersion.
             */
            public void setLastVersion(boolean lastVersion) {
                isLastVersion = lastVersion;
            }

            /**
             * Device details: deviceId, deviceName and serialNumber as identifying Strings,
             * battery power and version as text, an int status, the Wi-Fi SSID and the product
             * name.
             */
            public class Home {
                private String batteryPower;
                private String deviceId;
                private String deviceName;
                private String serialNumber;
                /**
                 * The only numeric device field; defaults to 0 when unset.
                 */
                private int status;
                private String version;
                private String wifiSSID;
                private String productName;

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

                /**
                 * Quotes every String field and prints status bare, for example status=1 and
                 * deviceId='null' when deviceId was never set.
                 */
                @Override
                public String toString() {
                    return "Home{" +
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
            }
        }


    }


}
