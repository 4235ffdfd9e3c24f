/*
 * Standalone holder for one device's details together with the current user's relation to that
 * device, read and written only through its getters and setters. Unlike the response wrappers
 * nearby, it does not extend BaseBean.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

public class DeviceList {

    /**
     * Battery power is kept as text rather than a number, so no range or unit is enforced here.
     */
    private String batteryPower;
    private String deviceId;
    private String deviceName;
    private String productName;
    private String serialNumber;
    /**
     * The only int field; it defaults to 0 when never set, while the String fields default to
     * null.
     */
    private int status;
    private String version;
    private String wifiSSID;
    /**
     * These three user-relation fields are Strings here, whereas the nested device beans elsewhere
     * in this package hold deviceUserStatus and deviceUserType as int.
     */
    private String deviceUserManager;
    private String deviceUserStatus;
    private String deviceUserType;
    /**
     * Exposed through isLastVersion and setLastVersion, so its bean property name is lastVersion;
     * it defaults to false.
     */
    private boolean lastVersion;


    /**
     * Prints every field in declaration order, quoting String values and leaving status and
     * lastVersion bare, so an unset String shows as deviceId='null' and an unset status as
     * status=0.
     */
    @Override
    public String toString() {
        return "DeviceList{" +
                "batteryPower='" + batteryPower + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", productName='" + productName + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", status=" + status +
                ", version='" + version + '\'' +
                ", wifiSSID='" + wifiSSID + '\'' +
                ", deviceUserManager='" + deviceUserManager + '\'' +
                ", deviceUserStatus='" + deviceUserStatus + '\'' +
                ", deviceUserType='" + deviceUserType + '\'' +
                ", lastVersion=" + lastVersion +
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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public String getDeviceUserManager() {
        return deviceUserManager;
    }

    public void setDeviceUserManager(String deviceUserManager) {
        this.deviceUserManager = deviceUserManager;
    }

    public String getDeviceUserStatus() {
        return deviceUserStatus;
    }

    public void setDeviceUserStatus(String deviceUserStatus) {
        this.deviceUserStatus = deviceUserStatus;
    }

    public String getDeviceUserType() {
        return deviceUserType;
    }

    public void setDeviceUserType(String deviceUserType) {
        this.deviceUserType = deviceUserType;
    }

    public boolean isLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(boolean lastVersion) {
        this.lastVersion = lastVersion;
    }
}
