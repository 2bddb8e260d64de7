/*
 * Serializable holder for a list of StepRankBean entries; getList returns the same list reference
 * that setList stored, or null if never set.
 */
package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;
import java.util.List;

public class ClubMemberListValue implements Serializable {
	private static final long serialVersionUID = -4403409571275585051L;

	private List<StepRankBean> list;

	public List<StepRankBean> getList() {
		return list;
	}

	public void setList(List<StepRankBean> list) {
		this.list = list;
	}

}
