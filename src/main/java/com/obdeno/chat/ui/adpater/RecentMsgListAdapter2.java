/*
 * Lists recent chat sessions with avatar, unread badge, display name, relative time and a message
 * preview, plus a delete control per row. Rows are not recycled through convertView; each position
 * keeps its own inflated view in viewMap. The overridden notifyDataSetChanged empties that cache
 * so every row is rebuilt from the current list. Deleting calls ApiClient.deleteRecentSession and
 * signals the owner's Handler, which must reload the list and notify this adapter for the row to
 * disappear.
 */
package com.obdeno.chat.ui.adpater;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdeno.chat.bean.ChatSesion;
import com.obdeno.chat.database.rename.ReNameDBManger;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.chat.utils.TimeCorrelation;
import com.obdeno.mdschool.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatSessionData;

import java.util.ArrayList;
import java.util.List;

public class RecentMsgListAdapter2 extends BaseAdapter {

	private Context mContext;
	/**
	 * Starts empty rather than null, though the setter may still store null, which getCount treats
	 * as zero rows.
	 */
	private List<ChatSesion> mChatSessionList = new ArrayList<ChatSesion>();
	/**
	 * Caches one inflated row per position and lives until clearView. A cached view is returned
	 * even if the session now at that position has changed.
	 */
	private SparseArray<View> viewMap;
	private Handler handler;
	private ApiClient apiClient;

	public RecentMsgListAdapter2(Context context, Handler handler) {
		mContext = context;
		this.handler = handler;
		viewMap = new SparseArray<View>();
		apiClient = HDCache.getInstance(mContext);

	}

	public void setmChatSessionList(List<ChatSesion> mChatSessionList) {
		this.mChatSessionList = mChatSessionList;
	}

	@Override
	public int getCount() {
		return mChatSessionList == null ? 0 : mChatSessionList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void clearView() {
		if (viewMap != null) {
			viewMap.clear();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored; the row comes only from this position's cache entry, or is
		// inflated and cached below.
		View itemView = viewMap.get(position);
		final ChatSessionData chatSessionData = mChatSessionList.get(position)
				.getCsd();
		ViewHolder holder;
		if (itemView == null) {
			holder = new ViewHolder();
			itemView = LayoutInflater.from(mContext).inflate(
					R.layout.hd_layout_recent_item, parent, false);
			holder.headIcon = (ImageView) itemView
					.findViewById(R.id.hd_recent_headicon);
			holder.msgPoint = (TextView) itemView
					.findViewById(R.id.hd_recent_msg_point);
			holder.name = (TextView) itemView.findViewById(R.id.hd_recent_name);
			holder.content = (TextView) itemView
					.findViewById(R.id.hd_recent_content);
			holder.time = (TextView) itemView
					.findViewById(R.id.hd_recent_date);
			holder.delete2 = (RelativeLayout) itemView
					.findViewById(R.id.delete2);
			itemView.setTag(holder);
			viewMap.put(position, itemView);
		} else {
			holder = (ViewHolder) itemView.getTag();
		}
		// A session without a last message is hidden with GONE but is still counted by getCount,
		// so positions stay aligned with the list.
		if (chatSessionData.message == null) {
			itemView.setVisibility(View.GONE);
		} else {
			itemView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(
					HDCache.getMyPortraitUrl(chatSessionData.data.getHeadIcon()),
					holder.headIcon);

			Log.d("wt", "最近联系人--右-"+chatSessionData.data.getHeadIcon());
			if (chatSessionData.data.getUnreadCount() > 0) {
				holder.msgPoint.setVisibility(View.VISIBLE);
				holder.msgPoint.setText(chatSessionData.data.getUnreadCount()
						+ "");
			} else {
				// INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
				// between read and unread rows.
				holder.msgPoint.setVisibility(View.INVISIBLE);
			}
			// Name priority is a stored rename for the normalized withId, then the session's nick,
			// then the message sender's nick. For example, with a rename and a nick both present,
			// the rename is shown.
			String rname;
			if(chatSessionData.data.getNick() != null)
			{
				rname = chatSessionData.data.getNick();
			}
			else
			{
				rname = chatSessionData.message.getNick();
			}
			String rn = ReNameDBManger.getReName(HDCache.getID(chatSessionData.data.getWithId()));
			holder.name.setText(rn != null ? rn : rname);
			holder.time.setText(TimeCorrelation
					.StatisticalTime(chatSessionData.message.getTimestamp()));

			// Only text shows its body; the four media types show a bracketed label. Any other
			// type leaves whatever text the cached view already held.
			if (chatSessionData.message.getType() == ApiClient.MESSAGE_TYPE_TEXT) {
				holder.content.setText(chatSessionData.message.getBody());
			} else if (chatSessionData.message.getType() == ApiClient.MESSAGE_TYPE_VIDEO) {
				holder.content.setText("[视频]");
			} else if (chatSessionData.message.getType() == ApiClient.MESSAGE_TYPE_IMAGE) {
				holder.content.setText("[图片]");
			} else if (chatSessionData.message.getType() == ApiClient.MESSAGE_TYPE_VOICE) {
				holder.content.setText("[语音]");
			} else if (chatSessionData.message.getType() == ApiClient.MESSAGE_TYPE_LOCATION) {
				holder.content.setText("[位置]");
			}
			holder.delete2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("RecentMsgListAdapter2--->"
							+ chatSessionData.message.getFromId() + "|"
							+ chatSessionData.message.getIsGroup() + "|"
							+ chatSessionData.data.getWithId() + "|");
					apiClient.deleteRecentSession(
							chatSessionData.data.getWithId(),
							chatSessionData.message.getIsGroup() == 1);
					// The adapter does not remove the session from its own list. It only sends
					// code 36 to the Handler given in the constructor and relies on the owner to
					// refresh.
					handler.sendEmptyMessage(36);
				}
			});
		}
		return itemView;
	}

	static class ViewHolder {
		ImageView headIcon;
		TextView msgPoint;
		TextView name;
		TextView content;
		TextView time;
		RelativeLayout delete2;
	}

	/**
	 * Clearing the cache first makes the following getView calls inflate fresh rows instead of
	 * returning views bound to stale positions.
	 */
	@Override
	public void notifyDataSetChanged() {
		clearView();
		super.notifyDataSetChanged();
	}

}
