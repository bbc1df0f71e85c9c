/*
 * Dialog fragment that collects either one phone number with a country picker or a list of numbers
 * in a RecyclerView, and returns the result through the listener inherited from its base class.
 * The Builder fills fields before the dialog is shown. onViewCreated sets which views are visible
 * for the multiple flag, adds one blank item when the list is empty and attaches the row adapter.
 * On the positive button the path depends on whether setText supplied a number, not on the
 * multiple flag. Rows are read back, length-checked, de-duplicated and sent as a serializable
 * list, while a single number is sent with its picker codes under separate keys. Only purchased
 * profiles can add rows; other users are sent to the purchase screen instead.
 */
package com.c7.android.switchit.ui.dialogs;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseDialogFragment;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.ui.dashboard.card.addAditionalPhoneNumber.AdditionalPhoneNoAdapter;
import com.c7.android.switchit.ui.dashboard.card.addAditionalPhoneNumber.AdditionalPhoneNoViewHolder;
import com.c7.android.switchit.ui.dashboard.card.addAditionalPhoneNumber.OnMobileNoChangeListener;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.MobileNoItem;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class PhoneInputDialogFragment extends BaseDialogFragment implements CountryCodePicker.OnCountryChangeListener, OnMobileNoChangeListener {

    private String hintMessage;
    /**
     * Stays null unless setText was called. Any non-null value, even "", makes the positive button
     * read the single field instead of the list rows.
     */
    private String phoneNumber = null;
    private String country;
    /**
     * Set only by setCompulsory. It changes which lengths the length checks accept.
     */
    private boolean compulsory;
    private String descriptionText;
    private boolean isMultiplePhoneNo = false;
    private AwesomeValidation validationPhoneNo;
    public static final String ET_PHONE_NUMBER = "phone_number";
    public static final String ET_PHONE_NUMBERS = "multiple_phone_number";
    public static final String ET_LANGUAGE_CODE = "language_code";
    public static final String ET_DIAL_CODE = "dial_code";
    Unbinder unbinder;

    @BindView(R.id.tvDialogPhoneHeader)
    AppCompatTextView tvDialogPhoneHeader;

    @BindView(R.id.tvDescription)
    AppCompatTextView tvDescription;

    @BindView(R.id.etDialogPhone)
    AppCompatEditText etDialogPhone;

    @BindView(R.id.btnNo)
    AppCompatButton btnNo;

    @BindView(R.id.btnYes)
    AppCompatButton btnYes;

    @BindView(R.id.llSingleContactContainer)
    LinearLayout llSingleContactContainer;

    @BindView(R.id.ccpDialogCodePicker)
    CountryCodePicker ccpDialogCodePicker;

    @BindView(R.id.rvAdditionalContact)
    RecyclerView rvAdditionalContact;

    @BindView(R.id.btnAddAdditionalPhoneNo)
    AppCompatButton btnAddAdditionalPhoneNo;

    private AdditionalPhoneNoAdapter additionalPhoneNoAdapter;
    /**
     * phoneNoItems backs the adapter's rows. It may be replaced by the list given to setPhoneNo,
     * which is then changed in place. uniquePhoneNoItems is rebuilt on each multi-row submit.
     */
    private ArrayList<MobileNoItem> phoneNoItems = new ArrayList<>();
    private ArrayList<MobileNoItem> uniquePhoneNoItems = new ArrayList<>();

    /**
     * This layout manager's findViewByPosition is used to read typed values back from the row
     * views.
     */
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        validationPhoneNo = new AwesomeValidation(ValidationStyle.BASIC);
        btnYes.setText(positiveText);
        btnNo.setText(negativeText);
        ccpDialogCodePicker.setOnCountryChangeListener(this);
        // An empty list, including an empty one from setPhoneNo, gets one blank item so the list
        // starts with at least one row.
        if (phoneNoItems.size() == 0){
            phoneNoItems.add(new MobileNoItem());
        }
        enableDisableAddButton();
        if (!TextUtils.isEmpty(titleText))
            tvDialogPhoneHeader.setText(titleText);
        if (!TextUtils.isEmpty(descriptionText)) {
            tvDescription.setText(descriptionText);
            tvDescription.setVisibility(View.VISIBLE);
        } else
            tvDescription.setVisibility(View.GONE);

        if(isMultiplePhoneNo) {
            btnAddAdditionalPhoneNo.setVisibility(View.VISIBLE);
            rvAdditionalContact.setVisibility(View.VISIBLE);
            llSingleContactContainer.setVisibility(View.GONE);
        } else {
            btnAddAdditionalPhoneNo.setVisibility(View.GONE);
            rvAdditionalContact.setVisibility(View.GONE);
            llSingleContactContainer.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(hintMessage))
            etDialogPhone.setHint(hintMessage);
        if (!TextUtils.isEmpty(phoneNumber))
            etDialogPhone.setText(phoneNumber);
        // A non-cancelable dialog also hides its negative button. onStart additionally blocks
        // dismissal by the back key or an outside touch.
        if (!cancelable) {
            btnNo.setVisibility(View.GONE);          //do not show cancel button
        }
        // An explicit default country wins. Otherwise the preference list is built for "US" and
        // the profile's country is selected.
        if(!Utils.isBlank(country)) {
            ccpDialogCodePicker.setCountryForNameCode(country);
        } else {
            ccpDialogCodePicker.setCountryPreference(Utils.getCountryCodeList("US"));
            ccpDialogCodePicker.setCountryForNameCode(UserProfile.getUserProfileCountryCode());
        }

        rvAdditionalContact.setLayoutManager(linearLayoutManager);
        // The lambda removes the clicked row. It does nothing while only one row remains or when
        // the position is -1, which is RecyclerView.NO_POSITION.
        additionalPhoneNoAdapter = new AdditionalPhoneNoAdapter(AdditionalPhoneNoViewHolder.class,
                R.layout.item_add_contact, this, (clickedView, position) -> {
            if (phoneNoItems.size() != 1 && position != -1) {
                phoneNoItems.remove(position);
                adjustRecyclerViewHeight();
                additionalPhoneNoAdapter.notifyItemRemoved(position);
                // When removal leaves one row, the text and picker codes are copied from the view
                // still on screen into item 0 before it is rebound, so the rebind keeps what was
                // typed. The code reads child 1 when position 0 was removed and child 0 otherwise.
                if (phoneNoItems.size() == 1) {
                    // keep the remaining entry in sync with its input
                    View remainingView = rvAdditionalContact.getChildAt(position == 0 ? 1 : 0);
                    if (remainingView != null) {
                        AppCompatEditText editText = remainingView.findViewById(R.id.etDialogPhone);
                        CountryCodePicker countryCodePicker = remainingView.findViewById(R.id.ccpDialogCodePicker);
                        phoneNoItems.get(0).setMobileNo(editText.getText().toString());
                        phoneNoItems.get(0).setCountryShortName(countryCodePicker.getSelectedCountryNameCode());
                        phoneNoItems.get(0).setCountryCode(countryCodePicker.getSelectedCountryCodeWithPlus());
                    }
                    additionalPhoneNoAdapter.notifyItemChanged(0);
                }
            }
        }, rvAdditionalContact);
        additionalPhoneNoAdapter.setPhoneNoItems(phoneNoItems);
        rvAdditionalContact.setAdapter(additionalPhoneNoAdapter);
        adjustRecyclerViewHeight();
    }
    /**
     * Colours the add button's outline and text: primary for purchased profiles and dark gray
     * otherwise. The cast requires the button's background to be a GradientDrawable. Without a
     * purchase and with an empty list it returns early and keeps the layout's colours.
     */
    private void enableDisableAddButton() {
        GradientDrawable drawable = (GradientDrawable) btnAddAdditionalPhoneNo.getBackground();
        if (UserProfile.isUserPurchased()) {
            drawable.setStroke(2, Objects.requireNonNull(getActivity()).getResources().getColor(R.color.primary));
            btnAddAdditionalPhoneNo.setTextColor(getActivity().getResources().getColor(R.color.primary));
        } else {
            if (phoneNoItems.size() == 0)
                return;
            drawable.setStroke(2, Objects.requireNonNull(getActivity()).getResources().getColor(R.color.aaDarkGray));
            btnAddAdditionalPhoneNo.setTextColor(getActivity().getResources().getColor(R.color.aaDarkGray));
        }
    }

    /**
     * Up to four rows wrap their content. From five rows on, the height is fixed at five times the
     * header's layout height so the list scrolls; for example, a 48 px header gives 240 px.
     */
    private void adjustRecyclerViewHeight() {
        ViewGroup.LayoutParams layoutParams = rvAdditionalContact.getLayoutParams();
        if (phoneNoItems.size() < 5) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rvAdditionalContact.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = ((tvDialogPhoneHeader.getLayoutParams().height * 5));
            rvAdditionalContact.setLayoutParams(layoutParams);
        }
    }

    @OnClick({R.id.btnNo, R.id.btnYes, R.id.btnAddAdditionalPhoneNo})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // For purchased profiles a blank row is appended, then row 0's current input is copied
            // from its view so rebinding keeps it. Other users are sent to the purchase fragment
            // in FragmentContainerActivity with request code 1, but only while the activity is not
            // finishing.
            case R.id.btnAddAdditionalPhoneNo:
                if (UserProfile.isUserPurchased()) {
                    MobileNoItem mobileNo = new MobileNoItem();
                    phoneNoItems.add(mobileNo);
                    adjustRecyclerViewHeight();
                    additionalPhoneNoAdapter.notifyItemInserted(phoneNoItems.size() - 1);
                    if (!phoneNoItems.isEmpty()) {
                        View firstView = linearLayoutManager.findViewByPosition(0);
                        if (firstView != null) {
                            AppCompatEditText editText = firstView.findViewById(R.id.etDialogPhone);
                            CountryCodePicker countryCodePicker = firstView.findViewById(R.id.ccpDialogCodePicker);
                            phoneNoItems.get(0).setMobileNo(editText.getText().toString());
                            phoneNoItems.get(0).setCountryShortName(countryCodePicker.getSelectedCountryNameCode());
                            phoneNoItems.get(0).setCountryCode(countryCodePicker.getSelectedCountryCodeWithPlus());
                            additionalPhoneNoAdapter.notifyItemChanged(0);
                        }
                    }
                    rvAdditionalContact.scrollToPosition(phoneNoItems.size() - 1);
                } else if (getActivity()!=null && !getActivity().isFinishing()){
                    // This assigns a new Bundle to the shared bundle field, which the Yes and No
                    // branches later pass to the listener.
                    bundle = new Bundle();
                    bundle.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_17_PURCHASE);
                    Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent,1);
                    Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
                }
                break;

            case R.id.btnNo:
                // The listener is called before blank entries are pruned and before the dialog is
                // dismissed. Pruning affects only uniquePhoneNoItems, which holds whatever the
                // last validation produced.
                if (alertListener != null) {
                    alertListener.onNegativeClick(dialog, requestCode, bundle);
                    removeBlankItemFromList();
                    dialog.dismiss();
                }
                break;

            case R.id.btnYes:
                if (bundle == null)
                    bundle = new Bundle();
               // The path is chosen by phoneNumber, not by isMultiplePhoneNo. Null means the list
               // rows are read; any other value means the single field is read.
               if (phoneNumber == null) {
                   // The returned value is true when any visible row failed the length check. In
                   // that case the dialog stays open and those rows show their errors.
                   boolean isModalViewIssue = validateAndGetLatestValueInModal();

                   if (!isModalViewIssue) {
                       if (alertListener != null) {
                           removeBlankItemFromList();
                           bundle.putSerializable(ET_PHONE_NUMBERS, uniquePhoneNoItems);
                           alertListener.onPositiveClick(dialog, requestCode, bundle);
                           dialog.dismiss();
                       }
                   }
                } else {
                    String str_phone_number = etDialogPhone.getText().toString();
                    String language_code = ccpDialogCodePicker.getSelectedCountryNameCode();
                    String dial_code = ccpDialogCodePicker.getSelectedCountryCodeWithPlus();

                    bundle.putString(ET_PHONE_NUMBER, str_phone_number);
                    bundle.putString(ET_LANGUAGE_CODE, language_code);
                    bundle.putString(ET_DIAL_CODE, dial_code);

                    // After trimming, lengths of 6 to 14 are accepted, plus 0 when not compulsory.
                    // When compulsory, the first test is length == 6, which is already in range,
                    // so an empty field fails. For example, "12345" fails either way, "" passes
                    // only when not compulsory, and 15 digits fail.
                    if (str_phone_number.trim().length() == (compulsory ? 6 : 0) || (str_phone_number.trim().length() > 5 && str_phone_number.trim().length() < 15)) {
                        if (alertListener != null) {
                            alertListener.onPositiveClick(dialog, requestCode, bundle);
                            dialog.dismiss();
                        }
                    } else {
                        // The error is shown on the field and the dialog stays open. The bundle
                        // already holds the rejected values until a later successful submit
                        // overwrites them.
                        etDialogPhone.setError(errorMessage);
                    }
                }
                break;
        }
    }

    /**
     * Rebuilds uniquePhoneNoItems from every item. A row with a laid-out view is length-checked as
     * in single mode: valid text and the picker codes are written into its item, while invalid
     * text gets an error and leaves the item as it was. Rows without a view keep their stored
     * values, which onMobileNoChange updates while typing.
     */
    private boolean validateAndGetLatestValueInModal() {
        boolean error = false;
        uniquePhoneNoItems.clear();
        for (int i = 0; i < phoneNoItems.size(); i++) {
            View rvView = linearLayoutManager.findViewByPosition(i);
            if (rvView != null) {
                AppCompatEditText editText = rvView.findViewById(R.id.etDialogPhone);
                CountryCodePicker countryCodePicker = rvView.findViewById(R.id.ccpDialogCodePicker);
                String phone = editText.getText().toString();
                if (phone.trim().length() == (compulsory ? 6 : 0) || (phone.trim().length() > 5 && phone.trim().length() < 15)) {
                    phoneNoItems.get(i).setMobileNo(phone);
                    phoneNoItems.get(i).setCountryShortName(countryCodePicker.getSelectedCountryNameCode());
                    phoneNoItems.get(i).setCountryCode(countryCodePicker.getSelectedCountryCodeWithPlus());
                } else {
                    error = true;
                    editText.setError(errorMessage);
                }
            }

            // Only the number and the dial code are compared. For example, "123456" under +1 and
            // under +44 gives two entries, while the same pair twice keeps only the first.
            boolean isAlreadyExist = false;
            for (MobileNoItem item : uniquePhoneNoItems) {
                if (item.getMobileNo().equals(phoneNoItems.get(i).getMobileNo()) &&
                        item.getCountryCode().equals(phoneNoItems.get(i).getCountryCode()))
                {
                    isAlreadyExist = true;
                    break;
                }
            }

            // Items are added whether or not their row passed the length check. The caller relies
            // on the returned flag to reject the submit.
            if (!isAlreadyExist){
                uniquePhoneNoItems.add(phoneNoItems.get(i));
            }
        }
        return error;
    }

    /**
     * Removes items with a blank number from uniquePhoneNoItems only, and phoneNoItems keeps its
     * blank rows. It uses the iterator so removing items during the loop is allowed.
     */
    private void removeBlankItemFromList(){
        for (Iterator<MobileNoItem> iterator = uniquePhoneNoItems.iterator(); iterator.hasNext(); ) {
            MobileNoItem item = iterator.next();
            if (Utils.isBlank(item.getMobileNo()))
                iterator.remove();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dialog_phone;
    }

    /**
     * After each country change, the preference list is rebuilt around the newly selected
     * country's name code.
     */
    @Override
    public void onCountrySelected() {
        ccpDialogCodePicker.setCountryPreference(Utils.getCountryCodeList(ccpDialogCodePicker.getSelectedCountryNameCode()));
    }

    /**
     * Writes configuration into one fragment instance. build() returns that same instance each
     * time it is called.
     */
    public static class Builder {
        PhoneInputDialogFragment alertDialogFragment = new PhoneInputDialogFragment();

        public Builder setPositiveButtonText(String positiveText) {
            alertDialogFragment.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeButtonText(String negativeText) {
            alertDialogFragment.negativeText = negativeText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            alertDialogFragment.cancelable = cancelable;
            return this;
        }


        public Builder setHintText(String hintMessage) {
            alertDialogFragment.hintMessage = hintMessage;
            return this;
        }

        /**
         * Passing any non-null text, including "", switches the positive button to the
         * single-number path.
         */
        public Builder setText(String text) {
            alertDialogFragment.phoneNumber = text;
            return this;
        }

        /**
         * The list is stored by reference, so rows added, removed or edited in the dialog change
         * the caller's list.
         */
        public Builder setPhoneNo(ArrayList<MobileNoItem> text) {
            alertDialogFragment.phoneNoItems = text;
            return this;
        }

        public Builder setDefaultCountry(String selected_country) {
            alertDialogFragment.country = selected_country;
            return this;
        }

        public Builder setCallback(OnDialogClickListener alertListener, int requestCode) {
            alertDialogFragment.alertListener = alertListener;
            alertDialogFragment.requestCode = requestCode;
            return this;
        }

        /**
         * Marks the number as compulsory and sets the error text. setErrorMessage below sets only
         * the text.
         */
        public Builder setCompulsory(String errorMessage) {
            alertDialogFragment.compulsory = true;
            alertDialogFragment.errorMessage = errorMessage;
            return this;
        }

        public Builder setErrorMessage(String errorMessage) {
            alertDialogFragment.errorMessage = errorMessage;
            return this;
        }

        public Builder setDialogTitle(String titleText) {
            alertDialogFragment.titleText = titleText;
            return this;
        }


        public Builder setDialogDescription(String descriptionText) {
            alertDialogFragment.descriptionText = descriptionText;
            return this;
        }

        /**
         * This bundle goes to both callbacks and receives the result keys on a successful submit.
         */
        public Builder setExtra(Bundle bundle) {
            alertDialogFragment.bundle = bundle;
            return this;
        }

        public PhoneInputDialogFragment build() {
            return alertDialogFragment;
        }

        public Builder setMultiplePhoneNo(boolean multiplePhoneNo) {
            alertDialogFragment.isMultiplePhoneNo = multiplePhoneNo;
            return this;
        }
    }

    /**
     * For a non-cancelable build, disables dismissal by the back key or an outside touch once the
     * dialog has started.
     */
    @Override
    public void onStart() {
        super.onStart();
        //make alert dialog un-cancelable
        if (!cancelable)
            dialog.setCancelable(false);

    }

    /**
     * Row text-change callback that keeps items in step with the input, even for rows that later
     * scroll off. Positions past the end of the list are ignored.
     */
    @Override
    public void onMobileNoChange(String mobileNo, int position) {
        if (phoneNoItems.size() > position)
            phoneNoItems.get(position).setMobileNo(mobileNo);
    }


}
