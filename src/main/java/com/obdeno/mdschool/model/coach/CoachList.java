package com.obdeno.mdschool.model.coach;

import java.io.Serializable;
import java.util.List;

/** Bean of the coach replies (fields as the callers use them). */
public class CoachList implements Serializable {
	public List<QueryCoach> coachEntityList;
	public List<QueryCoach> getCoachEntityList() { return coachEntityList; }
}
