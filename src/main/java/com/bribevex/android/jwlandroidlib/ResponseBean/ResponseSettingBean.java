/*
 * Holds a typed response whose Data payload wraps one settings record of seven int fields named as
 * in the sample. Data is static, but ResponseSetting is a non-static inner class of Data, so a
 * settings record is created from a Data instance. Values pass through the getters and setters
 * unchanged with no range checks, and any field that is never set reads as 0.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

public class ResponseSettingBean extends BaseBean<ResponseSettingBean.Data> {

    /**
     * deviceSetting : {"audio":2,"irMonitor":1,"irWarning":1,"irWarningTime":0,"openDoorRecord":30,"passwordModeVal":6,"safeModeVal":1}
     */

    private static final long serialVersionUID = 1 ;
    public static class Data{
        /**
         * Null until set, so calling getDeviceSetting().getAudio() on an empty payload throws
         * NullPointerException.
         */
        private ResponseSetting deviceSetting;

        public ResponseSetting getDeviceSetting() {
            return deviceSetting;
        }

        public void setDeviceSetting(ResponseSetting deviceSetting) {
            this.deviceSetting = deviceSetting;
        }

        /**
         * audio : 2
         * irMonitor : 1
         * irWarning : 1
         * irWarningTime : 0
         * openDoorRecord : 30
         * passwordModeVal : 6
         * safeModeVal : 1
         */

        public class ResponseSetting {
            /**
             * All seven fields are primitive ints, so an absent value and an explicit 0 both read
             * as 0, as with irWarningTime.
             */
            private int audio;
            private int irMonitor;
            private int irWarning;
            private int irWarningTime;
            private int openDoorRecord;
            private int passwordModeVal;
            private int safeModeVal;

            @Override
            public String toString() {
                return "ResponseSetting{" +
                        "audio=" + audio +
                        ", irMonitor=" + irMonitor +
                        ", irWarning=" + irWarning +
                        ", irWarningTime=" + irWarningTime +
                        ", openDoorRecord=" + openDoorRecord +
                        ", passwordModeVal=" + passwordModeVal +
                        ", safeModeVal=" + safeModeVal +
                        '}';
            }

            public int getAudio() {
                return audio;
            }

            /**
             * Each setter stores any int as given; nothing limits values to those seen in the
             * sample.
             */
            public void setAudio(int audio) {
                this.audio = audio;
            }

            public int getIrMonitor() {
                return irMonitor;
            }

            public void setIrMonitor(int irMonitor) {
                this.irMonitor = irMonitor;
            }

            public int getIrWarning() {
                return irWarning;
            }

            public void setIrWarning(int irWarning) {
                this.irWarning = irWarning;
            }

            public int getIrWarningTime() {
                return irWarningTime;
            }

            public void setIrWarningTime(int irWarningTime) {
                this.irWarningTime = irWarningTime;
            }

            public int getOpenDoorRecord() {
                return openDoorRecord;
            }

            public void setOpenDoorRecord(int openDoorRecord) {
                this.openDoorRecord = openDoorRecord;
            }

            public int getPasswordModeVal() {
                return passwordModeVal;
            }

            public void setPasswordModeVal(int passwordModeVal) {
                this.passwordModeVal = passwordModeVal;
            }

            public int getSafeModeVal() {
                return safeModeVal;
            }

            public void setSafeModeVal(int safeModeVal) {
                this.safeModeVal = safeModeVal;
            }
        }
    }
}
