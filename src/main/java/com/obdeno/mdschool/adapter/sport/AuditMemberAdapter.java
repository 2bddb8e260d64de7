/*
 * Lists an activity's members with avatar, name, age, phone and a sign-in badge per row. The mode
 * string picks what each row offers: "1" shows the check-in view, and any other value shows
 * approve and reject buttons. Those buttons' listeners build the audit request from this adapter's
 * context, handler, actId and members. The adapter never changes members itself, and audit replies
 * go only to the supplied handler.
 */
package com.obdeno.mdschool.adapter.sport;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.sport.QueryActivityMemberAuditStatus;
import com.obdeno.mdschool.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AuditMemberAdapter extends BaseAdapter {
	Context context;
	
	List<QueryActivityMemberAuditStatus> members;
	
	LayoutInflater inflater;
	
	Handler handler;
	
	/**
	 * The constructor always overwrites this default. "1" selects the check-in display, and any
	 * other value selects the audit buttons.
	 */
	String mode = "1";

	String actId;
	
	public AuditMemberAdapter(Context context, List<QueryActivityMemberAuditStatus> members, String mode, Handler handler, String actId) {
		this.context = context;
		this.members = members;
		this.mode = mode;
		this.handler = handler;
		this.actId = actId;
		inflater = LayoutInflater.from(this.context);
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
	 * This single field is shared across calls and reset at the start of each getView, so it only
	 * refers to the row currently being bound.
	 */
	private AuditViewHolder holder;
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			holder = new AuditViewHolder();
			convertView = inflater.inflate(R.layout.sport_member_management_item, null);
			convertView.setTag(holder);
		} else {
			holder = (AuditViewHolder) convertView.getTag();
		}
		// Views are looked up again on every bind and then stored into the holder, so the holder
		// is refilled each time rather than reused as a cache.
		holder.head = (ImageView) convertView.findViewById(R.id.head);
		ImageLoader.getInstance().displayImage(members.get(position).getBigPicPath(), holder.head, DisplayHelper.defaultOptions);
		holder.checkView = convertView.findViewById(R.id.qd);
		holder.actionView = convertView.findViewById(R.id.yesOrNo);
		holder.name = (TextView) convertView.findViewById(R.id.name);
		holder.name.setText(members.get(position).getUserName());
		holder.age = (TextView) convertView.findViewById(R.id.age);
		holder.age.setText(members.get(position).getAge());
		holder.phone = (TextView) convertView.findViewById(R.id.tel);
		holder.signedView = (TextView) convertView.findViewById(R.id.yqd);
		// Sex "1" gets the blue head background; any other value, including an empty one, gets the
		// red one.
		if (members.get(position).getSex().equals("1")) {
			holder.head.setBackgroundResource(R.drawable.head_blue);
		} else {
			holder.head.setBackgroundResource(R.drawable.head_red);
		}
		// IsAttend "0" shows the 已签到 badge and any other value shows 未签到. Both branches set text
		// and background, so a recycled row never keeps the previous member's state.
		if (members.get(position).getIsAttend().equals("0")) {
			holder.signedView.setVisibility(View.VISIBLE);
			holder.signedView.setText("已签到");
			holder.signedView.setBackgroundResource(R.drawable.sport_type_9);
		} else {
			holder.signedView.setVisibility(View.VISIBLE);
			holder.signedView.setText("未签到");
			holder.signedView.setBackgroundResource(R.drawable.sport_type_11);
		}
		if (!StringUtil.isEmpty(members.get(position).getMobile())) {
			holder.phone.setVisibility(View.VISIBLE);
			holder.phone.setText(members.get(position).getMobile());
		} else {
			// INVISIBLE rather than GONE keeps the phone's space, so rows without a number keep
			// the same layout.
			holder.phone.setVisibility(View.INVISIBLE);
		}
		holder.rejectButton = (TextView) convertView.findViewById(R.id.no);
		holder.approveButton = (TextView) convertView.findViewById(R.id.yes);
		// In check mode the audit buttons are hidden and get no new listeners. Any listener left
		// on a recycled view cannot be tapped while the action view is GONE.
		if (mode.equals("1")) {
			holder.checkView.setVisibility(View.VISIBLE);
			holder.actionView.setVisibility(View.GONE);
		} else {
			holder.checkView.setVisibility(View.GONE);
			holder.actionView.setVisibility(View.VISIBLE);
			// New listeners carrying the current position are made on every bind, so a recycled
			// row audits the member it now shows.
			holder.rejectButton.setOnClickListener(new AuditRejectListener(this,position));
			holder.approveButton.setOnClickListener(new AuditApproveListener(this,position));
		}
		
		return convertView;
	
	}
	
	class AuditViewHolder {
		ImageView head;
		TextView name;
		TextView age;
		TextView phone;
		View actionView;
		View checkView;
		TextView rejectButton;
		TextView approveButton;
		TextView signedView;
	}
	
	
}
