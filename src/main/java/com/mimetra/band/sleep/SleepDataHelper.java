/*
 * Provides helpers for sleep data: splitting a date range into one-day pairs, summing light and
 * deep sleep durations, converting seconds to rounded hours or minutes, and turning records into
 * DLPSportData. querySleepDatas2 converts SportRecord objects and runs SleepAnalyzer on them.
 * querySleepDatas reads rows straight from user_device_record and returns them unanalysed. The two
 * read start times in different time zones, through getTime2 and getTime.
 */
package com.mimetra.band.sleep;

import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.epc.db.DBShell;
import com.mimetra.band.dto.SportRecord;

import java.lang.reflect.Array;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

public class SleepDataHelper
{
	/**
	 * SimpleDateFormat keeps parse state inside the object, so threads sharing this instance need
	 * outside locking.
	 */
	public final static SimpleDateFormat DATE_PATTERN_sdfYYMMDD = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 将日期范围转换成全都不超过24小时（每天）的日期范围
	 * 以便于以每天24小时为单位来查询 用户的血压/睡眠等数据.
	 * 
	 * @param startDate
	 *            开始日期,格式：YYYY-MM-DD
	 * @param endDate
	 *            结束日期,格式：YYYY-MM-DD
	 * @return 从startDate、endDate拆分成以24小时为单位的新的开始和结束日期的集合,
	 *         结束日期不晚于开始日期时返回null
	 */
	public static String[][] spliteDateRangeToEveryDayForQuerySleep(String startDate, String endDate) throws ParseException
	{
		String[][] resultV = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		Date startD = sdf.parse(startDate);
		Date endD = sdf.parse(endDate);
		
		GregorianCalendar startGC = new GregorianCalendar();
		startGC.setTime(startD);

		GregorianCalendar endGC = new GregorianCalendar();
		// endGC is seeded from the start date, not endD, so each pair spans exactly one calendar
		// day.
		endGC.setTime(startD);
		endGC.add(Calendar.DAY_OF_MONTH, 1);

		// 例如将2014-01-15 ~ 2014-01-18分成 2014-01-15 ~
		// 2014-01-16, 2014-01-16 ~ 2014-01-17, 2014-01-17 ~ 2014-01-18 三段每段24小时
		int daySpan = (int) Math.round((endD.getTime() - startD.getTime()) / 1000D / 60 / 60 / 24);
		if (daySpan > 0)
		{
			resultV = (String[][]) Array.newInstance(String.class, new int[] { daySpan, 2 });

			for (int i = 0; i < daySpan; i++)
			{
				String dateStartSize = sdf.format(startGC.getTime());
				String dateEndSize = sdf.format(endGC.getTime());

				resultV[i][0] = dateStartSize;
				resultV[i][1] = dateEndSize;

				startGC.add(Calendar.DAY_OF_MONTH, 1);
				endGC.add(Calendar.DAY_OF_MONTH, 1);
			}
		}

		return resultV;
	}

	/**
	 * 将睡眠的秒分别转成小时
	 * 本方法返回的单位数值：分别是浅睡眠小时和深睡眠小时。
	 * @param sleepValues 长度为2的数组，分别是浅睡眠和深睡眠的秒
	 * @return sleepValues 长度为2的数组，分别是浅睡眠和深睡眠的小时
	 */
	public static double[] getSleepSumWithHour(double sleepValues[])
	{
		// Anything but a two-element array gives null; 5400 s becomes 1.5 h.
		if (sleepValues != null && sleepValues.length == 2)
		{
			double valuesInHour[] = new double[] {
					SleepDataHelper.getHourWithSecond(sleepValues[0]) 
					, SleepDataHelper.getHourWithSecond(sleepValues[1]) };
			return valuesInHour;
		}
		return null;
	}
	
