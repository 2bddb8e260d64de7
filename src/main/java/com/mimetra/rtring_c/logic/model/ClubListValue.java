/*
 * Serializable holder for a list of ClubRank entries; the list reference is stored and returned as
 * is, not copied.
 */
package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;
import java.util.List;

public class ClubListValue implements Serializable {
	private static final long serialVersionUID = 3216020057897643805L;
	private List<ClubRank> list;

	public List<ClubRank> getList() {
		return list;
	}

	public void setList(List<ClubRank> list) {
		this.list = list;
	}

}
