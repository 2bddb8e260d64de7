package com.obdeno.mdschool.model.comm;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class AlbumEntityList extends BaseModel {
	public List<AlbumEntity> albumList;

	public List<AlbumEntity> getAlbumList() { return albumList; }
}
