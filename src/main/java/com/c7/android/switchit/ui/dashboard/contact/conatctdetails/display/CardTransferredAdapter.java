/*
 * Shows each shared card from a list of CardShare items as a row with the card name, a
 * date-and-channel line and an expandable section. A rotating button opens and closes that
 * section. populateViewHolder builds each row and records whether it is open in expandState. The
 * expand and collapse listeners update that state, and the button's starting rotation reads it.
 * The date and channel come from the first share entry, and the date is formatted through
 * DateUtils.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.base.BaseRecyclerAdapter;
import com.c7.android.switchit.ui.dashboard.contact.model.CardShare;
import com.c7.android.switchit.ui.dashboard.contact.model.ShareVium;
import com.c7.android.switchit.utils.DateUtils;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;
import com.github.aakira.expandablelayout.ExpandableLayout;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.Utils;

import java.text.ParseException;
import java.util.List;

public class CardTransferredAdapter extends BaseRecyclerAdapter<CardShare, CardTransferredViewHolder> {

    /**
     * Maps an adapter position to whether that row's expandable section is open. True means the
     * toggle button is drawn rotated by 180 degrees.
     */
    private SparseBooleanArray expandState = new SparseBooleanArray();

    public CardTransferredAdapter(Class<CardTransferredViewHolder> classItem, int itemRes, OnRVItemClickListener itemClickListener, RecyclerView rv) {
        super(classItem, itemRes, itemClickListener, rv);
        // Seeds one closed entry for each item present when the adapter is built.
        for (int i = 0; i < getItemCount(); i++) {
            expandState.append(i, false);
        }
    }


    @Override
    protected void populateViewHolder(CardTransferredViewHolder viewHolder, CardShare model, int position) {

        // The holder is not reused for other positions, so the listener registered below, which
        // captures position, stays tied to this row.
        viewHolder.setIsRecyclable(false);
        // Only the last row hides its trailing divider.
        if (position == getItemCount() - 1) {
            viewHolder.viewEndDivider.setVisibility(View.GONE);
        }
        viewHolder.ftvCardTitle.setText(model.getCard().getName());

        List<ShareVium> modeShareType = model.getShareVia();
        // Only the first share entry is shown. An empty share list shows no type and no date.
        String shareType = modeShareType.isEmpty() ? "" : modeShareType.get(0).getShareType().getShareTypeName();
        int dateShared = modeShareType.isEmpty() ? 0 : modeShareType.get(0).getCreatedAt();
        // A date of 0 formats to an empty string, so the text then starts with just a newline
        // before the label.
        SpannableString spannableStringDate = new SpannableString(formateDateFromTimeStamp(dateShared) + "\n");

        // Only the label is bold. The share type after it keeps the normal style.
        SpannableString spannableStringSharedVia = new SpannableString("Shared Via: ");
        spannableStringSharedVia.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringSharedVia.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spannableStringType = new SpannableString(shareType);

        // set spannable String
        viewHolder.stvCardDetails.setText(TextUtils.concat(spannableStringDate, spannableStringSharedVia, spannableStringType));
        viewHolder.stvCardDetails.setMovementMethod(LinkMovementMethod.getInstance());

        viewHolder.cardTransferredExpandableLayout.setInRecyclerView(true);
        viewHolder.cardTransferredExpandableLayout.setInterpolator(Utils.createInterpolator(Utils.LINEAR_OUT_SLOW_IN_INTERPOLATOR));
        // Each bound row is opened and recorded as open, so the rotation set below comes out as
        // 180 degrees for a freshly bound row.
        viewHolder.cardTransferredExpandableLayout.setExpanded(true);
        expandState.put(position, true);
        // Before the section animates, the button turns half a turn in the direction of the
        // change, and expandState is updated for the position captured at bind time.
        viewHolder.cardTransferredExpandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
            @Override
            public void onPreOpen() {
                viewHolder.createRotateAnimator(viewHolder.collapsButton, 0f, 180f).start();
                expandState.put(position, true);
            }

            @Override
            public void onPreClose() {
                viewHolder.createRotateAnimator(viewHolder.collapsButton, 180f, 0f).start();
                expandState.put(position, false);
            }
        });
        viewHolder.collapsButton.setRotation(expandState.get(position) ? 180f : 0f);
        // Tapping the button toggles the section, which fires onPreOpen or onPreClose above.
        viewHolder.collapsButton.setOnClickListener(view -> {
            onClickButton(viewHolder.cardTransferredExpandableLayout);
        });

    }

    private void onClickButton(final ExpandableLayout expandableLayout) {
        expandableLayout.toggle();
    }


    /**
     * Passes the timestamp to DateUtils through setSeconds and formats it as month/day/year, then
     * "@" and 12-hour time with an AM/PM marker. It returns an empty string for 0, or when a
     * ParseException is caught and printed.
     */
    private String formateDateFromTimeStamp(long timeStamp) {
        String date = "";
        if (timeStamp != 0) {
            try {
             date =  new DateUtils.Builder()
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
