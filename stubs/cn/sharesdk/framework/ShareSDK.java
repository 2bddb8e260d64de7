// Stand-in for ShareSDK: no social network is reached. A test may sign an account in with
// setAccount; then that platform authorizes, shows the user and shares; otherwise it answers cancel.
package cn.sharesdk.framework;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            p = new Platform(name);
            platforms.put(name, p);
        }
        return p;
    }

    public static Platform getPlatform(Context context, String name) {
        return getPlatform(name);
    }

    public static void logDemoEvent(int event, Platform platform) {
    }

    /** Test hook: the account the given platform signs in with (null signs out). */
    public static void setAccount(String name, PlatformDb account) {
        getPlatform(name).account = account;
    }
}
