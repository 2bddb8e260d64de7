// Stand-in for WebRTC (no native media engine on the JVM host): a track.
package org.webrtc;

public class MediaStreamTrack {
    public void dispose() {}
}
