/*
 * Orders chat groups so that groups with a live session in LiveSRV come first. Groups in the same
 * live state are ordered by the pinyin spelling of their names, ignoring case. Each comparison
 * queries LiveSRV once per group.
 */
package com.obdeno.chat.ui.util;

import android.util.Log;

import com.obdeno.chat.service.LiveSRV;
import com.obdeno.chat.utils.CharacterParser;
import com.gardavik.api.ChatGroup;

import java.util.Comparator;

public class GroupComparator implements Comparator<ChatGroup> {
    private final String TAG = GroupComparator.class.getSimpleName();

    /**
     * 排序比较，有直播的群组排在前面，其余按名称拼音排序
     */
    public int compare(ChatGroup cg1, ChatGroup cg2) {
        Log.d(TAG, "compare:cg1:" + cg1.getGroupName() + "|cf2:" + cg2.getGroupName());
        boolean bg1 = LiveSRV.getInstance().hasLiveSession(cg1.getGroupId());
        boolean bg2 = LiveSRV.getInstance().hasLiveSession(cg2.getGroupId());
        if (bg1 && (bg2 == false)) return -1;
        else if ((bg1 == false) && bg2) return 1;
        else {
            return CharacterParser.getInstance().getSelling(cg1.getGroupName())
                    .compareToIgnoreCase(CharacterParser.getInstance().getSelling(cg2.getGroupName()));
        }
    }

}
