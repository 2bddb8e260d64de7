/*
 * Shows a start and an end DateView, set by default to the first and last day of the current
 * month. A single button opens an AlertDialog that holds a DateRangeView seeded with the current
 * two texts. Confirming copies the dialog's texts back and then passes the SQL BETWEEN clause to
 * the java.util.Observer. Cancelling changes nothing. The public setters write straight to the
 * DateViews; they neither notify the observer nor check that start comes before end.
 */
package com.selsatec.android.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.selsatec.android.RHolder;
import com.selsatec.epc.common.util.CalendarHelper;

import java.util.Date;
import java.util.Observer;

/**
 * 日期范围输入, 提供了一个按钮, 点击后可同时设定一个范围的日期.
 * <p>
 *
 */
public class DateRangeExView extends LinearLayout {

    /**
     * Log TAG
     */
    protected static final String TAG = DateRangeExView.class.getSimpleName();

    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";

    private String datePattern = DEFAULT_DATE_PATTERN;

    DateView viewStartDate = null;          //前面的控件, 用作开始编辑
    DateView viewEndDate = null;            //后面的控件, 用作结束编辑
    private ImageButton btnModifyDate = null;

    /**
     * The observer is called only when the dialog is confirmed, not by the setters.
     */
    Observer observer = null;               //观察器, 当有变化时, 通知观察者

    public DateRangeExView(Context context) {
        this(context, DEFAULT_DATE_PATTERN);
    }

    public DateRangeExView(Context context, String datePattern) {
        this(context, null, datePattern);
    }

    public DateRangeExView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_DATE_PATTERN);
    }

    /**
     * initGUI must run before setDatePattern, because setDatePattern calls into the DateViews that
     * initGUI looks up.
     */
    public DateRangeExView(Context context, AttributeSet attrs, String datePattern) {
        super(context, attrs);

        initGUI();

        setDatePattern(datePattern);
    }

    protected void initGUI() {
        //使用了inflater技术，
        //联系当前我们所关注的组件(也就是this(LinearLayout))
        LayoutInflater.from(getContext()).inflate(RHolder.getInstance().getEva$android$R().layout("widget_edit_date_range_ex"), this, true);

        viewStartDate = (DateView) findViewById(RHolder.getInstance().getEva$android$R().id("widget_edit_date_range_ex_startDateView"));
        viewEndDate = (DateView) findViewById(RHolder.getInstance().getEva$android$R().id("widget_edit_date_range_ex_endDateView"));

        btnModifyDate = (ImageButton) findViewById(RHolder.getInstance().getEva$android$R().id("widget_edit_date_range_ex_modifyDateBtn"));

        //默认设置为当月
        viewStartDate.setDate(CalendarHelper.monthStartDate(new Date()));
        viewEndDate.setDate(CalendarHelper.monthEndDate(new Date()));

        // Listeners are attached only after btnModifyDate has been found.
        setListeners();
    }

    protected void setListeners() {
        btnModifyDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new DateRangeView is built on every click, using the current pattern. Its
                // DateExView children check that start is not after end whenever a date is set
                // through setDate.
                final DateRangeView viewDateRange = new DateRangeView(getContext(), getDatePattern());
                // The string form ends in DateExView.setText, so these seeded values skip the
                // ordering check.
                viewDateRange.setDateRange(viewStartDate.getText().toString(), viewEndDate.getText().toString());

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("==日期范围设定==").setView(viewDateRange).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The texts are copied rather than Date objects, so the fields show
                        // exactly what the dialog showed.
                        setDateRange(viewDateRange.getStartDateText(), viewDateRange.getEndDateText());

                        // The Observable argument is null. The second argument is the clause built
                        // from the dialog's texts, for example " BETWEEN 'start' AND 'end'".
                        if (observer != null)
                            observer.update(null, viewDateRange.getDateRangeAsSQL());
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });
    }

    public void setStartDate(String date) {
        viewStartDate.setDate(date);
    }

    public void setStartDate(Date date) {
        viewStartDate.setDate(date);
    }

    public void setEndDate(String date) {
        viewEndDate.setDate(date);
    }

    public void setEndDate(Date date) {
        viewEndDate.setDate(date);
    }

    /**
     * Sets both ends in turn, with no ordering check and no observer call.
     */
    public void setDateRange(String start, String end) {
        setStartDate(start);
        setEndDate(end);
    }

    public void setDateRange(Date start, Date end) {
        setStartDate(start);
        setEndDate(end);
    }

    public String getStartDateText() {
        return viewStartDate.getText().toString();
    }

    public String getEndDateText() {
        return viewEndDate.getText().toString();
    }

    public Date getStartDate() {
        return viewStartDate.getDate();
    }

    public Date getEndDate() {
        return viewEndDate.getDate();
    }

    /**
     * Built from the displayed texts, so the values in the clause follow the current pattern.
     */
    public String getDateRangeAsSQL() {
        return DateRangeView.getDateRangeAsSQL(getStartDateText(), getEndDateText());
    }

    public String getDatePattern() {
        return datePattern;
    }

    /**
     * Keeps both DateViews on the same pattern as this view.
     */
    public void setDatePattern(String datePattern) {
        this.datePattern = datePattern;
        viewStartDate.setDatePattern(datePattern);
        viewEndDate.setDatePattern(datePattern);
    }

    public Observer getObserver() {
        return observer;
    }

    public void setObserver(Observer observer) {
        this.observer = observer;
    }

}
