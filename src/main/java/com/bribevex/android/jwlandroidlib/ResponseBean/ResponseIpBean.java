/*
 * Holds a typed response whose Data payload is a single server address string with a plain getter
 * and setter; Data has no toString of its own.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

public class ResponseIpBean extends BaseBean<ResponseIpBean.Data> {

    /**
     * voipServerIp : 203.0.113.10
     */

    public static class Data {

        private String voipServerIp;

        public String getVoipServerIp() {
            return voipServerIp;
        }

        public void setVoipServerIp(String voipServerIp) {
            this.voipServerIp = voipServerIp;
        }
    }
}
