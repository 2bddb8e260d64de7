/*
 * Selects a discussion category on tap. It stores the tapped index and replaces the shown children
 * with that category's child list. It then refreshes both adapters so the category list and the
 * child list update together.
 */
package com.obdeno.mdschool.activity.school;

import android.view.View;
import android.widget.AdapterView;

class DiscussionCategoryClickListener implements AdapterView.OnItemClickListener {
    final DiscussionAreaActivity activity;
    DiscussionCategoryClickListener(DiscussionAreaActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.selectedIndex = i;
        // With no categories, the index is still stored and the category list is still refreshed.
        if (activity.categories != null && activity.categories.size() > 0) {
            // The child list is cleared first, so a category with no children leaves it empty
            // instead of still showing the previous category's children.
            activity.children.clear();

            if (activity.categories.get(i).childList != null
                    && activity.categories.get(i).childList.size() > 0) {
                activity.children.addAll(activity.categories.get(i).childList);
            }
            activity.childAdapter.notifyDataSetChanged();
        }
        activity.categoryAdapter.notifyDataSetChanged();
    }
}
