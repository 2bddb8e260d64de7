/*
 * Feeds a list widget one row per ClubMembersList entry, showing avatar, user name and join date.
 * Rows are inflated from item_club_member_list only when no recycled view is offered, and the
 * three child views are cached in a MembersViewHolder kept as the view tag. Every bind writes all
 * three views, falling back to a null image or empty text. It also sets a
 * MemberAvatarClickListener that uses this adapter's context to open PersonalActivity for the
 * row's user.
 */
package com.obdeno.mdschool.adapter.club;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.club.ClubMembersList;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClubMembersAdapter extends BaseAdapter {

	/**
	 * Package-private because MemberAvatarClickListener reads it to start the profile screen.
	 */
	Context context;
	private LayoutInflater inflater;
	private List<ClubMembersList> members;

	public ClubMembersAdapter(Context context, List<ClubMembersList> members) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.members = members; 
		
    	// Runs once at construction with the adapter's context, before any row is bound.
    	MetricsUtil.initMetrics(this.context);
	}
	
	public void setMembers(List<ClubMembersList> members) {
		this.members = members;
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MembersViewHolder holder = null;
        if (convertView == null) {
        	holder = new MembersViewHolder();
        	convertView = inflater.inflate(R.layout.item_club_member_list, parent, false);

        	holder.headView = (RoundImageView) convertView.findViewById(R.id.club_member_head);
        	holder.nameView = (TextView) convertView.findViewById(R.id.club_member_name);
        	holder.joinTimeView = (TextView) convertView.findViewById(R.id.club_member_join_time);

            convertView.setTag(holder);
        } else {
        	holder = (MembersViewHolder) convertView.getTag();
        }
        if (members.get(position).getBigPicPath() != null) {
            ImageLoader.getInstance().displayImage(members.get(position).getBigPicPath(),
            		holder.headView, DisplayHelper.defaultOptions);
        } else {
            // Passing null still hands the view to the loader rather than leaving it untouched, so
            // a recycled row does not keep showing the previous member's picture.
            ImageLoader.getInstance().displayImage(null, holder.headView, DisplayHelper.defaultOptions);
        }
        String userId = members.get(position).getUserId();
        holder.headView.setOnClickListener(new MemberAvatarClickListener(this, userId));
        if (members.get(position).getUserName() != null) {
        	holder.nameView.setText(members.get(position).getUserName());
        } else {
        	// Empty strings clear text left on a recycled row by an earlier member; the join-date
        	// branch below does the same.
        	holder.nameView.setText("");
        }
        if (members.get(position).getJoinDate() != null) {
        	holder.joinTimeView.setText("加入时间:" + members.get(position).getJoinDate());
        } else {
        	holder.joinTimeView.setText("");
        }
		return convertView;
	}
	
    private static class MembersViewHolder {
    	private RoundImageView headView;
		private TextView nameView;
		private TextView joinTimeView;
	}
}
