package com.obdeno.mdschool.model.my;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class MyCardEntity extends BaseModel {
	public List<MyCard> myCardEntity;

	public List<MyCard> getMyCardEntity() { return myCardEntity; }
}
