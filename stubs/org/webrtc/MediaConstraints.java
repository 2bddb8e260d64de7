// Stand-in for WebRTC (no native media engine on the JVM host): the constraint lists.
package org.webrtc;

import java.util.LinkedList;
import java.util.List;

public class MediaConstraints {
    public final List<KeyValuePair> mandatory = new LinkedList<KeyValuePair>();
    public final List<KeyValuePair> optional = new LinkedList<KeyValuePair>();

    public static class KeyValuePair {
        public KeyValuePair(String key, String value) {
        }
    }
}
