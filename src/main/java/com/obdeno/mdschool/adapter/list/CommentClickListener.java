/*
 * Opens the comment screen for this row's dynamic, passing its dynamic id as "actId" and a fixed
 * comment type of "5" as a string extra.
 */
package com.obdeno.mdschool.adapter.list;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.sport.LookCommentActivity;
import com.obdeno.mdschool.model.personal.PersonalDynamicEntity;

	class CommentClickListener implements View.OnClickListener {
		final PersonalDynamicAdapter adapter;
		final PersonalDynamicEntity entity;

		CommentClickListener(PersonalDynamicAdapter adapter,
				PersonalDynamicEntity entity) {
			this.adapter = adapter;
			this.entity = entity;
		}

		@Override
		public void onClick(View v) {
			// The activity is started from the adapter's context, which is shared by every
			// listener built in getView.
			Intent intent = new Intent(adapter.context, LookCommentActivity.class);
			intent.putExtra("actId", entity.getDynamicId());
			intent.putExtra("commType", "5");
			adapter.context.startActivity(intent);			
		}

	}
