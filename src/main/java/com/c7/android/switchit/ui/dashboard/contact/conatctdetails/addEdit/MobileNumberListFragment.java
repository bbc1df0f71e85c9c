/*
 * Keeps an editable list of a contact's mobile numbers in a RecyclerView and reports each change
 * over the default EventBus as an AddMobileNumberEvent carrying the whole list. In edit mode
 * activityCreated fills the list from the Contacts parcelable in the fragment bundle. Tapping the
 * add icon or a row opens a PhoneInputDialogFragment with request code 308, carrying the row
 * position (-1 for a new entry) in its extra bundle. onPositiveClick checks the entered number,
 * then appends or replaces the entry, posts the list again and refreshes the adapter. The primary
 * number comes from the bundle or from a PrimaryNumberChangeEvent and is kept out of this list.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.c7.android.switchit.eventbus.AddMobileNumberEvent;
import com.c7.android.switchit.eventbus.PrimaryNumberChangeEvent;
import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit.model.uimodel.MobileListModel;
import com.c7.android.switchit.ui.dashboard.contact.model.ContactMobileNo;
import com.c7.android.switchit.ui.dashboard.contact.model.Contacts;
import com.c7.android.switchit.ui.dialogs.PhoneInputDialogFragment;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;
import com.c7.android.switchit.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Row taps arrive through OnRVItemClickListener and dialog results through OnDialogClickListener,
 * both pointed back at this fragment by the adapter and dialog it creates.
 */
