/*
 * Holds one reply's coaches as a public list of QueryCoach, which is null if absent.
 */
package com.obdeno.mdschool.model.coach;

import java.io.Serializable;
import java.util.List;

/** Bean of the followed-coach replies (7000). */
public class CoachEntityList implements Serializable {
	public List<QueryCoach> coachEntityList;
	public List<QueryCoach> getCoachEntityList() { return coachEntityList; }
}
