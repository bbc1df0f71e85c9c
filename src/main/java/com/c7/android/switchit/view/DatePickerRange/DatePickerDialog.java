/*
 * Runs a two-step range picker. The first Next press freezes the start date, hands it to the
 * embedded end picker as its minimum, and swaps the two pickers; the second press reports both
 * dates and dismisses. The end picker reports each change through OnToDatePicked, which updates
 * toDate in place. pickingEndDate alone tells the two presses apart.
 */
package com.c7.android.switchit.view.DatePickerRange;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.c7.android.switchit.R;

import java.util.Calendar;

/**
 * Picks a date range in two steps: the start date, then (after Next) the end date in a
 * {@link EndDatePickerFragment} that allows no day before the start. Done reports both to the
 * {@link DateRangePickedListener}; Cancel, Back or a tap outside report a cancellation.
 */
public class DatePickerDialog extends DialogFragment implements EndDatePickerFragment.ToDatePickedListener {

    private DateRangePickedListener listener;
    private EndDatePickerFragment toFragment;
    /**
     * Both dates reach the listener as these same Calendar objects, not copies.
     */
    private final Calendar fromDate = Calendar.getInstance();
    private final Calendar toDate = Calendar.getInstance();
    private boolean pickingEndDate;

    public static DatePickerDialog newInstance() {
        return new DatePickerDialog();
    }

    public void setOnDateRangePickedListener(DateRangePickedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_date_range_picker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.tvDateRangeTitle);
        DatePicker fromPicker = view.findViewById(R.id.dpDateRangeFrom);
        View toContainer = view.findViewById(R.id.flDateRangeTo);
        Button next = view.findViewById(R.id.btnDateRangeNext);

        toFragment = new EndDatePickerFragment();
        // commitNow runs the child's onCreateView at once, so its DatePicker exists before Next
        // calls setMinDate on it.
        getChildFragmentManager().beginTransaction().replace(R.id.flDateRangeTo, toFragment).commitNow();

        view.findViewById(R.id.btnDateRangeCancel).setOnClickListener(v -> getDialog().cancel());
        next.setOnClickListener(v -> {
            if (!pickingEndDate) {
                // Zeroing the time fields, plus the millisecond below, makes fromDate the start of
                // the picked day, e.g. 5 March 00:00:00.000.
                fromDate.set(fromPicker.getYear(), fromPicker.getMonth(), fromPicker.getDayOfMonth(), 0, 0, 0);
                fromDate.set(Calendar.MILLISECOND, 0);
                // The end picker starts on the start date, which is also the end date until the
                // user picks another.
                toDate.setTimeInMillis(fromDate.getTimeInMillis());
                toFragment.setMinDate(fromDate.getTimeInMillis());
                fromPicker.setVisibility(View.GONE);
                toContainer.setVisibility(View.VISIBLE);
                title.setText(R.string.end_date);
                next.setText(R.string.done);
                pickingEndDate = true;
            } else {
                if (listener != null) {
                    listener.OnDateRangePicked(fromDate, toDate);
                }
                dismiss();
            }
        });
    }

    @Override
    public void OnToDatePicked(int year, int monthOfYear, int dayOfMonth) {
        // Only year, month and day change, so toDate keeps the midnight time copied from fromDate:
        // picking 8 March after a 5 March start gives 8 March 00:00:00.000.
        toDate.set(year, monthOfYear, dayOfMonth);
    }

    /**
     * The dismiss() after Done closes without cancelling, so a finished pick never also reports a
     * cancellation here.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.OnDatePickCancelled();
        }
    }
}
