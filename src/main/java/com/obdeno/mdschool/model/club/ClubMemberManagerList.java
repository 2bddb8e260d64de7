/*
 * Bundles a manager list, a member list and a ClubMemberEntity summary behind private fields and
 * accessors, storing each by reference.
 */
package com.obdeno.mdschool.model.club;

import java.util.List;

public class ClubMemberManagerList {

	/**
	 * The field is named clubmManagersList while the accessors expose the property
	 * clubManagersList, so field-based and getter-based serializers produce different keys.
	 */
	private List<ClubManagersList> clubmManagersList;
	private List<ClubMembersList> clubMembersList;
	private ClubMemberEntity clubMemberEntity;

	public List<ClubManagersList> getClubManagersList() {
		return clubmManagersList;
	}

	public void setClubManagersList(
			List<ClubManagersList> clubmManagersList) {
		this.clubmManagersList = clubmManagersList;
	}

	public List<ClubMembersList> getClubMembersList() {
		return clubMembersList;
	}

	public void setClubMembersList(List<ClubMembersList> clubMembersList) {
		this.clubMembersList = clubMembersList;
	}

	public ClubMemberEntity getClubMemberEntity() {
		return clubMemberEntity;
	}

	public void setClubMemberEntity(ClubMemberEntity clubMemberEntity) {
		this.clubMemberEntity = clubMemberEntity;
	}

}
