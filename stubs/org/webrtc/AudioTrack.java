// Stand-in for WebRTC (no native media engine on the JVM host): an audio track.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
}
