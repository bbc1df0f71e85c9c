/*
 * Shows a paged, searchable list of contacts and lets the user act on them: open the details,
 * notes, calendar or edit screens, call or message, change a contact photo, scan a business card,
 * and delete or export several contacts at once through an action mode. Every list load goes
 * through contactPresenter.callApi with RETRO_GET_CONTACTS_LIST and a Bundle holding a page number
 * plus either a text query or a start and end date, and onResponceSuccess then fills contactsList
 * and the adapter. The fields scrollToSearch, isApiCallOnDate and isFromDateSelected are shared by
 * the text watcher, the date-range callback, pull-to-refresh and load-more, so all of them send
 * the same filter and page counter. onActivityResult reads an updated contact from
 * SharedPrefsHelper under "contactModel" and removes it once it has been applied. ButterKnife
 * binds the views in onCreateView and unbinds them in onDestroyView.
 */
package com.c7.android.switchit.ui.dashboard.contact;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.base.model.MetaData;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.ui.dashboard.LaunchActivity;
import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.activity.ContactDetailActivity;
import com.c7.android.switchit.ui.dashboard.contact.model.ContactResponce;
import com.c7.android.switchit.ui.dashboard.contact.model.Contacts;
import com.c7.android.switchit.ui.dashboard.contact.model.singleContact.SingleContact;
import com.c7.android.switchit.ui.dialogs.ConfirmationDialog;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;
import com.c7.android.switchit.utils.listner.OnRVItemLongClickListener;
import com.c7.android.switchit.view.ActionItem;
import com.c7.android.switchit.view.DatePickerRange.DatePickerDialog;
import com.c7.android.switchit.view.DatePickerRange.DateRangePickedListener;
import com.c7.android.switchit.view.ExpandableTextView;
import com.c7.android.switchit.view.QuickAction;
import com.c7.android.switchit.view.SwitchItLoading;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.c7.android.switchit.utils.GlideImageEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.overlaycamera.CameraOverlayActivity;
import com.luck.picture.lib.permissions.Permission;

import io.github.kobakei.materialfabspeeddial.FabSpeedDial;
import io.github.kobakei.materialfabspeeddial.FabSpeedDialMenu;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The fragment is its own listener for the presenter, the date picker, row clicks, the
 * quick-action popup, the action mode, permission results, dialogs, pull-to-refresh and the
 * speed-dial menu, so nearly all behaviour arrives through the overridden callbacks below.
 */
public class ContactsFragment extends BaseFragment implements BaseView, DateRangePickedListener, OnRVItemLongClickListener, OnRVItemClickListener, QuickAction.OnActionItemClickListener, ActionMode.Callback, BaseFragment.permissionCallback, OnDialogClickListener, SwipeRefreshLayout.OnRefreshListener, FabSpeedDial.OnMenuItemClickListener {

