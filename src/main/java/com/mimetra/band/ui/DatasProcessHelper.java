/*
 * Turns band activity records into daily summaries and sleep reports. SportRecord lists are
 * grouped by local date into DaySynopic totals, and sleep states from DLPSportData are copied back
 * onto them by position. DLPSportData is also wrapped as BRDetailData and scanned one day index at
 * a time to fill a DetailChartCountData with walking, running and sleep totals plus bed and getup
 * times. Time is counted in 30-second slots, 2880 per day, shifted by a time-zone offset so that
 * day indices follow local days. The report methods chain SleepDataHelper.querySleepDatas2, a
 * date-string countSportData overload and the per-day scan, then convert slot counts to hours.
 */
package com.mimetra.band.ui;

import com.selsatec.epc.common.util.CommonUtils;
import com.mimetra.band.dto.DaySynopic;
import com.mimetra.band.dto.SleepData;
import com.mimetra.band.dto.SportRecord;
import com.mimetra.band.sleep.DLPSportData;
import com.mimetra.band.sleep.SleepDataHelper;
import com.mimetra.utils._Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;


public class DatasProcessHelper
{
	/**
	 * Seconds in a day (86400) and in an hour (3600); calcDeviceToday does its arithmetic in these
	 * seconds.
	 */
	public static final int ONE_DAY = 24 * 60 * 60;
	public static final int ONE_HOUR = 60 * 60;
	/**
	 * Width in seconds of one column in mergeSrcData: 300 seconds, which is ten 30-second slots.
	 */
	static int SLICE_TIME_FOR_DAILY_VIEW = 5*60; 
		   
    
	/**
	 * 获取指定日期n天后的日期对象
	 * 
	 * @param date
	 *            基准日期对象
	 * @param days
	 *            n天
	 * @return 返回基准日期对象n天后的日期对象
	 */
	public static Date afterDate(Date date, int days)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// This moves by calendar days in the default time zone. Across a
		// daylight-saving change that is not always 24 hours.
		calendar.add(Calendar.DATE, days);
		return calendar.getTime();
	}

	// 24 hours = 86400秒 0 ~ 86399，按时区区分，天
	public static long calcDeviceToday(long deviceTimeStampUTC, long TIME_UTC0_2_DEVICE_MS)
	{
		// value0 is the offset minus the seconds already past the UTC day boundary, folded into
		// ±43200 so the shift is never more than half a day. Example: timestamp 90000 and offset
		// 28800 give 90000 % 86400 = 3600, value0 = 25200, value = 115200, which floors to 86400.
		long value0 = (TIME_UTC0_2_DEVICE_MS - deviceTimeStampUTC % ONE_DAY);
		if (value0 > ONE_DAY / 2)
			value0 = value0 - ONE_DAY;
		else if (value0 < -ONE_DAY / 2)
			value0 = value0 + ONE_DAY;
		long value = value0 + deviceTimeStampUTC;
		value = ONE_DAY * (value / ONE_DAY);
		// The result is one past the day boundary, so the example above returns 86401 rather than
		// 86400.
		value = value + 1;
		return value;
	}

	
	/**
	 * 累加运动记录的总时长。
	 */
	public static long cascatedSportDataDuration(List<SportRecord> records)
	{
		long total = 0;
		// Null or empty input gives 0; otherwise each duration goes through
		// CommonUtils.getIntValue and is summed, so durations 60 and 90 give 150.
		if ((records == null) || (records.size() <= 0))
			return total;
		else 
		{
			for (SportRecord record : records)
				total = total + CommonUtils.getIntValue(record.getDuration());
			return total;
		}
	}

	/**
	 * 将 datasHasSleepState 中的睡眠状态回填到 datasNoSleepState 中(如 datasNoSleepState 中的有睡眠状态，则会覆盖)，
	 * 然后返回 datasNoSleepState 集合。  
	 * @param datasNoSleepState 没有睡眠状态的运动数据
	 * @param datasHasSleepState 已计算出睡眠状态的dlp数据
	 * @return datasNoSleepState
	 */
	public static List<SportRecord> putSleepStateFromSleepResult(List<SportRecord> datasNoSleepState 
			, List<DLPSportData> datasHasSleepState)
	{
		// Records are paired by position only, so both lists must be in the same order; on a null
		// list or a size mismatch the method only logs and returns the first list unchanged.
		if(datasNoSleepState != null && datasHasSleepState != null)
		{
			if(datasNoSleepState.size() != datasHasSleepState.size())
			{
				System.out.println("【回填睡眠state出错了】"+"datasNoSleepState.size()="+datasNoSleepState.size()+" [!=] datasHasSleepState.size()="+datasHasSleepState.size()+"！");
			}
			else
			{
				for(int i = 0; i < datasNoSleepState.size(); i++)
				{
					SportRecord sr_displayed = datasNoSleepState.get(i);
					DLPSportData dlp = datasHasSleepState.get(i);
					
					// 只有当两个数据都不为null时才有继续
					if(sr_displayed != null && dlp != null)
					{
						// Overwrites any state already present, in place; the returned list is the
						// same instance that was passed in.
						sr_displayed.setState(String.valueOf(dlp.getState()));
					}
				}
			}
		}
		else
		{
			System.out.println("【回填睡眠state出错了】"+"datasNoSleepState="+datasNoSleepState+",datasHasSleepState="+datasHasSleepState+"！");
		}
		
		return datasNoSleepState;
	}

	
	/**
	 * 将SportRecords集合，按天拆分为DaySynopic集合哦。
	 */
	public static List<DaySynopic> convertSportDatasToSynopics(List<SportRecord> datas)
	{
		// Records must arrive grouped by local date: a DaySynopic is emitted each time
		// getLocalDate() changes, so a date that reappears later in the list yields a second
		// entry. Null or empty input gives an empty list.
		List<DaySynopic> synopics = new ArrayList<DaySynopic>();
		if (datas != null && datas.size() > 0)
		{
			String lastDateStr = null;
			int lastSleepDuration = 0;
			int lastDeepSleepDuration = 0;
		    int lastRunDuration = 0;
			int lastRunStep = 0;
			int lastRunDistance = 0;
			int lastWorkDuration = 0;
			int lastWorkStep = 0;
			int lastWorkDistance = 0;
			for (int i = 0; i < datas.size(); i++)
			{				
				SportRecord sr = datas.get(i);
				String srState =  sr.getState();
				
				if (lastDateStr == null)
				{
					// The first record only opens the first group; its values are still added
					// further down.
					lastDateStr = sr.getLocalDate();
				}
				else if (!lastDateStr.equals(sr.getLocalDate()))
				{
					// The finished day is flushed before lastDateStr moves on, so the current
					// record counts toward the new day.
					DaySynopic daySynopic = new DaySynopic();
					daySynopic.setData_date(lastDateStr);
					daySynopic.setData_date2(lastDateStr + " " + "00:00:00.000");
					daySynopic.setRun_duration(String.valueOf(lastRunDuration));
					daySynopic.setRun_step(String.valueOf(lastRunStep));
					daySynopic.setRun_distance(String.valueOf(lastRunDistance));
					daySynopic.setWork_duration(String.valueOf(lastWorkDuration));
					daySynopic.setWork_step(String.valueOf(lastWorkStep));
					daySynopic.setWork_distance(String.valueOf(lastWorkDistance));
					// Sleep totals are divided by 60 and passed through
					// CommonUtils.getScaledDoubleValue with scale 0 before being stored as text.
					daySynopic.setSleepMinute(String.valueOf(CommonUtils.getScaledDoubleValue(lastSleepDuration/60.0d, 0)));
					daySynopic.setDeepSleepMiute(String.valueOf(CommonUtils.getScaledDoubleValue(lastDeepSleepDuration/60.0d, 0)));
					synopics.add(daySynopic);
				
					lastSleepDuration = 0;
					lastDeepSleepDuration = 0;
				    lastRunDuration = 0;
					lastRunStep = 0;
					lastRunDistance = 0;
					lastWorkDuration = 0;
					lastWorkStep = 0;
					lastWorkDistance = 0;

					lastDateStr = sr.getLocalDate();
				}
				
				try{

					// State "1" adds to the work totals, "2" to the run totals, "4" to sleep and
					// "5" to deep sleep; any other state adds nothing but still keeps the record
					// in its day.
					if (String.valueOf(1).equals(srState))
					{
						lastWorkDuration = lastWorkDuration + CommonUtils.getIntValue(sr.getDuration());
						lastWorkStep = lastWorkStep + CommonUtils.getIntValue(sr.getStep());
						lastWorkDistance = lastWorkDistance + CommonUtils.getIntValue(sr.getDistance());
					}
					else if (String.valueOf(2).equals(srState))
					{
						lastRunDuration = lastRunDuration + CommonUtils.getIntValue(sr.getDuration());
						lastRunStep = lastRunStep + CommonUtils.getIntValue(sr.getStep());
						lastRunDistance = lastRunDistance + CommonUtils.getIntValue(sr.getDistance());
					}
					else if (String.valueOf(4).equals(srState))
					{
						lastSleepDuration = lastSleepDuration + CommonUtils.getIntValue(sr.getDuration());
					}
					else if (String.valueOf(5).equals(srState)){
						lastDeepSleepDuration = lastDeepSleepDuration + CommonUtils.getIntValue(sr.getDuration());
					}
					
				}catch(Exception ee)
				{
					// The exception is logged and the loop goes on; anything already added from
					// that record before the exception stays in the totals.
					System.out.println(">>【日转月计算时异常】"+ee.getMessage());
				}
				
				// The last record also closes its group here, after its own values were added,
				// because no later date change would flush it.
				if(i == datas.size()-1)
				{
					DaySynopic daySynopic = new DaySynopic();
					daySynopic.setData_date(lastDateStr);
					daySynopic.setData_date2(lastDateStr + " " + "00:00:00.000");
					daySynopic.setRun_duration(String.valueOf(lastRunDuration));
					daySynopic.setRun_step(String.valueOf(lastRunStep));
					daySynopic.setRun_distance(String.valueOf(lastRunDistance));
					daySynopic.setWork_duration(String.valueOf(lastWorkDuration));
					daySynopic.setWork_step(String.valueOf(lastWorkStep));
					daySynopic.setWork_distance(String.valueOf(lastWorkDistance));
					// Here minutes come from integer division, so 150 / 60 gives "2", while the
					// flush on a date change goes through getScaledDoubleValue instead.
					daySynopic.setSleepMinute(String.valueOf(lastSleepDuration/60));
					daySynopic.setDeepSleepMiute(String.valueOf(lastDeepSleepDuration/60));
					synopics.add(daySynopic);
					
					lastSleepDuration = 0;
					lastDeepSleepDuration = 0;
				    lastRunDuration = 0;
					lastRunStep = 0;
					lastRunDistance = 0;
					lastWorkDuration = 0;
					lastWorkStep = 0;
					lastWorkDistance = 0;
				}

			}
		}
		
		System.out.println(">>【日转月计算结果】共有"+synopics.size()+"日：");
		for(DaySynopic d : synopics)
			System.out.println(">>【日转月计算结果】"+d.toString());
		
		return synopics;
	}

 	public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
 	static int CURSOR_POSITION = 5*60-20; 
	
	public static DetailChartCountData countSportData(List<DLPSportData> sportDatas, String dateStr) throws ParseException
	{
		// The date is parsed as local midnight in the default time zone and the end is one
		// calendar day later, so the range covers that one date; millisecond times are cut down to
		// int seconds.
		DateFormat df = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD);
		Date mStartDate = df.parse(dateStr);
		Date mEndDate = afterDate(mStartDate, 1);

		return countSportData(sportDatas, (int) (mStartDate.getTime() / 1000),(int) (mEndDate.getTime() / 1000));
	}
	
	public static DetailChartCountData countSportData(List<DLPSportData> sportDatas, String mStrartDateStr,String mEndDateStr)
			throws ParseException
	{
		// Both dates are parsed as local midnights; the day loop stops before endDay, so the end
		// date itself is not counted.
		DateFormat df = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD);
		Date mStartDate = df.parse(mStrartDateStr);
		Date mEndDate = df.parse(mEndDateStr);
		return countSportData(sportDatas, (int) (mStartDate.getTime() / 1000),(int) (mEndDate.getTime() / 1000));
	}
	
	public static DetailChartCountData countSportData(List<DLPSportData> sportDatas, int startTimeSeconds, int endTimeSeconds)
	{
		List<BRDetailData> srcDatas = new ArrayList<BRDetailData>();
        DetailChartCountData countData = new DetailChartCountData();
        // getRawOffset gives the standard offset in milliseconds without daylight saving, so day
        // boundaries stay on standard time during daylight saving.
        int timeZoneOffset = TimeZone.getDefault().getRawOffset(); //时区
        // 30秒一个时间片，一天2880个
        int startSlotIndex = (int)((timeZoneOffset / 1000 + startTimeSeconds)
                / 30L);
        int endSlotIndex = (int)((timeZoneOffset / 1000+ endTimeSeconds)
                / 30L);
        // Adding the offset before dividing by 30 and then by 2880 makes day indices follow local
        // days. Example: offset 28800 s and a start of N*86400 - 28800 give slot N*2880 and
        // startDay N.
        int startDay = startSlotIndex / 2880;
        int endDay = endSlotIndex / 2880;
        for (DLPSportData data : sportDatas)
        {
            BRDetailData rd = new BRDetailData(data);
            srcDatas.add(rd);

        }

        // Every day from startDay up to but not including endDay rescans all records into the same
        // countData, and the returned list is dropped. The scan assigns some sleep fields instead
        // of adding to them, so a later day can replace what an earlier one wrote.
        for (int i = startDay; i < endDay; i++)
        {
            countSportData(i, srcDatas, countData);
        }

		return countData;
	}
	
	/** merged from srcDatas for daily view; day 为日索引 */
    public static List<BRDetailData> mergeSrcData(List<BRDetailData> pSrcDatas, int day)
    {
        // Columns count from the start of the day before day: dayOffset = (day-1)*86400 seconds.
        // Record start and duration are in 30-second slots, hence the *30. Example: day 10 gives
        // dayOffset 777600, and a record starting at slot 25980 (779400 s) lands in column
        // (779400-777600)/300 = 6.
        int dayOffset = (day-1) * 2880 * 30;
        // -1 marks that no block is open yet.
        int lastEndStepX = -1;
        BRDetailData lastData = null;
        List<BRDetailData> mResultDatas = new ArrayList<BRDetailData>();
        List<BRDetailData> datas = new ArrayList<BRDetailData>();
        if (pSrcDatas != null)
        {
            BRDetailData curData = null;
            // The records passed in are modified: the first record of each run becomes the merged
            // block and collects the duration, distance and steps of the records merged into it,
            // with stepsPart holding its first column and distancePart its last. Running this
            // twice on the same list adds those totals again.
            for (BRDetailData r : pSrcDatas)
            {

                if (lastEndStepX == -1)
                {
                    int startStepX = ((r.getStart() * 30 - dayOffset))
                            / SLICE_TIME_FOR_DAILY_VIEW;
                    // A column before the window is clamped to 0; lastEndStepX is the column of
                    // the record's last second, hence the -1.
                    startStepX = startStepX < 0 ? 0 : startStepX;
                    lastEndStepX = (r.getStart() * 30 + r.getDuration() * 30
                            - dayOffset - 1)
                        / SLICE_TIME_FOR_DAILY_VIEW;
                    r.setStepsPart(startStepX);
                    curData = r;
                    continue;
                }
                int curStartStepX = ((r.getStart() * 30 - dayOffset))
                        / SLICE_TIME_FOR_DAILY_VIEW;
                // The same state in the next or an overlapping column extends the open block, e.g.
                // a block ending in column 14 and a record starting in column 15.
                if (r.getState() == curData.getState() && (curStartStepX - lastEndStepX) <= 1) //合并
                {
                    curData.setDuration(curData.getDuration() + r.getDuration());
                    curData.setDistance(curData.getDistance() + r.getDistance());
                    curData.setSteps(curData.getSteps() + r.getSteps());
                }
                else {

                    // Same state but a gap of two or more columns: the block ends at its own last
                    // column.
                    if (r.getState() == curData.getState())
                    {
                        curData.setDistancePart(lastEndStepX);
                    }
                    else if (curStartStepX == lastEndStepX) //运动类型改变
                    {

                        if (lastEndStepX > curData.getStepsPart())
                            curData.setDistancePart(lastEndStepX - 1);
                        else if (lastData != null
                                && lastData.getDistancePart() < (curData
                                    .getStepsPart() - 1))
                        {
                            curData.setStepsPart(curData.getStepsPart() - 1);
                            curData.setDistancePart(lastEndStepX - 1);
                        }
                        else if (lastData != null
                                && lastData.getStepsPart() < (curData
                                        .getStepsPart() - 1))
                        {
                            lastData.setDistancePart(lastData.getDistancePart() - 1);
                            curData.setStepsPart(curData.getStepsPart() - 1);
                            curData.setDistancePart(lastEndStepX - 1);
                        }
                        else {
							// A record that starts and ends in the same column is folded into the
							// open block, which takes the record's state; lastEndStepX is then
							// taken without the -1, and the shared update below is skipped by
							// continue.
							int curEndStepX = (r.getStart() * 30 + r.getDuration() * 30 - dayOffset - 1) / SLICE_TIME_FOR_DAILY_VIEW;
							//如果当前数据在同一时间片
							if(curEndStepX <= curStartStepX)
							{
	                            curData.setDuration(curData.getDuration() + r.getDuration());
	                            curData.setDistance(curData.getDistance() + r.getDistance());
	                            curData.setSteps(curData.getSteps() + r.getSteps());
	                            curData.setState(r.getState());
	                            lastEndStepX = (r.getStart() * 30 + r.getDuration() * 30 - dayOffset) / SLICE_TIME_FOR_DAILY_VIEW;
	                            continue;
                            }
                            else
                            {
                                // Otherwise the new block starts one column after the column of
                                // its first second.
                                curStartStepX += 1;
                                curData.setDistancePart(lastEndStepX);
                            }
                        }
                    }
                    else
                        curData.setDistancePart(lastEndStepX);

                    // The closed block becomes lastData for later column adjustments, and the new
                    // record opens the next block.
                    lastData = curData;
                    datas.add(lastData);
                    r.setStepsPart(curStartStepX);
                    curData = r;
                }
                {
                    // Runs after both merging and splitting; it tracks the last column of the
                    // latest record, not the earliest end seen in the block.
                    lastEndStepX = (r.getStart() * 30 + r.getDuration() * 30
                            - dayOffset - 1) / SLICE_TIME_FOR_DAILY_VIEW;
                }
            }
            // The block still open at the end is closed at the last record's column.
            if (curData != null)
            {
                curData.setDistancePart(lastEndStepX);
                datas.add(curData);
            }

            for (int i=0; i<datas.size();i++)
            {
            	// Keeps blocks whose day index is day and rebuilds sleep blocks that began on an
            	// earlier day but end within day, passing 0 and the end counted from day*2880.
            	// Other blocks from the previous day are dropped.
            	if(datas.get(i).getDayIndex()<day && datas.get(i).getEnd()/2880==day && datas.get(i).isSleep())
            	{
            		BRDetailData data = datas.get(i);
            		mResultDatas.add(new BRDetailData(day,data.isSleep(),data.getState(),0,data.getEnd()-day*2880,data.getSteps(),data.getDistance()));
            		
            	}
            	if(datas.get(i).getDayIndex()==day)
            	{
            		mResultDatas.add(datas.get(i));
            	}
            }
        }
        
        return mResultDatas;
    }
		
	/**from srcDatas (oder by start)*/
    public static List<BRDetailData> countSportData(int day, List<BRDetailData> srcDatas, DetailChartCountData countData)
    {       

        // Collects records of states 1, 2, 4 and 5 from every day, not just day; this list is what
        // the method returns.
        List<BRDetailData> mergeDatas = new ArrayList<BRDetailData>(); 
        // An empty source list returns null and leaves countData unchanged.
        if(srcDatas.size() == 0)
        {
            return null;
        }
        // 0 means no record has been seen; it is set from the first record and updated whenever
        // the day index changes.
        int lastDay = 0;
        int gotoBedSlice = 0;
        int getupSlice = 0;
        int sleepStartSlice = 0;
        int tmpSteps = 0;
        boolean lastIsSleep = false;
        // Light and deep sleep running since the last wake-up, in 30-second slots; records of day
        // + 1 are not added.
        float mSleepDuration = 0;
        float mDeepSleepDuration = 0;
        for (BRDetailData r : srcDatas)
        {
            if (r.getState() == 1 || r.getState() == 2 || r.getState() == 4 || r.getState() == 5)
                mergeDatas.add(r);

            if(lastDay == 0)
                lastDay = r.getDayIndex();

            boolean isSleep;
            switch (r.getState())
            {
                case 1: // 走路
                    isSleep = false;
                    if(r.getDayIndex() == day)
                    {
                        countData.walking_distance += r.getDistance();
                        countData.walking_steps += r.getSteps();
                        countData.walking_duration += r.getDuration();
                    }
                    // Steps since the last wake-up, used to decide whether a short wake counts as
                    // getting up.
                    tmpSteps+=r.getSteps();
                    break;
                case 2: // 跑步
                    isSleep = false;
                    if(r.getDayIndex() == day)
                    {
                        countData.runing_distance += r.getDistance();
                        countData.runing_steps += r.getSteps();
                        countData.runing_duation += r.getDuration();
                    }
                    tmpSteps+=r.getSteps();
                    break;
                case 3:
                    isSleep = false;
                    if (r.getDayIndex() > day) {}
                    break;
                case 4: // 浅睡
                    isSleep = true;
                    if(r.getDayIndex() == day)
                    {
                        countData.soft_sleep_duration += r.getDuration();
                    }
                    if (r.getDayIndex() != day + 1) {
                        mSleepDuration += r.getDuration();
                    }
                    break;
                case 5: // 深睡，前10个时间片计为浅睡
                    isSleep = true;
                    if(r.getDayIndex() == day)
                    {
                        // The first 10 slots (5 minutes) of each deep-sleep record count as light
                        // sleep. Example: a duration of 25 adds 10 light and 15 deep; a duration
                        // of 6 adds 6 light.
                        if(r.getDuration() >= 5*2)
                        {
                            countData.soft_sleep_duration += 5*2;
                            countData.deep_sleep_duration += r.getDuration() - 5*2;
                        }
                        else
                            countData.soft_sleep_duration += r.getDuration();
                    }
                    if (r.getDayIndex() != day + 1) {
                        if(r.getDuration() >= 5*2)
                        {
                            mDeepSleepDuration += r.getDuration() - 5*2;
                            mSleepDuration += 5*2;
                        }
                        else
                            mSleepDuration += r.getDuration();
                    }
                    break;
                default:
                    isSleep = false;
                    break;
            }

            if (isSleep != lastIsSleep)
            {
                if (isSleep)
                {
                    // 入睡：若距上次起床不久且期间步数很少，则不算起床
                    sleepStartSlice = r.getStart();
                    // Falling asleep within 1200 slots (10 hours) of the last getup, with fewer
                    // than 200 steps since then, clears that getup so the next wake-up's start is
                    // used instead.
                    if (sleepStartSlice - getupSlice < 1200 && tmpSteps < 200)
                        getupSlice = 0;
                }
                else
                {
                    // 醒来：记录起床与入睡时间片
                    int start = r.getStart();
                    // A wake-up record at or before the day's first slot resets both times to 0;
                    // otherwise a non-zero stored getup slice is kept in place of this start, and
                    // a stored bed slice replaces the current sleep start.
                    if (start > r.getDayIndex() * 2880)
                    {
                        if (getupSlice != 0)
                            start = getupSlice;
                        if (gotoBedSlice != 0)
                            sleepStartSlice = gotoBedSlice;
                    }
                    else
                    {
                        start = 0;
                        sleepStartSlice = 0;
                    }
                    // The sleep that just ended gives the bed slice and this record gives the
                    // getup slice; the step and sleep counters restart for the next sleep.
                    gotoBedSlice = sleepStartSlice;
                    tmpSteps = 0;
                    sleepStartSlice = 0;
                    getupSlice = start;
                    mDeepSleepDuration = 0;
                    mSleepDuration = 0;
                }
                lastIsSleep = isSleep;
            }

            // Runs after the record is counted, when the day index changes. Leaving day-1 replaces
            // the sleep totals with the sleep running since the last wake-up; leaving day
            // subtracts the sleep still running and stores the times in seconds as slot * 30.
            if(lastDay!=r.getDayIndex())
            {
                if(lastDay==day-1)
                {
                    countData.soft_sleep_duration = mSleepDuration;
                    countData.deep_sleep_duration = mDeepSleepDuration;
                } else if (lastDay==day)
                {
                    countData.soft_sleep_duration -= mSleepDuration;
                    countData.deep_sleep_duration -= mDeepSleepDuration;
                    countData.getupTime = getupSlice * 30;
                    countData.gotoBedTime = gotoBedSlice * 30;
                }
                getupSlice = 0;
                gotoBedSlice = 0;
                lastDay = r.getDayIndex(); 
            }
        }
        // When the records end on day itself, no day change stored its times, so they are stored
        // here.
        if (lastDay == day)  {
            countData.getupTime = getupSlice * 30;
            countData.gotoBedTime = gotoBedSlice * 30;
        }

        return mergeDatas;
    }

    /**
     * Like the date-string overload above, but the end comes from _Utils.afterDate and the slot
     * offset comes from the timeZone argument; the date itself is still parsed in the default
     * zone.
     */
    public static DetailChartCountData countSportData(List<DLPSportData> sportDatas, String dateStr, int timeZone) throws ParseException
    {
        DateFormat df = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD);
        Date mStartDate = df.parse(dateStr);
        Date mEndDate = _Utils.afterDate(mStartDate, 1);

        return countSportData(sportDatas, (int) (mStartDate.getTime() / 1000),(int) (mEndDate.getTime() / 1000),timeZone);
    }
    
    public static DetailChartCountData countSportData(List<DLPSportData> sportDatas, int startTimeSeconds, int endTimeSeconds, int timeZone)
    {
        List<BRDetailData> srcDatas = new ArrayList<BRDetailData>();
        DetailChartCountData countData = new DetailChartCountData();
        // 30秒一个时间片，一天2880个
        int startSlotIndex = (int)((timeZone / 1000 + startTimeSeconds)
                / 30L);
        int endSlotIndex = (int)((timeZone / 1000+ endTimeSeconds)
                / 30L);
        int startDay = startSlotIndex / 2880;
        int endDay = endSlotIndex / 2880;
        for (DLPSportData data : sportDatas)
        {
            BRDetailData rd = new BRDetailData(data);
            srcDatas.add(rd);

        }

        // As in the default-zone version, each day writes into the same countData.
        for (int i = startDay; i < endDay; i++)
        {
            countSportData(i, srcDatas, countData);
        }

        return countData;
    }

    /**
     * 将指定的运动数据记录集合（仅支持传进total一天的全部数据）解析并计算为当日的天化数据对象。
     * @param totalDaySportDatas 指定的总的运动数据集合，必须是datalist表中的记录。
     * @param date 指定的日期(格式：yyyy-mm-dd)
     * @return 返回解析生成的日报
     */
    public static SleepData parseReportForDaySleepDataFromServer(List<SportRecord> totalDaySportDatas, String date, int timezone) 
    {
    	SleepData ret = new SleepData();
    	// ---------- 拿当日数据 ---------------

		List<DLPSportData> dlpOnlySleepDatas = SleepDataHelper.querySleepDatas2(totalDaySportDatas);
        String startDateInLocal = date;
        System.out.println("startDateInLocal=="+startDateInLocal);

		double[] calcResult = null;
		int gotoBedTime = 0;
		int getupTime= 0;
		double calcResult_sleep = 0d;
		double calcResult_deepSleep = 0d;
		
        
        try {
        	DetailChartCountData countData = countSportData(dlpOnlySleepDatas, startDateInLocal, timezone);
        	// Slot counts become hours: two 30-second slots per minute and 60 minutes per hour, so
        	// 240 light-sleep slots give 2.0.
        	calcResult = new double[]{countData.soft_sleep_duration / 2.0f / 60, countData.deep_sleep_duration / 2.0f / 60};
            gotoBedTime = countData.gotoBedTime;
            getupTime = countData.getupTime;
            
        	if(calcResult != null)
        	{
        		calcResult_sleep = calcResult[0];
        		calcResult_deepSleep = calcResult[1];
				System.out.println("计算睡眠时间-> [浅睡时间："+calcResult[0]+"深睡时间："+calcResult[1]);
        	}
        	else
        	{
        		calcResult_sleep = 0d;
        	}
        } catch (ParseException e) {
		}

		// If the date fails to parse, the exception is swallowed and the report keeps the date
		// with zero sleep and zero times.
		ret.setDate(date);
		ret.setSleep(calcResult_sleep);
		ret.setDeepSleep(calcResult_deepSleep);
		ret.setGotoBedTime(gotoBedTime);
		ret.setGetupTime(getupTime);
    
    	return ret;
    }
        
    /**
     * 将指定的运动数据记录集合（仅支持传进total一天的全部数据）解析并计算为当日的天化数据对象。
     * @param totalYearSportDatas 指定的总的运动数据集合，必须是datalist表中的记录。
     * @param date 指定的日期(格式：yyyy-mm-dd)
     * @return 返回解析生成的日报
     */
    public static SleepData parseReportForDaySleepDataFromServer(List<SportRecord> totalYearSportDatas, String date)
    {
    	SleepData ret = new SleepData();
    	// ---------- 拿当日数据 ---------------

        List<DLPSportData> dlpOnlySleepDatas = SleepDataHelper.querySleepDatas2(totalYearSportDatas);

		int gotoBedTime = 0;
		int getupTime= 0;
		double[] calcResult = null;
		double calcResult_sleep = 0d;
		double calcResult_deepSleep = 0d;
        
        try {
        	// Day boundaries here use the default time zone's raw offset.
        	DetailChartCountData countData = countSportData(dlpOnlySleepDatas, date);
            gotoBedTime = countData.gotoBedTime;
            getupTime = countData.getupTime;
        	// Same conversion from slots to hours as above, done in double arithmetic.
        	calcResult = new double[]{countData.soft_sleep_duration / 2.0 / 60, countData.deep_sleep_duration / 2.0 / 60};
        	if(calcResult != null)
        	{
        		calcResult_sleep = calcResult[0];
        		calcResult_deepSleep = calcResult[1];
        	}
        	else
        	{
        		calcResult_sleep = 0d;
        	}
        } catch (ParseException e) {
        	// On a parse failure only the message is printed, and the report is returned with
        	// zeros.
        	System.out.println(e.getMessage());
		}

	
    	ret.setDate(date);
    	ret.setSleep(calcResult_sleep);
    	ret.setDeepSleep(calcResult_deepSleep);
		ret.setGotoBedTime(gotoBedTime);
		ret.setGetupTime(getupTime);
    
    	return ret;
    }
    
}
