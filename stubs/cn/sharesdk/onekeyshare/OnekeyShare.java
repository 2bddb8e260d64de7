// Stand-in for ShareSDK's one-key share: shares the given content on the chosen platform and answers
// through the callback it was given.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    private PlatformActionListener callback;

    public void setPlatform(String name) { platform = name; }
    public void setSilent(boolean silent) {}
    public void setCallback(PlatformActionListener l) { callback = l; }
    public void setTitle(String v) { params.setTitle(v); }
    public void setTitleUrl(String v) { params.setTitleUrl(v); }
    public void setText(String v) { params.setText(v); }
    public void setImageUrl(String v) { params.setImageUrl(v); }
    public void setSite(String v) { params.setSite(v); }
    public void setSiteUrl(String v) { params.setSiteUrl(v); }

    public void show(Context context) {
        // With no platform set this stub does nothing, unlike OnekeyShare, which shows its grid of
        // platforms to choose from.
        if (platform == null) return;
        Platform p = ShareSDK.getPlatform(platform);
        p.setPlatformActionListener(callback);
        p.share(params);
    }
}
