// Stand-in for the Hyphenate IM client (its native library cannot load on the JVM): login always
// succeeds in process, conversations are kept in memory, and an added contact is accepted at once.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.easeui.domain.EaseUser;
import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private String currentUser;
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * The password is never checked and onSuccess runs before login returns, whereas the Hyphenate
     * SDK checks the credentials with its server.
     */
    public void login(String user, String password, EMCallBack callback) {
        currentUser = user;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) callback.onSuccess();
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return new EMGroupManager();
    }

    public EMContactManager contactManager() {
        return new EMContactManager();
    }

    public static class EMChatManager {
        private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();

        public EMConversation getConversation(String id) {
            return conversations.get(id);
        }

        public void loadAllConversations() {
        }
    }

    public static class EMGroupManager {
        public void loadAllGroups() {
        }
    }

    public static class EMContactManager {
        public void addContact(String userName, String reason) {
            DemoHelper.getInstance().getContactList().put(userName, new EaseUser(userName));
        }
    }
}
