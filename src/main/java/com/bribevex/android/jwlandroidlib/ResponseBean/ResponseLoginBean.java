package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * Reply of v6/user/login. Data.User is saved as the app's "user" entry, so its names match
 * the app's User (id, name).
 */
public class ResponseLoginBean extends BaseBean<ResponseLoginBean.Data> {

    private static final long serialVersionUID = 1L;

    public static class Data {
        private User user;

        public User getUser() {
            return user;
        }

        public static class User {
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
        }
    }
}
