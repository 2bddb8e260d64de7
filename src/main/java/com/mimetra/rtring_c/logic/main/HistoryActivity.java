/*
 * Builds the whole screen once in onCreate: it loads the logged-in user's band records from six
 * days ago up to tomorrow, folds them into daily synopses for the bar chart and today's step line,
 * then loads today's records again for the sleep summary and bed/get-up times. All date strings
 * use AchieveActivity's pattern.
 */
package com.mimetra.rtring_c.logic.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimetra.band.dto.DaySynopic;
import com.mimetra.band.dto.SleepData;
import com.mimetra.band.ui.DatasProcessHelper;
import com.mimetra.rtring_c.db.logic.UserDeviceRecord;
import com.mimetra.rtring_c.widget.HomeColumnar;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.selsatec.epc.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The "分析" tab: the band's walk/run steps of the last 7 days as bars, and today's sleep analysis, from the local band records. */
public class HistoryActivity extends Activity {
	/**
	 * 86 400 000 ms; long, so sums such as now - 6 * DAY stay in long arithmetic.
	 */
	private static final long DAY = 24 * 3600 * 1000L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.band_history);
		String uid = AppContext.UserSession.getLoginEntity().getUserId();
		long now = System.currentTimeMillis();
		String today = AchieveActivity.DATE_PATTERN_sdfYYMMDD.format(new Date(now));
		String tomorrow = AchieveActivity.DATE_PATTERN_sdfYYMMDD.format(new Date(now + DAY));
		// Start is six days back, so with today the range covers seven dates, e.g. on the 10th it
		// asks from the 4th up to the 11th.
		List<DaySynopic> days = DatasProcessHelper.convertSportDatasToSynopics(UserDeviceRecord.findHistoryForCommon_l(this, uid,
				AchieveActivity.DATE_PATTERN_sdfYYMMDD.format(new Date(now - 6 * DAY)), tomorrow, true, false));
		List<Float> totals = new ArrayList<Float>(), walks = new ArrayList<Float>(), runs = new ArrayList<Float>();
		List<String> dates = new ArrayList<String>();
		int walk = 0, run = 0;
		for (DaySynopic d : days) {
			// Step counts are parsed as ints; a non-numeric value throws NumberFormatException out
			// of onCreate.
			walk = Integer.parseInt(d.getWork_step());
			run = Integer.parseInt(d.getRun_step());
			walks.add((float) walk);
			runs.add((float) run);
			// Total bar is walk plus run, e.g. 3000 walk and 500 run give 3500.
			totals.add((float) (walk + run));
			dates.add(d.getData_date());
		}
		// After the loop walk and run still hold the last synopsis's values; they show as today's
		// only if that synopsis is dated today, otherwise, or with no days, the text shows 0.
		if (days.isEmpty() || !today.equals(dates.get(dates.size() - 1)))
			walk = run = 0;
		((TextView) findViewById(R.id.tv_history_steps)).setText("今日步行" + walk + "步，跑步" + run + "步");
		// Narrowing the range to today..tomorrow limits the sleep summary to today's records.
		SleepData sleep = DatasProcessHelper.parseReportForDaySleepDataFromServer(
				UserDeviceRecord.findHistoryForCommon_l(this, uid, today, tomorrow, true, false), today);
		((TextView) findViewById(R.id.tv_history_sleep)).setText("浅睡" + CommonUtils.getScaledDoubleValue(sleep.getSleep(), 1) + "小时，深睡" + CommonUtils.getScaledDoubleValue(sleep.getDeepSleep(), 1) + "小时");
		((TextView) findViewById(R.id.tv_history_bedtime)).setText("入睡" + clock(sleep.getGotoBedTime()) + "，起床" + clock(sleep.getGetupTime()));
		if (!walks.isEmpty()) {
			// Any value other than "1" is passed to the chart as "2".
			String sex = "1".equals(AppContext.UserSession.getLoginEntity().getSex()) ? "1" : "2";
			((ViewGroup) findViewById(R.id.ll_history_chart)).addView(new HomeColumnar(this, totals, walks, runs, dates, sex, "2"));
		}
	}

	private static String clock(int secondsOfDay) {
		// Seconds of the day to HH:mm, e.g. 23 700 gives 06:35; values past a day wrap, so 90 000
		// gives 01:00.
		return String.format("%02d:%02d", secondsOfDay / 3600 % 24, secondsOfDay / 60 % 60);
	}
}
