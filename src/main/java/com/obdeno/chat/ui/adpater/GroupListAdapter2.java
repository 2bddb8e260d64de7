/*
 * Shows the user's chat groups; each row has a portrait, a name, a live marker, the latest stored
 * message, and a button that opens the group management screen. setChatGrouplist sorts the given
 * list in place with GroupComparator before keeping it, so the caller's list is reordered too.
 * Rows are cached per position in viewMap rather than recycled through convertView. Each position
 * is therefore inflated once, and later binds refill that same view.
 */
package com.obdeno.chat.ui.adpater;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdeno.chat.database.chat.ChatDBManger;
import com.obdeno.chat.service.LiveSRV;
import com.obdeno.chat.ui.util.GroupComparator;
import com.obdeno.chat.ui.view.GroupChatManageActivity;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavik.api.ChatGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupListAdapter2 extends BaseAdapter {

	private final String TAG = GroupListAdapter2.class.getSimpleName();

	private Context mContext;
	private List<ChatGroup> chatGrouplist = new ArrayList<ChatGroup>();
	/**
	 * Position-to-row cache; this class only adds entries, so it holds one view for every position
	 * ever shown.
	 */
	private SparseArray<View> viewMap;

	public GroupListAdapter2(Context mContext) {
		this.mContext = mContext;
		this.viewMap = new SparseArray<View>();
	}

	public void setChatGrouplist(List<ChatGroup> chatGrouplist) {
		//添加排序
		Collections.sort(chatGrouplist, new GroupComparator());
		this.chatGrouplist = chatGrouplist;
	}
	
	@Override
	public int getCount() {
		return (chatGrouplist == null) ? 0 : chatGrouplist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the ChatGroup.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The recycled view passed in is discarded in favour of this position's cached view, if
		// there is one.
		convertView = viewMap.get(position);
		ViewHolder viewHolder;
		// Final so the click listener below can capture the group bound on this call.
		final ChatGroup chatGroup = chatGrouplist.get(position);
		
		Log.d(TAG, "getView:groupID:"+chatGroup.getGroupId()+"| gourpName:"+chatGroup.getGroupName()+"| gourpType:"+chatGroup.getGroupType()+"| headIcon:"+chatGroup.getHeadIcon());
		
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.hd_layout_group_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.recLY = (LinearLayout) convertView.findViewById(R.id.hd_group_rec);
			viewHolder.groupHead = (ImageView) convertView.findViewById(R.id.hd_group_headicon);
			viewHolder.groupName = (TextView) convertView.findViewById(R.id.hd_group_name);
			viewHolder.groupRecent = (TextView) convertView.findViewById(R.id.hd_group_content);
			viewHolder.delete2 = (RelativeLayout) convertView.findViewById(R.id.delete2);
			convertView.setTag(viewHolder);
			viewMap.put(position, convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(HDCache.getMyPortraitUrl(chatGroup.getHeadIcon()), viewHolder.groupHead);
		viewHolder.groupName.setText(chatGroup.getGroupName());
		//如果群组有直播则显示recLY，反之不显示
		boolean isLive = false;
		// A group counts as live whenever LiveSRV returns any live object for its id.
		if (LiveSRV.getInstance().getLiveByGroupId(chatGroup.getGroupId()) != null) {
			isLive = true;
		}
		viewHolder.recLY.setVisibility((isLive == true) ? View.VISIBLE : View.GONE);
		// The recent-message text comes from a database lookup on every bind.
		viewHolder.groupRecent.setText(ChatDBManger.searchMsg(chatGroup.getGroupId()));

		// A new listener replaces the old one on each bind, so the cached row always opens the
		// group bound to it most recently.
		viewHolder.delete2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, GroupChatManageActivity.class);
				Bundle bundle = new Bundle();
				// The group travels as a Serializable under key "ChatGroup" inside a bundle stored
				// as extra "FromGroup"; a reader needs both keys.
				bundle.putSerializable("ChatGroup", chatGroup);
				intent.putExtra("FromGroup", bundle);
				Log.d(TAG, "CallMenuDialog:"+chatGroup.getGroupName());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView groupHead;
		TextView groupName;
		TextView groupRecent;
		LinearLayout recLY;
		RelativeLayout delete2;
	}

}
