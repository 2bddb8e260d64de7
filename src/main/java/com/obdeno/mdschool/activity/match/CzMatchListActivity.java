package com.obdeno.mdschool.activity.match;

import com.obdeno.mdschool.model.match.CzMatchDetail;
import com.obdeno.mdschool.model.match.MemberOne;

import java.util.List;

/** A match's popularity list (the second member list of 20006). */
public class CzMatchListActivity extends CzMatchMembersActivity {
	@Override
	List<MemberOne> members(CzMatchDetail detail) {
		return detail.getMemberListTwo();
	}
}
