/*
 * Date editor with one DateView and four image buttons: previous day, today, next day and a picker
 * dialog. Every button computes a new date and passes it to setDate. setDate shows the new value
 * first and then asks an optional MyObserver to check it; if the check returns false, the previous
 * text is put back. The goTo methods call performClick on the buttons, so they follow the same
 * path as a tap. Layout and view ids are looked up by name at runtime through RHolder.
 */
package com.selsatec.android.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.selsatec.android.RHolder;
import com.selsatec.android.widget.util.WidgetUtils;
import com.selsatec.epc.common.util.CalendarHelper;

import java.util.Date;

/**
 * 可以带前一天，后一天等的日期控制
 * <p>
 */
public class DateExView extends LinearLayout {

    /**
     * Log TAG
     */
    protected static final String TAG = DateExView.class.getSimpleName();

    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";

    /**
     * The constructors only store this value. It reaches txtDate only when setDatePattern is
     * called.
     */
    private String datePattern = DEFAULT_DATE_PATTERN;

    private DateView txtDate = null;

    private ImageButton btnPrev = null;
    private ImageButton btnToday = null;
    private ImageButton btnNext = null;
    private ImageButton btnDatepicker = null;

    private MyObserver myObserver = null;

    public DateExView(Context context) {
        this(context, DEFAULT_DATE_PATTERN);
    }

    public DateExView(Context context, String datePattern) {
        this(context, null, datePattern);
    }

    public DateExView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_DATE_PATTERN);
    }

    public DateExView(Context context, AttributeSet attrs, String datePattern) {
        super(context, attrs);

        this.datePattern = datePattern;

        // If inflation or any lookup fails, including a cast to the wrong view type, the exception
        // is logged and shown as an error toast. The view fields may then stay null.
        try {
            LayoutInflater.from(context).inflate(RHolder.getInstance().getEva$android$R().layout("widget_edit_date"), this, true);

            txtDate = (DateView) findViewById(RHolder.getInstance().getEva$android$R().id("deteditor_date"));

            btnPrev = (ImageButton) findViewById(RHolder.getInstance().getEva$android$R().id("deteditor_prev"));
            btnToday = (ImageButton) findViewById(RHolder.getInstance().getEva$android$R().id("deteditor_today"));
            btnNext = (ImageButton) findViewById(RHolder.getInstance().getEva$android$R().id("deteditor_next"));
            btnDatepicker = (ImageButton) findViewById(RHolder.getInstance().getEva$android$R().id("deteditor_datepicker"));

            // In the layout editor preview the buttons get a null listener, so taps do nothing
            // there. At runtime one shared MyListener serves all four buttons and tells them apart
            // by view id.
            MyListener lis = null;
            if (!isInEditMode())
                lis = new MyListener();

            btnPrev.setOnClickListener(lis);
            btnToday.setOnClickListener(lis);
            btnNext.setOnClickListener(lis);
            btnDatepicker.setOnClickListener(lis);

            // No observer can be set yet during construction, so today's date is shown without any
            // check.
            setDate(CalendarHelper.today());
        } catch (Exception e) {
            Log.e(TAG, "找不到日期组件，可能没有导入common_date_edittext.xml");
            WidgetUtils.showToast(context, "找不到日期组件，可能没有导入common_date_edittext.xml", WidgetUtils.ToastType.ERROR);
        }
    }

    /**
     * Reads the current date once, then picks the action by comparing the clicked view's id with
     * each resource id.
     */
    class MyListener implements OnClickListener {
        public MyListener() {
        }

        public void onClick(View v) {
            Date date = getDate();

            if (v.getId() == RHolder.getInstance().getEva$android$R().id("deteditor_prev"))
                setDate(CalendarHelper.yesterday(date));
            else if (v.getId() == RHolder.getInstance().getEva$android$R().id("deteditor_next"))
                setDate(CalendarHelper.tomorrow(date));
            else if (v.getId() == RHolder.getInstance().getEva$android$R().id("deteditor_today"))
                setDate(CalendarHelper.today());
            else if (v.getId() == RHolder.getInstance().getEva$android$R().id("deteditor_datepicker")) {
                // The picker opens on the current date. Date.getYear counts years from 1900, so a
                // stored year of 124 is shown as 2024. Date.getMonth is zero-based, like the
                // picker's month, so it is passed unchanged.
                DatePickerDialog dp = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // The reverse conversion: the year is taken back to the 1900-based form,
                        // and the month stays zero-based. The result is local midnight of the
                        // picked day.
                        Date date = new Date(year - 1900, monthOfYear, dayOfMonth);

                        setDate(date);
                    }
                }, date.getYear() + 1900, date.getMonth(), date.getDate());

                dp.show();
            }
        }
    }

    /**
     * Writes the text directly, without setDate, so no observer check runs.
     */
    public void setText(String text) {
        txtDate.setDate(text);
    }

    public String getText() {
        return txtDate.getText().toString();
    }

    /**
     * With no observer set, any date is accepted.
     */
    public void setDate(Date date) {
        // The old text is saved before the change so a failed check can restore it exactly as it
        // was shown.
        String ori = txtDate.getText().toString();
        txtDate.setDate(date);

        if (myObserver != null) {
            if (!myObserver.update()) {         //如果检查不通过, 就仍然设置为原始值
                txtDate.setDate(ori);
            }
        }
    }

    public Date getDate() {
        return txtDate.getDate();
    }

    public String getDatePattern() {
        return datePattern;
    }

    public void setDatePattern(String datePattern) {
        this.datePattern = datePattern;
        txtDate.setDatePattern(datePattern);
    }

    /**
     * Has the same effect as tapping the button. It does nothing when no listener was attached, as
     * in edit mode.
     */
    public void goToPrev() {
        btnPrev.performClick();
    }

    public void goToToday() {
        btnToday.performClick();
    }

    public void goToNext() {
        btnNext.performClick();
    }

    public void goToDatePicker() {
        btnDatepicker.performClick();
    }

    public DateView getDateField() {
        return txtDate;
    }

    /**
     * update is called after the new date is already shown, so it can read that date through
     * getDate. Returning false makes setDate roll back to the previous text.
     */
    public interface MyObserver {
        /**
         * 更新并检查
         *
         * @return true: 检查成功, false: 检查失败
         */
        public boolean update();
    }

    public MyObserver getMyObserver() {
        return myObserver;
    }

    public void setMyObserver(MyObserver myObserver) {
        this.myObserver = myObserver;
    }
}
