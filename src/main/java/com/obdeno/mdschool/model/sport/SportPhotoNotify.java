package com.obdeno.mdschool.model.sport;

import com.obdeno.mdschool.model.comm.AlbumEntity;

import java.util.List;

/** Event: an album entry (by id), or a list of them, was deleted and leaves the waterfall. */
public class SportPhotoNotify {
	private String id;
	private List<AlbumEntity> list;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public List<AlbumEntity> getList() { return list; }
	public void setList(List<AlbumEntity> list) { this.list = list; }
}
