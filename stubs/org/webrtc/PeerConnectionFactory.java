// Stand-in for WebRTC (no native media engine on the JVM host): makes the stand-in connection, sources and tracks.
package org.webrtc;

import android.content.Context;
import java.util.List;

/**
 * Creates inert objects, ignoring ICE servers, constraints, capturers and ids; WebRTC builds
 * native ones from them.
 */
public class PeerConnectionFactory {
    public static boolean initializeAndroidGlobals(Context context, boolean initializeAudio, boolean initializeVideo) {
        return true;
    }

    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, MediaConstraints constraints,
            PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    public MediaStream createLocalMediaStream(String label) { return new MediaStream(); }
    public VideoSource createVideoSource(VideoCapturer capturer, MediaConstraints constraints) { return new VideoSource(); }
    public VideoTrack createVideoTrack(String id, VideoSource source) { return new VideoTrack(); }
    public AudioSource createAudioSource(MediaConstraints constraints) { return new AudioSource(); }
    public AudioTrack createAudioTrack(String id, AudioSource source) { return new AudioTrack(); }
    public void dispose() {}
}
