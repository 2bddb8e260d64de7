/*
 * Shows a club's CommunityMember entries in rows from community_member_management_item and sends
 * membership review requests through the shared HttpManger. The managerType given at construction
 * decides which control panel each row shows. 0 shows the qd panel, whose remove action first asks
 * for confirmation in a RemoveMemberDialog. Any other value shows yes and no buttons. Every
 * request goes to COMMUNITY_MEMBER_REVIEW with the club id, the member's user id and an
 * auditStatus code.
 */
package com.obdeno.mdschool.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.fix.MyValueFix;
import com.obdeno.mdschool.model.community.CommunityMember;
import com.obdeno.mdschool.net.HttpManger;
import com.obdeno.mdschool.view.dialog.RemoveMemberDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class MyClubMemberManagementApapter extends BaseAdapter {
	private Context mcontext;
	private List<CommunityMember> list;
	LayoutInflater mLayoutInflater;
	/**
	 * Reset and reassigned on each getView call, so it is only meaningful during that call.
	 */
	private ViewHold hold;
	private HttpManger http;
	private String communityId;
	private int managerType;//1社团管理员，0普通成员

	/**
	 * The int id parameter is stored as managerType. communityId is sent as clubId in every
	 * request.
	 */
	public MyClubMemberManagementApapter(Context context, List<CommunityMember> list,int id, HttpManger http,String communityId){
		this.mcontext = context;
		this.list = list;
		this.managerType = id;
		this.http = http;
		this.communityId = communityId;
		mLayoutInflater = LayoutInflater.from(mcontext);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		hold = null;
		if (convertView == null) {
			hold = new ViewHold();
			convertView = mLayoutInflater.inflate(R.layout.community_member_management_item, null);
			hold.qd = convertView.findViewById(R.id.qd);
			hold.yesOrNo = convertView.findViewById(R.id.yesOrNo);
			hold.head = (ImageView) convertView.findViewById(R.id.head);
			hold.name = (TextView) convertView.findViewById(R.id.name);
			hold.age = (TextView) convertView.findViewById(R.id.age);
			hold.remove = (TextView) convertView.findViewById(R.id.yqd);
			hold.no = (TextView) convertView.findViewById(R.id.no);
			hold.yes = (TextView) convertView.findViewById(R.id.yes);
			hold.sex = (ImageView) convertView.findViewById(R.id.sex);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		// Every bind reloads the portrait, so a recycled row does not keep the previous member's
		// picture.
		ImageLoader.getInstance()
		.displayImage(list.get(position).getBigPicPath(),hold.head,MyValueFix.waterfall);
		hold.name.setText(list.get(position).getUserName());
		hold.age.setText(list.get(position).getAge());
		// Sex "1" picks the blue head marker; any other string picks the red one.
		if (list.get(position).getSex().equals("1")) {
			hold.sex.setImageResource(R.drawable.head_blue);
		}else{
			hold.sex.setImageResource(R.drawable.head_red);
		}
		// Listeners are replaced on every bind so that the captured position matches the row's
		// current data after recycling. A listener left over from an earlier bind would act on the
		// member the view showed before.
		hold.head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mcontext,PersonalActivity.class);
				intent.putExtra("userId", list.get(position).getUserId());
				mcontext.startActivity(intent);
			}
		});
		hold.remove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The request is sent only when the dialog reports exactly the string
				// "remove_community_member_ok". Any other button string does nothing.
				RemoveMemberDialog dialog = new RemoveMemberDialog(mcontext, new RemoveMemberDialog.OnRemoveMemberListener() {
					@Override
					public void onRemoveConfirmed(String clickBtn) {
						if (clickBtn.equals("remove_community_member_ok")) {
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("clubId", communityId);
							map.put("applyUserId", list.get(position).getUserId());
							map.put("auditStatus", "3"); //1：通过，2：不通过，3：重新申请（申请退出）
							// The request flags are the same in all three actions, so the actions
							// differ only in their auditStatus value.
							http.httpRequest(Constants.COMMUNITY_MEMBER_REVIEW,map,false,null,true,false);
						}
					}
				});
				dialog.show();
			}
		});
		// Both panels' visibility is set explicitly, so neither depends on the layout's default.
		if (managerType == 0) {
			hold.qd.setVisibility(View.VISIBLE);
			hold.yesOrNo.setVisibility(View.GONE);
		}else{
			hold.qd.setVisibility(View.GONE);
			hold.yesOrNo.setVisibility(View.VISIBLE);
			// Approve and reject listeners are only wired when managerType is not 0, which is
			// exactly when their panel is visible.
			hold.no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("clubId", communityId);
					map.put("applyUserId", list.get(position).getUserId());
					map.put("auditStatus", "2"); //1：通过，2：不通过，3：重新申请（申请退出）
					http.httpRequest(Constants.COMMUNITY_MEMBER_REVIEW,map,false,null,true,false);
				}
			});
			hold.yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("clubId", communityId);
					map.put("applyUserId", list.get(position).getUserId());
					map.put("auditStatus", "1"); //1：通过，2：不通过，3：重新申请（申请退出）
					http.httpRequest(Constants.COMMUNITY_MEMBER_REVIEW,map,false,null,true,false);
				}
			});
		}
		return convertView;
	}

	/**
	 * Holds the looked-up views of one member row; the tag keeps it with the view across
	 * recycling.
	 */
	class ViewHold {
		View qd;
		View yesOrNo;
		ImageView head;
		TextView name;
		TextView age;
		TextView remove;
		TextView no;
		TextView yes;
		ImageView sex;
	}

}
