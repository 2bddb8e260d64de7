package com.obdeno.mdschool.model.match;

import java.io.Serializable;
import java.util.List;

/** Bean of the match replies (fields as the callers use them). */
public class CzClub implements Serializable {
	public String clubId;
	public String getClubId() { return clubId; }
	public List<CzClub> clubList;
	public List<CzClub> getClubList() { return clubList; }
	public String clubName;
	public String getClubName() { return clubName; }
}
