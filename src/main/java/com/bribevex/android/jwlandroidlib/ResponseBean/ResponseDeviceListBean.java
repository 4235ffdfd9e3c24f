/*
 * Holds a typed response whose Data payload carries two separate lists, one of device entries and
 * one of camera entries. Each entry wraps a detail object (DeviceBean or Camera) together with
 * string fields about the user's link to it. Data is a static nested class, while DeviceList and
 * Cameras are non-static inner classes of Data and can only be built from a Data instance. All
 * access goes through plain getters and setters that store the given references without checks.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.List;

public class ResponseDeviceListBean extends BaseBean<ResponseDeviceListBean.Data> {

    /**
     * Pinned serialization id; changing it makes instances serialized under the old id unreadable.
     */
    private static final long serialVersionUID = 1 ;
    public static class Data{
        /**
         * Both lists are null until set and hold the caller's own list objects rather than copies.
         */
        private List<DeviceList> devices;
        private List<Cameras> cameras;

        public List<DeviceList> getDevices() {
            return devices;
        }

        public void setDevices(List<DeviceList> devices) {
            this.devices = devices;
        }

        public List<Cameras> getCameras() {
            return cameras;
        }

        public void setCameras(List<Cameras> cameras) {
            this.cameras = cameras;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "devices=" + devices +
                    ", cameras=" + cameras +
                    '}';
        }

        /**
         * Unlike the entry class in ResponseDeviceDeviceBean, deviceUserStatus and deviceUserType
         * are Strings here, and the version flag is a primitive boolean.
         */
        public class DeviceList {

            private DeviceBean device;
            private String deviceUserManager;
            private String deviceUserStatus;
            private String deviceUserType;
            /**
             * Primitive, so it defaults to false, and a flag that was never set cannot be told
             * apart from false.
             */
            private boolean isLastVersion;

            @Override
            public String toString() {
                return "DeviceList{" +
                        "device=" + device +
                        ", deviceUserManager='" + deviceUserManager + '\'' +
                        ", deviceUserStatus='" + deviceUserStatus + '\'' +
                        ", deviceUserType='" + deviceUserType + '\'' +
                        ", lastVersion=" + isLastVersion +
                        '}';
            }

            public DeviceBean getDevice() {
                return device;
            }

            public void setDevice(DeviceBean device) {
                this.device = device;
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
                return isLastVersion;
            }

            public void setLastVersion(boolean lastVersion) {
                isLastVersion = lastVersion;
            }

        }
        /**
         * Inner class of Data, so it is created as data.new Cameras(); it has no toString.
         */
        public class Cameras{

            private Camera camera;
            private String cameraUserManager;
            private String cameraUserType;

            public Camera getCamera() {
                return camera;
            }

            public void setCamera(Camera camera) {
                this.camera = camera;
            }

            public String getCameraUserManager() {
                return cameraUserManager;
            }

            public void setCameraUserManager(String cameraUserManager) {
                this.cameraUserManager = cameraUserManager;
            }

            public String getCameraUserType() {
                return cameraUserType;
            }

            public void setCameraUserType(String cameraUserType) {
                this.cameraUserType = cameraUserType;
            }

        }
    }
}
