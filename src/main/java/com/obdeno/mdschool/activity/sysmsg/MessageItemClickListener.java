/*
 * Handles a tap on a system message row. It first marks the message read, then either opens the
 * URI the message carries or opens the detail screen for it.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.db.LocalDataStore;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.Serializable;

class MessageItemClickListener implements AdapterView.OnItemClickListener 
{
	final SysMessageActivity activity;

	MessageItemClickListener(SysMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
			LocalDataStore dataStore = new LocalDataStore(activity);
			// Stored messages are keyed by their date value, so the read flag is set through that
			// key before any navigation.
			dataStore.updateSystemMessageRead("1",activity.messages.get(position).date);
			// Flag 253 messages keep a URI in userId and are shown with a VIEW intent. If no app
			// can take it, the exception is reported instead of crashing the list.
			if (activity.messages.get(position).flag.equals("253")) {
				try {
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri.parse(activity.messages.get(position).userId));
					activity.startActivity(intent);
				} catch (Exception e) {
					PgyCrashManager.reportCaughtException(activity, e);
				}
			} else 
			{
				Intent intent = new Intent(activity, SysMessageDetailActivity.class);
				intent.putExtra("msgItem", (Serializable) activity.messages.get(position));
				// The detail screen is started for a result with request code 99, and the whole
				// message is passed as a Serializable extra.
				activity.startActivityForResult(intent, 99);
			}
	}
}
