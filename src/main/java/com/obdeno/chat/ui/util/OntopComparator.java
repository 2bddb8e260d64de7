/*
 * Orders chat sessions with pinned ones first (those whose onTopTime is not "-1"), then by their
 * latest message timestamp from newest to oldest.
 */
package com.obdeno.chat.ui.util;

import com.obdeno.chat.bean.ChatSesion;

import java.util.Comparator;

public class OntopComparator implements Comparator<ChatSesion> {

    /**
     * 排序比较，置顶的会话排在前面，其余按消息时间从新到旧排序
     */
    public int compare(ChatSesion cs1, ChatSesion cs2) {
        if ("-1".equals(cs1.getOnTopTime()) && !"-1".equals(cs2.getOnTopTime())) {
            return 1;
        } else if (!"-1".equals(cs1.getOnTopTime()) && "-1".equals(cs2.getOnTopTime())) {
            return -1;
        } else if (null != cs1.getCsd().message && (null != cs2.getCsd().message)) {
            if (cs1.getCsd().message.getTimestamp() > cs2.getCsd().message.getTimestamp()) {
                return -1;
            } else if (cs1.getCsd().message.getTimestamp() < cs2.getCsd().message.getTimestamp()) {
                return 1;
            }
            return 0;
        } else if (null != cs1.getCsd().message) {
            return -1;
        } else if (null != cs2.getCsd().message) {
            return 1;
        } else {
            return 0;
        }
    }

}
