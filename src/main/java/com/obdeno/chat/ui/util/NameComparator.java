/*
 * Orders friends by their pinyin string, putting entries whose pinyin starts with @ ahead of the
 * others and entries starting with # after them.
 */
package com.obdeno.chat.ui.util;

import android.util.Log;

import com.gardavik.api.ChatFriend;

import java.util.Comparator;

public class NameComparator implements Comparator<ChatFriend> {

    /**
     * 排序比较，"@"开头的排在最前，"#"开头的排在最后，其余按拼音排序
     */
    public int compare(ChatFriend cs1, ChatFriend cs2) {
        Log.d("wt", "NameComparator-->chatFriend-->cf1=" + cs1.getPinyin() + "|cf2=" + cs2.getPinyin());
        // For empty pinyin, substring(0, 0) gives an empty leading character, so two empty values,
        // or two values with the same first character, fall to a plain case-sensitive compareTo.
        if (cs1.getPinyin().substring(0, cs1.getPinyin().length() > 0 ? 1 : 0).equals(
                cs2.getPinyin().substring(0, cs2.getPinyin().length() > 0 ? 1 : 0))) {
            // Same leading character: order by the full pinyin.
            return cs1.getPinyin().compareTo(cs2.getPinyin());
        } else if (cs1.getPinyin().substring(0, cs1.getPinyin().length() > 0 ? 1 : 0).
                equals("@") || cs2.getPinyin().
                substring(0, cs2.getPinyin().length() > 0 ? 1 : 0).equals("#")) {
            // Example: "@li" against "zhang" returns -1 here, and so does "bai" against "#x",
            // because cs2 starts with #.
            return -1;
        } else if (cs1.getPinyin().substring(0, cs1.getPinyin().length() > 0 ? 1 : 0).
                equals("#") || cs2.getPinyin().substring(0, cs2.getPinyin().length() > 0 ? 1 : 0).
                equals("@")) {
            return 1;

        } else {
            return cs1.getPinyin().compareTo(cs2.getPinyin());
        }
    }

}
