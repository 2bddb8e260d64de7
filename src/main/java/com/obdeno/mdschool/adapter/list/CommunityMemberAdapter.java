/*
 * Shows club members in a ListView in one of two modes chosen at construction: mode 0 shows the qd
 * layout, and any other mode shows the yesOrNo layout with its yes and no buttons. Each getView
 * binds the picture, name, age and a sex icon, then attaches fresh click listeners that keep this
 * adapter and the row position. Those listeners read members, clubId, context and requester back
 * from the adapter's package-private fields when clicked, so the adapter is the shared state for
 * opening profiles, removal and both review requests.
 */
package com.obdeno.mdschool.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.community.CommunityMember;
import com.obdeno.mdschool.request.HttpRequester;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CommunityMemberAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	/**
	 * Reassigned at the start of every getView call, so it only refers to the holder of the row
	 * currently being bound.
	 */
	private MemberViewHolder holder;
	List<CommunityMember> members;
	HttpRequester requester;
	String clubId;
	private int mode;// 0:已签到人员，1:待审核人员

	public CommunityMemberAdapter(Context context,
			List<CommunityMember> members, int mode, HttpRequester requester,
			String clubId) {
		this.context = context;
		this.members = members;
		this.mode = mode;
		this.requester = requester;
		this.clubId = clubId;
		inflater = LayoutInflater.from(this.context);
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
		holder = null;
		if (convertView == null) {
			holder = new MemberViewHolder();
			convertView = inflater.inflate(
					R.layout.community_member_management_item, null);
			holder.qdLayout = convertView.findViewById(R.id.qd);
			holder.yesOrNoLayout = convertView.findViewById(R.id.yesOrNo);
			holder.headImage = (ImageView) convertView.findViewById(R.id.head);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.ageText = (TextView) convertView.findViewById(R.id.age);
			holder.yqdText = (TextView) convertView.findViewById(R.id.yqd);
			holder.noButton = (TextView) convertView.findViewById(R.id.no);
			holder.yesButton = (TextView) convertView.findViewById(R.id.yes);
			holder.sexImage = (ImageView) convertView.findViewById(R.id.sex);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}

		ImageLoader.getInstance().displayImage(
				members.get(position).getBigPicPath(), holder.headImage,
				DisplayHelper.waterfallOptions);
		holder.nameText.setText(members.get(position).getUserName());
		holder.ageText.setText(members.get(position).getAge());
		// Sex "1" gets the blue head icon; any other value gets the red one.
		if (members.get(position).getSex().equals("1")) {
			holder.sexImage.setImageResource(R.drawable.head_blue);
		} else {
			holder.sexImage.setImageResource(R.drawable.head_red);
		}
		// Listeners are created anew on each bind, so a recycled row's views never keep the
		// position of the row they showed before.
		holder.headImage.setOnClickListener(new MemberProfileClickListener(
				this, position));
		holder.yqdText.setOnClickListener(new MemberRemoveClickListener(this,
				position));
		// Both layouts get an explicit visibility on every bind because recycled rows may come
		// from either state; the review buttons only receive listeners in the non-zero mode.
		if (mode == 0) {
			holder.qdLayout.setVisibility(View.VISIBLE);
			holder.yesOrNoLayout.setVisibility(View.GONE);
		} else {
			holder.qdLayout.setVisibility(View.GONE);
			holder.yesOrNoLayout.setVisibility(View.VISIBLE);
			holder.noButton.setOnClickListener(new AuditRejectListener(this,
					position));
			holder.yesButton.setOnClickListener(new AuditApproveListener(this,
					position));
		}
		return convertView;
	}

	class MemberViewHolder {
		View qdLayout;
		View yesOrNoLayout;
		ImageView headImage;
		TextView nameText, ageText, yqdText, noButton, yesButton;
		ImageView sexImage;
	}
}
