// A plain stand-in for linphone's (SIP engine) account registration settings and state.
package org.linphone.core;

public class LinphoneProxyConfig {
    private final String identity;
    private final String domain;
    Reason error = Reason.None;

    LinphoneProxyConfig(String identity, String domain) {
        this.identity = identity;
        this.domain = domain;
    }

    public String getIdentity() {
        return identity;
    }

    public String getRealm() {
        return null;
    }

    public String getDomain() {
        return domain;
    }

    public Reason getError() {
        return error;
    }
}
