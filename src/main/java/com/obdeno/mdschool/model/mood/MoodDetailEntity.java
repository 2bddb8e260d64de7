/*
 * Holds a list of MoodPraiseList records, each one user id and one picture path; the list is null
 * until setPraiseList runs.
 */
package com.obdeno.mdschool.model.mood;

import java.util.List;

public class MoodDetailEntity extends com.obdeno.mdschool.model.base.BaseModel {

	private List<MoodPraiseList> praiseList;

	public List<MoodPraiseList> getPraiseList() {
		return praiseList;
	}

	public void setPraiseList(List<MoodPraiseList> praiseList) {
		this.praiseList = praiseList;
	}
}
