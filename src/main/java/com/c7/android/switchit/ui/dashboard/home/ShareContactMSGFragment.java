/*
 * Shows a confirmation message after a contact has been shared, then returns to the calling
 * screen. bindView builds the message from three spanned pieces: a bold success line, the current
 * time formatted as text, and an underlined link. Tapping the link or the text view sets the
 * activity result to the shared-successfully key and finishes the activity.
 */
package com.c7.android.switchit.ui.dashboard.home;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.DateUtils;

import java.text.ParseException;

public class ShareContactMSGFragment extends BaseFragment {

    @BindView(R.id.tvCCSharedMSG)
    AppCompatTextView tvCCSharedMSG;
    @BindView(R.id.fragment_contact_shared_msg)
    RelativeLayout fragmentContactSharedMsg;

    @Override
    public String getTagText() {
        return null;
    }

    @Override
    public BaseFragment getFragment() {
        return null;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_contacts_shared_msg;
    }

    @Override
    public void bindView(View view) {
        try {
            StyleSpan boldSpan;
            boldSpan = new StyleSpan(Typeface.BOLD);
            SpannableString successText = new SpannableString("Switch Successful \ud83d\ude0a \n");
            // The bold span ends at 22, the whole length of successText. "Switch Successful " is 18 chars,
            // the emoji is a surrogate pair (2), then a space and a newline: 18 + 2 + 1 + 1 = 22.
            // If the text is shortened, this end must change or setSpan throws.
            successText.setSpan(boldSpan, 0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The time comes from System.currentTimeMillis() at bind time. The trailing newline
            // and the two space-plus-newline pieces leave blank lines between the date and the
            // link.
            String sharedDate = "Completed : " + new DateUtils.Builder()
                    .setMilliSeconds(System.currentTimeMillis())
                    .setDateFormat("MMMM dd, yyyy @ hh:mm a")
                    .getStringDate()+"\n" +" \n" + " \n";
            SpannableString dateText = new SpannableString(sharedDate);

            SpannableString contactsLink = new SpannableString("View in Contacts");
            // updateDrawState skips the superclass call, so the link gets an underline but not the
            // default link colour.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    getActivity().setResult(Constant.Keys.KEY_CONTACT_SHARED_SUCCESSFULLY);
                    getActivity().finish();

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                }
            };
            contactsLink.setSpan(clickableSpan, 0, contactsLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // TextUtils.concat keeps each piece's spans in the joined text, so the bold range and
            // the clickable range stay on their own pieces.
            tvCCSharedMSG.setText(TextUtils.concat(successText, dateText, contactsLink));

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void activityCreated(Bundle savedInstanceState) {

    }

    /**
     * Through its binding, the whole text view is clickable too, with the same result and finish
     * as the link.
     */
    @OnClick(R.id.tvCCSharedMSG)
    public void onViewClicked() {
        getActivity().setResult(Constant.Keys.KEY_CONTACT_SHARED_SUCCESSFULLY);
        getActivity().finish();
    }
}
