package com.c7.android.switchit.view.DatePickerRange;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

import com.c7.android.switchit.R;

import java.util.Calendar;

/**
 * Forwards the picked end date to the parent fragment. The listener is attached only by
 * setMinDate, through init.
 */
public class EndDatePickerFragment extends Fragment implements
		DatePicker.OnDateChangedListener {

	private DatePicker datePicker;
	/**
	 * Holds the last min date passed in, or 0 before the first call.
	 */
	private long previousMiliseconds = 0;
	private Calendar cal = null;
	private boolean isMinDateSet;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_date_picker, container, false);

		datePicker = view.findViewById(R.id.datePicker);
		
		return view;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

		if(isMinDateSet){
			//If min date set again, ignore first call.
			isMinDateSet = false;
		}else{
			// Throws ClassCastException if the parent does not implement ToDatePickedListener. The
			// result is null when there is no parent fragment.
			ToDatePickedListener listener = (ToDatePickedListener) getParentFragment();

			if (listener != null) {
				listener.OnToDatePicked(year, monthOfYear, dayOfMonth);
			}
		}
		
	}

	/**
	 * Must run after onCreateView, because datePicker is null before then. The first change
	 * callback is skipped only when the min date moves later.
	 */
	public void setMinDate(long miliseconds) {
		if (miliseconds > this.previousMiliseconds && cal != null) {
			//As min date change will call onDateChanged again, ignore.
			isMinDateSet = true;
		}

		this.previousMiliseconds = miliseconds;

		datePicker.setMinDate(0); // Reset the min date before applying the new one.
		datePicker.setMinDate(miliseconds);

		cal = Calendar.getInstance();
		cal.setTimeInMillis(miliseconds);
		
		// This moves the selection to the new min date and registers this fragment as the change
		// listener.
		datePicker.init(
				cal.get(Calendar.YEAR), 
				cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH),
				this);
	}

	interface ToDatePickedListener {
		/**
		 * The callback to inform parent when To end date is selected.
		 * @param year The selected year.
		 * @param monthOfYear The selected month.
		 * @param dayOfMonth The selected day of month.
		 */
		void OnToDatePicked(int year, int monthOfYear, int dayOfMonth);
	}

}
