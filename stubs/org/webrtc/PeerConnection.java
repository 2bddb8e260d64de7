// Stand-in for WebRTC (no native media engine on the JVM host): offer/answer creation and setting succeed at once with a
// small audio-only SDP; ICE gathering completes when the local description is set. No media flows.
package org.webrtc;

/**
 * Offer, answer and set calls report success synchronously with one fixed audio-only SDP and
 * ignore the constraints, whereas WebRTC calls back asynchronously with SDP built from the media.
 */
public class PeerConnection {
    static final String SDP = "v=0\r\no=- 0 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
            + "m=audio 9 RTP/SAVPF 103\r\nc=IN IP4 127.0.0.1\r\na=rtpmap:103 ISAC/16000\r\n";
    private final Observer observer;
    private SessionDescription local, remote;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public void createOffer(SdpObserver obs, MediaConstraints constraints) {
        obs.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, SDP));
    }

    public void createAnswer(SdpObserver obs, MediaConstraints constraints) {
        obs.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, SDP));
    }

    public void setLocalDescription(SdpObserver obs, SessionDescription sdp) {
        local = sdp;
        obs.onSetSuccess();
        // Gathering jumps to COMPLETE with no onIceCandidate calls, unlike WebRTC.
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    public void setRemoteDescription(SdpObserver obs, SessionDescription sdp) {
        remote = sdp;
        obs.onSetSuccess();
    }

    public SessionDescription getLocalDescription() { return local; }
    public SessionDescription getRemoteDescription() { return remote; }
    public boolean addIceCandidate(IceCandidate candidate) { return true; }
    public boolean addStream(MediaStream stream, MediaConstraints constraints) { return true; }

    public boolean getStats(StatsObserver obs, MediaStreamTrack track) {
        obs.onComplete(new StatsReport[0]);
        return true;
    }

    public void dispose() {}

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public static class IceServer {
        public final String uri, username, password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);
        void onIceConnectionChange(IceConnectionState newState);
        void onIceGatheringChange(IceGatheringState newState);
        void onIceCandidate(IceCandidate candidate);
        void onError();
        void onAddStream(MediaStream stream);
        void onRemoveStream(MediaStream stream);
        void onDataChannel(DataChannel dataChannel);
        void onRenegotiationNeeded();
    }
}
