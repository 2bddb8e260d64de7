/*
 * Shows activity participants, appending each batch of SportMember records through addMembers into
 * a list the adapter owns. Each row shows a name, a level badge chosen from actMemid, an age label
 * coloured by sex, a hobby project name or a fallback string, and an avatar. Tapping the avatar
 * opens the member's profile. Views are found once per inflated row and kept in a MemberViewHolder
 * tag.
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
import com.obdeno.mdschool.model.sport.SportMember;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.List;

public class SportMemberAdapter extends BaseAdapter {

	Context context;
	
	/**
	 * Starts empty and only grows through addMembers, which copies the given elements into this
	 * list.
	 */
	List<SportMember> members = new ArrayList<SportMember>();

	private LayoutInflater inflater;
	
	
	public SportMemberAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Appends and then refreshes; passing the same members twice lists them twice.
	 */
	public void addMembers(List<SportMember> members) {
		this.members.addAll(members);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return members.size();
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
	 * Shared field, reset and reassigned on each getView call.
	 */
	private MemberViewHolder holder;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			holder = new MemberViewHolder();
			convertView = inflater.inflate(R.layout.members_item, null);
			holder.head = (RoundImageView) convertView.findViewById(R.id.head);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.level = (TextView) convertView.findViewById(R.id.lv);
			holder.sex = (TextView) convertView.findViewById(R.id.sex);
			holder.sportType = (TextView) convertView.findViewById(R.id.sportType);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}
		holder.name.setText(members.get(position).getUserName());
		try {
			// For example, actMemid "3" selects sport_lv3. Values outside 1 to 6 leave the
			// background as it was. A non-numeric value throws NumberFormatException, which is
			// reported to the crash manager while the rest of the row still binds.
			switch (Integer.parseInt(members.get(position).getActMemid())) {
			case 1:
				holder.level.setBackgroundResource(R.drawable.sport_lv1);
				break;
			case 2:
				holder.level.setBackgroundResource(R.drawable.sport_lv2);
				break;
			case 3:
				holder.level.setBackgroundResource(R.drawable.sport_lv3);
				break;
			case 4:
				holder.level.setBackgroundResource(R.drawable.sport_lv4);
				break;
			case 5:
				holder.level.setBackgroundResource(R.drawable.sport_lv5);
				break;
			case 6:
				holder.level.setBackgroundResource(R.drawable.sport_lv6);
				break;
			default:
				break;
			}
		} catch (Exception e) {
            PgyCrashManager.reportCaughtException(this.context, e);
		}
		if (members.get(position).getSex().equals("1")) {
			holder.sex.setBackgroundResource(R.drawable.coach_boy_bg);
		} else {
			holder.sex.setBackgroundResource(R.drawable.coach_girl_bg);
		}
		// The sex view carries the age text; only its background reflects sex.
		holder.sex.setText(members.get(position).getAge());
		// An empty hobby shows the sport_zwszxq string resource instead.
		if (StringUtil.isEmpty(members.get(position).getHobbyProname())) {
			holder.sportType.setText(context.getResources().getString(R.string.sport_zwszxq));
		} else {
			holder.sportType.setText(members.get(position).getHobbyProname());
		}
		if (StringUtil.isEmpty(members.get(position).getBigPicPath())) {
			// Cancelling any pending load and clearing the drawable stops a recycled avatar from
			// showing the previous member's image, including one that arrives late.
			ImageLoader.getInstance().cancelDisplayTask(holder.head);
			holder.head.setImageDrawable(null);
			if (members.get(position).getSex().equals("1")) {
			} else {
			}
		} else {
			ImageLoader.getInstance().displayImage(members.get(position).getBigPicPath(), holder.head, DisplayHelper.waterfallOptions);
		}
		// A new listener per bind ties the tap to the member currently shown.
		holder.head.setOnClickListener(new MemberClickListener(this,position));
		return convertView;
	
	}

	class MemberViewHolder {
		RoundImageView head;
		TextView name;
		TextView level;
		TextView sex;
		TextView sportType;
	}
}
