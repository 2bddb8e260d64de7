/*
 * Range editor built from two DateExView children, one for the start and one for the end. Each
 * child gets an observer. When a child's setDate runs, through a button, the picker or a direct
 * call, the observer compares both dates. If end is earlier than start, it puts an error on the
 * field that changed, and that child restores its previous text. Setting a date by string goes
 * through setText, which skips this check. getDateRangeAsSQL turns the two texts into a quoted
 * BETWEEN clause.
 */
package com.selsatec.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selsatec.android.RHolder;

import java.util.Date;

/**
 * 日期范围输入. 这个日期范围包括:
 * 1. 最小日期时间; 2. 最大日期时间; 3. 数据提取SQL语句.
 *
 */
public class DateRangeView extends LinearLayout {

    /**
     * Log TAG
     */
    protected static final String TAG = DateRangeView.class.getSimpleName();

    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";

    private String datePattern = DEFAULT_DATE_PATTERN;

    private DateExView viewStartDate = null;
    private DateExView viewEndDate = null;

    public DateRangeView(Context context) {
        this(context, DEFAULT_DATE_PATTERN);
    }

    public DateRangeView(Context context, String datePattern) {
        this(context, null, datePattern);
    }

    public DateRangeView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_DATE_PATTERN);
    }

    /**
     * The order of calls matters: the children must exist before their pattern or observers are
     * set.
     */
    public DateRangeView(Context context, AttributeSet attrs, String datePattern) {
        super(context, attrs);

        initGUI();

        setDatePattern(datePattern);

        setObservers();
    }

    protected void initGUI() {
        //使用了inflater技术，
        //联系当前我们所关注的组件(也就是this(LinearLayout))
        LayoutInflater.from(getContext()).inflate(RHolder.getInstance().getEva$android$R().layout("widget_edit_date_range"), this, true);

        viewStartDate = (DateExView) findViewById(RHolder.getInstance().getEva$android$R().id("widget_edit_date_range_startDateView"));
        viewEndDate = (DateExView) findViewById(RHolder.getInstance().getEva$android$R().id("widget_edit_date_range_endDateView"));
    }

    /**
     * Each child gets its own observer so that the error message appears on the field being
     * changed.
     */
    protected void setObservers() {
        viewStartDate.setMyObserver(new StartDateObserver());
        viewEndDate.setMyObserver(new EndDateObserver());
    }

    /**
     * The constructor is private, so only DateRangeView creates these observers.
     */
    public class StartDateObserver implements DateExView.MyObserver {
        private StartDateObserver() {
        }

        public boolean update() {
            return checkStartValid();
        }
    }

    public class EndDateObserver implements DateExView.MyObserver {
        private EndDateObserver() {
        }

        public boolean update() {
            return checkEndValid();
        }
    }


    /**
     * Uses setText, so this value is not checked against the end date.
     */
    public void setStartDate(String date) {
        viewStartDate.setText(date);
    }

    public void setStartDate(Date date) {
        viewStartDate.setDate(date);
    }

    /**
     * Uses setText, so this value is not checked against the start date.
     */
    public void setEndDate(String date) {
        viewEndDate.setText(date);
    }

    public void setEndDate(Date date) {
        viewEndDate.setDate(date);
    }

    public void setDateRange(String start, String end) {
        setStartDate(start);
        setEndDate(end);
    }

    public void setDateRange(Date start, Date end) {
        setStartDate(start);
        setEndDate(end);
    }

    public String getStartDateText() {
        return viewStartDate.getText();
    }

    public String getEndDateText() {
        return viewEndDate.getText();
    }

    public Date getStartDate() {
        return viewStartDate.getDate();
    }

    public Date getEndDate() {
        return viewEndDate.getDate();
    }

    public DateExView getStartDateView() {
        return viewStartDate;
    }

    public DateExView getEndDateView() {
        return viewEndDate;
    }

    public String getDatePattern() {
        return datePattern;
    }

    public void setDatePattern(String datePattern) {
        this.datePattern = datePattern;
        viewStartDate.setDatePattern(datePattern);
        viewEndDate.setDatePattern(datePattern);
    }

    public String getDateRangeAsSQL() {
        return DateRangeView.getDateRangeAsSQL(getStartDateText(), getEndDateText());
    }

    /**
     * The two strings are inserted with any single quote doubled, with a leading space. For example, start "a" and end
     * "b" give " BETWEEN 'a' AND 'b'".
     */
    public static String getDateRangeAsSQL(String datestart, String dateend) {
        // A null argument comes out as the text null, because String.valueOf on a null object
        // returns "null".
        return " BETWEEN '" + String.valueOf(datestart).replace("'", "''") + "' AND '"
                + String.valueOf(dateend).replace("'", "''") + "'";
    }

    /**
     * 判断日期值是否合法
     * @return true: 开始日期值小于等于结束日期值. false: 大于结束日期.
     */
    protected boolean checkValid() {
        Date start = viewStartDate.getDate();
        Date end = viewEndDate.getDate();

        // Equal times pass. The comparison uses milliseconds, so the time of day counts as well as
        // the date.
        return end.getTime() >= start.getTime();
    }

    /**
     * Runs after the new start date is shown. Only the start field's error is set or cleared here;
     * any error on the end field stays until that field is checked again.
     */
    protected boolean checkStartValid() {
        if (!checkValid()) {
            viewStartDate.getDateField().setError("开始日期不可大于结束日期.");
            return false;
        } else {
            viewStartDate.getDateField().setError(null);
            return true;
        }
    }

    /**
     * The same check for the end field. Only the end field's error is touched, and a false result
     * makes the end DateExView restore its previous text.
     */
    protected boolean checkEndValid() {
        if (!checkValid()) {
            viewEndDate.getDateField().setError("结束日期不可小于开始日期.");
            return false;
        } else {
            viewEndDate.getDateField().setError(null);
            return true;
        }
    }
}
