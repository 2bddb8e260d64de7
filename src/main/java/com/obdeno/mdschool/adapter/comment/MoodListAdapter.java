/*
 * Binds a feed of ShowEntity posts to list rows showing the poster, a picture sized from the
 * post's own width and height, the topic, counts and who liked it. getView recycles rows through
 * MoodListHolder and attaches fresh click listeners for chat, share, comment, like and avatar on
 * each bind; those listener classes read the package-visible context and entities fields.
 * PraiseClickListener calls back into praiseAlbum, which sends the request through the
 * HttpRequester given to the constructor, and then updates the entity and refreshes the list.
 */
package com.obdeno.mdschool.adapter.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.mood.ShowEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.HashMap;
import java.util.List;

public class MoodListAdapter extends BaseAdapter {

	/**
	 * Package-visible so the click listeners in this package can start activities and read posts
	 * by position.
	 */
	Context context;
	List<ShowEntity> entities;
	
	private LayoutInflater inflater;
	
	/**
	 * Supplied by the caller; praiseAlbum is the only method here that uses it.
	 */
	private HttpRequester callback;
	
	public MoodListAdapter(Activity mContext, List<ShowEntity> showEntitys, HttpRequester acallback) {
		this.context = mContext;
		this.entities = showEntitys;
		this.callback = acallback;
		inflater = LayoutInflater.from(this.context);
		
		// MetricsUtil is set up once here, before getView uses it to size each post picture.
		MetricsUtil.initMetrics(context);
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		MoodListHolder h;
		// Read once per bind and handed to the listeners that need the post object rather than a
		// position.
		final ShowEntity entity = entities.get(position);
		
		if (convertView == null) {
			
			h = new MoodListHolder();

			convertView = inflater.inflate(R.layout.item_mood_list, parent, false);
			h.head = (RoundImageView) convertView.findViewById(R.id.item_mood_list_head);
			h.name = (TextView) convertView.findViewById(R.id.item_mood_list_name);
			h.age = (TextView) convertView.findViewById(R.id.item_mood_list_age);
			h.distance = (TextView) convertView.findViewById(R.id.item_mood_list_distance);
			h.image = (ImageView) convertView.findViewById(R.id.item_mood_list_img);
			h.content = (TextView) convertView.findViewById(R.id.item_mood_list_content);
			h.from = (TextView) convertView.findViewById(R.id.item_mood_list_from);
			h.time = (TextView) convertView.findViewById(R.id.item_mood_list_time);
			h.chat = (ImageView) convertView.findViewById(R.id.item_mood_list_chat);
			h.share = (ImageView) convertView.findViewById(R.id.item_mood_list_share);
			h.comment = (TextView) convertView.findViewById(R.id.item_mood_list_comment);
			h.attention = (TextView) convertView.findViewById(R.id.item_mood_list_attention);
			h.like = (TextView) convertView.findViewById(R.id.item_mood_list_like);
			
			convertView.setTag(h);
			
		} else {
			h = (MoodListHolder) convertView.getTag();
		}
		
		// Width and height arrive as strings; a null or non-numeric value makes parseInt throw,
		// which is reported through the crash manager, and the picture then keeps whatever size
		// its recycled view had.
		try {
			// 设置相片的大小自适应
			int width = Integer.parseInt(entity.getWidth());
			int height = Integer.parseInt(entity.getHeight());
			
			// Zero in either dimension skips sizing, which also keeps the division below from
			// dividing by zero. Otherwise the width is 1020 and the height keeps the aspect ratio
			// with integer division: a 600 by 400 image gives 400 * 1020 / 600 = 680.
			if (width != 0 && height != 0) {
				MetricsUtil.setViewSize(h.image, 1020, height * 1020 / width);
			}
		} catch (Exception e) {
        	PgyCrashManager.reportCaughtException(context, e);
		}
		
		// praFlag "0" picks the mood_attention2 icon and any other value mood_attention; bounds
		// must be set to the drawable's minimum size because setCompoundDrawables draws nothing
		// without them.
		if (entities.get(position).getPraFlag().equals("0")) {
			Drawable drawable = context.getResources().getDrawable(R.drawable.mood_attention2);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			h.attention.setCompoundDrawables(drawable, null, null, null);
		} else {
			Drawable drawable = context.getResources().getDrawable(R.drawable.mood_attention);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			h.attention.setCompoundDrawables(drawable, null, null, null);
		}
		
		// The listener gets both the position, to check the flag, and the entity, which it updates
		// in place.
		h.attention.setOnClickListener(new PraiseClickListener(MoodListAdapter.this, position, entity));
		
		ImageLoader.getInstance().displayImage(entity.getUsersmallPath(), h.head, DisplayHelper.defaultOptions);
		h.name.setText(entity.getNickName());
		
		if (entity.getSex().equals("1")) {
			h.age.setText("男 " + entity.getAge());
			h.age.setTextColor(Color.parseColor("#C3DE99"));
		} else {
			h.age.setText("女 " + entity.getAge());
			h.age.setTextColor(Color.parseColor("#F4BDB6"));
		}
		
		// A non-empty distance gets a km suffix; null or empty is passed through unchanged, so the
		// field shows nothing.
		if (entity.getDistance() != null && !entity.getDistance().equals("")) {
			h.distance.setText(entity.getDistance() + "km");
		} else {
			h.distance.setText(entity.getDistance());
		}
		
		ImageLoader.getInstance().displayImage(entity.getBigpicPath(), h.image, DisplayHelper.defaultOptions);
		
		h.content.setText(entity.getTopic());
		
		h.from.setText(entity.getLabel());
		
		h.time.setText(entity.getShowDate() + "前");
		
		// The comment and like counts both fall back to "0" when the entity's value is null or
		// empty.
		if (entity.getCommNum() != null && !entity.getCommNum().equals("")) {
			h.comment.setText(entity.getCommNum());
		} else {
			h.comment.setText("0");
		}
		
		if (entity.getChanNum() != null && !entity.getChanNum().equals("")) {
			h.attention.setText(entity.getChanNum());
		} else {
			h.attention.setText("0");
		}
		
		// The like line depends on chanNum: 5 or more joins the user list, 等, the count and 人喜欢,
		// for example a user list followed by 等7人喜欢; 1 to 4 puts a space before the count instead;
		// null, empty or "0" shows the user list alone.
		if (null != entity.getChanNum() && !entity.getChanNum().equals("") && !entity.getChanNum().equals("0")) {
			if (Integer.parseInt(entity.getChanNum()) >= 5) {
				h.like.setText(entity.getPraiseUserList() + "等" + entity.getChanNum() + "人喜欢");
			} else if (Integer.parseInt(entity.getChanNum()) > 0) {
				h.like.setText(entity.getPraiseUserList() + " " + entity.getChanNum() + "人喜欢");
			}
		} else {
			h.like.setText(entity.getPraiseUserList());
		}
		
		// Listeners are recreated on every bind so recycled row views act on the post now at this
		// position.
		h.share.setOnClickListener(new ShareClickListener(MoodListAdapter.this, position));
		h.comment.setOnClickListener(new CommentClickListener(MoodListAdapter.this, position));
		h.chat.setOnClickListener(new ChatClickListener(MoodListAdapter.this, entity));
		
		// 查看用户详细信息
		h.head.setOnClickListener(new HeadClickListener(MoodListAdapter.this, entity));
		
		return convertView;
	}
	
	/**
	 * 点赞
	 * @param albumId 发布详情的ID
	 */
	final void praiseAlbum(String albumId) {
		// Only albumId varies between calls; the other three entries are fixed strings, and the
		// map goes to Constants.PHOTO_ADD_ZAN through the caller's HttpRequester.
		HashMap map = new HashMap<>();
		map.put("albumId", albumId);
		map.put("praAddress", "10");
		map.put("addFlag", "");
		map.put("praiseType", "1");// 点赞
		callback.sendRequest(Constants.PHOTO_ADD_ZAN, map, false, null, true, false);
	}

	class MoodListHolder {
		
		private RoundImageView head;
		
		private TextView name;
		
		private TextView age;
		
		private TextView distance;
		
		private ImageView image;
		
		private TextView content;
		
		private TextView time;
		
		private TextView from;
		
		private ImageView chat;
		
		private ImageView share;
		
		private TextView comment;
		
		private TextView attention;
		
		private TextView like;
		
	}

}
