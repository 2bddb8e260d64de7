/*
 * Loads one user's device records for a date range from user_device_record or
 * user_device_record_lrj and maps each row to a SportRecord. It can also reduce those records to a
 * single DaySynopic through DatasProcessHelper. Both queries share one column list and one row
 * mapper, so the SELECT order and the index reads must stay aligned.
 */
package com.mimetra.band.ends;

import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.epc.db.DBShell;
import com.mimetra.band.dto.DaySynopic;
import com.mimetra.band.dto.SportRecord;
import com.mimetra.band.ui.DatasProcessHelper;
import com.mimetra.utils.TimeZoneHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SportCommonProcessor
{

	/***
	 * 获取一个时间段范围内的sport Data记录（以用户选择的时区为准）.
	 * @param userId
	 * @param _startDate_sql_param 起始日期,格式：yyyy-MM-dd
	 * @param _endDate_sql_param 结束日期,格式：yyyy-MM-dd
	 * @param timeZoneOffset 时区
	 * @param db
	 * @return
	 */
	public static List<SportRecord> getDaySportDatasInMxTable(String userId
			, String _startDate_sql_param, String _endDate_sql_param
			, String timeZoneOffset
			, DBShell db)
	{
		// Each date gets midnight appended and is converted by TimeZoneHelper before it enters the
		// filter. datediff(second, bound, start_time) >= 0 means start_time is at or after the
		// bound. The range therefore runs from the start date's midnight to the end date's
		// midnight inclusive, and a record starting later on the end date is left out.
		String conditionSQL = "datediff(second,'"+TimeZoneHelper.__getUTC0FromLocalTime("yyyy-MM-dd HH:mm:ss", _startDate_sql_param+" 00:00:00.000")+"',start_time) >= 0"
				+" and datediff(second,'"+TimeZoneHelper.__getUTC0FromLocalTime("yyyy-MM-dd HH:mm:ss", _endDate_sql_param+" 00:00:00.000")+"',start_time) <= 0";
		Vector<Vector> v = db.queryData("SELECT "+ getDaySportDatasInMxTableFields(timeZoneOffset) +" FROM user_device_record WHERE user_id="
				+ toSqlInteger(userId)+" and ("+conditionSQL+")"+" order by start_time");
		return constructDaySportDatasInMxTableVec(v);
	}
	
	public static List<SportRecord> getDaySportDatasInMxTable_forLrj(String userId
			, String _startDate_sql_param, String _endDate_sql_param
			, String timeZoneOffset
			, DBShell db)
	{
		// Same filter and mapping as getDaySportDatasInMxTable; only the table name differs.
		String conditionSQL = "datediff(second,'"+TimeZoneHelper.__getUTC0FromLocalTime("yyyy-MM-dd HH:mm:ss", _startDate_sql_param+" 00:00:00.000")+"',start_time) >= 0"
				+" and datediff(second,'"+TimeZoneHelper.__getUTC0FromLocalTime("yyyy-MM-dd HH:mm:ss", _endDate_sql_param+" 00:00:00.000")+"',start_time) <= 0";
		Vector<Vector> v = db.queryData("SELECT "+ getDaySportDatasInMxTableFields(timeZoneOffset) +" FROM user_device_record_lrj WHERE user_id="
				+ toSqlInteger(userId)+" and ("+conditionSQL+")"+" order by start_time");
		return constructDaySportDatasInMxTableVec(v);
	}


	public static String getDaySportDatasInMxTableFields(String timeZoneOffset)
	{
		StringBuilder sql = new StringBuilder();
		// The column order here fixes the indices read in constructDaySportDatasInMxTableVec.
		// Index 3 is start_time as yyyy-MM-dd HH:mm:ss. Index 10 is local_date: the start time
		// shifted by timeZoneOffset minutes and cut to yyyy-MM-dd. An empty offset yields null for
		// local_date.
		sql.append("record_id,user_id,device_id").append(",convert(char(19),start_time,20) as start_time_s").append(",is_sleep,state,day_index,step,duration,distance ,")
		   .append(CommonUtils.isStringEmpty(timeZoneOffset)?"null as local_date": "convert(char(10),DATEADD(mi,"+toSqlInteger(timeZoneOffset)+",start_time),20) as local_date")
		   .append(",row_number() over(order by (start_time) desc) as rownum");
		return sql.toString();
	}

	private static String toSqlInteger(String value)
	{
		// Parses the value as a long, so only a plain integer reaches the SQL text. null becomes
		// the literal null, and user_id=null matches no row. Non-numeric text throws
		// NumberFormatException before any query runs.
		if (value == null)
			return "null";
		return String.valueOf(Long.parseLong(value.trim()));
	}

	private static List<SportRecord> constructDaySportDatasInMxTableVec(Vector<Vector> vvs)
	{
		List<SportRecord> list = new ArrayList<SportRecord>();
		for (Vector v : vvs)
		{
			SportRecord dd = new SportRecord();
			// Each cell is cast to String, so the query layer has to return cells as strings or a
			// ClassCastException is thrown.
			dd.setRecord_id((String) v.get(0));
			dd.setUser_id((String) v.get(1));
			dd.setDevice_id((String) v.get(2));
			dd.setStart_time((String) v.get(3));// 注意：这里的start_time形如"yyyy-MM-dd HH:mm:ss"
			dd.setIs_sleep((String) v.get(4));
			dd.setState((String) v.get(5));
			dd.setDay_index((String) v.get(6));
			dd.setStep((String) v.get(7));
			dd.setDuration((String) v.get(8));
			dd.setDistance((String) v.get(9));
			dd.setLocalDate((String) v.get(10));

			list.add(dd);
		}
		return list;
	}
	
	/**
	 * 从运动明细数据汇总出日摘要，无数据时返回null。
	 * @param userId
	 * @param startDate
	 * @param endDate
	 * @param timeZone
	 * @param db
	 * @return
	 */
	public static DaySynopic getSynopicsFromSportData(String userId, String startDate, String endDate, String timeZone, DBShell db)
	{
		List<SportRecord> sportRPs = getDaySportDatasInMxTable(userId, startDate, endDate
				, timeZone, db);
		List<DaySynopic> dayRPs = DatasProcessHelper.convertSportDatasToSynopics(sportRPs);
		
		// Only the first synopsis of the converted list is returned; null means the conversion
		// produced nothing.
		return dayRPs.isEmpty()?null:dayRPs.get(0);
	}
	
	public static DaySynopic getSynopicsFromSportData_forLrj(String userId, String startDate, String endDate, String timeZone, DBShell db)
	{
		List<SportRecord> sportRPs = getDaySportDatasInMxTable_forLrj(userId, startDate, endDate
				, timeZone, db);
		List<DaySynopic> dayRPs = DatasProcessHelper.convertSportDatasToSynopics(sportRPs);
		
		return dayRPs.isEmpty()?null:dayRPs.get(0);
	}
}
