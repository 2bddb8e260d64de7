/*
 * Lets the user pick a month, a day, a start time and an end time on four wheels for one venue. If
 * the chosen start is not earlier than now, it opens VenueReservationNewActivity with the venue
 * extras and the chosen values. The venue's opening window (startTime and endTime as "HH:mm") and
 * timeInterval come from the launching intent, and the two list builders turn them into the items
 * of the time wheels. onCreate must keep its order: getData before list building, initDate before
 * initViews, which positions wheels on today, and initViews before initCurrentValues, which reads
 * the wheel positions.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.wheelview.ArrayWheelAdapter;
import com.obdeno.mdschool.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/***
 * 筛选场地
 */
public class ScreeningSiteNewActivity extends BaseActivity implements View.OnClickListener {
    private View backView;
    private TextView confirmButton;
    /**
     * startTime and endTime must contain a colon, because both list builders read index 1 of the
     * split. timeInterval selects half-hour slots ("0") or hour slots ("1"); any other value
     * leaves both time lists empty.
     */
    private String startTime, timeInterval, venSelCount;

    private WheelView monthWheel, startTimeWheel;
    WheelView dayWheel, endTimeWheel;

    String selectedMonth;
    String selectedDay;
    String selectedStartTime;
    String selectedEndTime;

    private int currentYear, currentMonth, currentDay, currentHour, currentMinute;

