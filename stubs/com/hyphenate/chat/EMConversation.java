// Stand-in for a Hyphenate IM conversation: no messages arrive, so none is unread.
package com.hyphenate.chat;

public class EMConversation {
    public int getUnreadMsgCount() {
        return 0;
    }
}
