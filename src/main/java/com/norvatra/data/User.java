package com.norvatra.data;

/**
 * The signed-in lock-service user, kept as JSON under "user" by Constant.saveUser: id is the lock
 * service's userId and name is "mr_" plus the phone.
 */
public class User {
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
