/*
 * Handles the swipe menu on the my-conversations list. Tapping menu item 0 sends a delete request
 * for that row's topic through the activity's request helper and records that topic's id on the
 * activity.
 */
package com.obdeno.mdschool.activity.school;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.school.TopicContent;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MyConversationSwipeDeleteListener implements SwipeMenuListView.OnMenuItemClickListener {
    final MyConversationActivity activity;
    final List<TopicContent> contents;
    MyConversationSwipeDeleteListener(MyConversationActivity activity, List<TopicContent> contents) {
        this.activity = activity;
        this.contents = contents;
    }
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // delete
                Map<String, String> paramMap = new HashMap<String, String>();
                // The row is read from the contents list given at construction, not from
                // activity.topics.
                paramMap.put("talkId", contents.get(position).id);
                // deletingId holds the id from the latest delete request, so a second swipe-delete
                // overwrites it.
                activity.deletingId = contents.get(position).id;
                activity.requestHelper.sendRequest(Constants.DELETE_MY_CONVERSATION, paramMap, false,
                        null, true, false);
                break;
        }
        // Returns false for every index, including the ones that have no case.
        return false;
    }
}
