package com.obdeno.mdschool.model.train;

import java.io.Serializable;
import java.util.List;

/** Bean of the train replies (fields as the callers use them). */
public class TrainTime implements Serializable {
	public String culTimId;
	public String getCulTimId() { return culTimId; }
	public String endDate;
	public String getEndDate() { return endDate; }
	public String startDate;
	public String getStartDate() { return startDate; }
}
