/*
 * Groups seven lists of train reply beans: addresses, classes, coaches, stages, times and
 * TrainInfo entries, with TrainInfo used by two of the fields. Each list is a public field paired
 * with a getter, and each element type is itself Serializable.
 */
package com.obdeno.mdschool.model.train;

import java.io.Serializable;
import java.util.List;

/** Bean of the train replies (fields as the callers use them). */
public class TrainAddList implements Serializable {
	public List<TrainAddress> addressList;
	public List<TrainAddress> getAddressList() { return addressList; }
	public List<TrainInfo> classInfolist;
	public List<TrainInfo> getClassInfolist() { return classInfolist; }
	public List<TrainClass> culClassList;
	public List<TrainClass> getCulClassList() { return culClassList; }
	public List<TrainCoach> culCoachList;
	public List<TrainCoach> getCulCoachList() { return culCoachList; }
	public List<TrainStage> culPeriodList;
	public List<TrainStage> getCulPeriodList() { return culPeriodList; }
	public List<TrainTime> culTimeList;
	public List<TrainTime> getCulTimeList() { return culTimeList; }
	/**
	 * cultivateList holds the same TrainInfo type as classInfolist, so both lists are read with
	 * one element class.
	 */
	public List<TrainInfo> cultivateList;
	public List<TrainInfo> getCultivateList() { return cultivateList; }
}
