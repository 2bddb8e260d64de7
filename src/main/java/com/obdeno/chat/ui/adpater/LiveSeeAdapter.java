/*
 * Shows a list of group members with an avatar, a nickname and a button, and opens a chat when the
 * button is tapped. The owner hands in the member list with setGroupMembers and toggles the
 * buttons with setWatch. Both setters only store values, so the owner must call
 * notifyDataSetChanged afterwards. Each bind attaches a click handler that compares the member's
 * id with the user's own id. It then opens either a saved-friend chat or a temporary chat,
 * depending on whether ChatDBManger finds a stored friend.
 */
package com.obdeno.chat.ui.adpater;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.chat.database.chat.ChatDBManger;
import com.obdeno.chat.ui.view.ChatBarActivity;
import com.obdeno.chat.ui.view.TempChatBarActivity;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.CustomToast;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatFriend;
import com.gardavik.api.ChatGroupMember;

import java.util.List;

public class LiveSeeAdapter extends BaseAdapter {

	private Context mContext;
	private List<ChatGroupMember> chatGroupMembers;
	private  ApiClient apiClient;
	/**
	 * Defaults to false, so every row's button stays disabled until setWatch(true) is called and
	 * the rows are rebound.
	 */
	private boolean isWatch;
	public  SparseArray<TextView> countDownMap;
	
	private ImageLoader imageLoader;
	
	@SuppressWarnings("static-access")
	public LiveSeeAdapter(Context context,Handler handler) {
		mContext = context;
		apiClient=HDCache.getInstance(mContext);
		countDownMap=new SparseArray<TextView>();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
	}

	public void setWatch(boolean isWatch) {
		this.isWatch = isWatch;
	}

	public void setGroupMembers(List<ChatGroupMember> groupMembers) {
		this.chatGroupMembers = groupMembers;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is never reached before setGroupMembers
		// supplies data.
		return chatGroupMembers == null ? 0 : chatGroupMembers.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the member; callers that need the member must
		// index their own copy of the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ChatGroupMember chatGroupMember = chatGroupMembers.get(position);
		ViewHolder viewHolder;
		// A recycled row reuses the holder stored in its tag, so the findViewById lookups happen
		// only once per inflated view.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext)
					.inflate(R.layout.obdeno_live_applylive_members_listview_item, parent,
							false);
			viewHolder = new ViewHolder();
			viewHolder.groupMemberHead = (ImageView) convertView.findViewById(R.id.applylive_headicon);
			viewHolder.groupMemberName = (TextView) convertView.findViewById(R.id.applylive_headname);
			viewHolder.agreeBtn = (Button) convertView.findViewById(R.id.applylive_checking_agree_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}


		imageLoader.displayImage(HDCache.getMyPortraitUrl(chatGroupMember
                .getHeadIcon()), viewHolder.groupMemberHead);
		viewHolder.groupMemberName.setText(chatGroupMember
                .getNickName());
		// Applied on every bind, so a recycled row picks up the current flag rather than the one
		// it had when inflated.
		viewHolder.agreeBtn.setEnabled(isWatch);
		// A fresh listener replaces the previous row's one on each bind and captures this
		// position's member through the final local.
		viewHolder.agreeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both ids pass through HDCache.getID before comparing, so they are matched in the
				// same form. A null id or null client skips the self-check.
				String id = HDCache.getID(chatGroupMember.getMemberId());
				if (id != null && apiClient != null
						&& id.equals(HDCache.getID(apiClient.getMyId()))) {
					CustomToast.getInstance(mContext).showToast("您不能和自己聊天");
				} else {
					ChatFriend cf = null;
					try {
						// Any lookup failure is swallowed and leaves cf null, which sends the tap
						// down the temporary-chat path below.
						cf = ChatDBManger.findChatFriendById(id,
								true);
					} catch (Exception e) {
						e.printStackTrace();
					}
					System.out.println("sssssssssssss"+cf);
					if (cf != null) {
						// A stored friend is wrapped in a Bundle under "FromFriendInfo", while the
						// temporary path puts the ChatFriend directly under "ChatFriend". The two
						// target activities read different extras.
						Intent intent = new Intent(mContext,
								ChatBarActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("ChatFriend", cf);
						intent.putExtra("FromFriendInfo", bundle);
						mContext.startActivity(intent);
					} else {
						// With no stored record, a minimal ChatFriend is built from the row's
						// nickname, avatar and member id.
						ChatFriend cf1 = new ChatFriend();
						cf1.setNickName(chatGroupMember.getNickName());
						cf1.setHeadIcon(chatGroupMember.getHeadIcon());
						cf1.setFriendId(chatGroupMember.getMemberId());
						Intent it = new Intent(mContext,
								TempChatBarActivity.class);
						it.putExtra("ChatFriend", cf1);
						mContext.startActivity(it);
					}
				}

			}
		});

		return convertView;
	}

	class ViewHolder {
		ImageView groupMemberHead;
		TextView groupMemberName;
		Button agreeBtn;
	}

}
