/*
 * Deletes one system message from local storage when the delete item of its swipe menu is pressed.
 */
package com.obdeno.mdschool.activity.sysmsg;

import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuListView;

class SwipeMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener 
{
	final SysMessageActivity activity;

	SwipeMenuItemClickListener(SysMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) 
	{
		switch (index) 
		{	
		// Index 0 is the only item SwipeDeleteMenuCreator adds. The message in that row is deleted
		// by its date key, and the list is reloaded from storage.
		case 0:
			new LocalDataStore(activity).deleteSystemMessage(activity.messages.get(position).date);
			activity.refreshList();
			break;
		}
		return false;
	}

}
