/*
 * Wraps a list of AlbumPhotoEntity in a public field; the setter stores the given list as is, and
 * the field stays null until set.
 */
package com.obdeno.mdschool.model.sport;

import java.util.List;

public class AlbumPhotoEntityList {
	
	public List<AlbumPhotoEntity> albumPhotoList;

	public List<AlbumPhotoEntity> getAlbumPhotoList() {
		return albumPhotoList;
	}

	public void setAlbumPhotoList(List<AlbumPhotoEntity> albumPhotoList) {
		this.albumPhotoList = albumPhotoList;
	}
	

}
