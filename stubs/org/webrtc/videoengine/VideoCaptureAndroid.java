// Stand-in for WebRTC (no native media engine on the JVM host): the capture class's switch the app sets before pausing video.
package org.webrtc.videoengine;

public class VideoCaptureAndroid {
    public static int myHack;
}
