/*
 * Wraps a list of ClubInfo records in one field. The getter returns whatever list the setter last
 * stored, or null before any call.
 */
package com.obdeno.mdschool.model.community;

import com.obdeno.mdschool.model.club.ClubInfo;

import java.util.List;

/**
* @ClassName: MyClubList
* @Description: 社团列表
*/
public class MyClubList {
	
	private List<ClubInfo> clubEntityList;

	public List<ClubInfo> getClubEntityList() {
		return clubEntityList;
	}

	public void setClubEntityList(List<ClubInfo> clubEntityList) {
		this.clubEntityList = clubEntityList;
	}

}
