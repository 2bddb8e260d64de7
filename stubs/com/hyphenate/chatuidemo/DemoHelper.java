// Stand-in for the Hyphenate demo's DemoHelper: the current user name and the in-memory contact list.
package com.hyphenate.chatuidemo;

import android.content.Context;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import java.util.HashMap;
import java.util.Map;

public class DemoHelper {
    private static final DemoHelper instance = new DemoHelper();
    private final Map<String, EaseUser> contacts = new HashMap<String, EaseUser>();
    private String currentUserName;

    public static DemoHelper getInstance() {
        return instance;
    }

    /**
     * Empty here, whereas the demo's helper sets up the IM SDK in init.
     */
    public void init(Context context) {
    }

    public void setCurrentUserName(String name) {
        currentUserName = name;
    }

    public Map<String, EaseUser> getContactList() {
        return contacts;
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        contacts.clear();
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
