// A plain stand-in for linphone's (SIP engine) call and registration failure reasons.
package org.linphone.core;

public enum Reason {
    None, BadCredentials, Unauthorized, IOError, Declined, NotFound, Media
}
