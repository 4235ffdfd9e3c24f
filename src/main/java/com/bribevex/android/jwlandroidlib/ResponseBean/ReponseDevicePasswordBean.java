/*
 * Response wrapper whose data payload groups a device's password records into five lists: admin,
 * alarm, normal, local and temp. Each list is read and replaced whole through its getter and
 * setter. The record class DevicePasswordBean is an inner class of Data and carries identifiers,
 * names, a type and two time values, all as Strings.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.ArrayList;

public class ReponseDevicePasswordBean extends BaseBean<ReponseDevicePasswordBean.Data> {

    /**
     * Fixed serialization version for this wrapper class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each list is null until its setter runs; an empty or missing category leaves the others
     * unaffected.
     */
    public static class Data {
        private ArrayList<DevicePasswordBean> admin;
        private ArrayList<DevicePasswordBean> alarm;
        private ArrayList<DevicePasswordBean> normal;
        private ArrayList<DevicePasswordBean> local;
        private ArrayList<DevicePasswordBean> temp;

        public ArrayList<DevicePasswordBean> getLocal() {
            return local;
        }

        public void setLocal(ArrayList<DevicePasswordBean> local) {
            this.local = local;
        }

        /**
         * Prints the admin, alarm, normal and temp lists, with each element rendered by
         * DevicePasswordBean's own toString.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "admin=" + admin +
                    ", alarm=" + alarm +
                    ", normal=" + normal +
                    ", temp=" + temp +

                    '}';
        }

        public ArrayList<DevicePasswordBean> getAdmin() {
            return admin;
        }

        public void setAdmin(ArrayList<DevicePasswordBean> admin) {
            this.admin = admin;
        }

        public ArrayList<DevicePasswordBean> getAlarm() {
            return alarm;
        }

        public void setAlarm(ArrayList<DevicePasswordBean> alarm) {
            this.alarm = alarm;
        }

        public ArrayList<DevicePasswordBean> getNormal() {
            return normal;
        }

        public void setNormal(ArrayList<DevicePasswordBean> normal) {
            this.normal = normal;
        }

        public ArrayList<DevicePasswordBean> getTemp() {
            return temp;
        }

        public void setTemp(ArrayList<DevicePasswordBean> temp) {
            this.temp = temp;
        }

        /**
         * Inner, non-static class of Data, so direct construction needs an enclosing Data
         * instance, as in data.new DevicePasswordBean().
         */
        public class DevicePasswordBean {

            private String deviceId;
            /**
             * Three identifiers are kept side by side: id, passwordId and passwordUserId.
             */
            private String id;
            private String passwordId;
            private String passwordUserId;
            private String nickName;
            /**
             * Stored as given; nothing here derives it from nickName.
             */
            private String pinyinName;
            private String type;
            /**
             * Both time values are raw Strings with no parsing or format check, so any comparison
             * or ordering of them is left to callers.
             */
            private String invalidtime;
            private String usetime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPasswordId() {
                return passwordId;
            }

            public void setPasswordId(String passwordId) {
                this.passwordId = passwordId;
            }

            /**
             * The setters and getters for the user id and the two time values are grouped apart
             * from the others but behave the same way, assigning and returning the field
             * unchanged.
             */
            public void setPasswordUserId(String passwordUserId) {
                this.passwordUserId = passwordUserId;
            }

            public void setInvalidtime(String invalidtime) {
                this.invalidtime = invalidtime;
            }

            public void setUsetime(String usetime) {
                this.usetime = usetime;
            }

            public String getPasswordUserId() {
                return passwordUserId;
            }

            public String getInvalidtime() {
                return invalidtime;
            }

            public String getUsetime() {
                return usetime;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPinyinName() {
                return pinyinName;
            }

            public void setPinyinName(String pinyinName) {
                this.pinyinName = pinyinName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Prints deviceId, passwordId, passwordUserId, nickName, pinyinName, type and both
             * time values, quoting each one, so an unset field shows as 'null'.
             */
            @Override
            public String toString() {
                return "DevicePasswordBean{" +
                        "deviceId='" + deviceId + '\'' +
                        ", passwordId='" + passwordId + '\'' +
                        ", passwordUserId='" + passwordUserId + '\'' +
                        ", nickName='" + nickName + '\'' +
                        ", pinyinName='" + pinyinName + '\'' +
                        ", type='" + type + '\'' +
                        ", invalidtime='" + invalidtime + '\'' +
                        ", usetime='" + usetime + '\'' +
                        '}';
            }
        }

    }
}
