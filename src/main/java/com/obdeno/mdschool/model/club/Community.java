package com.obdeno.mdschool.model.club;

import java.io.Serializable;
import java.util.List;

/** Bean of the club replies (fields as the callers use them). */
public class Community implements Serializable {
	public String clubName;
	public String getClubName() { return clubName; }
	public String latiTude;
	public String getLatiTude() { return latiTude; }
	public String longiTude;
	public String getLongiTude() { return longiTude; }
}
