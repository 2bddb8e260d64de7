/*
 * Deletes a browse record from local storage when swipe menu item 0 is tapped. It then reads all
 * browse records back from a new LocalDataStore and rebuilds the list through setupSwipeMenu.
 */
package com.obdeno.mdschool.activity.school;

import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.school.TopicContent;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuListView;

import java.util.List;

class MyConversationSwipeItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final MyConversationActivity activity;
    final List<TopicContent> contents;
    MyConversationSwipeItemClickListener(MyConversationActivity activity, List<TopicContent> contents) {
        this.activity = activity;
        this.contents = contents;
    }
    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            // For menu item 0, activity.topics is cleared first, then the record is deleted and
            // the list is rebuilt from what storage returns.
            case 0:
                // delete
                activity.topics.clear();
                LocalDataStore store = new LocalDataStore(
                        activity);
                store.deleteBrowseRecord(contents.get(position).id);
                String topicContent = null;
                // The records read back after the delete, with a null argument passed to
                // getBrowseRecords, go to setupSwipeMenu.
                activity.setupSwipeMenu(new LocalDataStore(
                        activity)
                        .getBrowseRecords(topicContent));
                break;
        }
        // Returns false for every index, including the ones that have no case.
        return false;
    }
}
