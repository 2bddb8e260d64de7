/*
 * Binds a list of comments to rows that show the author's avatar, nickname, date and text, and
 * reuses row views through a holder stored as the view tag. The list passed to the constructor is
 * kept by reference, so the row count follows whatever the caller puts in it. Tapping an avatar
 * opens PersonalActivity for that comment's creator.
 */
package com.obdeno.mdschool.adapter.sport;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.fix.MyValueFix;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.util.AbStrUtil;
import com.obdeno.mdschool.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LookCommentAdapter extends BaseAdapter {

	Context mcontext;

	LayoutInflater mLayoutInflater;

	private List<Comment> commentList;

	private ViewHold hold;

	public LookCommentAdapter(Context context, List<Comment> commentList) {
		mcontext = context;

		this.commentList = commentList;

		mLayoutInflater = LayoutInflater.from(mcontext);

	}

	@Override
	public int getCount() {
		return commentList.size();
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
		hold = null;
		// The position is copied into a final local so the click listener reads this row's comment
		// when the tap happens.
		final int pp = position;
		// Only a freshly inflated row looks up its child views; a recycled row gets them back from
		// the holder saved in its tag.
		if (convertView == null) {

			hold = new ViewHold();

			convertView = mLayoutInflater.inflate(R.layout.lookcomment_item, null);

			hold.head = (RoundImageView) convertView.findViewById(R.id.head);
			hold.name = (TextView) convertView.findViewById(R.id.name);
			hold.date = (TextView) convertView.findViewById(R.id.date);
			hold.comment = (TextView) convertView.findViewById(R.id.comment);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		// The listener is set on every call, which replaces the one left from the row this view
		// showed before, so a recycled avatar opens the right user.
		hold.head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mcontext, PersonalActivity.class);
				intent.putExtra("userId", commentList.get(pp).getCreateUser());

				mcontext.startActivity(intent);
			}
		});

		hold.name.setText(commentList.get(position).getNickName());
		hold.date.setText(commentList.get(position).getCommDate());
		hold.comment.setText(commentList.get(position).getContent());

		// With no picture path the avatar gets the default head background; otherwise the image
		// loader fetches that path into the avatar using the waterfall display options.
		if (AbStrUtil.isEmpty(commentList.get(position).getBigPicpath())) {
			if (commentList.get(position).getSex().equals("1")) {
				hold.head.setBackgroundResource(R.drawable.default_head_img);
			} else {
				hold.head.setBackgroundResource(R.drawable.default_head_img);
			}
		} else {
			ImageLoader.getInstance().displayImage(commentList.get(position).getBigPicpath(), hold.head, MyValueFix.waterfall);
		}

		return convertView;
	}

	class ViewHold {
		TextView name;
		TextView date;
		TextView comment;
		RoundImageView head;

	}

}
