/*
 * Builds the chat bar's extra-actions panel: a single-page ViewPager holding a three-column grid
 * of labelled icons. The label set depends on whether the chat is with a friend, or is a group
 * chat seen by a member or by the master. Tapping a label starts a picker, location, call or
 * live-stream activity, which receives the friend or group set earlier. The setters must be called
 * before onCreateView, because the label set is chosen once while the view is built. The public
 * static glIMG holds the watch-live icon and is cleared when the view is destroyed.
 */
package com.obdeno.chat.ui.fragment.chat;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdeno.chat.service.LiveSRV;
import com.obdeno.chat.ui.adpater.MoreMgrVPAdapter;
import com.obdeno.chat.ui.view.ChatLocationActivity;
import com.obdeno.chat.ui.view.IpPhoneActivity;
import com.obdeno.chat.ui.view.LaunchLiveActivity;
import com.obdeno.chat.ui.view.LiveByMasterActivity;
import com.obdeno.chat.ui.view.VideoPhoneActivity;
import com.obdeno.chat.ui.view.piclibrary.ImgFileListActivity;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.images.ImagesMainActivity;
import com.gardavik.api.ChatFriend;
import com.gardavik.api.ChatGroup;
import com.gardavik.api.LiveSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreSet2Fragment extends Fragment implements AdapterView.OnItemClickListener {
	private View rootView;

	ViewPager settingVP;

	LinearLayout settingPointLY;

	/**
	 * Labels serve both as keys into setMap and as dispatch keys in onItemClick, so each one must
	 * appear in the map and match a branch exactly.
	 */
	private static String[] groupMember = { "图片", "视频", "位置", "观看直播" };
	private static String[] groupMaster = { "图片", "视频", "位置", "群主直播" };
	private static String[] friendset = { "图片", "视频", "位置", "语音聊天", "视频聊天" };
	/**
	 * Holds the array chosen in createMoreManage. onItemClick indexes it by grid position, and the
	 * positions line up because the grid adapter is fed the same array.
	 */
	private String[] description;
	public static ImageView glIMG;

	/**
	 * Maps each label to a selector drawable, and both live labels share one icon. getView unboxes
	 * the lookup, so a label missing from this map throws a NullPointerException.
	 */
	private static final Map<String, Integer> setMap = new HashMap<String, Integer>();
	static {
		setMap.put("图片", R.drawable.obdeno_more_send_pic_select);
		setMap.put("视频", R.drawable.obdeno_more_send_video_select);
		setMap.put("位置", R.drawable.obdeno_more_sendlocation_select);
		setMap.put("观看直播", R.drawable.obdeno_more_grouplive_select);
		setMap.put("群主直播", R.drawable.obdeno_more_grouplive_select);
		setMap.put("语音聊天", R.drawable.obdeno_more_ipphone_select);
		setMap.put("视频聊天", R.drawable.obdeno_more_videophone_select);

	}

	private final String TAG = "MoreSet2Fragment";
	boolean isFromGroup;
	boolean isHaremMaster;
	private ChatFriend chatFriend;
	private ChatGroup chatGroup;

	public void setFromGroup(boolean isFromGroup) {
		this.isFromGroup = isFromGroup;
	}

	public void setHaremMaster(boolean isHaremMaster) {
		this.isHaremMaster = isHaremMaster;
	}

	public void setChatFriend(ChatFriend chatFriend) {
		this.chatFriend = chatFriend;
	}

	public void setChatGroup(ChatGroup chatGroup) {
		this.chatGroup = chatGroup;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.obdeno_chatbar_moresettingview,
				container, false);
		initView();
		return rootView;
	}

	private void initView() {
		settingVP = (ViewPager) rootView
				.findViewById(R.id.chatbar_moresetting_viewpager);

		settingPointLY = (LinearLayout) rootView
				.findViewById(R.id.chatbar_moresetting_point);
		createMoreManage();
	}

	private void createMoreManage() {
		List<View> list = new ArrayList<View>();
		// A friend chat gets the five friendset labels. A group chat gets groupMember or
		// groupMaster, depending on isHaremMaster.
		if (isFromGroup) {
			if (!isHaremMaster) {
				description = groupMember;
			} else {
				description = groupMaster;
			}

			list.add(addGridView(description));

		} else {
			description = friendset;
			list.add(addGridView(description));
		}

		MoreMgrVPAdapter moreViewPageAdapter = new MoreMgrVPAdapter(
				list);

		settingVP.setAdapter(moreViewPageAdapter);
	}

	private View addGridView(String[] s) {
		GridView view = new GridView(rootView.getContext());
		view.setOnItemClickListener(this);
		view.setNumColumns(3);
		// 设置透明背景
		view.setBackgroundColor(Color.TRANSPARENT);
		view.setHorizontalSpacing(1);
		view.setVerticalSpacing(1);
		view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		view.setCacheColorHint(0);
		view.setPadding(20, 0, 20, 0);
		view.setSelector(new ColorDrawable(Color.TRANSPARENT));
		view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		view.setGravity(Gravity.CENTER);
		GridAdpter adapter = new GridAdpter(rootView.getContext());
		adapter.setData(s);
		view.setAdapter(adapter);
		return view;
	}

	/**
	 * Caches the two child views on each recycled row through its tag, so findViewById runs only
	 * when a row is first inflated.
	 */
	class ViewHolder {
		private ImageView img;
		private TextView title;
	}

	class GridAdpter extends BaseAdapter {

		private Context context;
		private String[] data;

		public GridAdpter(Context context) {
			this.context = context;
		}

		public void setData(String[] s) {
			this.data = s;
		}

		@Override
		public int getCount() {
			// Null data yields an empty grid rather than an exception.
			return data != null ? data.length : 0;
		}

		@Override
		public Object getItem(int position) {
			return data != null ? data[position] : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder hold;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.hd_moreset_griditem, parent, false);
				hold = new ViewHolder();
				hold.img = (ImageView) convertView.findViewById(R.id.moreset_img);
				hold.title = (TextView) convertView
						.findViewById(R.id.moreset_title);
				convertView.setTag(hold);
			} else {
				hold = (ViewHolder) convertView.getTag();
			}
			hold.title.setText(data[position]);
			hold.img.setImageResource(setMap.get(data[position]));
			// The watch-live icon is shown selected when LiveSRV reports a session for the group
			// id, and that view is stored in glIMG. This branch reads chatGroup, so it needs the
			// group to be set.
			if ("观看直播".equals(data[position])) {
				hold.img.setSelected(LiveSRV.getInstance().hasLiveSession(chatGroup.getGroupId()));
				glIMG = hold.img;
			}
			return convertView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Dispatching on label text rather than on position lets one handler serve all three label
		// sets.
		String tag = description[position];
		if ("图片".equals(tag)) {
			Intent intent = new Intent(getActivity(), ImgFileListActivity.class);
			intent.putExtra("type", 119);
			// These requests go through the host activity's startActivityForResult, so results for
			// codes 119, 121 and 122 arrive in the activity's onActivityResult, not in this
			// fragment.
			getActivity().startActivityForResult(intent, 119);
		} else if ("视频".equals(tag)) {
			Intent intent = new Intent(getActivity(), ImgFileListActivity.class);
			intent.putExtra("isPic", false);
			getActivity().startActivityForResult(intent, 121);
		} else if ("位置".equals(tag)) {
			Intent intent = new Intent(getActivity(), ChatLocationActivity.class);
			getActivity().startActivityForResult(intent, 122);
		} else if ("语音聊天".equals(tag)) {
			// 打开语音通话界面
			Intent intent = new Intent(getActivity(), IpPhoneActivity.class);
			Bundle bundle = new Bundle();
			// The friend travels inside a nested Bundle stored under "FromChatBar".
			bundle.putSerializable("ChatFriend", chatFriend);
			intent.putExtra("FromChatBar", bundle);
			Log.d("wt", "IPdianhua---" + chatFriend.getFriendId());
			startActivity(intent);
		} else if ("视频聊天".equals(tag)) {
			// 打开视频通话界面
			Intent intent = new Intent(getActivity(), VideoPhoneActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("ChatFriend", chatFriend);
			intent.putExtra("FromChatBar", bundle);
			Log.d("wt", "IPdianhua---" + chatFriend.getFriendId());
			startActivity(intent);
		} else {// 直播
			// This branch is reached by both live labels. The master starts a stream with the
			// group. A member opens the viewer only if LiveSRV finds a session for the id HDCache
			// returns; otherwise the tap does nothing.
			Intent intent ;
			if (isHaremMaster) {
				intent = new Intent(getActivity(), LaunchLiveActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("ChatGroup", chatGroup);
				intent.putExtra("FromGroup", bundle);
				Log.d("MoreSet2Fragment",
						"IPdianhua---" + chatGroup.getGroupName());
			} else {
				String gid = HDCache.getID(chatGroup.getGroupId());
				LiveSession ls = LiveSRV.getInstance().getLiveByGroupId(gid);
				if (ls == null) {
					return;
				}
				intent = new Intent(getActivity(), LiveByMasterActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("ChatGroup", null);// 我是观众,不需要传 ChatGroup
				intent.putExtra("FromGroup", bundle);
				// The viewer receives the raw group id as FromID, plus isWatch set to true.
				intent.putExtra("FromID", chatGroup.getGroupId());
				intent.putExtra("isWatch", true);
			}
			startActivity(intent);
		}
	}
	
	@Override
	public void onDestroyView() {
		// Clearing the static field stops it from keeping a destroyed layout's image view
		// reachable.
		glIMG = null;
		super.onDestroyView();
	}
	
}
