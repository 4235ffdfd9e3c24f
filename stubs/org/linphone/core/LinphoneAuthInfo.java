// A plain stand-in for linphone's (SIP engine) credentials of one SIP account.
package org.linphone.core;

public class LinphoneAuthInfo {
    final String username;
    final String password;
    final String realm;
    final String domain;

    LinphoneAuthInfo(String username, String password, String realm, String domain) {
        this.username = username;
        this.password = password;
        this.realm = realm;
        this.domain = domain;
    }
}
