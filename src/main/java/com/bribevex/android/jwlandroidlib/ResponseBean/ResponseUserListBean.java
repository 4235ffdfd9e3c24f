/*
 * Holds a typed response whose Data payload is a list of DeviceUsers entries. Each entry pairs int
 * status and type values with a DeviceUser holding an id and a name. DeviceUsers is an inner class
 * of Data, while DeviceUser is an inner class of the outer ResponseUserListBean itself, so
 * building a full entry needs both a Data instance and a response instance. The toString methods
 * nest: Data prints the list, and each entry prints its user.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.List;

public class ResponseUserListBean extends BaseBean<ResponseUserListBean.Data> {

    /**
     * Pinned serialization id; changing it breaks reading instances serialized before.
     */
    private static final long serialVersionUID = 1 ;

    public static class Data {
        private List<DeviceUsers> deviceUsers;

        public List<DeviceUsers> getDeviceUsers() {
            return deviceUsers;
        }

        public void setDeviceUsers(List<DeviceUsers> deviceUsers) {
            this.deviceUsers = deviceUsers;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "deviceUsers=" + deviceUsers +
                    '}';
        }

        /**
         * Non-static inner class of Data, created as data.new DeviceUsers(); both int fields read
         * 0 when never set.
         */
        public class DeviceUsers {

            private int deviceUserStatus;
            private int deviceUserType;
            /**
             * Null until set; once set, it is printed through DeviceUser.toString.
             */
            private DeviceUser user;

            @Override
            public String toString() {
                return "DeviceUsers{" +
                        "deviceUserStatus=" + deviceUserStatus +
                        ", deviceUserType=" + deviceUserType +
                        ", user=" + user +
                        '}';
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

            public DeviceUser getUser() {
                return user;
            }

            public void setUser(DeviceUser user) {
                this.user = user;
            }
        }
    }

    /**
     * Inner class of ResponseUserListBean, not of Data, so it is created as response.new
     * DeviceUser() from a response instance.
     */
    public class DeviceUser{

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "DeviceUser{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
