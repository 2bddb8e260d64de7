/*
 * Holds one personal home page reply as four public lists: two of PersonalVisitorEntity, one of
 * AlbumEntity and one of PersonalDynamic. Each list is read through a getter, and none has a
 * setter.
 */
package com.obdeno.mdschool.model.personal;

import com.obdeno.mdschool.model.base.BaseModel;

import com.obdeno.mdschool.model.comm.AlbumEntity;
import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class QueryPersonalHomePage extends BaseModel {
	public List<PersonalVisitorEntity> personalInfoList;
	public List<PersonalVisitorEntity> visitorPersonalInfoList;
	public List<AlbumEntity> albumList;
	public List<PersonalDynamic> personalDynamicList;

	/**
	 * Each getter returns the stored list itself, so a caller that changes it changes this object;
	 * a list that was never set comes back as null.
	 */
	public List<PersonalVisitorEntity> getPersonalInfoList() { return personalInfoList; }
	public List<PersonalVisitorEntity> getVisitorPersonalInfoList() { return visitorPersonalInfoList; }
	public List<AlbumEntity> getAlbumList() { return albumList; }
	public List<PersonalDynamic> getPersonalDynamicList() { return personalDynamicList; }
}
