/*
 * Renders each Schedule as a calendar row. A row has an enlarged title, the start timestamp split
 * into a large bold part over a plain part, and a background and delete icon chosen by status.
 * Below that is a detail block with the start date, the end date and an optional description. All
 * text is built from SpannableStrings carrying size and bold spans and joined with
 * TextUtils.concat. Timestamps go through DateUtils: splitedDate picks single parts, and
 * formateDateFromTimeStamp formats full dates in the device time zone.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseRecyclerAdapter;
import com.c7.android.switchit.ui.dashboard.contact.model.Schedule;
import com.c7.android.switchit.utils.DateUtils;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

import java.text.ParseException;
import java.util.TimeZone;

public class ContactDetailsCalenderAdapter extends BaseRecyclerAdapter<Schedule, ContactDetailsCalenderViewHolder> {

    /**
     * Context used to resolve the background colours and the label strings.
     */
    private Context mContext;

    public ContactDetailsCalenderAdapter(Class<ContactDetailsCalenderViewHolder> classItem, int itemRes, OnRVItemClickListener itemClickListener, RecyclerView rv, Context context) {
        super(classItem, itemRes, itemClickListener, rv);
        mContext = context;
    }

    @Override
    protected void populateViewHolder(ContactDetailsCalenderViewHolder viewHolder, Schedule model, int position) {

        String title = model.getTitle();
        SpannableString ss1 = new SpannableString(title);
        // The title is drawn at 1.2 times the base text size.
        ss1.setSpan(new RelativeSizeSpan(1.2f), 0, title.length(), 0);
        viewHolder.ftvScheduleTitle.setText(ss1);

        // The part that DateUtils returns for token 101 is drawn at double size and bold. The part
        // for token 102 follows on a new line in the normal style.
        SpannableString spannableDate = new SpannableString(splitedDate(model.getStartDate(), 101));
        spannableDate.setSpan(new RelativeSizeSpan(2f), 0, spannableDate.length(), 0);
        spannableDate.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spannableTime = new SpannableString(splitedDate(model.getStartDate(), 102));
        viewHolder.ftvScheduleStartDate.setText(TextUtils.concat(spannableDate, "\n", spannableTime));

        int status = model.getStatus();
        // Status 0 shows the delete icon on a light red background. Any other status hides the
        // icon and uses the normal calendar background.
        if (status == 0) {
            viewHolder.imgDelete.setVisibility(View.VISIBLE);
            viewHolder.llColored.setBackgroundColor(mContext.getResources().getColor(R.color.lighterRed));
        } else {
            viewHolder.imgDelete.setVisibility(View.GONE);
            viewHolder.llColored.setBackgroundColor(mContext.getResources().getColor(R.color.contactCalenderBG));
        }


        // A zero timestamp leaves its label with an empty value instead of a formatted date.
        String startDate = model.getStartDate() == 0 ? "" : formateDateFromTimeStamp(model.getStartDate()) + "";
        String endDate = model.getEndDate() == 0 ? "" : formateDateFromTimeStamp(model.getEndDate()) + "";

        String startLabel = mContext.getString(R.string.start_date) + " ";
        String endLabel = mContext.getString(R.string.end_date) + " ";

        // Labels are bold at the base size, while the values that follow them are drawn at 0.9
        // times.
        SpannableString startDateSpan = new SpannableString(startLabel);
        startDateSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, startLabel.length(), 0);
        startDateSpan.setSpan(new RelativeSizeSpan(1f), 0, startLabel.length(), 0);
        SpannableString endDateSpan = new SpannableString(endLabel);
        endDateSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, endLabel.length(), 0);
        endDateSpan.setSpan(new RelativeSizeSpan(1f), 0, endLabel.length(), 0);

        SpannableString startDateLableSpan = new SpannableString(startDate);
        startDateLableSpan.setSpan(new RelativeSizeSpan(.9f), 0, startDate.length(), 0);
        SpannableString endDateLableSpan = new SpannableString(endDate);
        endDateLableSpan.setSpan(new RelativeSizeSpan(.9f), 0, endDate.length(), 0);


        // The description label and text are appended only when the description is neither null
        // nor empty. Otherwise only the start and end parts are shown.
        if (!TextUtils.isEmpty(model.getDescription())) {
            String description = model.getDescription();
            String desc = mContext.getString(R.string.description) + " ";
            SpannableString descLabelSpan = new SpannableString(desc);
            descLabelSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, desc.length(), 0);
            descLabelSpan.setSpan(new RelativeSizeSpan(1f), 0, desc.length(), 0);
            SpannableString descriptionSpan = new SpannableString(description);
            descriptionSpan.setSpan(new RelativeSizeSpan(.9f), 0, description.length(), 0);

            viewHolder.ftvScheduleDec.setText(TextUtils.concat(startDateSpan, startDateLableSpan,
                    endDateSpan, endDateLableSpan,
                    descLabelSpan, descriptionSpan));
        } else {
            viewHolder.ftvScheduleDec.setText(TextUtils.concat(startDateSpan, startDateLableSpan,
                    endDateSpan, endDateLableSpan));
        }

    }

    /**
     * Delegates to DateUtils.Builder and returns the piece of the timestamp that tokenNo selects.
     */
    public String splitedDate(long timeStamp, int tokenNo) {
        return new DateUtils.Builder().getSpitedDate(timeStamp, tokenNo);
    }

    /**
     * Uses the device's default time zone and the pattern month/day/year, then "@" and 12-hour
     * time with an AM/PM marker. It returns an empty string for 0, or when a ParseException is
     * caught and printed.
     */
    private String formateDateFromTimeStamp(long timeStamp) {

        String date = "";
        if (timeStamp != 0) {
            try {
                date = "" +new DateUtils.Builder()
                        .setTimeZone(TimeZone.getDefault())
                        .setSeconds(timeStamp)
                        .setDateFormat("MM/dd/yyyy @ hh:mm a")
                        .getStringDate();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }
}
