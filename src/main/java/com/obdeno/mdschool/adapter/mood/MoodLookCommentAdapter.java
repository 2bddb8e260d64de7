/*
 * Shows the comments on a mood post as list rows, each with the author's avatar, name, date and
 * sex label. When a comment replies to another one, the row also shows the replied-to nickname and
 * the reply content. Rows are recycled through a ViewHold kept in each view's tag. Because of
 * that, every visibility that can change is set in both directions on each bind. Tapping an avatar
 * opens PersonalActivity for the comment's creator.
 */
package com.obdeno.mdschool.adapter.mood;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.fix.MyValueFix;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.util.AbStrUtil;
import com.obdeno.mdschool.view.MyTextView;
import com.obdeno.mdschool.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MoodLookCommentAdapter extends BaseAdapter {
	Context mcontext;
	private List<Comment> commentList;
	LayoutInflater mLayoutInflater;
	/**
	 * Reassigned at the start of every getView call, so it only refers to the row currently being
	 * bound.
	 */
	private ViewHold hold;

	public MoodLookCommentAdapter(Context context, List<Comment> commentList) {
		this.mcontext=context;
	this.commentList=commentList;
	mLayoutInflater = LayoutInflater.from(mcontext);

	}

	@Override
	public int getCount() {
		return commentList.size();
	}

	@Override
	public Object getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		hold=null;
		final int pp=position;
		// A new row is inflated and its child views are looked up once; a recycled row takes them
		// back from its tag.
		if (convertView == null) {
			hold = new ViewHold();
			convertView = mLayoutInflater.inflate(R.layout.mood_lookcomment_item,
					null);
			hold.head = (RoundImageView) convertView.findViewById(R.id.head);// 头像
			hold.headBg = (ImageView) convertView
					.findViewById(R.id.head_bg);// 头像背景
			hold.name = (TextView) convertView.findViewById(R.id.name);
			hold.date = (TextView) convertView.findViewById(R.id.date);
			hold.comment = (MyTextView) convertView.findViewById(R.id.comment);
			hold.hf = (TextView) convertView.findViewById(R.id.hf);
			hold.sex = (TextView) convertView.findViewById(R.id.sex);
			hold.hfView=convertView.findViewById(R.id.hfView);
			hold.commentHF = (MyTextView) convertView.findViewById(R.id.commentHF);
			hold.line=(TextView) convertView.findViewById(R.id.line);
			convertView.setTag(hold);

		} else

		{
			hold = (ViewHold) convertView.getTag();

		}
		// Only the last row hides its divider. For example, with 3 comments position 2 is hidden.
		// Other rows set it visible again because a recycled view may still have it hidden.
		if(getCount()==position+1){
			hold.line.setVisibility(View.GONE);
		}
		else{
			hold.line.setVisibility(View.VISIBLE);
		}
		
		// pp fixes the position, so the listener opens the profile of the comment this row showed
		// when it was bound.
		hold.head.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(mcontext,PersonalActivity.class);
				intent.putExtra("userId", commentList.get(pp).getCreateUser());
				mcontext.startActivity(intent);
			}
		});
		hold.name.setText(commentList.get(position).getNickName());
		hold.date.setText(commentList.get(position).getCommDate());
		hold.comment.setText(commentList.get(position).getContent());
		
		
		// Sex "1" gets the blue avatar ring and the male label; any other value gets the red ring
		// and the female label.
		if (commentList.get(position).getSex().equals("1")) {

			hold.headBg.setImageResource(R.drawable.head_blue);
			hold.sex.setText("男 ");
			hold.sex.setTextColor(Color.parseColor("#C3DE99"));

		} else {
			hold.headBg.setImageResource(R.drawable.head_red);
			hold.sex.setText("女 ");
			hold.sex.setTextColor(Color.parseColor("#F4BDB6"));

		}
		// The reply block is shown only when there is replied-to content and hidden otherwise, so
		// a recycled row does not keep an old reply.
		if (AbStrUtil.isEmpty(commentList.get(position).getHighLevelContent())) {

			hold.hfView.setVisibility(View.GONE);
		} else {
			hold.hfView.setVisibility(View.VISIBLE);
			hold.hf.setText(commentList.get(position).getBynickName() + ":");
			hold.commentHF.setText(commentList.get(position).getHighLevelContent());
		}

		if (AbStrUtil.isEmpty(commentList.get(position).getBigPicpath())) {
			ImageLoader.getInstance().displayImage(commentList.get(position).getBigPicpath(), hold.head,
					MyValueFix.waterfall);

		} else {
			ImageLoader.getInstance().displayImage(commentList.get(position).getBigPicpath(), hold.head,
					MyValueFix.waterfall);
		}

		return convertView;
	}

	/**
	 * One holder per inflated row, stored as that row's tag.
	 */
	class ViewHold {

		RoundImageView head;
		ImageView headBg;
		TextView name;
		TextView date;
		MyTextView comment;
		TextView hf;//回复
		MyTextView commentHF;//回复
		TextView sex;
		View hfView;
		TextView line;//分隔线
	}
}
