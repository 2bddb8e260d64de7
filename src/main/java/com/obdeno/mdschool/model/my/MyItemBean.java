package com.obdeno.mdschool.model.my;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class MyItemBean extends BaseModel {
	public int imageId;
	public String text;

	public int getImageId() { return imageId; }
	public String getText() { return text; }
}
