/*
 * Plain data holder for one device entry: a nested Home record with the device's own details, plus
 * device-user size, status, type and manager fields and a version flag, each with a getter and
 * setter. It has no logic beyond toString, which prints every field and renders the nested Home
 * through that record's own toString.
 */
package com.norvatra.data;

public class HomeBean {

    /**
     * Null until set; toString then prints device=null.
     */
    private Home device;
    private String deviceUserManager;
    /**
     * Int fields read 0 until set, so an unset size, status or type cannot be told apart from a
     * real 0.
     */
    private int deviceUserSize;
    private int deviceUserStatus;
    private int deviceUserType;
    /**
     * The field is isLastVersion, but the accessors isLastVersion/setLastVersion follow the bean
     * convention for a property named lastVersion. Code that maps by field name and code that maps
     * by accessor therefore see different names.
     */
    private boolean isLastVersion;

    @Override
    public String toString() {
        // Concatenation calls String.valueOf on each part, so null fields print as null instead of
        // throwing.
        return "HomeBean{" +
                "device=" + device +
                ", deviceUserManager='" + deviceUserManager + '\'' +
                ", deviceUserSize=" + deviceUserSize +
                ", deviceUserStatus=" + deviceUserStatus +
                ", deviceUserType=" + deviceUserType +
                ", isLastVersion=" + isLastVersion +
                '}';
    }

    //内容
    public class Home{

        /**
         * Home is a non-static inner class, so creating one in code needs an enclosing HomeBean,
         * as outer.new Home(). Battery power is kept as a String, so any arithmetic on it needs a
         * parse first.
         */
        private String batteryPower;
        private String deviceId;
        private String deviceName;
        private String serialNumber;
        /**
         * The only numeric field in Home; reads 0 until set.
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

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and status is not, so a null name prints
            // as 'null' while an unset status prints as 0.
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
     * Writes the isLastVersion field; the parameter name drops the is prefix.
     */
    public void setLastVersion(boolean lastVersion) {
        isLastVersion = lastVersion;
    }
}
