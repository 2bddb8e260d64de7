/*
 * Shows a growing list of sport members, each row with an avatar, name, level badge, sex-coloured
 * age tag and hobby. Data arrives only through addData, which appends to an internal list and
 * refreshes the view; nothing here removes entries. Row views are reused through a holder saved as
 * the tag. Tapping an avatar opens PersonalActivity for that member's user id.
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
import com.obdeno.mdschool.model.sport.SportMember;
import com.obdeno.mdschool.util.AbStrUtil;
import com.obdeno.mdschool.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MembersListAdapter extends BaseAdapter {

	private Context mcontext;

	/**
	 * Starts empty, so getCount returns 0 until the first addData call.
	 */
	private List<SportMember> list = new ArrayList<SportMember>();

	private LayoutInflater mLayoutInflater;

	private ViewHold hold;

	public MembersListAdapter(Context context) {

		mcontext = context;
		mLayoutInflater = LayoutInflater.from(context);
	}

	public void addData(List<SportMember> datas) {

		// Appends rather than replaces, so calling it once per loaded page builds up the whole
		// list; repeated members are kept.
		list.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return list.size();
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
		if (convertView == null) {

			hold = new ViewHold();

			convertView = mLayoutInflater.inflate(R.layout.members_item, null);

			hold.head = (RoundImageView) convertView.findViewById(R.id.head);

			hold.name = (TextView) convertView.findViewById(R.id.name);
			hold.lv = (TextView) convertView.findViewById(R.id.lv);
			hold.sex = (TextView) convertView.findViewById(R.id.sex);
			hold.sportType = (TextView) convertView.findViewById(R.id.sportType);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}

		hold.name.setText(list.get(position).getUserName());
		try {
			// The level id is parsed as an int, and values 1 to 6 pick the matching badge, for
			// example "3" gives sport_lv3. Any other number, or text that fails to parse and is
			// caught below, leaves the badge background as it was.
			switch (Integer.parseInt(list.get(position).getActMemid())) {
			case 1:

				hold.lv.setBackgroundResource(R.drawable.sport_lv1);
				break;
			case 2:

				hold.lv.setBackgroundResource(R.drawable.sport_lv2);
				break;
			case 3:

				hold.lv.setBackgroundResource(R.drawable.sport_lv3);
				break;
			case 4:

				hold.lv.setBackgroundResource(R.drawable.sport_lv4);
				break;
			case 5:

				hold.lv.setBackgroundResource(R.drawable.sport_lv5);
				break;
			case 6:

				hold.lv.setBackgroundResource(R.drawable.sport_lv6);
				break;

			}
		} catch (Exception e) {

		}

		if (list.get(position).getSex().equals("1")) {// 男
			hold.sex.setBackgroundResource(R.drawable.coach_boy_bg);
		} else { // 女
			hold.sex.setBackgroundResource(R.drawable.coach_girl_bg);
		}
		// The sex view carries the age as its text, on the colour chosen above.
		hold.sex.setText(list.get(position).getAge());
		// An empty hobby name falls back to a string resource.
		if (AbStrUtil.isEmpty(list.get(position).getHobbyProname())) {
			hold.sportType.setText(mcontext.getResources().getString(R.string.sport_zwszxq));
		} else {
			hold.sportType.setText(list.get(position).getHobbyProname());
		}

		if (AbStrUtil.isEmpty(list.get(position).getBigPicPath())) {
			list.get(position).getSex().equals("1");
			// Cancelling any pending load first stops an image requested for this view's previous
			// row from arriving after the drawable is cleared.
			ImageLoader.getInstance().cancelDisplayTask(hold.head);
			hold.head.setImageDrawable(null);
		} else {
			ImageLoader.getInstance().displayImage(list.get(position).getBigPicPath(), hold.head, MyValueFix.waterfall);
		}
		// Final copy of the position for the listener, which looks up the user id at tap time.
		final int pp = position;
		hold.head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(mcontext, PersonalActivity.class);
				intent.putExtra("userId", list.get(pp).getUserId());
				mcontext.startActivity(intent);
			}
		});

		return convertView;
	}

	class ViewHold {
		TextView name, lv, sex, sportType;
		RoundImageView head;
	}

}
