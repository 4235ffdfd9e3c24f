package com.syronor.sdk;

import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreFactory;
import org.linphone.core.LinphoneCoreListenerBase;

/**
 * Holds the SIP core that SipService runs: created when the service starts, destroyed when it
 * stops, and given the intercom's SIP account once the user has logged in.
 */
public class SipCoreManager {
    private static SipCoreManager instance;
    private final LinphoneCore mLc;

    private SipCoreManager(LinphoneCoreListenerBase listener) {
        mLc = LinphoneCoreFactory.instance().createLinphoneCore(listener);
    }

    static synchronized void createAndStart(LinphoneCoreListenerBase listener) {
        if (instance != null) throw new RuntimeException("SipCoreManager is already initialized");
        instance = new SipCoreManager(listener);
    }

    static synchronized void destroy() {
        if (instance == null) return;
        // the core is destroyed while the manager is still there, so its listeners hear the accounts cleared
        instance.mLc.destroy();
        instance = null;
    }

    public static synchronized boolean isInstanciated() {
        return instance != null;
    }

    public static synchronized SipCoreManager getInstance() {
        if (instance != null) return instance;
        throw new RuntimeException("SipCoreManager not instantiated yet");
    }

    public static LinphoneCore getLc() {
        return getInstance().mLc;
    }

    public static synchronized LinphoneCore getLcIfManagerNotDestroyedOrNull() {
        return instance == null ? null : instance.mLc;
    }

    /** Registers the given account in place of any account before it. */
    public void newAccount(String username, String password, String domain) {
        mLc.clearProxyConfigs();
        LinphoneCoreFactory factory = LinphoneCoreFactory.instance();
        mLc.addAuthInfo(factory.createAuthInfo(username, password, null, domain));
        mLc.addProxyConfig(factory.createProxyConfig("sip:" + username + "@" + domain, domain));
    }
}
