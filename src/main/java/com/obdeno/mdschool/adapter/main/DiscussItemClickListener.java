/*
 * Opens ConversationActivity for the discussion at a fixed row position, passing its id as
 * "topicCategoryId" and its type name as "title".
 */
package com.obdeno.mdschool.adapter.main;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.school.ConversationActivity;

class DiscussItemClickListener implements View.OnClickListener {

    final DiscussListAdapter adapter;
    final int position;
    DiscussItemClickListener(final DiscussListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The entity is looked up in the adapter's list at click time, so the stored position must
        // still be valid in that list when the row is tapped.
        Intent intent = new Intent(adapter.context, ConversationActivity.class);
        intent.putExtra("topicCategoryId", adapter.discussions.get(position).getId());
        intent.putExtra("title", adapter.discussions.get(position).getTypeName());
        adapter.context.startActivity(intent);
    }
}
