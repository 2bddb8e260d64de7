/*
 * Lists group members horizontally with portrait and nickname. It marks one selected row and, when
 * the user is a group manager, shows a per-member gag icon. The gag flags live in gagState, which
 * runs parallel to the member list. setSelectIndex both moves the selection and toggles the chosen
 * member's flag, and getView shows both states on the next bind. One view is cached per position
 * in viewMap, and the convertView argument is ignored.
 */
package com.obdeno.chat.ui.adpater;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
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

public class HorizontalListViewAdapter extends BaseAdapter {

	private final String TAG = HorizontalListViewAdapter.class.getSimpleName();

	private Context mContext;
	private LayoutInflater mInflater;
	private List<ChatGroupMember> chatGroupMemberLsit;
	/**
	 * -1 means no row is selected.
	 */
	private int selectIndex = -1;
	/**
	 * One flag per member position; true draws that member's gag icon in its selected state.
	 */
	private boolean[] gagState;
	private SparseArray<View> viewMap;
	private boolean isGroupManager;

	public HorizontalListViewAdapter(Context context, boolean isGroupManager) {
		this.viewMap = new SparseArray<View>();
		mContext = context;
		this.isGroupManager = isGroupManager;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public void setChatGroupMemberLsit(List<ChatGroupMember> chatGroupMemberLsit) {
		this.chatGroupMemberLsit = chatGroupMemberLsit;
		if (chatGroupMemberLsit != null) {
			// Flags are reset only when the member count changes; a new list of the same size
			// keeps the previous flags by position.
			if ((gagState == null) || (gagState.length != this.chatGroupMemberLsit.size())) {
				gagState = new boolean[chatGroupMemberLsit.size()];
				Log.d(TAG, "禁gagState"+gagState.length+"|"+this.chatGroupMemberLsit.size());
				for(int i=0; i<gagState.length; i++){
					gagState[i] = false;
				}
			}
		}
	}

	@Override
	public int getCount() {
		return (chatGroupMemberLsit == null) ? 0 : chatGroupMemberLsit.size();
	}

	@Override
	public Object getItem(int position) {
		return chatGroupMemberLsit.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ChatGroupMember chatGroupMember = (ChatGroupMember) getItem(position);

		// Uses the view cached for this position, inflating and caching one only on first display.
		convertView = viewMap.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.obdeno_chat_group_manage_members_headicon_item, parent, false);
			holder.mImage = (ImageView) convertView.findViewById(R.id.group_manage_member_headicon);
			holder.mTitle = (TextView) convertView.findViewById(R.id.group_manage_member_name);
			holder.hasGag = (ImageView) convertView.findViewById(R.id.group_manage_member_gag);
			convertView.setTag(holder);
			viewMap.put(position, convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Set in both branches because cached views keep whatever selection state they had on
		// their last bind.
		if (position == selectIndex) {
			convertView.setSelected(true);
			
		} else {
			convertView.setSelected(false);
		}

		// For managers gagState is indexed by position, which relies on setChatGroupMemberLsit
		// having sized it to the current list; other users get the icon removed from layout
		// entirely.
		if (isGroupManager) {
			holder.hasGag.setVisibility(View.VISIBLE);
			
			// The flag is flipped once per selection in setSelectIndex, not on each bind.
			//根据是否被禁停设置ImageView中src
			
			if (gagState[position]) {
				holder.hasGag.setSelected(true);
				Log.d(TAG, "selectIndex:"+selectIndex+"| isSelected:"+holder.hasGag.isSelected());
			} else {
				holder.hasGag.setSelected(false);
			}
		} else {
			holder.hasGag.setVisibility(View.GONE);
		}

		holder.mTitle.setText(chatGroupMember.getNickName());
		Log.d(TAG, "headIcon:"+chatGroupMember.getHeadIcon()+"| nick="+chatGroupMember.getNickName());
		ImageLoader.getInstance().displayImage(HDCache.getMyPortraitUrl(chatGroupMember.getHeadIcon()) , holder.mImage);
		return convertView;
	}

	class ViewHolder {
		private ImageView mImage;
		private TextView mTitle;
		private ImageView hasGag;
	}

	/**
	 * Toggles rather than sets: selecting member 2 twice turns gagState[2] true, then false. An
	 * out-of-range index such as -1 still updates selectIndex but touches no flag.
	 */
	public void setSelectIndex(int i) {
		selectIndex = i;
		if (isGroupManager && gagState != null && i >= 0 && i < gagState.length) {
			gagState[i] = !gagState[i];
		}
	}

}
