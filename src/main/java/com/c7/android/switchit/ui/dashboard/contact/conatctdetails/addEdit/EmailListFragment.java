/*
 * Keeps the editable list of a contact's extra email addresses, shows it through EmailListAdapter
 * and posts the whole list as an AddEmailIdEvent on the default EventBus after each change.
 * activityCreated seeds the list from a Contacts parcelable in the fragment bundle. Tapping the
 * add icon or an existing row opens an input dialog with id 307, and onPositiveClick validates the
 * text and then appends or replaces an entry. Removing a row only blanks its email, so list
 * positions stay stable. The primary address comes from the bundle and later from
 * PrimaryEmailEvent, and it may not be entered again here.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.eventbus.AddEmailIdEvent;
import com.c7.android.switchit.eventbus.PrimaryEmailEvent;
import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit.model.uimodel.EmailListModel;
import com.c7.android.switchit.ui.dashboard.contact.model.ContactEmail;
import com.c7.android.switchit.ui.dashboard.contact.model.Contacts;
import com.c7.android.switchit.ui.dialogs.InputOneDialogFragment;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;
import com.c7.android.switchit.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmailListFragment extends BaseFragment implements OnRVItemClickListener, OnDialogClickListener {

    private static final String TAG = EmailListFragment.class.getSimpleName();
    private boolean isFromEdit = false;
    @BindView(R.id.rvEmail)
    RecyclerView rvEmail;
    @BindView(R.id.ftvEmailTitle)
    AppCompatTextView ftvEmailTitle;
    @BindView(R.id.ivAddNewEmailField)
    ImageView ivAddNewEmailField;
    @BindView(R.id.llAddEmailContainer)
    LinearLayout llAddEmailContainer;
    EmailListAdapter emailListAdapter;
    /**
     * onPositiveClick indexes this list with the adapter position carried through the dialog
     * extras, so it must stay in the same order as the adapter's items.
     */
    List<EmailListModel> listEmail;

    /**
     * Compared case-insensitively against each new entry. activityCreated overwrites it from the
     * bundle, which yields null if the key is absent; equalsIgnoreCase(null) is false, so that
     * case blocks nothing.
     */
    private String primaryEmail = "";

    @Subscribe
    public void PrimaryEmailEvent(PrimaryEmailEvent event) {
        primaryEmail = event.getPrimaryEmail();
        Log.v("CTTTTT_MOBILE", primaryEmail);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, and EventBus throws on a second
        // register of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering in onDetach rather than onPause keeps primary-email updates arriving while
        // the fragment is paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.ivAddNewEmailField})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAddNewEmailField:
                // A position and id of -1 mark a new entry; onPositiveClick appends when it reads
                // -1 back from the extras.
                addEmailID("", -1, -1);
                break;
        }

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_email_list;
    }

    @Override
    public void bindView(View view) {

    }

    @Override
    public void activityCreated(Bundle savedInstanceState) {
        isFromEdit = getFragmentBundle().getBoolean("isFromEdit");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        rvEmail.setLayoutManager(linearLayoutManager);

        emailListAdapter = new EmailListAdapter(MobileNumberListViewHolder.class, R.layout.item_mobile_number, this, rvEmail);
        // requireNonNull throws if the fragment is not attached to an activity at this point.
        rvEmail.addItemDecoration(new SpaceItemDecoration(Objects.requireNonNull(getActivity()), R.dimen._10sdp));
        rvEmail.setAdapter(emailListAdapter);

        listEmail = new ArrayList<>();

        Contacts contactModel = getFragmentBundle().getParcelable("contactModel");
        primaryEmail = getFragmentBundle().getString("primary_email");

        // Without a contact, the list starts empty, no event is posted and the adapter gets its
        // first items only after the first confirmed dialog.
        if (contactModel != null) {
            for (ContactEmail contactEmail : contactModel.getContactEmail()) {
                // Blank stored addresses are skipped, so the initial list holds only real entries,
                // each marked as non-primary.
                if (!Utils.isBlank(contactEmail.getEmail())) {
                    EmailListModel emailListModel = new EmailListModel();
                    emailListModel.setEmail(contactEmail.getEmail());
                    emailListModel.setId(contactEmail.getId());
                    emailListModel.setIsPrimary(false);
                    listEmail.add(emailListModel);
                }
            }
            // Posted before the adapter is filled, so listeners learn the initial list even if the
            // user changes nothing.
            fireEventForAddRemoveEmail(listEmail);
            emailListAdapter.setItems(listEmail);
        }


    }


    @Override
    public BaseFragment getFragment() {
        return null;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public String getTagText() {
        return null;
    }

    @Override
    public void onItemClick(View view, int position) {

        // Positions from the adapter are used directly as indices into its item list.
        List<EmailListModel> items = emailListAdapter.getItems();

        switch (view.getId()) {

            // The email is set to "" instead of removing the item. This keeps later indices valid
            // and lets the adapter hide the row. The posted list therefore still contains blank
            // entries, and listeners must skip them.
            case R.id.ivRemoveItem:
                EmailListModel emailListModel = items.get(position);
                emailListModel.setEmail("");
                items.set(position, emailListModel);
                emailListAdapter.setItems(items);
                fireEventForAddRemoveEmail(items);
                break;

            case R.id.stvMobileNumber:
                // Passing the current text, position and id makes a confirmed edit replace this
                // entry in place and keep its id.
                addEmailID(items.get(position).getEmail(), position, items.get(position).getId());
                break;
        }
    }

    /**
     * Position and id travel in the dialog extras and come back unchanged to onPositiveClick. The
     * compulsory-field message differs between a new entry, which has an empty prefill, and an
     * edit.
     */
    private void addEmailID(String prefilledValue, int position, int id) {

        Bundle bundle = new Bundle();

        bundle.putInt("Position", position);
        bundle.putInt("ID", id);

        new InputOneDialogFragment.Builder()
                .setCallback(this)
                .setDialogId(307)
                .setPositiveButtonText(getString(R.string.alert_dialog_btn_ok))
                .setNegativeButtonText(getString(R.string.alert_dialog_btn_cancel))
                .setExtras(bundle)
                .setText(prefilledValue)
                .setHintText(getString(R.string.contact_detail_email))
                .setDialogTitle(getString(R.string.contact_detail_email))
                .setCompulsory(getString(TextUtils.isEmpty(prefilledValue) ?
                        R.string.alert_dialog_err_msg_email : R.string.et_error_login_valid_email
                ))
                .setInputType(android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .build()
                .show(getFragmentManager(), TAG);
    }

    private void fireEventForAddRemoveEmail(List<EmailListModel> listEmail) {
        AddEmailIdEvent addRemoveMobileEvent = new AddEmailIdEvent();
        addRemoveMobileEvent.setListEmailModel(listEmail);
        EventBus.getDefault().post(addRemoveMobileEvent);
    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int dialogId, Bundle extras) {

        int positionPosition = extras.getInt("Position");
        int id = -1;

        // The stored id is read only for edits, so a new entry always gets id -1.
        if (positionPosition != -1) {
            id = extras.getInt("ID");
        }

        // Only dialog 307 is handled; any other dialog id leaves the list and adapter untouched.
        if (dialogId == 307) {
            String emailID = extras.getString("et_input_text");

            EmailListModel emailListModel = new EmailListModel();

            emailListModel.setId(id);
            emailListModel.setEmail(emailID);
            emailListModel.setIsPrimary(false);

            // An exact match with any listed email other than the row being edited rejects the
            // input. Blanked entries hold "", so they can match too.
            if (isEmailAlreadyAdded(emailID) && !(positionPosition != -1
                    && emailID.equals(listEmail.get(positionPosition).getEmail()))) {
                Utils.showToast(getActivity(), getString(R.string.email_already_added));
            } else {

                // Unlike the list check, this one ignores case, so any capitalisation of the
                // primary address is refused.
                if (emailID.equalsIgnoreCase(primaryEmail)) {
                    Utils.showToast(getActivity(), getString(R.string.email_already_added));
                } else {

                    // The dialog is dismissed only on success. On either rejection it stays open
                    // with the text, so the user can correct it.
                    dialog.dismiss();
                    if (positionPosition == -1) {
                        listEmail.add(emailListModel);
                    } else {
                        listEmail.set(positionPosition, emailListModel);
                    }
                    fireEventForAddRemoveEmail(listEmail);
                }
            }

            // Runs on rejection as well, which refreshes the adapter even though the list did not
            // change.
            emailListAdapter.setItems(listEmail);
        }
    }

    /**
     * Linear, case-sensitive scan that stops at the first exact match. Blanked entries take part
     * like any other.
     */
    private boolean isEmailAlreadyAdded(String email) {

        boolean isEmailAdded = false;

        for (EmailListModel emailModel : listEmail) {
            if (emailModel.getEmail().equals(email)) {
                isEmailAdded = true;
                break;
            }
        }
        return isEmailAdded;
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int dialogId, Bundle extras) {
        // Cancelling changes nothing, so no event is posted.
        dialog.dismiss();
    }
}
