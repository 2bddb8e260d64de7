/*
 * Shows a comment list. Each row gets the commenter's nickname, date and text, plus an avatar that
 * ImageLoader loads asynchronously when an image path exists. Tapping the avatar opens the
 * commenter's profile through CommentAvatarClickListener. Views are looked up once per inflated
 * row and cached in a CommentViewHolder stored as that view's tag.
 */
package com.obdeno.mdschool.adapter.sport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @description 评论列表
 */
public class CommentAdapter extends BaseAdapter {

	Context context;

	List<Comment> comments;

	LayoutInflater inflater;

	public CommentAdapter(Context context, List<Comment> comments) {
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

	/**
	 * Shared field, reassigned on every getView call; it is only meaningful during that call.
	 */
	private CommentViewHolder holder;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			holder = new CommentViewHolder();
			convertView = inflater.inflate(R.layout.lookcomment_item, null);
			holder.avatar = (RoundImageView) convertView.findViewById(R.id.head);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.content = (TextView) convertView.findViewById(R.id.comment);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// A new listener is bound on every call, so a recycled avatar opens the profile of the
		// comment now shown, not the one shown before.
		holder.avatar.setOnClickListener(new CommentAvatarClickListener(this,position));
		holder.name.setText(comments.get(position).getNickName());
		holder.date.setText(comments.get(position).getCommDate());
		holder.content.setText(comments.get(position).getContent());
		// 异步加载图片
		if (StringUtil.isEmpty(comments.get(position).getBigPicpath())) {
			// When there is no image path, both the sex "1" branch and the other branch set the
			// same default head background.
			if (comments.get(position).getSex().equals("1")) {
				holder.avatar.setBackgroundResource(R.drawable.default_head_img);
			} else {
				holder.avatar.setBackgroundResource(R.drawable.default_head_img);
			}
		} else {
			ImageLoader.getInstance().displayImage(
					comments.get(position).getBigPicpath(), holder.avatar,
					DisplayHelper.waterfallOptions);
		}
		return convertView;

	}

	class CommentViewHolder {
		RoundImageView avatar;

		TextView name;

		TextView date;

		TextView content;

	}
}
