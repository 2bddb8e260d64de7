/*
 * Renders a list of Comment objects as rows with the author's avatar, name, date, sex and text,
 * plus an optional quoted reply block. getView inflates a row once, caches its views in a
 * CommentHolder set as the tag, and on each call rebinds every field from comments.get(position),
 * so a recycled row shows only its current comment. Avatar taps go through
 * CommentHeadClickListener, which reads this adapter's package-visible context and comments
 * fields.
 */
package com.obdeno.mdschool.adapter.comment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.MyTextView;
import com.obdeno.mdschool.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
	
	/**
	 * Package-visible so CommentHeadClickListener can start activities and look up the tapped
	 * comment.
	 */
	Context context;
	List<Comment> comments;
	LayoutInflater inflater;
	/**
	 * Shared across getView calls and reset at the start of each one; it only holds the holder of
	 * the row being bound.
	 */
	private CommentHolder currentHolder;
	
	public CommentListAdapter(Context context, List<Comment> comments) {
		this.context = context;
		this.comments = comments;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		currentHolder = null;
        if (convertView == null) {
        	currentHolder = new CommentHolder();
        	// Inflated without a parent, so the ListView attaches the row itself.
        	convertView = inflater.inflate(R.layout.mood_lookcomment_item, null);
        	currentHolder.avatar = (RoundImageView) convertView.findViewById(R.id.head);
        	currentHolder.headBg = (ImageView) convertView.findViewById(R.id.head_bg);
        	currentHolder.name = (TextView) convertView.findViewById(R.id.name);
        	currentHolder.date = (TextView) convertView.findViewById(R.id.date);
        	currentHolder.comment = (MyTextView) convertView.findViewById(R.id.comment);
        	currentHolder.replyName = (TextView) convertView.findViewById(R.id.hf);
        	currentHolder.sex = (TextView) convertView.findViewById(R.id.sex);
        	currentHolder.replyView = convertView.findViewById(R.id.hfView);
        	currentHolder.replyContent = (MyTextView) convertView.findViewById(R.id.commentHF);
        	currentHolder.line = (TextView) convertView.findViewById(R.id.line);
        	convertView.setTag(currentHolder);
        } else {
        	currentHolder = (CommentHolder) convertView.getTag();
        }
	        
		// Hides the separator under the last row: with 5 comments, position 4 gives getCount() ==
		// 5 == position + 1, so the line is gone; every other row sets it visible again, which
		// matters when a recycled last row is reused higher up.
		if (getCount() == position + 1) {
			currentHolder.line.setVisibility(View.GONE);
		} else {
			currentHolder.line.setVisibility(View.VISIBLE);
		}
		
		// A new listener is attached on every bind so a recycled avatar opens the profile for its
		// current position rather than the one it was first bound to.
		currentHolder.avatar.setOnClickListener(new CommentHeadClickListener(CommentListAdapter.this, position));
		currentHolder.name.setText(comments.get(position).getNickName());
		currentHolder.date.setText(comments.get(position).getCommDate());
		currentHolder.comment.setText(comments.get(position).getContent());
		// Sex "1" gets the blue head frame and the 男 label in green; any other value gets the red
		// frame and the 女 label in pink.
		if (comments.get(position).getSex().equals("1")) {
			currentHolder.headBg.setImageResource(R.drawable.head_blue);
			currentHolder.sex.setText("男 ");
			currentHolder.sex.setTextColor(Color.parseColor("#C3DE99"));
		} else {
			currentHolder.headBg.setImageResource(R.drawable.head_red);
			currentHolder.sex.setText("女 ");
			currentHolder.sex.setTextColor(Color.parseColor("#F4BDB6"));
		}
		
		// The reply block appears only when highLevelContent is non-empty, and then shows
		// bynickName followed by a colon above that content.
		if (StringUtil.isEmpty(comments.get(position).getHighLevelContent())) {
			currentHolder.replyView.setVisibility(View.GONE);
		} else {
			currentHolder.replyView.setVisibility(View.VISIBLE);
			currentHolder.replyName.setText(comments.get(position).getBynickName() + ":");
			currentHolder.replyContent.setText(comments.get(position).getHighLevelContent());
		}
		
		// The avatar is loaded from bigPicpath with DisplayHelper.waterfallOptions whether or not
		// the path is empty.
		if (StringUtil.isEmpty(comments.get(position).getBigPicpath())) {
			ImageLoader.getInstance().displayImage(comments.get(position).getBigPicpath(), currentHolder.avatar, DisplayHelper.waterfallOptions);
		} else {
			ImageLoader.getInstance().displayImage(comments.get(position).getBigPicpath(), currentHolder.avatar, DisplayHelper.waterfallOptions);
		}
		
		return convertView;
	}
	
	class CommentHolder {
		
		RoundImageView avatar;
		
		ImageView headBg;
		
		TextView name;
		
		TextView date;
		
		MyTextView comment;
		
		TextView replyName;
		
		MyTextView replyContent;
		
		View replyView;
		
		TextView line; 
		
		TextView sex;
		
	}
}