    public static final String TAG = ContactsFragment.class.getSimpleName();
    @BindView(R.id.ivDateRangeSelect)
    AppCompatImageView ivDateRangeSelect;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.ivClearSearch)
    AppCompatImageView ivClearSearch;
    @BindView(R.id.llSearchBarContainer)
    LinearLayout llSearchBarContainer;
    @BindView(R.id.rlSearchBarContainer)
    RelativeLayout rlSearchBarContainer;
    @BindView(R.id.rvItemContact)
    RecyclerView rvItemContact;
    @BindView(R.id.fabScanCard)
    FabSpeedDial fabScanCard;
    @BindView(R.id.srlContactList)
    SwipeRefreshLayout srlContactList;
    @BindView(R.id.tvContactListEmpty)
    AppCompatTextView tvContactListEmpty;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;
    /**
     * Backing list handed to the adapter in bindView and again through setItems; onResponceSuccess
     * clears it for a first page and appends to it for every later page.
     */
    private List<Contacts> contactsList = new java.util.ArrayList<>();
    private ContactsRVAdapter contactsRVAdapter;
    private ContactPresenter contactPresenter;
    /**
     * Set to true only when a list response reports a next page URL; the load-more listener
     * requests nothing while it is false.
     */
    private boolean onSearchScroll = false;
    /**
     * Page number sent as "contact_page". A new query, a date range or a refresh resets it to 1,
     * and load-more increments it; a value of 1 or 0 makes the response replace the list instead
     * of appending to it.
     */
    private int scrollToSearch = 1;
    private SwitchItLoading switchItLoading;
    /**
     * Row index of the contact clicked last. It is passed to the screens opened from that row, and
     * it decides which row is replaced by the photo update response and by the result of request
     * 10004.
     */
    private int position;
    /**
     * Toolbar action chosen before selection starts; onCreateActionMode adds a button only for
     * this action, and 0 means no action is chosen.
     */
    private int selectedOptionItem = 0;
    /**
     * Non-null only while multi-select is active; onDestroyActionMode sets it back to null.
     */
    ActionMode actionMode;
    /**
     * Kept so that a further permission grant does not open a second export dialog while one is
     * already showing; set to null after either answer.
     */
    ConfirmationDialog saveContactDialogBuilder;
    private List<LocalMedia> selectMediaList = new java.util.ArrayList<>();
    String mCurrentPhotoPath;
    /**
     * Id of the contact whose camera icon was tapped. It is stored before the gallery opens
     * because the chosen image only arrives later in onActivityResult.
     */
    private String contactIdForImageupload;
    private boolean isScanig = true;
    /**
     * One-shot flag that makes the text watcher skip the single text change made by
     * OnDateRangePicked; the watcher clears it when it consumes that change.
     */
    private boolean isFromDateSelected = false;
    /**
     * True while the list is filtered by a date range. Load-more and refresh then parse the search
     * box text back into start_date and end_date instead of sending it as search_query.
     */
    private boolean isApiCallOnDate = false;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class supplies the inflated view; ButterKnife binds the annotated fields to it,
        // and the returned Unbinder is kept so onDestroyView can release them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @OnClick(value = {R.id.ivClearSearch, R.id.ivDateRangeSelect})
    public void onViewClicked(View v) {
        // The date icon opens the range picker only while the activity is attached and not
        // finishing. The clear icon empties the box, and the text watcher then schedules a new
        // page-1 query with isApiCallOnDate reset to false; focus is enabled again because
        // OnDateRangePicked locks the box.
        switch (v.getId()) {
            case R.id.ivDateRangeSelect:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance();
                    datePickerDialog.setOnDateRangePickedListener(this);
                    datePickerDialog.show(getActivity().getSupportFragmentManager(), "Details");
                }
                break;
            case R.id.ivClearSearch:
                ivClearSearch.setVisibility(View.GONE);
                etSearch.setText("");
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.setClickable(true);
                break;
        }
    }

    @Override
    public String getTagText() {
        return TAG;
    }

    @Override
    public void bindView(View v) {
        // The presenter receives this fragment in both of its first two arguments along with the
        // host activity, and its responses come back through onResponceSuccess and onFailure.
        contactPresenter = new ContactPresenter(this, this, getActivity());
        switchItLoading = new SwitchItLoading();
        rvItemContact.setLayoutManager(new LinearLayoutManager(getActivity()));
        srlContactList.setOnRefreshListener(this);
        srlContactList.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary, R.color.colorPrimaryDark);
        // First load: page 1 with whatever text the search box holds at this point.
        Bundle bundle = new Bundle();
        bundle.putInt("contact_page", scrollToSearch);
        bundle.putString("search_query", etSearch.getText() != null ?
                etSearch.getText().toString() : null);
        contactPresenter.callApi(Constant.RetroRequestCode.RETRO_GET_CONTACTS_LIST, bundle, ContactResponce.class);
        // The adapter shares contactsList and receives the RecyclerView itself, which the
        // load-more listener set just below relies on.
        contactsRVAdapter = new ContactsRVAdapter(getActivity(), contactsList, this, this, rvItemContact);
        rvItemContact.setAdapter(contactsRVAdapter);
        // Load-more asks for the next page with the same filter the current list was built with:
        // the date pair when isApiCallOnDate is set, otherwise the text query.
        contactsRVAdapter.setOnLoadMoreListener(() -> {
            if (onSearchScroll) {
                scrollToSearch++;
                Bundle b = new Bundle();
                b.putInt("contact_page", scrollToSearch);
                if (isApiCallOnDate) {
                    // Box text of the form "A to B" splits into "A " and " B", which are trimmed.
                    // When the text has no "to", the array has one element and no date keys are
                    // sent.
                    String[] dates = etSearch.getText().toString().split("to");
                    if (dates.length > 1) {
                        b.putString("start_date", dates[0].trim());
                        b.putString("end_date", dates[1].trim());
                    }
                } else {
                    b.putString("search_query", etSearch.getText() != null ?
                            etSearch.getText().toString() : null);
                }
                contactPresenter.callApi(Constant.RetroRequestCode.RETRO_GET_CONTACTS_LIST, b, ContactResponce.class);
            }
        });
        setupFAB();
        fabScanCard.addOnMenuItemClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            // The handler runs on the main looper, so the delayed query and the views it touches
            // stay on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            Runnable workRunnable;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text set from a picked date range is not a search query
                if (!isFromDateSelected) {
                    // Cancelling the pending runnable debounces typing: typing three characters
                    // within 500 ms posts three runnables, but only the last one survives and
                    // sends a request.
                    handler.removeCallbacks(workRunnable);
                    // Each text query starts again at page 1 and leaves date mode, so later
                    // load-more and refresh calls send search_query.
                    workRunnable = () -> {
                        scrollToSearch = 1;
                        Bundle b = new Bundle();
                        b.putInt("contact_page", scrollToSearch);
                        isApiCallOnDate = false;
                        // s is the box's Editable, so toString runs when the runnable fires and
                        // sends the text present at that moment.
                        b.putString("search_query", s != null ? s.toString() : null);
                        contactPresenter.callApi(Constant.RetroRequestCode.RETRO_GET_CONTACTS_LIST, b, ContactResponce.class);
                    };
                    // The clear icon is shown only while the box holds text; the null checks cover
                    // a callback that arrives after the views were unbound.
                    if (s == null || s.length() == 0) {
                        if (ivClearSearch != null)
                            ivClearSearch.setVisibility(View.GONE);
                    } else {
                        if (ivClearSearch != null)
                            ivClearSearch.setVisibility(View.VISIBLE);
                    }
                    handler.postDelayed(workRunnable, 500 /*delay*/);
                } else {
                    // This change came from OnDateRangePicked, so no query is scheduled and the
                    // flag is consumed for the next edit.
                    isFromDateSelected = false;
                }
            }
        });
    }

    /**
     * Builds the speed-dial menu with two items, add contact and scan business card;
     * onMenuItemClick handles them as ids 1 and 2.
     */
    private void setupFAB() {
        //Add menu items
        FabSpeedDialMenu menu = new FabSpeedDialMenu(getActivity());
        SpannableString s = new SpannableString(getString(R.string.add_new_contact));
        // RelativeSizeSpan over the whole string draws the first item's label at 1.3 times the
        // normal text size.
        s.setSpan(new RelativeSizeSpan(1.3f), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        menu.add(s)
                .setIcon(R.drawable.ic_save_single_contact);
        menu.add(getString(R.string.scan_business_card)).setIcon(R.drawable.ic_item_contact_camera);

        fabScanCard.setMenu(menu);
    }

    @Override
    public void activityCreated(Bundle b) {
        // Enabling the options menu is what makes onCreateOptionsMenu add the save and delete
        // buttons.
        setScreenTitle(getString(R.string.contacts));
        setHasOptionsMenu(true);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void showWait() {
        // Blocking loading dialog used by the presenter; showCustomWait below is the inline
        // progress bar alternative.
        switchItLoading.showDialog(getActivity());
    }

    @Override
    public void removeWait() {
        switchItLoading.dismisDialog();
    }

    /**
     * Hides the empty-list message while the inline progress bar shows, so both are not visible at
     * once; the null checks guard against views already unbound.
     */
    public void showCustomWait() {
        if (tvContactListEmpty != null) {
            tvContactListEmpty.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void removeCustomWait() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        // Shows the server message in a snackbar; statusCode is not used here.
        Utils.showSnackBar(getView(), message);
    }

    @Override
    public <T> void onResponceSuccess(int apiRequest, Class<T> c, T t, Bundle b) {
        switch (apiRequest) {
            case Constant.RetroRequestCode.RETRO_GET_CONTACTS_LIST:
                // A page of 1 or 0 means a fresh load, so the refresh spinner stops and old rows
                // are dropped. Example: page 1 returns 20 contacts and the list holds 20; page 2
                // returns 20 more and it holds 40.
                if (scrollToSearch == 1 || scrollToSearch == 0) {
                    srlContactList.setRefreshing(false);
                    contactsList.clear();
                }
                ContactResponce responce = (ContactResponce) t;
                contactsList.addAll(responce.getData().getContacts());
                // The empty message depends on the merged list, not on the page just received.
                if (contactsList.size() == 0) {
                    tvContactListEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvContactListEmpty.setVisibility(View.GONE);
                }
                contactsRVAdapter.setItems(contactsList);
                contactsRVAdapter.notifyDataSetChanged();
                // Only when the server reports a next page is the adapter marked as loaded and
                // load-more enabled.
                if (responce.getPagination().getNextPageUrl() != null) {
                    contactsRVAdapter.setLoaded();
                    onSearchScroll = true;
                }
                break;
            case Constant.RetroRequestCode.RETRO_UPDATE_CONACT_PHOTO:
                // The response contact is a different class from the list model, so Gson converts
                // it by serialising it to JSON and parsing that JSON as Contacts; fields with
                // matching JSON names carry over.
                SingleContact singleContact = (SingleContact) t;
                String s = new Gson().toJson(singleContact.getData().getContact());
                Contacts contacts = new Gson().fromJson(s, Contacts.class);
                // Replaces the row at the last clicked position with the updated contact.
                contactsRVAdapter.updateRaw(position, contacts);
                Utils.showToast(getActivity(), singleContact.getMeta().getMessage());
                break;
            case Constant.RetroRequestCode.RETRO_DELETE_CONTACT:
                MetaData metaData = (MetaData) t;
                // The "position" array is what onPositiveClick stored under that key, and it holds
                // contact ids rather than row indexes.
                String[] pos = b.getStringArray("position");
                contactsRVAdapter.removeRaw(pos);
                Utils.showToast(getActivity(), metaData.getMeta().getMessage());
                break;
            case Constant.RetroRequestCode.RETRO_UPLOAD_BUSINESS_CARD:
                MetaData data = (MetaData) t;
                // Only a message is shown; the list is not reloaded after a card upload.
                Utils.showToast(getActivity(), data.getMeta().getMessage());
                isScanig = true;
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (actionMode != null) {
            actionMode.finish();
        }
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onRVItemLongClick(View view, int position) {
    }

    /**
     * The first long press starts the action mode on the host activity, which has to be a
     * LaunchActivity; requireNonNull throws when the fragment is detached. Every call then toggles
     * the given row.
     */
    void onItemLongClick(int position) {
        if (actionMode == null) {
            actionMode = ((LaunchActivity) Objects.requireNonNull(getActivity())).startSupportActionMode(this);
            contactsRVAdapter.clearSelection();
        }
        toggleSelection(position);
    }

    @Override
    public void onItemClick(View v, int position) {
        // While the action mode is active a tap only toggles selection; otherwise the clicked
        // child view decides the action.
        if (actionMode != null) {
            toggleSelection(position);
        } else {
            Contacts contacts = contactsRVAdapter.getContactList().get(position);
            this.position = position;
            // Status 2: unconfirmed business card contact, status 1: saved contact
            switch (v.getId()) {
                case R.id.llItemContactContainer:
                case R.id.imgSeeDetails:
                    // For each action below, a status-2 contact first opens the edit screen with a
                    // prompt to confirm the card details, and contacts with any status other than
                    // 1 or 2 get no action.
                    if (contacts.getStatus() == 2) {
                        openEditContactScreen(contacts);
                        Utils.showToast(getActivity(), getString(R.string.confrim_business_card_details));
                    } else if (contacts.getStatus() == 1) {
                        openContactDetailsScreen(contacts);
                    }
                    break;
                case R.id.ivItemContactNote:
                    if (contacts.getStatus() == 2) {
                        openEditContactScreen(contacts);
                        Utils.showToast(getActivity(), getString(R.string.confrim_business_card_details));
                    } else if (contacts.getStatus() == 1) {
                        openNoteFragment(contacts.getNotes() != null ? contacts.getNotes().getNote() : "", String.valueOf(contacts.getId()));
                    }
                    break;
                case R.id.ivItemContactCalendar:
                    if (contacts.getStatus() == 2) {
                        openEditContactScreen(contacts);
                        Utils.showToast(getActivity(), getString(R.string.confrim_business_card_details));
                    } else if (contacts.getStatus() == 1) {
                        openCalendarFragment(contacts.getFirstname() + " " + contacts.getLastname(), String.valueOf(contacts.getId()));
                    }
                    break;
                case R.id.ivItemContactPhone:
                    if (contacts.getStatus() == 2) {
                        openEditContactScreen(contacts);
                        Utils.showToast(getActivity(), getString(R.string.confrim_business_card_details));
                    } else if (contacts.getStatus() == 1) {
                        String mobileNo = null;
                        String countryCode = null;
                        // When the contact is linked to a receiver user, that user's first mobile
                        // number and its country code take precedence, and the contact's own
                        // values are used when the user has none.
                        if (!Utils.isBlank(contacts.getReceiverUserId())) {
                            if (contacts.getReceiverUser().getMobileNo().size() > 0) {
                                mobileNo = contacts.getReceiverUser().getMobileNo().get(0).getMobileNo();
                            } else {
                                mobileNo = contacts.getMobileNo();
                            }
                            if (contacts.getReceiverUser().getMobileNo().size() > 0) {
                                countryCode = contacts.getReceiverUser().getMobileNo().get(0).getCountryCode();
                            } else {
                                countryCode = contacts.getCountryCode();
                            }

                        } else {
                            mobileNo = contacts.getMobileNo();
                            countryCode = contacts.getCountryCode();
                        }
                        if (!Utils.isBlank(mobileNo)) {
                            Bundle extras = new Bundle();
                            // The country code is prefixed directly, with no separator: code "+1"
                            // and number "5550100" give "+15550100".
                            extras.putString("phone", countryCode + mobileNo);
                            // Builds a popup with call and message items that share one extras
                            // bundle; onActionItemClick reads "phone" from it.
                            QuickAction.setDefaultColor(ResourcesCompat.getColor(getResources(), R.color.quickActionBG, null));
                            QuickAction mQuickAction = new QuickAction(getActivity(), 0);
                            mQuickAction.setOnActionItemClickListener(this);
                            mQuickAction.setTextColorRes(R.color.darkGray);
                            ActionItem addItem = new ActionItem(Constant.Action.ACTION_ITEM_CALL, getString(R.string.action_label_voice_call),
                                    R.drawable.ic_call, extras);
                            ActionItem accItem = new ActionItem(Constant.Action.ACTION_ITEM_MESSAGE, getString(R.string.action_label_message),
                                    R.drawable.ic_email_white, extras);
                            mQuickAction.addActionItem(addItem);
                            mQuickAction.addActionItem(accItem);
                            mQuickAction.show(v);
                        } else {
                            Utils.showToast(getActivity(), "The contact does not have a mobile number.");
                        }
                    }
                    break;
                case R.id.tvItemContactNotes:
                    ((ExpandableTextView) v).toggle();
                    break;
                case R.id.tvItemContactEmailId:
                    // The address comes from the tapped view's text; the subject uses the first
                    // name, or "No Name" when it is null.
                    String emailId = ((AppCompatTextView) v).getText().toString();
                    String name = "";
                    if (contacts.getFirstname() != null) {
                        name = contacts.getFirstname();
                    } else {
                        name = "No Name";
                    }
                    Utils.composeEmail(new String[]{emailId}, "Meeting With " + name, "", getActivity());
                    break;
                case R.id.ivItemContactCamera:
                    if (contacts.getStatus() == 2) {
                        openEditContactScreen(contacts);
                        Utils.showToast(getActivity(), getString(R.string.confrim_business_card_details));
                    } else if (contacts.getStatus() == 1) {
                        // The contact id is read again from the adapter list and kept until the
                        // chosen image returns with REC_GALLERY.
                        contactIdForImageupload = String.valueOf(contactsRVAdapter.getContactList().get(position).getId());
                        selectImage();
                    }
                    break;
            }
        }
    }

    /**
     * Toggles one row and then syncs the action mode. A count of 0 ends the mode, while a count of
     * 3 sets the title to "3 Selected"; invalidate calls onPrepareActionMode, which leaves the
     * menu unchanged.
     */
    private void toggleSelection(int position) {
        contactsRVAdapter.toggleSelection(position);
        int count = contactsRVAdapter.getSelectedItemCount();

        if (count == 0) {
            if (actionMode != null) {
                actionMode.finish();
            }
        } else {
            if (actionMode != null) {
                actionMode.setTitle(String.format(Locale.getDefault(), "%d Selected", count));
                actionMode.invalidate();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    /**
     * Builds a file path in a subfolder of the public Pictures directory, named "sw_" plus a
     * yyyyMMdd_HHmmss timestamp and ".jpg", and stores it in mCurrentPhotoPath. No file is
     * created, and if the folder cannot be made the method returns with the old path unchanged.
     */
    private void getOutputMediaFile() {
        String imageName = "sw";
        File photoStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Switchit");

        if (!photoStorageDir.exists()) {
            if (!photoStorageDir.mkdirs()) {
                return;
            }
        }
        String imageFileName = "";
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        imageFileName = String.format("%s%s%s_%s.jpg", photoStorageDir.getPath(), File.separator,
                imageName, timeStamp);
        File imageFile = new File(imageFileName);
        mCurrentPhotoPath = imageFile.getAbsolutePath();
    }

    /**
     * Opens the add-contact form in FragmentContainerActivity; its result returns under
     * KEY_ADD_CONTACT_FRAGMENT, and onActivityResult inserts the new contact at the top.
     */
    private void openAddContact() {

        Bundle bundle = new Bundle();
        bundle.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_14_ADD_CONTACT);
        bundle.putString("title", "Add New Contacts");
        bundle.putBoolean("isFromEdit", false);

        Intent intent = new Intent(baseAppCompatActivity, FragmentContainerActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, Constant.Keys.KEY_ADD_CONTACT_FRAGMENT);
        baseAppCompatActivity.overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
    }

    /**
     * Opens the same form in edit mode with the contact and its row index; onActivityResult
     * replaces the row given by the returned "position" extra.
     */
    private void openEditContactScreen(Contacts contacts) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_14_ADD_CONTACT);
        bundle.putString("title", "Edit Contacts");
        bundle.putParcelable("contactModel", contacts);
        bundle.putInt("position", position);
        bundle.putBoolean("isFromEdit", true);
        Intent intent = new Intent(baseAppCompatActivity, FragmentContainerActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, Constant.Keys.KEY_EDIT_CONTACT_FRAGMENT);
        baseAppCompatActivity.overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
    }

    /**
     * Request 10004 is handled in onActivityResult before the result code is checked, so any
     * updated contact is applied whether or not the result was RESULT_OK.
     */
    private void openContactDetailsScreen(Contacts contacts) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("contactModel", contacts);
        bundle.putInt("position", position);
        Intent intent = new Intent(baseAppCompatActivity, ContactDetailActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10004);
        baseAppCompatActivity.overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
    }

    /**
     * Opens the contact's calendar screen with the full name, id and row index.
     */
    private void openCalendarFragment(String name, String id) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_11_CALENDAR_CONTACTS);
        bundle.putString("profileName", name);
        bundle.putString("contactShareId", id);
        bundle.putInt("position", position);
        Intent intent = new Intent(baseAppCompatActivity, FragmentContainerActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, Constant.Keys.KEY_CONTACT_CALENDER_REQUEST);
        baseAppCompatActivity.overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
    }

    @Override
    public void onActionItemClick(ActionItem item) {
        // Items without extras or without a phone number are ignored. ACTION_DIAL only pre-fills
        // the dialer and does not place the call.
        Bundle extras = item.getExtra();
        if (extras == null)
            return;

        String phone = extras.getString("phone");
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        switch (item.getActionId()) {
            case Constant.Action.ACTION_ITEM_CALL:
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
                startActivity(intent);
                break;
            case Constant.Action.ACTION_ITEM_MESSAGE:
                Utils.sendSms(getActivity(), "", phone);
                break;
        }
    }

    /**
     * Opens the note editor with the current note, or an empty string, plus the contact id and row
     * index.
     */
    private void openNoteFragment(String note, String id) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_10_NOTE_CONTACTS);
        bundle.putString("notes", note);
        bundle.putString("contactShareId", id);
        bundle.putInt("position", position);
        Intent intent = new Intent(baseAppCompatActivity, FragmentContainerActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, Constant.Keys.KEY_CONTACT_NOTES_REQUEST);
        baseAppCompatActivity.overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
    }

    private void selectImage() {
        // Lets the user pick exactly one image from the gallery or the camera and requests
        // compression; the result returns under REC_GALLERY.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .cropCompressQuality(90)
                .rotateEnabled(true)
                .selectionMode(1)
                .forResult(Constant.REC_GALLERY);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        // Both buttons are always visible; choosing either one starts multi-select through
        // onOptionsItemSelected.
        menu.add(Menu.NONE, Constant.Action.ACTION_SAVE_CONTACT, Menu.NONE,
                getString(R.string.action_save)).setIcon(R.drawable.ic_action_save_contact).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, Constant.Action.ACTION_DELETE_CONTACT, Menu.NONE,
                getString(R.string.action_delete)).setIcon(R.drawable.ic_action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The action bar shows only the chosen action plus cancel, so after a plain long press,
        // with selectedOptionItem at 0, only cancel appears.
        if (selectedOptionItem == Constant.Action.ACTION_SAVE_CONTACT) {
            menu.add(Menu.NONE, Constant.Action.ACTION_SAVE_CONTACT, Menu.NONE,
                    getString(R.string.action_save)).setIcon(R.drawable.ic_action_save_contact).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else if (selectedOptionItem == Constant.Action.ACTION_DELETE_CONTACT) {
            menu.add(Menu.NONE, Constant.Action.ACTION_DELETE_CONTACT, Menu.NONE,
                    getString(R.string.action_delete)).setIcon(R.drawable.ic_action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        menu.add(Menu.NONE, Constant.Action.ACTION_CANCEL, Menu.NONE,
                getString(R.string.cancel)).setIcon(R.drawable.ic_close_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed on invalidate.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Used only when nothing is selected: it records the chosen action and starts the action
        // mode with row 0 preselected. Every item is consumed.
        if (contactsRVAdapter.getSelectedItemCount() == 0) {
            selectedOptionItem = item.getItemId();
            onItemLongClick(0);
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Save first asks for contact permissions, and the export dialog only opens in
        // onPemissionGiven; delete asks for confirmation; cancel clears the chosen action and the
        // selection and ends the mode.
        switch (item.getItemId()) {
            case Constant.Action.ACTION_SAVE_CONTACT:
                checkPermission(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, this);
                break;
            case Constant.Action.ACTION_DELETE_CONTACT:
                new ConfirmationDialog.Builder()
                        .setMessage(getString(R.string.action_delete_contact_msg))
                        .setTitle(getString(R.string.action_delete_contact_title))
                        .setCallback(this, Constant.DialogId.DC_CONTACT_DELETE).build().show(getFragmentManager(), ContactsFragment.TAG);
                break;
            case Constant.Action.ACTION_CANCEL:
                selectedOptionItem = 0;
                contactsRVAdapter.clearSelection();
                actionMode.finish();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs however the mode ends, so selection is always cleared and actionMode is null
        // afterwards.
        contactsRVAdapter.clearSelection();
        actionMode = null;
    }

    @Override
    public void onPemissionGiven(Permission permission) {
        // A camera grant opens the overlay camera with request 3000. Any other grant comes from
        // the save action and opens the export confirmation, but no second one opens while one is
        // already showing.
        if (Manifest.permission.CAMERA.equals(permission.name)) {
            startActivityForResult(new Intent(getActivity(), CameraOverlayActivity.class), 3000);
            return;
        }
        if (saveContactDialogBuilder == null || !saveContactDialogBuilder.dialog.isShowing()) {
            saveContactDialogBuilder = new ConfirmationDialog.Builder()
                    .setMessage("Do you want to Export the contacts selected to your phone's address book?")
                    .setTitle("Confirmation")
                    .setCallback(this, Constant.DialogId.DC_SAVE_CONTACT).build();
            saveContactDialogBuilder.show(getChildFragmentManager(), ContactsFragment.TAG);
        }
    }

    @Override
    public void onPermissionDeny(Permission permission) {

    }

    @Override
    public void onPermissionDenyWithNever(Permission permission) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The details screen result is read from shared preferences and applied to the clicked
        // row, then the stored copy is removed so it cannot be applied twice.
        if (requestCode == 10004) {
            Contacts contacts = SharedPrefsHelper.getModel("contactModel", Contacts.class);
            if (contacts != null) {
                contactsRVAdapter.updateRaw(position, contacts);
                SharedPrefsHelper.remove("contactModel");
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constant.Keys.KEY_ADD_CONTACT_FRAGMENT:
                    Contacts contacts = SharedPrefsHelper.getModel("contactModel", Contacts.class);
                    // The newly added contact goes to row 0, the top of the list.
                    contactsRVAdapter.addRaw(0, contacts);
                    SharedPrefsHelper.remove("contactModel");
                    break;
                case 3000:
                    // The overlay camera's picture, or else the first picked image's compressed file,
                    // is uploaded as a business card through request 117.
                    uploadBusinessCard(data.hasExtra("img_capture") ? data.getStringExtra("img_capture")
                            : PictureSelector.obtainMultipleResult(data).get(0).getCompressPath());
                    break;
                case Constant.Keys.KEY_CONTACT_NOTES_REQUEST:
                case Constant.Keys.KEY_EDIT_CONTACT_FRAGMENT:
                    if (data.getExtras() != null) {
                        Contacts c = SharedPrefsHelper.getModel("contactModel", Contacts.class);
                        if (c != null) {
                            // The row comes from the returned intent's "position" extra, with -1
                            // used when the extra is absent.
                            int position = data.getIntExtra("position", -1);
                            contactsRVAdapter.updateRaw(position, c);
                            SharedPrefsHelper.remove("contactModel");
                        }
                    }
                    break;
                case Constant.Keys.KEY_CONTACT_CALENDER_REQUEST:
                    if (data.getExtras() != null) {
                        Contacts c = SharedPrefsHelper.getModel("contactModel", Contacts.class);
                        if (c != null) {
                            int position = data.getIntExtra("position", -1);
                            contactsRVAdapter.updateRaw(position, c);
                            SharedPrefsHelper.remove("contactModel");
                        }
                    }
                    break;
                case Constant.REC_GALLERY:
                    // Only the first picked image is used. An empty compressed file returns
                    // without uploading anything.
                    LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                    File image = new File(media.getCompressPath());
                    long fileSize = image.length();
                    if (fileSize == 0) {
                        return;
                    } else {
                        String imagePath = "";
                        // Images of 1 MB or more are compressed before upload
                        if (fileSize >= 1048576L) {
                            imagePath = Utils.compressImage(media.getCompressPath(), getActivity());
                            Bundle bundle = new Bundle();
                            bundle.putString("file_path", imagePath);
                            bundle.putString("contact_id", contactIdForImageupload);
                            contactPresenter.doApiCall(Constant.RetroRequestCode.RETRO_UPDATE_CONACT_PHOTO, bundle, SingleContact.class);
                        } else {
                            Bundle bundle = new Bundle();
                            imagePath = media.getCompressPath();
                            bundle.putString("file_path", imagePath);
                            bundle.putString("contact_id", contactIdForImageupload);
                            contactPresenter.doApiCall(Constant.RetroRequestCode.RETRO_UPDATE_CONACT_PHOTO, bundle, SingleContact.class);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sends only the image path; the response is a message handled under
     * RETRO_UPLOAD_BUSINESS_CARD.
     */
    public void uploadBusinessCard(String imagePath) {
        Bundle bundle = new Bundle();
        bundle.putString("file_path", imagePath);
        contactPresenter.callApi(Constant.RetroRequestCode.RETRO_UPLOAD_BUSINESS_CARD, bundle, MetaData.class);
    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int requestCode, Bundle msg) {
        switch (requestCode) {
            case Constant.DialogId.DC_CONTACT_DELETE:
                dialog.dismiss();
                // Selected row indexes are mapped to contacts and then to their ids.
                List<Integer> pos = contactsRVAdapter.getSelectedItems();
                List<Contacts> listContact = contactsRVAdapter.getContactList();
                List<Contacts> contactsList = new ArrayList<>();
                for (Integer i : pos) {
                    contactsList.add(listContact.get(i));
                }
                List<String> ids = new ArrayList<>();
                for (Contacts contact : contactsList) {
                    ids.add(String.valueOf(contact.getId()));
                }
                // Arrays.toString gives "[12, 15]", and stripping the brackets leaves "12, 15",
                // which is sent as contact_id. The same ids also go in as the "position" array.
                String contactIds = Arrays.toString(ids.toArray());
                contactIds = contactIds.substring(1, contactIds.length() - 1);
                String posAr[] = new String[ids.size()];

                for (int i = 0; i < ids.size(); i++) {
                    posAr[i] = ids.get(i);
                }

                Bundle bundle = new Bundle();
                bundle.putString("contact_id", contactIds);
                bundle.putStringArray("position", posAr);
                contactPresenter.callApi(Constant.RetroRequestCode.RETRO_DELETE_CONTACT, bundle, MetaData.class);
                // Selection is cleared and the mode ended right away, before the delete response
                // arrives.
                contactsRVAdapter.clearSelection();
                actionMode.finish();
                break;
            case Constant.DialogId.DC_SAVE_CONTACT:
                dialog.dismiss();
                List<Integer> selectedPositions = contactsRVAdapter.getSelectedItems();
                List<Contacts> allContacts = contactsRVAdapter.getContactList();
                List<Contacts> selectedContacts = new ArrayList<>();
                for (Integer i : selectedPositions) {
                    selectedContacts.add(allContacts.get(i));
                }
                String name = "";
                String number = "";
                String email = "";
                String image = "";
                for (Contacts contacts : selectedContacts) {
                    // Each selected contact gets a fresh single-entry map of name to number before
                    // saveListOfNumber is called with its email and image, so one contact is
                    // exported per call.
                    contactPresenter.numberList = new HashMap<>();
                    StringBuilder stringBuilder = new StringBuilder();
                    // The name is first plus last, trimmed: first name "Ann" with a null last name
                    // gives "Ann".
                    if (contacts.getFirstname() != null) {
                        stringBuilder.append(contacts.getFirstname()).append(" ");
                    }
                    if (contacts.getLastname() != null) {
                        stringBuilder.append(contacts.getLastname());
                    }

                    number = "";
                    email = "";
                    if (!TextUtils.isEmpty(contacts.getMobileNo())) {
                        number = contacts.getCountryCode() + contacts.getMobileNo();
                    }
                    // Only the first email and the profile picture, when present, are exported;
                    // email and number are reset for each contact so values do not carry over.
                    if (contacts.getContactEmail().size() > 0) {
                        email = contacts.getContactEmail().get(0).getEmail();
                    }
                    if (!TextUtils.isEmpty(contacts.getProfilePic())) {
                        image = contacts.getProfilePic();
                    } else {
                        image = "";
                    }
                    name = stringBuilder.toString().trim();
                    contactPresenter.numberList.put(name, number);
                    contactPresenter.saveListOfNumber(email, image);
                }
                contactsRVAdapter.clearSelection();
                if (actionMode != null) {
                    actionMode.finish();
                }
                // The success toast appears only when contactPresenter.count is false after the
                // loop.
                if (!contactPresenter.count)
                    Toast.makeText(getContext(), "Contacts successfully saved", Toast.LENGTH_SHORT).show();
                saveContactDialogBuilder = null;
                break;
        }
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int requestCode, Bundle msg) {
        // Only declining the export is handled here; declining a delete leaves the selection and
        // the action mode in place.
        switch (requestCode) {
            case Constant.DialogId.DC_SAVE_CONTACT:
                contactsRVAdapter.clearSelection();
                if (actionMode != null) {
                    actionMode.finish();
                }
                saveContactDialogBuilder = null;
                break;
        }
    }

    @Override
    public void onRefresh() {
        contactsRVAdapter.setUnLoaded();
        contactsList.clear();
        contactsRVAdapter.clearAdapter();
        scrollToSearch = 1;
        Bundle b = new Bundle();
        b.putInt("contact_page", scrollToSearch);
        if (isApiCallOnDate) {
            String[] dates = etSearch.getText().toString().split("to");
            if (dates.length > 1) {
                b.putString("start_date", dates[0].trim());
                b.putString("end_date", dates[1].trim());
            }
        } else {
            b.putString("search_query", etSearch.getText() != null ?
                    etSearch.getText().toString() : null);
        }
        contactPresenter.callApi(Constant.RetroRequestCode.RETRO_GET_CONTACTS_LIST, b, ContactResponce.class);
    }

    @Override
    public void onMenuItemClick(FloatingActionButton fab, TextView textView, int itemId) {
        // The photo path is rebuilt for either menu item. Item 1 opens the add-contact form.
        getOutputMediaFile();
        switch (itemId) {
            case 1:
                openAddContact();
                break;
            case 2:
                // The overlay opens the camera at once, so it starts only in onPemissionGiven.
                checkPermission(new String[]{Manifest.permission.CAMERA}, this);
                break;
        }
    }

    @Override
    public void OnDateRangePicked(Calendar startCal, Calendar endCal) {
        // Dates are formatted as MM/dd/yyyy in the default locale. The flags are set before
        // setText so the text watcher skips this change, and the box text "A to B" is later split
        // on "to" by load-more and refresh. The box stays locked until the clear icon is tapped.
        Date startDate = startCal.getTime();
        Date endDate = endCal.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        Bundle bundle = new Bundle();
        scrollToSearch = 1;
        bundle.putInt("contact_page", scrollToSearch);
        bundle.putString("start_date", simpleDateFormat.format(startDate));
        bundle.putString("end_date", simpleDateFormat.format(endDate));
        isFromDateSelected = true;
        isApiCallOnDate = true;
        etSearch.setText(String.format("%s to %s", simpleDateFormat.format(startDate), simpleDateFormat.format(endDate)));
        ivClearSearch.setVisibility(View.VISIBLE);
        etSearch.setFocusable(false);
        etSearch.setFocusableInTouchMode(false);
        etSearch.setClickable(false);
        contactPresenter.callApi(Constant.RetroRequestCode.RETRO_GET_CONTACTS_LIST, bundle, ContactResponce.class);
    }

    /**
     * Cancelling the picker leaves the current filter and list unchanged.
     */
    @Override
    public void OnDatePickCancelled() {

    }
}
