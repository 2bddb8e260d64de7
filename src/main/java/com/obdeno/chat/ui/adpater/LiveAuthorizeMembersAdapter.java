/*
 * Lists group members so one can be chosen for authorization, showing each member's portrait and
 * nickname. The chosen row is the single index hasAuthorize, and only that row's apply icon is
 * drawn selected. The adapter never changes that index itself; a caller sets it with
 * setHasAuthorize and refreshes the list to move the mark.
 */
package com.obdeno.chat.ui.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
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

import java.util.List;

public class LiveAuthorizeMembersAdapter extends BaseAdapter {
	private Context mContext;
	private List<ChatGroupMember> mGroupMembers;
	/**
	 * -1, or any index outside the list, leaves every row unmarked.
	 */
	private int hasAuthorize = -1;

	public LiveAuthorizeMembersAdapter(Context context) {
		mContext = context;
	}

	public int getHasAuthorize() {
		return hasAuthorize;
	}

	public void setHasAuthorize(int hasAuthorize) {
		this.hasAuthorize = hasAuthorize;
	}

	public void setGroupMembers(List<ChatGroupMember> groupMembers) {
		mGroupMembers = groupMembers;
	}

	@Override
	public int getCount() {
		return (mGroupMembers == null) ? 0 : mGroupMembers.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the member.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		ChatGroupMember chatGroupMember = mGroupMembers.get(position);
		// Standard recycling: the holder is created with the view and read back from its tag
		// afterwards.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.obdeno_live_authorize_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.groupMemberHead = (ImageView) convertView.findViewById(R.id.live_authorize_headicon);
			viewHolder.groupMemberName = (TextView) convertView.findViewById(R.id.live_authorize_friendname);
			viewHolder.apply = (ImageView) convertView.findViewById(R.id.live_authorize_apply);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ImageLoader.getInstance().displayImage(HDCache.getMyPortraitUrl(chatGroupMember.getHeadIcon()), viewHolder.groupMemberHead);
		viewHolder.groupMemberName.setText(chatGroupMember.getNickName());
		// Set in both branches because a recycled view carries the previous row's selection.
		if (hasAuthorize == position) {
			viewHolder.apply.setSelected(true);
		} else {
			viewHolder.apply.setSelected(false);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView groupMemberHead;
		TextView groupMemberName;
		ImageView apply;
	}

}
