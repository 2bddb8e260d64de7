package com.mimetra.rtring_c.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/** The date range a band screen shows: type 0 is one day from base; init() sets base, switchToNextCheck() may refuse a step on. */
public abstract class DateSwitcher {
	protected final int type;
	protected GregorianCalendar base;

	public DateSwitcher(int type) {
		this.type = type;
		init();
	}

	protected abstract void init();

	protected abstract boolean switchToNextCheck();

	/** The first day after the range. */
	public Date getEndDate() {
		GregorianCalendar end = (GregorianCalendar) base.clone();
		end.add(Calendar.DATE, 1);
		return end.getTime();
	}
}
