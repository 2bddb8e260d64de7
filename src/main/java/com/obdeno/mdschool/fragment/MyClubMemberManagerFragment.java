/*
 * Loads a club's member list from the server and shows it in a list view, in one of two modes
 * picked by the managerType argument. onCreateView reads the club id, creation time and mode from
 * the fragment arguments, then sends the list request. The reply comes back through onPostHandle,
 * which builds a fresh adapter. A COMMUNITY_MEMBER_REVIEW reply triggers the same load again, so
 * the list is refreshed after each review.
 */
package com.obdeno.mdschool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseFragment;
import com.obdeno.mdschool.adapter.list.CommunityMemberAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.community.CommunityMember;
import com.obdeno.mdschool.model.community.MemberManagerList;
import com.obdeno.mdschool.request.HttpRequester;

import java.util.HashMap;
import java.util.List;

/**
 * 俱乐部成员审核页面、管理页面 
 */
public class MyClubMemberManagerFragment extends BaseFragment {
	
	private View rootView;	
	private HttpRequester dataLoader;
	private ListView memberListView;
	private CommunityMemberAdapter memberAdapter;
	private String communityId;
	private String communityCreateTime;
	private int managerType;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		dataLoader = new HttpRequester(getActivity(), handler, this);	
		rootView = inflater.inflate(R.layout.community_member_manager_fragment, container, false);
		memberListView = (ListView)rootView.findViewById(R.id.communit_member_manager_listView);
		// getArguments() must be non-null and carry these three keys; a missing int key reads as
		// 0, which selects the first branch in loadMembers.
		managerType = getArguments().getInt("managerType");
		communityId = getArguments().getString("communityId");
		communityCreateTime = getArguments().getString("communityCreateTime");
		loadMembers();
		return rootView;
	}
	
	private void loadMembers(){
		HashMap params = new HashMap();
		params.put("clubId", communityId);
		params.put("createDate", communityCreateTime);
		// Sends a fixed psize of 100, and no further page is ever requested here.
		params.put("psize", "100");
		// managerType 0 sends auditStatus "1"; any other value, e.g. 1 or 2, sends "0".
		if (managerType == 0) {
			params.put("auditStatus", "1");	
		} else {
			params.put("auditStatus", "0");
		}
		dataLoader.sendRequest(Constants.COMMUNITY_MEMBER_MANAGER, params,  false, MemberManagerList.class, true, false);
	}

	@Override
	protected void onPostHandle(int protocalCode, Object entity,
			boolean resultOk, int totalResult, Object loadType, Object params) {
		super.onPostHandle(protocalCode, entity, resultOk, totalResult, loadType, params);
		if (resultOk) {
			switch (protocalCode) {
			// 成员列表
			case Constants.COMMUNITY_MEMBER_MANAGER:
				MemberManagerList memberManagerList = (MemberManagerList)entity;
				List<CommunityMember> memberList = memberManagerList.getMemberList();
				// A null list leaves the current adapter, if any, in place.
				if (memberList != null) {
					// A new adapter replaces the old one on each successful load; it receives
					// dataLoader, communityId and the same mode.
					memberAdapter = new CommunityMemberAdapter(getActivity(), memberList, managerType, dataLoader, communityId);
					memberListView.setAdapter(memberAdapter);
				}
				break;
			case Constants.COMMUNITY_MEMBER_REVIEW:
				// 重新加载成员列表
				loadMembers();
				break;
			default:
				break;
			}
		}
	}
}
