/*
 * Shows a dialog that downloads one policy text and renders it. Callers set it up through the
 * nested Builder, whose setters write straight into a new fragment's fields before it is shown.
 * onViewCreated then sets a heading from the policy type and asks BasePresenter for the app value,
 * sending that type as config_type. Results come back through the BaseView callbacks: showWait and
 * removeWait toggle the progress bar, and onResponceSuccess replaces the heading with the server
 * title plus a smaller last-updated line and fills the body from HTML. Only the positive button is
 * shown; it notifies the callback, if one was set, and dismisses.
 */
package com.c7.android.switchit.ui.dialogs;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseDialogFragment;
import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.ui.loginsignup.signup.model.responce.AppValue;
import com.c7.android.switchit.ui.loginsignup.signup.model.responce.PrivacyPolicy;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.DateUtils;
import com.c7.android.switchit.utils.SupportVersion;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;

import java.text.ParseException;

public class TermsPolicyDialogFragment extends BaseDialogFragment implements BaseView {
    @BindView(R.id.tvTermsPolicyHeading)
    AppCompatTextView tvTermsPolicyHeading;
    @BindView(R.id.tvTermsPolicyDetail)
    AppCompatTextView tvTermsPolicyDetail;
    @BindView(R.id.pbTermsPolicy)
    ProgressBar pbTermsPolicy;

    @BindView(R.id.btnNo)
    AppCompatButton btnNo;
    @BindView(R.id.btnYes)
    AppCompatButton btnYes;

    /**
     * Created in onViewCreated with this fragment as its view, so the presenter's callbacks land
     * on the methods below.
     */
    private BasePresenter basePresenter;
    /**
     * Set only by Builder.setPolicyType. A value other than 1 or 2 leaves the heading from the
     * layout, but it is still sent to the server as config_type.
     */
    private int requestType;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        basePresenter = new BasePresenter(this, getActivity());

        // The negative button stays hidden, and its case in onViewClicked does nothing.
        btnNo.setVisibility(View.GONE);
        btnYes.setText(positiveText);

        // 1 = privacy policy, 2 = terms of service
        if (requestType == 1)
            tvTermsPolicyHeading.setText("Privacy Policy");
        else if (requestType == 2)
            tvTermsPolicyHeading.setText("Terms of Services");


        Bundle bundle = new Bundle();
        bundle.putInt("config_type", requestType);

        // PrivacyPolicy.class names the type the presenter parses the reply into, and
        // onResponceSuccess casts to it. For example, setPolicyType(2) sends config_type=2.
        basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_GET_APPVALUES, bundle, PrivacyPolicy.class);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dialog_terms_policy;
    }


    @Override
    public void showWait() {
        pbTermsPolicy.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        pbTermsPolicy.setVisibility(View.GONE);
    }

    @Override
    public <T> void onResponceSuccess(int type, Class<T> cls, T responce, Bundle bundle) {
        // The cast holds because the only request made here names PrivacyPolicy.class, so type and
        // bundle are not checked.
        PrivacyPolicy privacyPolicy = ((PrivacyPolicy) responce);

        AppValue appValue = privacyPolicy.getData().getAppValue();


        SpannableString titleSpanString = new SpannableString(appValue.getTitle());

        String updatedAt = "";

        try {
            // Formats the server's updatedAt with MM/dd/yyyy, that is a two-digit month, a
            // two-digit day and a four-digit year. On ParseException updatedAt stays "", and the
            // heading ends in "Last Updated: " with no date.
            updatedAt = new DateUtils.Builder().setSeconds(appValue.getUpdatedAt()).setDateFormat("MM/dd/yyyy").getStringDate();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The leading newline puts the date on its own line. The 0.5 RelativeSizeSpan covers this
        // whole string, so only the date line is half size and the title keeps full size.
        SpannableString updatedSpannabledString = new SpannableString("\nLast Updated: " + updatedAt);
        updatedSpannabledString.setSpan(new RelativeSizeSpan(0.5f), 0, updatedSpannabledString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // TextUtils.concat keeps the spans of both parts, which joining plain Strings would lose.
        // This overwrites the heading set in onViewCreated.
        tvTermsPolicyHeading.setText(TextUtils.concat(titleSpanString, updatedSpannabledString));
        // The server value is HTML, shown as styled text through fromHtml below.
        tvTermsPolicyDetail.setText(fromHtml(appValue.getValue()));


    }

    @Override
    public void onFailure(int type, String msg) {

    }


    @OnClick({R.id.btnNo, R.id.btnYes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNo:
                break;
            case R.id.btnYes:

                // With no callback the click does nothing and the dialog stays open. With one, the
                // listener gets the dialog, the id from setDialogId and a null payload, and only
                // then is the dialog dismissed.
                if (alertListener != null) {
                    alertListener.onPositiveClick(dialog, requestCode, null);
                    dialog.dismiss();
                }


                break;
        }
    }

    /**
     * The fragment is created when the Builder is, and every setter writes into that one instance.
     * build() hands back the same object each time it is called.
     */
    public static class Builder {

        TermsPolicyDialogFragment alertDialogFragment = new TermsPolicyDialogFragment();


        public TermsPolicyDialogFragment.Builder setPositiveButtonText(String buttonText) {
            alertDialogFragment.positiveText = buttonText;

            return this;
        }

        public TermsPolicyDialogFragment.Builder setNegativeButtonText(String buttonText) {

            alertDialogFragment.negativeText = buttonText;

            return this;
        }

        public TermsPolicyDialogFragment.Builder setDialogId(int requestCode) {
            alertDialogFragment.requestCode = requestCode;
            return this;
        }

        public TermsPolicyDialogFragment.Builder setCancelable(boolean isCancelable) {
            alertDialogFragment.cancelable = isCancelable;
            return this;
        }

        public TermsPolicyDialogFragment.Builder setPolicyType(int requestType) {
            alertDialogFragment.requestType = requestType;
            return this;
        }

        public TermsPolicyDialogFragment.Builder setCallback(OnDialogClickListener onDialogClickListener) {
            alertDialogFragment.alertListener = onDialogClickListener;
            return this;
        }

        public TermsPolicyDialogFragment build() {
            return alertDialogFragment;
        }
    }

    /**
     * Html.FROM_HTML_MODE_LEGACY and the two-argument overload exist from API 24. The one-argument
     * form is used when SupportVersion.nougat24() is false.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        Spanned result;
        if (SupportVersion.nougat24()) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

}
