/*
 * Carries one device's record as plain fields behind getter and setter pairs, with no logic beyond
 * storing and returning values. It extends BaseItemData and is Serializable, so instances can be
 * passed in serialized form, and every field is part of that form. Unset int fields read 0,
 * booleans false and object fields null.
 */
package anative.yanyu.com.community.entity;

import com.renvaren.base.entity.BaseItemData;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class's shape; adding, removing
 * or renaming fields changes that number, and instances serialized before the change will not read
 * back.
 */
public class DeviceBean extends BaseItemData implements Serializable {

    private String deviceNick;
    private int typeID;
    private String productName;
    private String deviceID;
    /**
     * Fields starting with a capital letter (VillageID, VillageName, DevDigest, HasBluetooth,
     * AppDigest) are assigned in their setters without this., which works because each setter's
     * parameter starts in lower case and does not shadow the field.
     */
    private int VillageID;
    private String VillageName;
    private String id;
    private String DevDigest;
    private boolean HasBluetooth;
    private String AppDigest;
    /**
     * The list is held by reference: getStatus returns the same list object and setStatus stores
     * the caller's list, so edits on either side show through.
     */
    private List<String> status;
    private String permissionID;
    private String bellAddress;
    private int openDoorWayID;
    private String serverAddress;
    private int autoCloseTime;
    private String version;
    private String magnetAddress;
    private String lockAddress;
    private int adminID;
    private String sn;
    private boolean isfortify;
    private String functions;
    private String wifiSSID;
    private String serialNumber;
    /**
     * deviceId here and deviceID above are two separate fields with their own getters, getDeviceId
     * and getDeviceID; setting one leaves the other unchanged.
     */
    private String deviceId;
    private String deviceName;
    /**
     * name, deviceName, deviceNick and productName are likewise independent fields, each set and
     * read only through its own pair.
     */
    private String name;
    /**
     * Battery power is kept as text, not as a number.
     */
    private String batteryPower;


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

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }

    public String getFunctions() {
        return functions;
    }

    public void setFunctions(String functions) {
        this.functions = functions;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppDigest() {
        return AppDigest;
    }

    public void setAppDigest(String appDigest) {
        AppDigest = appDigest;
    }

    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    public int getVillageID() {
        return VillageID;
    }

    public void setVillageID(int villageID) {
        VillageID = villageID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDevDigest() {
        return DevDigest;
    }

    public void setDevDigest(String devDigest) {
        DevDigest = devDigest;
    }

    /**
     * Boolean getters put the is prefix before the full field name, which gives isHasBluetooth
     * here and isIsfortify below.
     */
    public boolean isHasBluetooth() {
        return HasBluetooth;
    }

    public void setHasBluetooth(boolean hasBluetooth) {
        HasBluetooth = hasBluetooth;
    }

    /**
     * Returns the deviceID field, not deviceId; callers must use the getter that matches the field
     * their data source fills.
     */
    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    public String getPermissionID() {
        return permissionID;
    }

    public void setPermissionID(String permissionID) {
        this.permissionID = permissionID;
    }

    public String getBellAddress() {
        return bellAddress;
    }

    public void setBellAddress(String bellAddress) {
        this.bellAddress = bellAddress;
    }

    public int getOpenDoorWayID() {
        return openDoorWayID;
    }

    public void setOpenDoorWayID(int openDoorWayID) {
        this.openDoorWayID = openDoorWayID;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public int getAutoCloseTime() {
        return autoCloseTime;
    }

    public void setAutoCloseTime(int autoCloseTime) {
        this.autoCloseTime = autoCloseTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMagnetAddress() {
        return magnetAddress;
    }

    public void setMagnetAddress(String magnetAddress) {
        this.magnetAddress = magnetAddress;
    }

    public String getLockAddress() {
        return lockAddress;
    }

    public void setLockAddress(String lockAddress) {
        this.lockAddress = lockAddress;
    }

    public String getDeviceNick() {
        return deviceNick;
    }

    public void setDeviceNick(String deviceNick) {
        this.deviceNick = deviceNick;
    }

    public int getAdminID() {
        return adminID;
    }

    public void setAdminID(int adminID) {
        this.adminID = adminID;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public boolean isIsfortify() {
        return isfortify;
    }

    public void setIsfortify(boolean isfortify) {
        this.isfortify = isfortify;
    }
}
