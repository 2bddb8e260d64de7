/*
 * Wraps a list of CommunityMember records. The field is public, and its accessors use the property
 * name memberList rather than the field name clubMemberList.
 */
package com.obdeno.mdschool.model.community;

import java.util.List;

/**
 * @ClassName: MemberManagerList
 * @Description: 成员管理
 */
public class MemberManagerList {
    public List<CommunityMember> clubMemberList;

    public List<CommunityMember> getMemberList() {
        return clubMemberList;
    }

    public void setMemberList(List<CommunityMember> clubMemberList) {
        this.clubMemberList = clubMemberList;
    }
}
