/*
 * Response wrapper whose data payload holds a single CheckIncallBean in its incall field, exposed
 * through a getter and setter; toString prints only that field.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

public class CheckIncall extends BaseBean<CheckIncall.Data> {

    public static class Data {
        private CheckIncallBean incall;

        public CheckIncallBean getIncall() {
            return incall;
        }

        public void setIncall(CheckIncallBean incall) {
            this.incall = incall;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "incall=" + incall +
                    '}';
        }
    }




}
