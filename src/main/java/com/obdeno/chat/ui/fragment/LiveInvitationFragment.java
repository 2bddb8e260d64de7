/*
 * Lists the group members through LiveInvietationMembersAdapter. Ticks are stored as HDCache live
 * targets, keyed by list position and holding the member id. Select-all clears the targets and
 * then adds every member. Each change sends empty message 24 to the screen's handler.
 */
package com.obdeno.chat.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gardavik.api.ChatGroupMember;
import com.obdeno.chat.ui.adpater.LiveInvietationMembersAdapter;
import com.obdeno.chat.utils.HDCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Second step of launching a group live: the members to invite, ticked one by one or all at once;
 * each change is kept as a live target and reported to the screen as message 24.
 */
public class LiveInvitationFragment extends Fragment implements LiveInvietationMembersAdapter.LiveCallBack {
	private List<ChatGroupMember> members = new ArrayList<ChatGroupMember>();
	private Handler handler;
	private LiveInvietationMembersAdapter adapter;
	private CheckBox selectAll;

	/**
	 * Works before or after the view exists: once the adapter has been created, it gets the new
	 * list and redraws. Null becomes an empty list.
	 */
	public void setGroupMembers(List<ChatGroupMember> members) {
		this.members = members == null ? new ArrayList<ChatGroupMember>() : members;
		if (adapter != null) {
			adapter.setGroupMembers(this.members);
			adapter.notifyDataSetChanged();
		}
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * setChecked does not fire the click listener, so this changes only the box and leaves the
	 * live targets as they are.
	 */
	public void setSelectAll(boolean all) {
		if (selectAll != null)
			selectAll.setChecked(all);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout page = new LinearLayout(getActivity());
		page.setOrientation(LinearLayout.VERTICAL);
		selectAll = new CheckBox(getActivity());
		selectAll.setText("全选");
		selectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing first means unticking select-all empties the targets, while ticking it
				// re-adds each member at its index.
				HDCache.clearLiveTargets();
				if (selectAll.isChecked())
					for (int i = 0; i < members.size(); i++)
						HDCache.addTarget(i, members.get(i).getMemberId());
				adapter.notifyDataSetChanged();
				changed();
			}
		});
		ListView list = new ListView(getActivity());
		adapter = new LiveInvietationMembersAdapter(getActivity());
		adapter.setGroupMembers(members);
		adapter.setLiveCallBack(this);
		list.setAdapter(adapter);
		page.addView(selectAll);
		page.addView(list);
		return page;
	}

	@Override
	public void selectPosition(int position) {
		// Targets are keyed by list position, so positions must match the order of members.
		HDCache.addTarget(position, members.get(position).getMemberId());
		changed();
	}

	@Override
	public void deleltePosition(int position) {
		// Removes the target by the same position key it was added under.
		HDCache.removeTarget(position);
		changed();
	}

	private void changed() {
		if (handler != null)
			handler.sendEmptyMessage(24);
	}
}
