package com.obdeno.mdschool.model.venues;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

public class VenuesSellOrderList extends BaseModel {
}
