/*
 * Lists group members to invite to a live session, with a check icon per row. Which rows are
 * checked is read from HDCache targets keyed by list position. selectAll writes every position
 * there and then refreshes the list. A row tap only flips the icon and reports the position to the
 * LiveCallBack, leaving any HDCache update to that callback.
 */
package com.obdeno.chat.ui.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavik.api.ChatGroupMember;

import java.util.ArrayList;
import java.util.List;

public class LiveInvietationMembersAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Starts empty, so getCount is 0 before setGroupMembers; a later null list also gives 0.
	 */
	private List<ChatGroupMember> mGroupMembers = new ArrayList<ChatGroupMember>();
	private LiveCallBack liveCallBack;

	public LiveInvietationMembersAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Targets are keyed by position, with the member id as the value; selecting all of three
	 * members adds targets 0, 1 and 2, and clearing removes those same keys.
	 */
	public void selectAll(boolean isSelectAll) {
		if (mGroupMembers != null) {
			for (int i = 0; i < mGroupMembers.size(); i++) {
				if (isSelectAll) {
					HDCache.addTarget(i, mGroupMembers.get(i).getMemberId());
				} else {
					HDCache.removeTarget(i);
				}
			}
			
		}
		// Refreshes even when the list is null, so checked icons are redrawn from HDCache after
		// every call.
		notifyDataSetChanged();
	}

	public void setGroupMembers(List<ChatGroupMember> chatSessionList) {
		this.mGroupMembers = chatSessionList;
		Log.d("wt", "mChatSessionList.size()=" + ((mGroupMembers != null) ? mGroupMembers.size() : "0"));

	}

	public void setLiveCallBack(LiveCallBack call) {
		liveCallBack = call;
	}

	@Override
	public int getCount() {
		return (mGroupMembers == null) ? 0 : mGroupMembers.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChatGroupMember chatGroupMember = mGroupMembers.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.obdeno_group_live_invitation_listview_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.groupMemberHead = (ImageView) convertView.findViewById(R.id.obdeno_group_permission_headicon);
			viewHolder.groupMemberName = (TextView) convertView.findViewById(R.id.obdeno_group_permission_headname);
			viewHolder.canDoLive = (ImageView) convertView.findViewById(R.id.obdeno_group_permission_checking);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ImageLoader.getInstance().displayImage(HDCache.getMyPortraitUrl(chatGroupMember.getHeadIcon()), viewHolder.groupMemberHead);
		viewHolder.groupMemberName.setText(chatGroupMember.getNickName());
		// A row is checked when HDCache holds any target at its position.
		if (HDCache.getTarget(position) != null) {
			viewHolder.canDoLive.setSelected(true);
		} else {
			viewHolder.canDoLive.setSelected(false);
		}
		// Final copy so the click listener can reach this row's icon.
		final ViewHolder holder = viewHolder;
		// The listener is replaced on every bind, so a recycled view reports its current position.
		// liveCallBack is called without a null check, so it must be set before any tap.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The icon's current state drives the toggle, so the row changes at once without a
				// rebind.
				if (holder.canDoLive.isSelected()) {
					holder.canDoLive.setSelected(false);
					liveCallBack.deleltePosition(position);
				} else {
					holder.canDoLive.setSelected(true);
					liveCallBack.selectPosition(position);
				}

			}
		});

		return convertView;
	}

	/**
	 * Receives the position a tap checked or unchecked.
	 */
	public interface LiveCallBack {
		public void selectPosition(int position);

		public void deleltePosition(int position);
	}

	static class ViewHolder {
		ImageView groupMemberHead;
		TextView groupMemberName;
		ImageView canDoLive;
	}

}