	public static double[] getSleepSum(List<DLPSportData> data)
	{
		if(data != null && data.size() > 0)
		{
			double totalDuration = 0;
			double totalSteps = 0;
			double totalDistance = 0;

			double awakeDuration = 0;
			double awakeSteps = 0;
			double awakeDistance = 0;

			double activeDuration = 0;
			double lightSleepDuration = 0;
			double deepSleepDuration = 0;
			for(DLPSportData sportData : data)
			{
				int state = sportData.getState();
				switch (state)
				{
					case SleepAnalyzer.RUNNING:
						totalDuration += sportData.getDuration();
						totalSteps += sportData.getSteps();
						totalDistance += sportData.getDistance();
						break;
					// ACTIVE has no break, so its duration is added to activeDuration and then
					// also to the awake totals under WALKING.
					case SleepAnalyzer.ACTIVE:
						activeDuration += sportData.getDuration();
					case SleepAnalyzer.WALKING:
						awakeDuration += sportData.getDuration();
						awakeSteps += sportData.getSteps();
						awakeDistance += sportData.getDistance();
						break;
					case SleepAnalyzer.LIGHT_SLEEP:
						lightSleepDuration += sportData.getDuration();
						break;
					case SleepAnalyzer.DEEP_SLEEP:
						// 深睡眠的前300秒计入浅睡眠
						deepSleepDuration += (sportData.getDuration() - 300);
						lightSleepDuration += 300;
						break;
					default:
						break;
				}
			}
			return new double[]{lightSleepDuration, deepSleepDuration};
		}
		else
		{
			return null;
		}
	}
	
	public static double[] getSleepSumWithSportRecord(List<SportRecord> data)
	{
		if(data != null && data.size() > 0)
		{
			double lightSleepDuration = 0;
			double deepSleepDuration = 0;
			
			for(SportRecord sportData : data)
			{
				// "5"：深睡眠，"4"：浅睡眠
				if ("5".equals(sportData.getState()))
				{
					deepSleepDuration+=CommonUtils.getIntValue(sportData.getDuration());
					continue;
				}
				if ("4".equals(sportData.getState()))
				{
					lightSleepDuration+=CommonUtils.getIntValue(sportData.getDuration());
				}
			}

			// 本方法只返回浅睡眠和深睡眠数据
			return new double[] { 
					lightSleepDuration, deepSleepDuration
					};
		}
		else
		{
			return null;
		}
	}

	// 以下换算结果均保留1位小数
	public static double getHourWithMinute(double minuteBase)
	{
		return CommonUtils.getScaledDoubleValue((minuteBase / 60D), 1);
	}
	public static double getHourWithSecond(double secondBase)
	{
		return CommonUtils.getScaledDoubleValue((secondBase / 60D / 60D), 1);
	}
	public static double getMinuteWithSecond(double secondBase)
	{
		return CommonUtils.getScaledDoubleValue((secondBase / 60D), 1);
	}

