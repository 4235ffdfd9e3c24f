// A plain stand-in for linphone's (SIP engine) factory of cores, accounts and config files.
package org.linphone.core;

public class LinphoneCoreFactory {
    private static final LinphoneCoreFactory instance = new LinphoneCoreFactory();

    public static LinphoneCoreFactory instance() {
        return instance;
    }

    public LpConfig createLpConfig(String file) {
        return new LpConfig(file);
    }

    /**
     * This takes only the listener, whereas linphone's createLinphoneCore also takes an Android
     * context.
     */
    public LinphoneCore createLinphoneCore(LinphoneCoreListenerBase listener) {
        return new LinphoneCore(listener);
    }

    public LinphoneAuthInfo createAuthInfo(String username, String password, String realm, String domain) {
        return new LinphoneAuthInfo(username, password, realm, domain);
    }

    public LinphoneProxyConfig createProxyConfig(String identity, String domain) {
        return new LinphoneProxyConfig(identity, domain);
    }
}
