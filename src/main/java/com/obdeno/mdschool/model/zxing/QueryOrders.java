/*
 * Groups the scanned user's profile, one venue, and lists of activities, pay orders, fight orders
 * and sign-in points, next to returnType and signStr. All fields are private and have getters
 * only, so deserialization fills them. Any field the reply lacks stays null.
 */
package com.obdeno.mdschool.model.zxing;

import java.util.List;

/** Bean: the reply to a scanned code (requests 1023, 10231). */
public class QueryOrders implements java.io.Serializable {
	private String returnType;
	private String signStr;
	private LoginInfo loginInfoEntity;
	private List<ActivityEntity> activityEntityList;
	private VenueEntity venueEntity;
	private List<PayOrder> payOrderMxlist;
	private List<FightOrder> fightOrderList;
	private List<MornRunTask> mornrunTaskList;
	public String getReturnType() { return returnType; }
	public String getSignStr() { return signStr; }
	public LoginInfo getLoginInfoEntity() { return loginInfoEntity; }
	public List<ActivityEntity> getActivityEntityList() { return activityEntityList; }
	public VenueEntity getVenueEntity() { return venueEntity; }
	public List<PayOrder> getPayOrderMxlist() { return payOrderMxlist; }
	public List<FightOrder> getFightOrderList() { return fightOrderList; }
	public List<MornRunTask> getMornrunTaskList() { return mornrunTaskList; }
}
