// Stand-in for WebRTC (no native media engine on the JVM host): stats callback.
package org.webrtc;

public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
