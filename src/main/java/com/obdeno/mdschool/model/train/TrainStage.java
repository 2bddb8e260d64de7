package com.obdeno.mdschool.model.train;

import java.io.Serializable;
import java.util.List;

/** Bean of the train replies (fields as the callers use them). */
public class TrainStage implements Serializable {
	public String culPerId;
	public String getCulPerId() { return culPerId; }
	public String endDate;
	public String getEndDate() { return endDate; }
	public String perName;
	public String getPerName() { return perName; }
	public String startDate;
	public String getStartDate() { return startDate; }
}
