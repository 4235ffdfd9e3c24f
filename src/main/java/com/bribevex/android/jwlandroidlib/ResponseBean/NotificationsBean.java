/*
 * Response wrapper whose data payload is a list of Notification entries; the list stays null until
 * set, and Data has no toString override.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.util.List;

public class NotificationsBean extends BaseBean<NotificationsBean.Data> {

    public static class Data {
        private List<Notification> notifies;

        public List<Notification> getNotifies() {
            return notifies;
        }

        public void setNotifies(List<Notification> notifies) {
            this.notifies = notifies;
        }

    }


}
