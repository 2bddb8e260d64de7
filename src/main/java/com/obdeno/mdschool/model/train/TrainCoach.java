package com.obdeno.mdschool.model.train;

import java.io.Serializable;
import java.util.List;

/** Bean of the train replies (fields as the callers use them). */
public class TrainCoach implements Serializable {
	public String coachId;
	public String getCoachId() { return coachId; }
	public String nickName;
	public String getNickName() { return nickName; }
}
