// Stand-in for WebRTC (no native media engine on the JVM host): an audio source.
package org.webrtc;

public class AudioSource {
    public void dispose() {}
}
