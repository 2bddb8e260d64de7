// Stand-in for ShareSDK's Platform: answers on the main thread from the account ShareSDK.setAccount gave.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;
    PlatformDb account;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public PlatformDb getDb() { return account != null ? account : new PlatformDb(null, null, null, null); }
    public boolean isValid() { return account != null; }
    public void setPlatformActionListener(PlatformActionListener l) { listener = l; }
    public void SSOSetting(boolean disable) {}
    /**
     * Does nothing here, so isValid stays true; ShareSDK's removeAccount clears the stored
     * authorization.
     */
    public void removeAccount() {}
    public void removeAccount(boolean removeCookie) {}
    public void authorize() { answer(ACTION_AUTHORIZING); }
    public void showUser(String account) { answer(ACTION_USER_INFOR); }
    public void share(ShareParams params) { answer(ACTION_SHARE); }

    /**
     * Never contacts a platform: completes with an empty map when an account is set, else cancels,
     * unlike ShareSDK.
     */
    private void answer(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (account != null) l.onComplete(Platform.this, action, new HashMap<String, Object>());
                else l.onCancel(Platform.this, action);
            }
        });
    }

    public static class ShareParams extends HashMap<String, Object> {
        public void setText(String v) { put("text", v); }
        public void setTitle(String v) { put("title", v); }
        public void setTitleUrl(String v) { put("titleUrl", v); }
        public void setUrl(String v) { put("url", v); }
        public void setImagePath(String v) { put("imagePath", v); }
        public void setImageUrl(String v) { put("imageUrl", v); }
        public void setImageArray(String[] v) { put("imageArray", v); }
        public void setComment(String v) { put("comment", v); }
        public void setSite(String v) { put("site", v); }
        public void setSiteUrl(String v) { put("siteUrl", v); }
        public void setShareType(int v) { put("shareType", v); }
    }
}
