/*
 * Response wrapper whose data payload groups a device's fingerprint records into four separate
 * lists: admin, alarm, normal and local. Each list is read and replaced whole through its getter
 * and setter.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.ArrayList;

public class ReponseDeviceFingerBean extends BaseBean<ReponseDeviceFingerBean.Data> {

    /**
     * Fixed serialization version for this wrapper class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each list stays null until its setter is called, and any category can be absent
     * independently of the others.
     */
    public static class Data {
        private ArrayList<ReponseDeviceFinger> admin;
        private ArrayList<ReponseDeviceFinger> alarm;
        private ArrayList<ReponseDeviceFinger> normal;
        private ArrayList<ReponseDeviceFinger> local;

        public ArrayList<ReponseDeviceFinger> getLocal() {
            return local;
        }

        public void setLocal(ArrayList<ReponseDeviceFinger> local) {
            this.local = local;
        }

        /**
         * Prints all four lists using each element's toString; ReponseDeviceFinger has no
         * override, so its elements appear as class name and hash code.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "admin=" + admin +
                    ", alarm=" + alarm +
                    ", normal=" + normal +
                    ", local=" + local +
                    '}';
        }

        public ArrayList<ReponseDeviceFinger> getAdmin() {
            return admin;
        }

        public void setAdmin(ArrayList<ReponseDeviceFinger> admin) {
            this.admin = admin;
        }

        public ArrayList<ReponseDeviceFinger> getAlarm() {
            return alarm;
        }

        public void setAlarm(ArrayList<ReponseDeviceFinger> alarm) {
            this.alarm = alarm;
        }

        public ArrayList<ReponseDeviceFinger> getNormal() {
            return normal;
        }

        public void setNormal(ArrayList<ReponseDeviceFinger> normal) {
            this.normal = normal;
        }

        /**
         * Declared as an inner, non-static class of Data, so creating one directly needs an
         * enclosing Data instance, as in data.new ReponseDeviceFinger().
         */
        public class ReponseDeviceFinger {
            private String deviceId;
            /**
             * Two identifiers sit beside id, fingerId and fingerprintUserId, all plain Strings
             * with no format checks.
             */
            private String fingerId;
            private String fingerprintUserId;
            private String id;
            private String nickName;
            /**
             * Type is free text; nothing in this class ties it to the list that holds the record.
             */
            private String type;

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getFingerprintUserId() {
                return fingerprintUserId;
            }

            public void setFingerprintUserId(String fingerprintUserId) {
                this.fingerprintUserId = fingerprintUserId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }


            public String getFingerId() {
                return fingerId;
            }

            public void setFingerId(String fingerId) {
                this.fingerId = fingerId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }


    }
}
