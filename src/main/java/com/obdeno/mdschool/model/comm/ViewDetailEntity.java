package com.obdeno.mdschool.model.comm;

import com.obdeno.mdschool.model.base.BaseModel;
import com.obdeno.mdschool.model.sport.AlbumPhotoEntity;

import java.util.List;

/** An album entry's detail (reply of 105): its photos and who praised it. */
public class ViewDetailEntity extends BaseModel {
	private List<AlbumPhotoEntity> albumPhotoList;
	private List<Zan> praiseList;

	public List<AlbumPhotoEntity> getAlbumPhotoList() { return albumPhotoList; }
	public List<Zan> getPraiseList() { return praiseList; }
}
