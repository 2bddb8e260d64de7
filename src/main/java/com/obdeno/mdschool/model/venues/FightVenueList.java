package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/** Server reply bean: the fields its screens read and write. */
public class FightVenueList extends BaseModel {
	public List<PayOrderEntity> focusVenueList;

	public List<PayOrderEntity> getFocusVenueList() { return focusVenueList; }
}
