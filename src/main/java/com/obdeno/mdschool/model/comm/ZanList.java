/*
 * Wraps a list of Zan records in a BaseModel; getPraiseList returns null until setPraiseList runs.
 */
package com.obdeno.mdschool.model.comm;

import java.util.List;

public class ZanList extends com.obdeno.mdschool.model.base.BaseModel {

	private List<Zan> praiseList;

	public List<Zan> getPraiseList() {
		return praiseList;
	}

	public void setPraiseList(List<Zan> praiseList) {
		this.praiseList = praiseList;
	}
}
