/*
 * Lets the user edit one contact's note and save it through the API, then returns the refreshed
 * contact to the calling activity. activityCreated reads the starting note from the fragment
 * bundle and remembers its hash and whether it was empty. The save click compares the trimmed text
 * against that state before sending RETRO_ADD_NOTES through the BasePresenter built in bindView.
 * On success the response is stored in SharedPrefsHelper and the activity finishes with RESULT_OK
 * and the list position, while cancel finishes it with RESULT_CANCELED.
 */
package com.c7.android.switchit.ui.dashboard.contact.notes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.dashboard.contact.model.Contacts;
import com.c7.android.switchit.ui.dashboard.contact.model.singleContact.SingleContact;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.view.LinedEditText;
import com.c7.android.switchit.view.SwitchItLoading;
import com.google.gson.Gson;

import java.util.Objects;

/*
 * Fragment to show Notes Manager page
 */
public class ContactNoteFragment extends BaseFragment implements BaseView {
    public static final String TAG = ContactNoteFragment.class.getSimpleName();
    @BindView(R.id.etContactNotes) LinedEditText etContactNotes;
    @BindView(R.id.btnContactNotesCancel) AppCompatButton btnContactNotesCancel;
    @BindView(R.id.btnContactNotesSave) AppCompatButton btnContactNotesSave;
    @BindView(R.id.llContactNotesButtons) LinearLayout llContactNotesButtons;
    @BindView(R.id.fragment_contact_note) LinearLayout fragmentContactNote;
    /**
     * Hash of the note as first shown, which the save click compares against to detect whether the
     * text changed.
     */
    private int hasCode;
    /**
     * True when the screen opened with no note; save then rejects blank input only in that case,
     * so an existing note can still be cleared.
     */
    private boolean isEmptyNote;
    private BasePresenter basePresenter;
    private SwitchItLoading switchItLoading;


    @Override
    public void bindView(View view) {
        setHasOptionsMenu(true);
        basePresenter = new BasePresenter(this, getActivity());
        switchItLoading = new SwitchItLoading();
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public String getTagText() {
        return null;
    }

    @Override
    public void activityCreated(Bundle bundle) {
        setBack(true);
        setScreenTitle(getString(R.string.notes_manager));
        //to get initial string for comparing in case notes has same hashcode
        String notes =getFragmentBundle().getString("notes","");
        hasCode = notes.hashCode();
        if (!TextUtils.isEmpty(notes)) {
            isEmptyNote = false;
            etContactNotes.setText(notes);
        } else {
            isEmptyNote = true;
        }
    }



    @Override
    public void onFailure(int requestCode, String error) {

    }

    @Override
    public BaseFragment getFragment() {
        return null;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_contacts_note;
    }

    @Override
    public void showWait() {


        switchItLoading.showDialog(getActivity());

    }

    @Override
    public void removeWait() {

        switchItLoading.dismisDialog();

    }

    @Override
    public <T> void onResponceSuccess(int requestCode, Class<T> tClass, T response, Bundle bundle) {
        // Every success is cast to SingleContact whatever the requestCode, so a different response
        // type would throw ClassCastException here.
        SingleContact singleContact = (SingleContact) response;
        Gson gson = new Gson();
        // Round-trips the contact through JSON to turn it into a Contacts object; fields carry
        // over only where their JSON names match.
        String json = gson.toJson(singleContact.getData().getContact());
        Contacts contact = gson.fromJson(json, Contacts.class);
        SharedPrefsHelper.put("contactModel", Contacts.class, contact);
        Bundle mbundle = new Bundle();
        // Echoes the position given in the fragment bundle back to the caller inside the result
        // Intent.
        mbundle.putInt("position", getFragmentBundle().getInt("position"));
        Intent intent = new Intent();
        intent.putExtras(mbundle);
        Utils.showToast(getActivity(), singleContact.getMeta().getMessage());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @OnClick({R.id.btnContactNotesCancel, R.id.btnContactNotesSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnContactNotesCancel:
                // requireNonNull throws if the fragment is no longer attached to an activity.
                Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
                break;
            case R.id.btnContactNotesSave:
                String s = etContactNotes.getText().toString().trim();
                // Example: opened with "Call back" and then cleared, s is empty but isEmptyNote is
                // false, so the API runs with an empty note; opened empty and left blank, both
                // tests fail and enter_note is shown.
                if (!TextUtils.isEmpty(s) || !isEmptyNote) {
                    //if there is change in edit text then and only then call API
                    if (hasCode != s.hashCode()) {
                        Bundle bundle = new Bundle();
                        // The request's contact_id is taken from the bundle key contactShareId.
                        bundle.putString("contact_id", getFragmentBundle().getString("contactShareId"));
                        bundle.putString("note", s);
                        basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_ADD_NOTES, bundle, SingleContact.class);
                    } else
                        //there is no change in note
                        etContactNotes.setError(getString(R.string.no_changes_in_notes));
                } else {
                    etContactNotes.setError(getString(R.string.enter_note));
                }

                break;
        }
    }
}
