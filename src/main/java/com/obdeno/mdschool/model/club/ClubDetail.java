/*
 * Aggregates one club's info, member list, activity list, photo list and a PersonalExt value into
 * a single object, with public fields and setters only.
 */
package com.obdeno.mdschool.model.club;

import java.util.List;

public class ClubDetail {

	public ClubInfo clubInfo;
	/**
	 * Lists are kept by reference, and a null list is stored as null, so readers must check before
	 * iterating.
	 */
	public List<ClubMemberList> clubMemberList;
	public List<ActCommunityList> actClubList;
	public List<ClubPhoto> photoList;
	public PersonalExt personalExt;


	public void setPhotoList(List<ClubPhoto> photoList) {
		this.photoList = photoList;
	}
	public void setClubMemberList(List<ClubMemberList> clubMemberList) {
		this.clubMemberList = clubMemberList;
	}
	public void setClubInfo(ClubInfo clubInfo) {
		this.clubInfo = clubInfo;
	}
	
	public void setPersonalExt(PersonalExt personalExt) {
		this.personalExt = personalExt;
	}
	
	public void setActClubList(List<ActCommunityList> actClubList) {
		this.actClubList = actClubList;
	}
}
