/*
 * Plain stand-in for a ShareSDK platform's sign-in (a sign-in service that cannot run here):
 * there are no accounts, so showUser answers at once with a local guest user named after the
 * platform.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        HashMap<String, Object> user = new HashMap<>();
        user.put("nickname", name + " guest");
        if (listener != null) listener.onComplete(this, ACTION_USER_INFOR, user);
    }
}
