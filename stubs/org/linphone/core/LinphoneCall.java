// A plain stand-in for linphone's (SIP engine) call: its state, end reason and media parameters.
package org.linphone.core;

public class LinphoneCall {
    public enum State {
        IncomingReceived, OutgoingInit, Connected, StreamsRunning, Error, CallEnd, CallReleased
    }

    public static class ErrorInfo {
        private final Reason reason;

        ErrorInfo(Reason reason) {
            this.reason = reason;
        }

        public Reason getReason() {
            return reason;
        }
    }

    public static class Params {
        private final boolean videoEnabled;

        Params(boolean videoEnabled) {
            this.videoEnabled = videoEnabled;
        }

        public boolean getVideoEnabled() {
            return videoEnabled;
        }
    }

    private final boolean videoEnabled;
    State state = State.IncomingReceived;
    Reason reason = Reason.None;

    LinphoneCall(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public State getState() {
        return state;
    }

    public Reason getReason() {
        return reason;
    }

    public ErrorInfo getErrorInfo() {
        return new ErrorInfo(reason);
    }

    /**
     * Video stays as it was set when the call was made here, whereas in linphone the current
     * parameters follow what the call negotiated.
     */
    public Params getCurrentParamsCopy() {
        return new Params(videoEnabled);
    }
}
