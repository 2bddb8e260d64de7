/*
 * Fills rows for the members of one activity, in either a sign-in mode or an approval mode chosen
 * by the mode string passed in. In sign-in mode each row shows whether the member has signed in.
 * In approval mode each row gets approve and reject buttons that post an audit request for that
 * member through an HttpManger built with the caller's handler. The activity id and handler are
 * fixed at construction and shared by every row.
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
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.fix.MyValueFix;
import com.obdeno.mdschool.model.sport.QueryActivityMemberAuditStatus;
import com.obdeno.mdschool.net.HttpManger;
import com.obdeno.mdschool.util.AbStrUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class MemberManagementApapter extends BaseAdapter {

	Context mcontext;

	LayoutInflater mLayoutInflater;

	private List<QueryActivityMemberAuditStatus> list;

	private ViewHold hold;

	/**
	 * Mode string: "1" shows the sign-in block and hides the approve and reject buttons, and any
	 * other value does the reverse. The constructor always overwrites this default.
	 */
	String id = "1";

	private String actId;

	private Handler mHandler;
	public MemberManagementApapter(Context context, List<QueryActivityMemberAuditStatus> list, String id,Handler mHandler,String actId) {
		mcontext = context;
		this.list = list;
		this.id = id;
		this.mHandler=mHandler;
		this.actId=actId;

		mLayoutInflater = LayoutInflater.from(mcontext);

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

			convertView = mLayoutInflater.inflate(R.layout.sport_member_management_item, null);

			// The holder is saved as the tag, but all its fields are filled by findViewById on
			// every call below, so new and recycled rows take the same path.
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		hold.head = (ImageView) convertView.findViewById(R.id.head);

		ImageLoader.getInstance().displayImage(list.get(position).getBigPicPath(), hold.head, MyValueFix.optionsDefault);

		hold.qd = convertView.findViewById(R.id.qd);
		hold.yesOrNo = convertView.findViewById(R.id.yesOrNo);
		hold.name = (TextView) convertView.findViewById(R.id.name);
		hold.name.setText(list.get(position).getUserName());
		hold.age = (TextView) convertView.findViewById(R.id.age);
		hold.age.setText(list.get(position).getAge());

		hold.tel = (TextView) convertView.findViewById(R.id.tel);

		hold.yqd = (TextView) convertView.findViewById(R.id.yqd);
		// Sex "1" gets the blue head background and any other value gets the red one.
		if (list.get(position).getSex().equals("1")) {
			hold.head.setBackgroundResource(R.drawable.head_blue);
		} else {
			hold.head.setBackgroundResource(R.drawable.head_red);
		}

		/**
		 * 用户是否签到 1：未签到 0:已签到
		 */
		if (list.get(position).getIsAttend().equals("0")) {
			// Both branches make the label visible, so a recycled row always shows it; only its
			// text and background differ.
			hold.yqd.setVisibility(View.VISIBLE);
			hold.yqd.setText("已签到");
			hold.yqd.setBackgroundResource(R.drawable.sport_type_9);
		} else {
			hold.yqd.setVisibility(View.VISIBLE);
			hold.yqd.setText("未签到");
			hold.yqd.setBackgroundResource(R.drawable.sport_type_11);
		}

		// A missing mobile number makes the phone view INVISIBLE rather than GONE, so the row
		// keeps the space for it.
		if (!AbStrUtil.isEmpty(list.get(position).getMobile())) {
			hold.tel.setText(list.get(position).getMobile());
			hold.tel.setVisibility(View.VISIBLE);
		} else {
			hold.tel.setVisibility(View.INVISIBLE);
		}

		hold.no = (TextView) convertView.findViewById(R.id.no);
		hold.yes = (TextView) convertView.findViewById(R.id.yes);
		// Listeners are attached only in approval mode; in sign-in mode the buttons' container is
		// hidden.
		if (id.equals("1")) {
			hold.qd.setVisibility(View.VISIBLE);
			hold.yesOrNo.setVisibility(View.GONE);
		} else {
			hold.qd.setVisibility(View.GONE);
			hold.yesOrNo.setVisibility(View.VISIBLE);

			// item holds this row's position; each click reads the applicant's user id from the
			// list at that position when the click happens.
			final int item=position;
			// 拒绝
			hold.no.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					HttpManger http = new HttpManger(mcontext, mHandler);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("actId", actId);
					map.put("applyUserId", list.get(item).getUserId());
					// Reject sends auditStatus "2", and the approve button below sends "1" with
					// the same actId and applyUserId keys and the same request call.
					map.put("auditStatus", "2");

					http.httpRequest(Constants.AUDITACTIVITYMEMBER, map, false, QueryActivityMemberAuditStatus.class, true, false);
				}
			});

			hold.yes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					HttpManger http = new HttpManger(mcontext, mHandler);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("actId", actId);
					map.put("applyUserId", list.get(item).getUserId());
					map.put("auditStatus", "1");

					http.httpRequest(Constants.AUDITACTIVITYMEMBER, map, false, QueryActivityMemberAuditStatus.class, true, false);
				}
			});
		}

		return convertView;
	}

	class ViewHold {
		View qd, yesOrNo;
		TextView name, age, tel, yqd, no, yes;
		ImageView head;
	}

}
