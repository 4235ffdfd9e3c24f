/*
 * Holds a typed response whose Data payload is a list of log records. Each record is an inner
 * ResponseIncallLog with device, user, lock-opening, finger and picture fields, all Strings except
 * the int openLockType. Data is a static nested class and the records are a non-static inner class
 * of it, so each record needs a Data instance to be created. Getters and setters store and return
 * values unchanged, and Data.toString prints every record through the record's own toString.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.ArrayList;

public class ResponseIncallLogBean extends BaseBean<ResponseIncallLogBean.Data> {

    /**
     * Pinned serialization id; changing it breaks reading instances serialized before.
     */
    private static final long serialVersionUID = 1 ;
    public static class Data{
        /**
         * Declared as ArrayList rather than List, so setIncallLogs accepts only an ArrayList or a
         * subclass of it. Null until set.
         */
        private ArrayList<ResponseIncallLog> incallLogs;

        @Override
        public String toString() {
            return "Data{" +
                    "incallLogs=" + incallLogs +
                    '}';
        }

        public ArrayList<ResponseIncallLog> getIncallLogs() {
            return incallLogs;
        }

        public void setIncallLogs(ArrayList<ResponseIncallLog> incallLogs) {
            this.incallLogs = incallLogs;
        }

        /**
         * Non-static inner class of Data, created as data.new ResponseIncallLog().
         */
        public class ResponseIncallLog {

            private String deviceName;
            private String deviceSN;
            private String logId;
            /**
             * Kept as an unparsed string, so sorting or comparing times needs parsing by the
             * caller.
             */
            private String openLockTime;
            /**
             * The only numeric field; it reads 0 when never set.
             */
            private int openLockType;
            private String userName;
            private String fingerId;
            private String fingerName;
            private String picUrl;
            private String incallId;

            public String getFingerId() {
                return fingerId;
            }

            public void setFingerId(String fingerId) {
                this.fingerId = fingerId;
            }

            public String getFingerName() {
                return fingerName;
            }

            public void setFingerName(String fingerName) {
                this.fingerName = fingerName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getDeviceSN() {
                return deviceSN;
            }

            public void setDeviceSN(String deviceSN) {
                this.deviceSN = deviceSN;
            }

            public String getLogId() {
                return logId;
            }

            public void setLogId(String logId) {
                this.logId = logId;
            }

            public String getOpenLockTime() {
                return openLockTime;
            }

            public void setOpenLockTime(String openLockTime) {
                this.openLockTime = openLockTime;
            }

            public int getOpenLockType() {
                return openLockType;
            }

            public void setOpenLockType(int openLockType) {
                this.openLockType = openLockType;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getIncallId() {
                return incallId;
            }

            public void setIncallId(String incallId) {
                this.incallId = incallId;
            }

            @Override
            public String toString() {
                return "ResponseIncallLog{" +
                        "deviceName='" + deviceName + '\'' +
                        ", deviceSN='" + deviceSN + '\'' +
                        ", logId='" + logId + '\'' +
                        ", openLockTime='" + openLockTime + '\'' +
                        ", openLockType=" + openLockType +
                        ", userName='" + userName + '\'' +
                        ", fingerId='" + fingerId + '\'' +
                        ", fingerName='" + fingerName + '\'' +
                        ", picUrl='" + picUrl + '\'' +
                        ", incallId='" + incallId + '\'' +
                        '}';
            }
        }
    }
}
