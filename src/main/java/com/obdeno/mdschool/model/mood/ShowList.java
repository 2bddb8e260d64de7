/*
 * Wraps a list of ShowEntity records under the name albumList; the list is null until setAlbumList
 * runs.
 */
package com.obdeno.mdschool.model.mood;

import java.util.List;

public class ShowList extends com.obdeno.mdschool.model.base.BaseModel {

	private List<ShowEntity> albumList;

	public List<ShowEntity> getAlbumList() {
		return albumList;
	}

	public void setAlbumList(List<ShowEntity> albumList) {
		this.albumList = albumList;
	}
}
