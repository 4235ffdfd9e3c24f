/*
 * Response wrapper whose data payload is a single list of alarmContacts entries, null until set
 * and read or replaced whole.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.ArrayList;

public class ResponseAlarmContactsBean extends BaseBean<ResponseAlarmContactsBean.Data> {

    public static class Data {
        private ArrayList<alarmContacts> alarmContacts;

        public ArrayList<alarmContacts> getAlarmContacts() {
            return alarmContacts;
        }

        public void setAlarmContacts(ArrayList<alarmContacts> alarmContacts) {
            this.alarmContacts = alarmContacts;
        }
    }
}
