// A plain stand-in for linphone's (SIP engine) core. No SIP traffic: an added account is reported
// registered, a call arrives through receiveCall (standing for the door station's INVITE), and
// accepting, declining or terminating it changes its state; each change goes to the listeners.
package org.linphone.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LinphoneCore {
    public enum RegistrationState {
        RegistrationProgress, RegistrationOk, RegistrationCleared, RegistrationFailed
    }

    private final List<LinphoneCoreListenerBase> listeners = new CopyOnWriteArrayList<>();
    private final List<LinphoneAuthInfo> authInfos = new ArrayList<>();
    private final List<LinphoneProxyConfig> proxyConfigs = new ArrayList<>();
    private final List<LinphoneCall> calls = new ArrayList<>();

    LinphoneCore(LinphoneCoreListenerBase listener) {
        if (listener != null) listeners.add(listener);
    }

    public void addListener(LinphoneCoreListenerBase listener) {
        listeners.add(listener);
    }

    public void removeListener(LinphoneCoreListenerBase listener) {
        listeners.remove(listener);
    }

    public void addAuthInfo(LinphoneAuthInfo info) {
        authInfos.add(info);
    }

    public void removeAuthInfo(LinphoneAuthInfo info) {
        authInfos.remove(info);
    }

    /** The credentials of username, where realm and domain, if given, match too. */
    public LinphoneAuthInfo findAuthInfo(String username, String realm, String domain) {
        for (LinphoneAuthInfo info : authInfos) {
            if (info.username.equals(username) && (realm == null || realm.equals(info.realm))
                    && (domain == null || domain.equals(info.domain))) return info;
        }
        return null;
    }

    /** Registers the account: it succeeds when credentials for its domain were added first. */
    public void addProxyConfig(LinphoneProxyConfig cfg) {
        proxyConfigs.add(cfg);
        notifyRegistration(cfg, RegistrationState.RegistrationProgress, "Registration in progress");
        boolean known = false;
        for (LinphoneAuthInfo info : authInfos) known |= cfg.getDomain().equals(info.domain);
        cfg.error = known ? Reason.None : Reason.Unauthorized;
        if (known) notifyRegistration(cfg, RegistrationState.RegistrationOk, "Registration successful");
        else notifyRegistration(cfg, RegistrationState.RegistrationFailed, "Unauthorized");
    }

    /** Unregisters every account. */
    public void clearProxyConfigs() {
        for (LinphoneProxyConfig cfg : proxyConfigs.toArray(new LinphoneProxyConfig[0])) {
            proxyConfigs.remove(cfg);
            notifyRegistration(cfg, RegistrationState.RegistrationCleared, "Unregistration done");
        }
    }

    /** Stands for an incoming INVITE from a door station. */
    public LinphoneCall receiveCall(boolean videoEnabled) {
        LinphoneCall call = new LinphoneCall(videoEnabled);
        calls.add(call);
        notifyCall(call, LinphoneCall.State.IncomingReceived, "Incoming call");
        return call;
    }

    public void acceptCall(LinphoneCall call) {
        notifyCall(call, LinphoneCall.State.Connected, "Connected");
        notifyCall(call, LinphoneCall.State.StreamsRunning, "Streams running");
    }

    public void declineCall(LinphoneCall call, Reason reason) {
        call.reason = reason;
        endCall(call, "Call declined");
    }

    public void terminateCall(LinphoneCall call) {
        endCall(call, "Call terminated");
    }

    public int getCallsNb() {
        return calls.size();
    }

    public LinphoneCall[] getCalls() {
        return calls.toArray(new LinphoneCall[0]);
    }

    /** Ends every call and unregisters. */
    public void destroy() {
        for (LinphoneCall call : getCalls()) terminateCall(call);
        clearProxyConfigs();
        listeners.clear();
    }

    private void endCall(LinphoneCall call, String message) {
        if (!calls.remove(call)) return;
        notifyCall(call, LinphoneCall.State.CallEnd, message);
        notifyCall(call, LinphoneCall.State.CallReleased, null);
    }

    private void notifyCall(LinphoneCall call, LinphoneCall.State state, String message) {
        call.state = state;
        for (LinphoneCoreListenerBase l : listeners) l.callState(this, call, state, message);
    }

    private void notifyRegistration(LinphoneProxyConfig cfg, RegistrationState state, String message) {
        for (LinphoneCoreListenerBase l : listeners) l.registrationState(this, cfg, state, message);
    }
}
