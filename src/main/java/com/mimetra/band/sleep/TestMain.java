/*
 * Command-line check that loads one user's records from user_device_record_lrj for a fixed window,
 * runs them through SleepDataHelper.querySleepDatas2 and prints each labelled segment.
 */
package com.mimetra.band.sleep;

import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.epc.db.DBShell;
import com.mimetra.band.dto.SportRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class TestMain
{
	/**
	 * One DBShell shared by main and the query helper, created when the class is initialised.
	 */
	private static DBShell db = new DBShell();
	
	public static void main(String[] args)
	{
		// The second argument is a raw SQL condition inserted as it stands, and the third is an
		// offset in minutes for DATEADD.
		List<SportRecord> records = getDaySportDatasInMxTable("6237", "(start_time>='2015-01-18 14:00:00.000' and start_time<='2015-01-19 15:59:59.999')", "480");
		List<DLPSportData> data = SleepDataHelper.querySleepDatas2(records);
		for(DLPSportData dd : data)
		{
			System.out.println(dd.toString());
		}
	}
	
	/***
	 * 获取一个时间段范围内的sport Data记录（以用户选择的时区为准）.
	 * @param userId
	 * @param conditionSQL .
	 * @param timeZoneOffset 时区
	 * @return
	 */
	private static List<SportRecord> getDaySportDatasInMxTable(String userId, String conditionSQL, String timeZoneOffset)
	{
		List<SportRecord> list = new ArrayList<SportRecord>();
		
		// The eleven columns match those of SportCommonProcessor in order, without rownum, so the
		// index reads below line up. An empty offset yields null for the local date.
		Vector<Vector> v = db.queryData("SELECT " + "record_id,user_id,device_id"
				+ ",convert(char(19),start_time,20)" + ",is_sleep,state,day_index,step,duration,distance "
				+ ","
				+ (CommonUtils.isStringEmpty(timeZoneOffset)?"null":"convert(char(10),DATEADD(mi,"+timeZoneOffset+",start_time),20)")
				+ " FROM user_device_record_lrj WHERE user_id=" + userId
				+ " and (" + conditionSQL + ")" +" order by start_time");
		
		for (Vector vv : v)
		{
			SportRecord dd = new SportRecord();
			dd.setRecord_id((String) vv.get(0));
			dd.setUser_id((String) vv.get(1));
			dd.setDevice_id((String) vv.get(2));
			dd.setStart_time((String) vv.get(3));// 注意：这里的start_time形如"yyyy-MM-dd HH:mm:ss"
			dd.setIs_sleep((String) vv.get(4));
			dd.setState((String) vv.get(5));
			dd.setDay_index((String) vv.get(6));
			dd.setStep((String) vv.get(7));
			dd.setDuration((String) vv.get(8));
			dd.setDistance((String) vv.get(9));
			dd.setLocalDate((String) vv.get(10));

			list.add(dd);
		}
		return list;
	}
}
