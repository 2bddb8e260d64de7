/*
 * Opens the conversation list for one discussion subcategory on click, passing its id as
 * "topicCategoryId" and its type name as "title".
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.view.View;

class DiscussionChildClickListener implements View.OnClickListener {
    final DiscussionAreaActivity.ChildAdapter adapter;
    final int position;
    DiscussionChildClickListener(DiscussionAreaActivity.ChildAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, ConversationActivity.class);
        // position is bound when the listener is built and indexes the adapter's items list as it
        // stands at click time.
        intent.putExtra("topicCategoryId",
                adapter.items.get(position).id);
        intent.putExtra("title",
                adapter.items.get(position).typeName);
        adapter.activity.startActivity(intent);
    }
}
