/*
 * Reports either a cancelled pick or a picked from-to date range.
 */
package com.c7.android.switchit.view.DatePickerRange;

import java.util.Calendar;

public interface DateRangePickedListener {
	void OnDatePickCancelled();

	void OnDateRangePicked(Calendar fromDate, Calendar toDate);
}