    /**
     * Index i holds month i + 1, which is why the code converts with currentMonth - 1.
     */
    String monthItems[] = new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月",
            "12月"};
    /**
     * Replaced by buildDayItems with one "N日" entry per day of the chosen month.
     */
    String dayItems[] = new String[]{};
    String startTimeItems[] = new String[]{};
    String endTimeItems[] = new String[]{};

    private String venueId, venueName;
    String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening_site_new);

        getData();
        initDate();

        // Both wheel arrays must be built before initViews, which hands them to setupWheel.
        List<String> startTimeList = buildStartTimeList(startTime, endTime);
        startTimeItems = listToArray(startTimeList);

        List<String> endTimeList = buildEndTimeList(startTime, endTime);
        endTimeItems = listToArray(endTimeList);

        initViews();
        setWheelListeners();
        initCurrentValues();
    }

    @Override
    protected void onResume() {
        buildStartTimeList(startTime, endTime);
        buildEndTimeList(startTime, endTime);
        super.onResume();
    }

    private void getData() {
        Intent intent = getIntent();
        // getExtras() must return a bundle here; each missing key falls back to an empty string.
        venueId = intent.getExtras().getString("venueId", "");
        venueName = intent.getExtras().getString("venueName", "");
        startTime = intent.getExtras().getString("startTime", "");
        endTime = intent.getExtras().getString("endTime", "");
        timeInterval = intent.getExtras().getString("timeInterval", "");
        venSelCount = intent.getExtras().getString("venSelCount", "");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the intent values so the activity can recover them after being recreated.
        outState.putString("venueId", venueId);
        outState.putString("venueName", venueName);
        outState.putString("startTime", startTime);
        outState.putString("endTime", endTime);
        outState.putString("timeInterval", timeInterval);
        outState.putString("venSelCount", venSelCount);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onStart, so onCreate has already built the wheels from the
        // intent. The restored fields feed later uses such as the confirm extras.
        venueId = savedInstanceState.getString("venueId");
        venueName = savedInstanceState.getString("venueName");
        startTime = savedInstanceState.getString("startTime");
        endTime = savedInstanceState.getString("endTime");
        timeInterval = savedInstanceState.getString("timeInterval");
        venSelCount = savedInstanceState.getString("venSelCount");
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void initDate() {
        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH) + 1; // 月份从0开始
        currentDay = c.get(Calendar.DAY_OF_MONTH);
        // The current hour and minute are kept only for the check in isTimeValid against the
        // chosen start.
        currentHour = c.get(Calendar.HOUR_OF_DAY);
        currentMinute = c.get(Calendar.MINUTE);
    }


    private void initViews() {
        ((TextView) findViewById(R.id.top_title)).setText("筛选场地");
        backView = findViewById(R.id.back);
        backView.setOnClickListener(this);
        confirmButton = (TextView) findViewById(R.id.venues_confirm_btn);
        confirmButton.setOnClickListener(this);

        monthWheel = (WheelView) findViewById(R.id.venues_month);
        dayWheel = (WheelView) findViewById(R.id.venues_day);
        startTimeWheel = (WheelView) findViewById(R.id.venues_start_time);
        endTimeWheel = (WheelView) findViewById(R.id.venues_end_time);

        setupWheel(monthWheel, monthItems);
        // setupWheel has just centred the wheel at index 6 of 12, so this call must follow it to
        // land on today's month.
        monthWheel.setCurrentItem(currentMonth - 1);

        int monthPosition = monthWheel.getCurrentItem();
        // The day list is built for today's month before currentDay - 1 is applied, so that index
        // always falls within the list's length.
        dayItems = buildDayItems(monthPosition);
        setupWheel(dayWheel, dayItems);
        dayWheel.setCurrentItem(currentDay - 1);

        // The time wheels keep the middle index that setupWheel chose; for example, 5 start slots
        // start on index 2.
        setupWheel(startTimeWheel, startTimeItems);
        setupWheel(endTimeWheel, endTimeItems);
    }

    private void initCurrentValues() {
        // Seeds the selection fields to match the wheel positions set in initViews, so confirm
        // works even if no wheel is moved.
        selectedMonth = monthItems[currentMonth - 1];
        selectedDay = dayItems[currentDay - 1];

        int startTimePosition = startTimeWheel.getCurrentItem();
        selectedStartTime = startTimeItems[startTimePosition];

        int endTimePosition = endTimeWheel.getCurrentItem();
        selectedEndTime = endTimeItems[endTimePosition];
    }

    /**
     * Each wheel gets its own change listener holding this activity.
     */
    public void setWheelListeners() {
        monthWheel.addChangingListener(new FirstWheelChangedListener(this));
        dayWheel.addChangingListener(new SecondWheelChangedListener(this));
        startTimeWheel.addChangingListener(new ThirdWheelChangedListener(this));
        endTimeWheel.addChangingListener(new FourthWheelChangedListener(this));
    }

    /**
     * Every wheel shows 7 rows, stops at its ends, gets an adapter whose width is a quarter of the
     * display width, and starts centred. For example, 31 days start at index 15.
     */
    private void setupWheel(WheelView wheelView, String[] items) {
        wheelView.setVisibleItems(7);
        wheelView.setCyclic(false);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(items, getWindowManager().getDefaultDisplay()
                .getWidth() / 4);
        wheelView.setAdapter(adapter);
        wheelView.setCurrentItem(items.length / 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.venues_confirm_btn:
                // Confirm opens the reservation screen only for a valid time; otherwise a toast
                // asks for a new choice and the screen stays open.
                boolean isTimeValid = isTimeValid();
                if (isTimeValid) {
                    Intent intent = new Intent(ScreeningSiteNewActivity.this, VenueReservationNewActivity.class);
                    intent.putExtra("venueId", venueId);
                    intent.putExtra("venueName", venueName);
                    // formatDate turns 9月 and 5日 into "09-05".
                    intent.putExtra("date", formatDate(selectedMonth, selectedDay));
                    intent.putExtra("startTime", selectedStartTime);
                    intent.putExtra("endTime", selectedEndTime);
                    intent.putExtra("timeInterval", timeInterval);
                    intent.putExtra("venSelCount", venSelCount);
                    startActivity(intent);
                } else {
                    ToastHelper.getInstance(getApplicationContext()).show("选定时间早于当前时间，请重新选择");
                }
                break;
        }
    }

    /**
     * Builds start slots inside the opening window. With "0" and 08:00 to 10:30, hour 8 adds 08:00
     * and 08:30, hour 9 adds 09:00 and 09:30, and hour 10 adds only 10:00, so every start leaves
     * 30 minutes before closing. An opening of 08:30 gives only 08:30 for the first hour, and a
     * closing of 10:00 gives nothing for the last hour.
     */
    private List<String> buildStartTimeList(String fromTime, String toTime) {
        String[] from = fromTime.split(":");
        String[] to = toTime.split(":");
        int fromHour = parseNumber(from[0]);
        String fromHourMinute = from[1];
        int toHour = parseNumber(to[0]);
        String toHourMinute = to[1];

        List<String> startTimeList = new ArrayList<String>();
        String temp[] = new String[]{"00", "30"};
        for (int i = fromHour; i <= toHour; i++) {
            int hour = i;
            if ("0".equals(timeInterval)) {
                for (int j = 0; j < temp.length; j++) {
                    if (hour == fromHour) {
                        if (fromHourMinute.equals(temp[1])) {
                            startTimeList.add(formatTwoDigits(hour) + ":" + temp[1]);
                            break;
                        } else if (fromHourMinute.equals(temp[0])) {
                            startTimeList.add(formatTwoDigits(hour) + ":" + temp[j]);
                        }
                    } else if (hour == toHour) {
                        if ("00".equals(toHourMinute)) {
                            break;
                        } else if ("30".equals(toHourMinute)) {
                            startTimeList.add(formatTwoDigits(hour) + ":" + temp[0]);
                            break;
                        }
                    } else {
                        startTimeList.add(formatTwoDigits(hour) + ":" + temp[j]);
                    }
                }
            } else if ("1".equals(timeInterval)) {
                // In hourly mode, each hour below toHour adds one slot carrying the opening
                // minute, and toHour adds none. For example, 08:30 to 11:30 gives 08:30, 09:30 and
                // 10:30.
                for (int j = 0; j < temp.length; j++) {
                    if (hour == toHour) {
                    } else {
                        startTimeList.add(formatTwoDigits(hour) + ":" + fromHourMinute);
                        break;
                    }
                }
            }
        }
        return startTimeList;
    }

    /**
     * Builds end slots that mirror the start list. With "0" and 08:00 to 10:30, it gives 08:30,
     * 09:00, 09:30, 10:00 and 10:30, each 30 minutes after the start slot with the same index. An
     * opening of 08:30 adds nothing for the first hour, so the ends begin at 09:00.
     */
    final List<String> buildEndTimeList(String fromTime, String toTime) {
        String[] from = fromTime.split(":");
        String[] to = toTime.split(":");
        int fromHour = parseNumber(from[0]);
        String fromHourMinute = from[1];
        int toHour = parseNumber(to[0]);
        String toHourMinute = to[1];

        List<String> endTimeList = new ArrayList<String>();
        String temp[] = new String[]{"00", "30"};
        for (int i = fromHour; i <= toHour; i++) {
            int hour = i;

            if ("0".equals(timeInterval)) {
                for (int j = 0; j < temp.length; j++) {
                    if (hour == fromHour) {
                        if (fromHourMinute.equals(temp[0])) {
                            endTimeList.add(formatTwoDigits(hour) + ":" + temp[1]);
                            break;
                        } else if (fromHourMinute.equals(temp[1])) {
                        }
                    } else if (hour == toHour) {
                        if (temp[0].equals(toHourMinute)) {
                            endTimeList.add(formatTwoDigits(hour) + ":" + temp[0]);
                            break;
                        } else if (temp[1].equals(toHourMinute)) {
                            endTimeList.add(formatTwoDigits(hour) + ":" + temp[j]);
                        }
                    } else {
                        endTimeList.add(formatTwoDigits(hour) + ":" + temp[j]);
                    }
                }
            } else if ("1".equals(timeInterval)) {
                // In hourly mode, each hour after fromHour adds a slot carrying the closing
                // minute. For example, 08:30 to 11:30 gives 09:30, 10:30 and 11:30.
                for (int j = 0; j < temp.length; j++) {
                    if (hour == fromHour) {
                    } else {
                        endTimeList.add(formatTwoDigits(hour) + ":" + toHourMinute);
                        break;
                    }
                }
            }
        }
        return endTimeList;
    }

    private int parseNumber(String numberStr) {
        if (numberStr.startsWith("0")) {
            numberStr.replace("0", "");
        }
        // Integer.parseInt accepts leading zeros, so "08" yields 8 and "00" yields 0.
        return Integer.parseInt(numberStr);
    }

    private String formatTwoDigits(int number) {
        // Pads single digits: 8 becomes "08", while 14 stays "14".
        if (number < 10) {
            return "0" + number;
        }
        return "" + number;
    }

    String[] listToArray(List<String> list) {
        String[] arr = new String[list.size()];
        // The array is presized to the list length, so toArray fills and returns that same array.
        return list.toArray(arr);
    }

    /**
     * Strips the 月 and 日 suffixes and zero-pads each part to two digits, giving the "MM-dd" sent
     * as the date extra.
     */
    private String formatDate(String month, String day) {
        month = month.replace("月", "");
        if (month.length() == 1) {
            month = "0" + month;
        }

        day = day.replace("日", "");
        if (day.length() == 1) {
            day = "0" + day;
        }

        return month + "-" + day;
    }

    /**
     * monthPosition is zero-based. February uses isLeapYear on the current year, because the
     * wheels carry no year. A position outside 0 to 11 leaves dayCount at 0 and returns an empty
     * array.
     */
    final String[] buildDayItems(int monthPosition) {
        int dayCount = 0;
        switch (monthPosition) {
            case 0:// 1月
            case 2:// 3月
            case 4:// 5月
            case 6:// 7月
            case 7:// 8月
            case 9:// 10月
            case 11:
                // 12月
                dayCount = 31;
                break;
            case 3:// 4月
            case 5:// 6月
            case 8:// 9月
            case 10:
                // 11月
                dayCount = 30;
                break;
            case 1:// 2月
                if (isLeapYear()) {
                    dayCount = 29;
                } else {
                    dayCount = 28;
                }
                break;
        }

        String[] items = new String[dayCount];
        for (int i = 0; i < dayCount; i++) {
            items[i] = (i + 1) + "日";
        }
        return items;
    }

    /**
     * Applies the Gregorian rule: 1900 is divisible by 100 but not by 400, so it is not a leap
     * year, while 2000 and 2024 are.
     */
    private boolean isLeapYear() {
        boolean isLeapYear = false;
        if (currentYear % 100 == 0) {
            isLeapYear = currentYear % 400 == 0;
        } else {
            isLeapYear = currentYear % 4 == 0;
        }
        return isLeapYear;
    }

    /**
     * Rejects the choice only when it is today and the start is earlier than now. At 14:20, a
     * start of 13:30 fails the hour test and 14:00 fails the minute test, while 15:00 passes. Any
     * other month and day return true.
     */
    private boolean isTimeValid() {
        if (currentMonth == Integer.parseInt(selectedMonth.replace("月", ""))
                && currentDay == Integer.parseInt(selectedDay.replace("日", ""))
                && currentHour > parseNumber(selectedStartTime.split(":")[0])) {
            return false;
        }

        if (currentMonth == Integer.parseInt(selectedMonth.replace("月", ""))
                && currentDay == Integer.parseInt(selectedDay.replace("日", ""))
                && currentHour == parseNumber(selectedStartTime.split(":")[0])
                && currentMinute > parseNumber(selectedStartTime.split(":")[1])) {
            return false;
        }

        return true;
    }
}
