/*
 * Response wrapper for a single device rather than a list: Data holds one ResponseCamareDevice,
 * which pairs the current user's relation to the device with one ResponseCamare carrying the
 * device's own details. The shape matches the HomeBean and Home pair used for device lists, except
 * that ResponseCamare has no productName field. ResponseCamareDevice is an inner class of Data and
 * ResponseCamare an inner class of ResponseCamareDevice, so each level can only be created from an
 * instance of the level above.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

public class ResponseCamareDeviceBean extends BaseBean<ResponseCamareDeviceBean.Data> {

    /**
     * Fixed serialization version for this wrapper class.
     */
    private static final long serialVersionUID = 1L;

    public static class Data {

        /**
         * Null until set; toString then prints device=null.
         */
        private ResponseCamareDevice device;

        /**
         * The getter and setter pass the same object reference, so changes made through the
         * returned object show in this Data.
         */
        public ResponseCamareDevice getDevice() {
            return device;
        }

        public void setDevice(ResponseCamareDevice device) {
            this.device = device;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "device=" + device +
                    '}';
        }

        public class ResponseCamareDevice {
            /**
             * Inner device details; null if never set.
             */
            private ResponseCamare device;
            private String deviceUserManager;
            /**
             * User-relation values are ints with no range checks, each defaulting to 0 when unset.
             */
            private int deviceUserSize;
            private int deviceUserStatus;
            private int deviceUserType;
            /**
             * Unlike in HomeBean, the field itself is named lastVersion, so the field name and the
             * bean property name agree.
             */
            private boolean lastVersion;

            public ResponseCamare getDevice() {
                return device;
            }

            public void setDevice(ResponseCamare device) {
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
                return lastVersion;
            }

            public void setLastVersion(boolean lastVersion) {
                this.lastVersion = lastVersion;
            }

            /**
             * Embeds ResponseCamare's own toString output for device, so the full nested state
             * prints as one string.
             */
            @Override
            public String toString() {
                return "ResponseCamareDevice{" +
                        "device=" + device +
                        ", deviceUserManager='" + deviceUserManager + '\'' +
                        ", deviceUserSize=" + deviceUserSize +
                        ", deviceUserStatus=" + deviceUserStatus +
                        ", deviceUserType=" + deviceUserType +
                        ", lastVersion=" + lastVersion +
                        '}';
            }

            /**
             * Seven device fields, all Strings except the int status.
             */
            public class ResponseCamare {

                /**
                 * Battery power and version are text, so no numeric range or ordering is enforced
                 * here.
                 */
                private String batteryPower;
                private String deviceId;
                private String deviceName;
                private String serialNumber;
                /**
                 * Defaults to 0 when unset; the other fields default to null.
                 */
                private int status;
                private String version;
                private String wifiSSID;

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

                /**
                 * Quotes each String field and prints status bare, for example status=0 for a
                 * device whose status was never set.
                 */
                @Override
                public String toString() {
                    return "ResponseCamare{" +
                            "batteryPower='" + batteryPower + '\'' +
                            ", deviceId='" + deviceId + '\'' +
                            ", deviceName='" + deviceName + '\'' +
                            ", serialNumber='" + serialNumber + '\'' +
                            ", status=" + status +
                            ", version='" + version + '\'' +
                            ", wifiSSID='" + wifiSSID + '\'' +
                            '}';
                }
            }
        }


    }
}