public class MobileNumberListFragment extends BaseFragment
        implements OnRVItemClickListener
        , OnDialogClickListener {

    public static final String TAG = MobileNumberListFragment.class.getSimpleName();

    @BindView(R.id.rvMobileNumber)
    RecyclerView rvMobileNumber;
    @BindView(R.id.ftvMobileTitle)
    AppCompatTextView ftvMobileTitle;
    @BindView(R.id.ivAddNewMobileField)
    ImageView ivAddNewMobileField;
    @BindView(R.id.llAddMobileNumberContainer)
    LinearLayout llAddMobileNumberContainer;

    MobileNumberAdapter mobileNumberAdapter;
    /**
     * List that onPositiveClick edits and posts; it is null until activityCreated runs and starts
     * empty when not in edit mode.
     */
    List<MobileListModel> listMobileNumber;
    /**
     * Number kept out of this list; it is read from "primary_mobile" in edit mode and overwritten
     * by any later PrimaryNumberChangeEvent.
     */
    private String primaryNumber;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_mobile_number_list;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }


    /**
     * Delivered only while registered, which is from activityCreated or onResume until onDetach;
     * later dialog checks compare against the new value.
     */
    @Subscribe
    public void onPrimaryNumberAdded(PrimaryNumberChangeEvent primaryNumberChangeEvent) {
        primaryNumber = primaryNumberChangeEvent.getPrimaryNumber();
    }

    @Override
    public void bindView(View view) {

    }

    @Override
    public BaseFragment getFragment() {
        return null;
    }

    @Override
    public String getTagText() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void activityCreated(Bundle savedInstanceState) {
        // Bundle.getBoolean returns false for an absent key, so a fragment opened without the flag
        // starts with an empty list.
        boolean isFromEdit = getFragmentBundle().getBoolean("isFromEdit");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvMobileNumber.setLayoutManager(mLayoutManager);
        // Passing this as the listener routes taps on each row's views to onItemClick.
        mobileNumberAdapter = new MobileNumberAdapter(MobileNumberListViewHolder.class,
                R.layout.item_mobile_number,
                this,
                rvMobileNumber);
        rvMobileNumber.addItemDecoration(new SpaceItemDecoration(getActivity(), R.dimen._10sdp));
        rvMobileNumber.setAdapter(mobileNumberAdapter);
        listMobileNumber = new ArrayList<>();
        if (isFromEdit) {
            Contacts contactModel = getFragmentBundle().getParcelable("contactModel");
            primaryNumber = getFragmentBundle().getString("primary_mobile");
            if (contactModel != null) {
                for (ContactMobileNo contactMobileNo : contactModel.getContactMobileNo()) {
                    MobileListModel mobileListModel = new MobileListModel();
                    mobileListModel.setId(contactMobileNo.getId());
                    mobileListModel.setCountryShortName(contactMobileNo.getCountryShortName());
                    mobileListModel.setCountryCode(contactMobileNo.getCountryCode());
                    mobileListModel.setMobileNo(contactMobileNo.getMobileNo());
                    // Loaded numbers are all marked non-primary; the primary one lives only in
                    // primaryNumber.
                    mobileListModel.setIsPrimary(false);
                    listMobileNumber.add(mobileListModel);

                }
                // The loaded list is posted at once, so subscribers hold the existing numbers
                // before any edit is made.
                fireEventforAddRemoveMobile(listMobileNumber);
                mobileNumberAdapter.setItems(listMobileNumber);
            }
        }
        // Guarded because onResume registers too, and EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick(R.id.ivAddNewMobileField)
    public void onClick(View view) {
        // Empty number and country with position -1 open the dialog in add mode.
        addPhoneNumber("", "", -1);
    }

    @Override
    public void onItemClick(View view, int position) {
        List<MobileListModel> itemList = mobileNumberAdapter.getItems();
        switch (view.getId()) {
            case R.id.ivRemoveItem:
                // Removing blanks the number, code and short name in place rather than deleting
                // the row, so list size and positions stay the same and the blank entry is still
                // posted.
                MobileListModel mobileListModel = itemList.get(position);
                mobileListModel.setCountryCode("");
                mobileListModel.setMobileNo("");
                mobileListModel.setCountryShortName("");
                itemList.set(position, mobileListModel);
                mobileNumberAdapter.setItems(itemList);
                fireEventforAddRemoveMobile(itemList);
                break;
            case R.id.stvMobileNumber:
                // Opens the dialog pre-filled with the row's number and dial code and carries its
                // position, so onPositiveClick edits that row.
                addPhoneNumber(itemList.get(position).getMobileNo(),
                        itemList.get(position).getCountryCode(),
                        position);
                break;
            default:
                //Nothing to do
        }
    }

    /**
     * Each add, edit or blanking posts the full list rather than only the changed entry.
     */
    private void fireEventforAddRemoveMobile(List<MobileListModel> listMobileNumber) {
        AddMobileNumberEvent addMobileNumberEvent = new AddMobileNumberEvent();
        addMobileNumberEvent.setMobileListModels(listMobileNumber);
        EventBus.getDefault().post(addMobileNumberEvent);
    }

    private void addPhoneNumber(String phoneNumber, String defaultCountry, int position) {
        PhoneInputDialogFragment.Builder builder = new PhoneInputDialogFragment.Builder();
        Bundle bundle = new Bundle();
        // The position goes out in the dialog's extra bundle and comes back in onPositiveClick,
        // where -1 means add.
        bundle.putInt("Position", position);
        // Request code 308 is the only code onPositiveClick handles.
        builder.setCallback(this, 308)
                .setPositiveButtonText(getString(R.string.alert_dialog_btn_ok))
                .setNegativeButtonText(getString(R.string.alert_dialog_btn_cancel))
                .setText(phoneNumber)
                .setExtra(bundle)
                .setDefaultCountry(defaultCountry)
                .setHintText(getString(R.string.add_contact_title_mobile_number))
                .setDialogTitle(getString(R.string.alert_dialog_title_phone))
                .setErrorMessage(getString(R.string.enter_valid_phone_number))
                .build();
        builder.build().show(getFragmentManager(), TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again when needed, since unregistering happens only in onDetach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int requestCode, Bundle bundle) {
        int position = bundle.getInt("Position");
        switch (requestCode) {
            case 308:
                // Values are read with empty defaults, so a missing number fails the length check
                // below instead of throwing.
                String phoneNumber = bundle.getString("phone_number", "");
                String countryShortName = bundle.getString("language_code", "");
                String countryCode = bundle.getString("dial_code", "");
                MobileListModel mobileListModel = new MobileListModel();
                mobileListModel.setMobileNo(phoneNumber);
                mobileListModel.setCountryCode(countryCode);
                mobileListModel.setCountryShortName(countryShortName);
                // Numbers of six or fewer characters are rejected: "123456" shows the toast,
                // "1234567" goes on. On any rejection the dialog stays open, since only the
                // accepting branch dismisses it.
                if (phoneNumber.length() <= 6) {
                    Utils.showToast(getActivity(), getString(R.string.enter_valid_phone_number));
                } else if (isMobileAlreadyAdded(phoneNumber, countryCode)
                        && !(position != -1
                        && phoneNumber.equals(listMobileNumber.get(position).getMobileNo())
                        && countryCode.equals(listMobileNumber.get(position).getCountryCode()))) {
                    // Reached when number and dial code match an existing entry, unless the dialog
                    // was editing that very entry unchanged: pressing OK on row 2 without edits
                    // passes through to the saving branch.
                    Utils.showToast(getActivity(), getString(R.string.mobile_number_already_added));
                } else if (phoneNumber.equals(primaryNumber)) {
                    // This check compares only the number text against the primary number, not the
                    // dial code.
                    Utils.showToast(getActivity(), getString(R.string.mobile_number_already_added));
                } else {
                    // Only a fully accepted entry closes the dialog.
                    dialog.dismiss();
                    if (position == -1) {
                        // New entries go to the end of the list.
                        listMobileNumber.add(mobileListModel);
                        fireEventforAddRemoveMobile(listMobileNumber);
                    } else {
                        MobileListModel mobileListModel1 = listMobileNumber.get(position);
                        mobileListModel1.setCountryCode(countryCode);
                        mobileListModel1.setMobileNo(phoneNumber);
                        mobileListModel1.setCountryShortName(countryShortName);
                        // An edited entry is removed and appended, so editing row 0 of three moves
                        // it to index 2.
                        listMobileNumber.remove(position);
                        listMobileNumber.add(mobileListModel1);
                        fireEventforAddRemoveMobile(listMobileNumber);
                    }
                }
                // Runs after every 308 result, including rejections, so the adapter is refreshed
                // from listMobileNumber each time.
                mobileNumberAdapter.setItems(listMobileNumber);
                break;
            default:
                //Nothing to Do
        }
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int requestCode, Bundle bundle) {

    }

    /**
     * Linear scan matching both number and dial code, so the same digits under another code count
     * as different. Blanked entries hold empty strings and cannot match a number that passed the
     * length check.
     */
    private boolean isMobileAlreadyAdded(String phoneNumber, String countryCode) {
        for (MobileListModel model : listMobileNumber) {
            if (model.getMobileNo().equals(phoneNumber) && model.getCountryCode().equals(countryCode)) {
                return true;
            }
        }
        return false;
    }
}