	/**
	 * 将运动记录转换成睡眠分析数据并计算睡眠状态.
	 * @param dataSource
	 * @return
	 */
	public static List<DLPSportData> querySleepDatas2(List<SportRecord> dataSource)
	{
		if (dataSource != null)
		{
			List<DLPSportData> vv = new ArrayList<>();

			for (SportRecord v : dataSource)
			{
				DLPSportData dblp = new DLPSportData();
				// Integer.parseInt throws NumberFormatException for a null or non-numeric field,
				// which stops the whole conversion.
				dblp.setState(Integer.parseInt(v.getState()));
				// start_time is read as GMT through getTime2, while querySleepDatas reads it in
				// the default zone.
				dblp.setBegin(getTime2(v.getStart_time()));
				dblp.setDuration(Integer.parseInt(v.getDuration()));
				dblp.setSteps(Integer.parseInt(v.getStep()));
				dblp.setDistance(Integer.parseInt(v.getDistance()));

				vv.add(dblp);
			}

			SleepAnalyzer sa = new SleepAnalyzer();
			return sa.calcSleep(vv);
		}

		return null;
	}
	
	
	/**
	 * Both bounds are moved back one day and are exclusive: st
	 * 2015-01-19 and et 2015-01-20 select starts after 18th 14:00 and before 19th 04:00. Records
	 * are returned without running SleepAnalyzer, and begin is read in the default time zone.
	 */
	public static List<DLPSportData> querySleepDatas(DBShell db, String st, String et, String user_id)
	{
		long beginTime = 0;
		long offset = 0;
		
		try
		{
			beginTime = System.currentTimeMillis();
			
			List<DLPSportData> vv = new ArrayList<DLPSportData>();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			GregorianCalendar startGC = new GregorianCalendar();
			startGC.setTime(sdf.parse(st));
			startGC.add(Calendar.DAY_OF_MONTH, -1);
			String formatSt = sdf.format(startGC.getTime());
			startGC.setTime(sdf.parse(et));
			startGC.add(Calendar.DAY_OF_MONTH, -1);
			String formatEt =sdf.format(startGC.getTime());
			// The user id passes through toSqlInteger, and the bounds are dates re-formatted by
			// sdf, so only integer and yyyy-MM-dd text reaches the SQL.
			String sql="SELECT state,convert(char(19),start_time,20),duration,step,distance  FROM user_device_record WHERE user_id="
					+ toSqlInteger(user_id)
					+ " and datediff(second,start_time,'"
					+ formatSt
					+ " 14:00:00')<0  and datediff(second,start_time,'"
					+ formatEt + " 04:00:00')>0  order by start_time ";
			Vector<Vector> vs = db.queryData(sql);
			
			offset = System.currentTimeMillis()-beginTime;
			System.out.println(">>>>>>>>数据查询耗时：" + offset);
			beginTime = System.currentTimeMillis();
			
			for (Vector v : vs)
			{
				DLPSportData dblp = new DLPSportData();
				// Cells are read through String.valueOf, so non-String cells are accepted. A null
				// cell becomes the text null and fails in Integer.parseInt.
				dblp.setState(Integer.parseInt(String.valueOf(v.get(0))));
				dblp.setBegin(getTime(String.valueOf(v.get(1))));
				dblp.setDuration(Integer.parseInt(String.valueOf(v.get(2))));
				dblp.setSteps(Integer.parseInt(String.valueOf(v.get(3))));
				dblp.setDistance(Integer.parseInt(String.valueOf(v.get(4))));
				
				vv.add(dblp);
			}
			beginTime = System.currentTimeMillis();
			
			offset =  System.currentTimeMillis() - beginTime;
			System.out.println(">>>>>>>>SSS数据计算耗时：" + offset);
		
			return vv;
		}
		catch (ParseException e)
		{
			// A ParseException from a malformed st or et leaves the method unchecked and
			// unwrapped.
			throw sneakyThrow(e);
		}
	}

	private static String toSqlInteger(String value)
	{
		if (value == null)
			return "null";
		return String.valueOf(Long.parseLong(value.trim()));
	}

	private static String getStringTime(int time)
	{
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Multiplying by 1000L widens to long first, so seconds above about 2.1 million do not
		// overflow int.
		return sdr.format(new Date(time * 1000L));
	}
	
	private static int getTime2(String _time)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int t = 0;
		try
		{
			// Parsing in GMT makes the result independent of the server's zone. An unparsable
			// string is printed and yields 0, the epoch, rather than an error.
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date date = sdf.parse(_time);
			TimeZone tz = TimeZone.getDefault();
			// Epoch seconds are cast to int, which holds values only up to Integer.MAX_VALUE.
			t = (int)(date.getTime() / 1000);
			
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return t;
	}
	
	public static int getTime(String _time)
	{
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		int t = 0;
		try
		{
			// Same parse as getTime2 but in the default zone: with a UTC+8 default, the same text
			// gives a value 28800 s smaller.
			long now = sdf.parse(_time).getTime();
			t = (int)(now/1000);
			
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return t;
	}

	/** 不声明地重新抛出受检异常 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so the original exception is thrown unchanged.
		// Because the compiler infers T as RuntimeException at the call site, no throws clause is
		// needed.
		throw (T) thrown;
	}
}
