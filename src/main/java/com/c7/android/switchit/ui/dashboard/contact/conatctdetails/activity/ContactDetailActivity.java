/*
 * Shows one contact's details: it reads a Contacts parcel from the launching intent, fills the
 * header (name, title and company, photo, phone number) and then builds a vertical stack of
 * sections chosen from which contact fields are filled. setUserContactDetails records the chosen
 * section codes in dynamicList in display order, and addDynamicView turns each code into either a
 * CardView built in code or a child fragment hosted in a generated LinearLayout. After an edit, a
 * calendar change or an IsDeleteEvent, the contact is reread from SharedPrefsHelper under
 * "contactModel" and every section is rebuilt. A CRM sync response replaces the contact, saves it
 * and rebuilds too, while a photo upload response only saves it. Taps open the dialer, SMS, email,
 * the browser, the gallery picker, or screens hosted by FragmentContainerActivity.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseAppCompatActivity;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.eventbus.IsDeleteEvent;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display.CardTransferredFragment;
import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display.ContactDetailsCalenderFragment;
import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display.ContactDetailsMobileNumberListFragment;
import com.c7.android.switchit.ui.dashboard.contact.model.ContactEmail;
import com.c7.android.switchit.ui.dashboard.contact.model.Contacts;
import com.c7.android.switchit.ui.dashboard.contact.model.singleContact.SingleContact;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.SupportVersion;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.view.ExpandableTextView;
import com.c7.android.switchit.view.SwitchItLoading;
import com.google.gson.Gson;
import com.c7.android.switchit.utils.GlideImageEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contaact Details...
 */

public class ContactDetailActivity extends BaseAppCompatActivity implements View.OnClickListener, BaseView {

    /**
     * Extras of the launching intent, kept from onCreate; only the "contactModel" parcel is read
     * from them.
     */
    Bundle bundle;
    //region Declarations.
    private static final int EMAIL = 1;
    /**
     * These section codes, EMAIL above through CRM_STATUS, are only keys stored in dynamicList and
     * switched on in addDynamicView. Their numeric order does not set the screen order; the order
     * of the checks in setUserContactDetails does.
     */
    private static final int MOBILE = 2;
    private static final int SCHEDULE = 3;
    private static final int NOTES = 4;
    private static final int CARD_TRANSFERRED = 5;
    private static final int VISITING_CARD = 6;
    private static final int ADDRESS = 7;
    private static final int WEB_ADDRESS = 8;
    private static final int CRM_STATUS = 9;

    @BindView(R.id.ftvProfileName)
    AppCompatTextView ftvProfileName;
    @BindView(R.id.acivProfilePic)
    AppCompatImageView acivProfilePic;
    @BindView(R.id.ftvProfileTitleCompany)
    AppCompatTextView ftvProfileTitleCompany;
    @BindView(R.id.ftvContactNumber)
    AppCompatTextView ftvContactNumber;
    @BindView(R.id.ivContactPhone)
    AppCompatImageView ivContactPhone;
    @BindView(R.id.ivContactMessage)
    AppCompatImageView ivContactMessage;
    /**
     * Parent of every generated section card or fragment host; addDynamicView empties it before
     * each rebuild so sections are never duplicated.
     */
    @BindView(R.id.llFragment_Container)
    LinearLayout llFragmentContainer;
    @BindView(R.id.llContactNameContainer)
    LinearLayout llContactNameContainer;
    @BindView(R.id.llContactNumberContainer)
    LinearLayout llContactNumberContainer;
    @BindView(R.id.ftvChangeProfile)
    AppCompatImageView ftvChangeProfile;
    @BindView(R.id.vContactDivider)
    View vContactDivider;
    /**
     * Scroll view whose layout params are replaced in transparentStatusBar on Lollipop and later,
     * so the content can run under the transparent status bar.
     */
    @BindView(R.id.nsvContactDetail)
    ScrollView nsvContactDetail;
    /**
     * Ordered section codes for the current contact; the order of insertion is the order in which
     * the sections appear on screen.
     */
    List<Integer> dynamicList;
    /**
     * Built fresh by each setUserContactDetails run and read later by the zoom and calendar
     * launches, so those taps depend on the header having been filled at least once.
     */
    private StringBuilder fullName;
    /**
     * The contact on display. It comes from the intent first, and is later replaced from
     * SharedPrefsHelper or from the presenter's response; listeners built in code read it at tap
     * time, not at build time.
     */
    private Contacts contactsItem;
    /**
     * Loading dialog that is shown and dismissed through the BaseView callbacks showWait and
     * removeWait.
     */
    private SwitchItLoading switchItLoading;
    /**
     * Built with this activity for both arguments. Each doApiCall passes a request code that
     * onResponceSuccess switches on, while failures reach onFailure.
     */
    private ContactDetailsPresnter contactDetailsPresnter;
    AssetManager am;
    /**
     * Font faces are loaded once in onCreate from the app's assets; the text views built for the
     * sections use sfUILight.
     */
    Typeface sfUIMedium;
    Typeface sfUILight;

    //endregion

    /**
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        am = getApplicationContext().getAssets();
        // String.format with Locale.US only joins the assets folder "fonts/" and the file name.
        // createFromAsset throws at runtime if the file is missing from assets.
        sfUIMedium = Typeface.createFromAsset(am, String.format(Locale.US, "fonts/%s", "sfuidisplay_medium.ttf"));
        sfUILight = Typeface.createFromAsset(am, String.format(Locale.US, "fonts/%s", "sfuidisplay_regular.ttf"));

        // Runs before the contact is shown and sets layout params on nsvContactDetail, so that
        // view must already be bound at this point.
        transparentStatusBar();

        // The presenter, the dialog and the list are created before setUserContactDetails runs,
        // because that method clears and fills dynamicList.
        contactDetailsPresnter = new ContactDetailsPresnter(this, this);
        switchItLoading = new SwitchItLoading();
        dynamicList = new ArrayList<>();

        bundle = getIntent().getExtras();
        // setUserContactDetails reads contactsItem without a null check, so when extras exist they
        // must carry a Contacts parcel under "contactModel". With no extras at all the screen is
        // closed through onBackPressed, but onCreate still goes on to the window setup below.
        if (bundle != null) {
            contactsItem  = bundle.getParcelable("contactModel");
            setUserContactDetails();
        } else
            onBackPressed();

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // On Android 9 and later the window may draw into a display cutout on the short screen
        // edges, which matches the transparent status bar set up earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so the isRegistered check keeps EventBus
        // from registering twice. Unregistering happens only in onDestroy, so events still arrive
        // while the screen is paused.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * onDestroy
     */
    //region
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onResume; the check avoids an error when the activity was
        // never registered, for example when it is destroyed before its first resume.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * On Add/Remove Comment.
     */
    @Subscribe
    public void onAddRemoveComment(IsDeleteEvent isDeleteEvent) {
        // Uses the default EventBus thread mode, which runs on the posting thread; it changes
        // views, so the event must be posted from the main thread. Only a true flag triggers a
        // reload: the contact is reread from the "contactModel" preference and every section is
        // rebuilt. False events are ignored.
        if (isDeleteEvent.isDeleteEvent()) {
            llFragmentContainer.removeAllViews();
            contactsItem = SharedPrefsHelper.getModel("contactModel", Contacts.class);
            setUserContactDetails();
        }
    }

    /**
     * Initialize toolbar color.
     */
    @Override
    protected int setToolbarColor() {
        // Supplies the color the base activity uses for the toolbar; showToolbar below returns
        // false.
        return getResources().getColor(R.color.colorPrimary);
    }

    /**
     * Manages the transparent status bar (KitKat 4.4 and above).
     */
    @SuppressLint("WrongConstant")
    private void transparentStatusBar() {
        // On Lollipop and later the window draws the system bar backgrounds itself with a
        // transparent status bar and a translucent navigation bar. The scroll view gets
        // match-parent frame params with zero margins, so the content starts at the very top of
        // the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            nsvContactDetail.setLayoutParams(params);
        } else if (SupportVersion.kitkat19()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
    //endregion

    /**
     * Set Item values to view.
     */
    private void setUserContactDetails() {
        // Fills the header and then chooses the sections. Example: first name "Ann" and last name
        // "Lee" give "Ann Lee". When both names are blank the name view is hidden rather than left
        // empty.
        String contactMobileNo;
        String contactCountryCode;
        fullName = new StringBuilder();
        String firstName = contactsItem.getFirstname();
        String lastName = contactsItem.getLastname();
        if (!Utils.isBlank(firstName))
            fullName.append(firstName);

        if (!Utils.isBlank(lastName))
            fullName.append(" ").append(lastName);

        if (!Utils.isBlank(fullName.toString())) {
            ftvProfileName.setVisibility(View.VISIBLE);
            ftvProfileName.setText(fullName.toString());
        } else
            ftvProfileName.setVisibility(View.GONE);

        // Title and company are joined with a newline only when both are present. Title "Manager"
        // with company "Acme" gives "Manager\nAcme"; a single one is shown alone; with neither,
        // the view is hidden.
        StringBuilder titleAndCompany = new StringBuilder();
        String title = contactsItem.getTitle();
        String company = contactsItem.getCompany();

        if (!Utils.isBlank(title))
            titleAndCompany.append(title);

        if (!Utils.isBlank(company) && !Utils.isBlank(title)) {
            titleAndCompany.append("\n");
            titleAndCompany.append(company);
        } else if (!Utils.isBlank(company))
            titleAndCompany.append(company);

        if (!Utils.isBlank(titleAndCompany.toString())) {
            ftvProfileTitleCompany.setVisibility(View.VISIBLE);
            ftvProfileTitleCompany.setText(titleAndCompany.toString());
        } else
            ftvProfileTitleCompany.setVisibility(View.GONE);

        // With a photo the image view grows to 300sdp and loads it through Glide; without one it
        // shrinks to 70sdp and nothing is loaded. This check uses Utils.isEmpty, not isBlank.
        if (!Utils.isEmpty(contactsItem.getProfilePic())) {
            //Full Image updateProfileImage
            String imagePath = contactsItem.getProfilePic();
            acivProfilePic.getLayoutParams().height = (int) getResources().getDimension(R.dimen._300sdp);
            updateProfileImage(imagePath);
        } else {
            acivProfilePic.getLayoutParams().height = (int) getResources().getDimension(R.dimen._70sdp);
        }

        // When the contact is linked to a receiver user (a non-blank receiver id and a non-null
        // receiver user), that user's first mobile entry supplies both the number and the country
        // code. If the user's list is empty, the contact's own number and code are used instead.
        // The receiver's getMobileNo() list must not be null.
        if (!Utils.isBlank(contactsItem.getReceiverUserId()) && contactsItem.getReceiverUser() != null) {
            contactMobileNo = contactsItem.getReceiverUser().getMobileNo().size() > 0 ?
                    contactsItem.getReceiverUser().getMobileNo().get(0).getMobileNo() : contactsItem.getMobileNo();
            contactCountryCode = contactsItem.getReceiverUser().getMobileNo().size() > 0 ?
                    contactsItem.getReceiverUser().getMobileNo().get(0).getCountryCode()
                    : contactsItem.getCountryCode();
        } else {
            contactMobileNo = contactsItem.getMobileNo();
            contactCountryCode = contactsItem.getCountryCode();
        }

        // An empty number hides the whole number row. Otherwise the number is formatted together
        // with its country code by Utils.getFormatedNumber.
        if (!Utils.isEmpty(contactMobileNo)) {
            String getFormatedNo = Utils.getFormatedNumber(contactMobileNo, contactCountryCode);
            llContactNumberContainer.setVisibility(View.VISIBLE);
            ftvContactNumber.setText(getFormatedNo);
        } else
            llContactNumberContainer.setVisibility(View.GONE);

        // Cleared so a rebuild starts fresh. The checks below add at most one code each, in this
        // order: schedule, mobile, email, web, address, notes, card transferred, visiting card and
        // CRM status.
        dynamicList.clear();

        // getSchedule, getContactMobileNo, getContactEmail and getCardShare are sized without null
        // checks, so the model must supply lists, possibly empty, for each of them.
        if (contactsItem.getSchedule().size() != 0)
            dynamicList.add(SCHEDULE);

        if (contactsItem.getContactMobileNo().size() > 0)
            dynamicList.add(MOBILE);

        // Same linked-user rule as for the phone number: a receiver user's email takes the place
        // of the contact's primary email. addEmail repeats this choice when it builds the card.
        String contactPrimaryEmail = !Utils.isBlank(contactsItem.getReceiverUserId()) && contactsItem.getReceiverUser() != null ? contactsItem.getReceiverUser().getEmail() :  contactsItem.getPrimaryEmail();

        // The email section appears when there is at least one extra email or a non-blank primary
        // email.
        if (contactsItem.getContactEmail().size() > 0 || !Utils.isBlank(contactPrimaryEmail))
            dynamicList.add(EMAIL);

        if (!Utils.isBlank(contactsItem.getWebsiteUrl()))
            dynamicList.add(WEB_ADDRESS);

        // The address section appears when any one of street, state, city or zipcode is non-empty;
        // addAddress leaves out whichever parts are blank.
        if (!TextUtils.isEmpty(contactsItem.getStreet()) || !TextUtils.isEmpty(contactsItem.getState())
                || !TextUtils.isEmpty(contactsItem.getCity())
                || !TextUtils.isEmpty(contactsItem.getZipcode()))
            dynamicList.add(ADDRESS);

        // Only the notes object is checked for null here. addNotes reads its getNote() text, and
        // it relies on this check to avoid a null object.
        if (contactsItem.getNotes() != null)
            dynamicList.add(NOTES);

        if (contactsItem.getCardShare().size() > 0)
            dynamicList.add(CARD_TRANSFERRED);


        if (!TextUtils.isEmpty(contactsItem.getBusinessCardFrontImagePic()))
            dynamicList.add(VISITING_CARD);

        // The CRM status section is added only when UserProfile.isUserPurchased() is true, and it
        // is always placed last.
        if(UserProfile.isUserPurchased())
            dynamicList.add(CRM_STATUS);
        addDynamicView();
    }

    /**
     * Removes fragments of the three hosted types left over from an earlier build, so a rebuild
     * does not keep stale fragments attached. Fragment transactions run in commit order, so these
     * removals run before the adds queued in the loop below.
     */
    private void addDynamicView() {
        llFragmentContainer.removeAllViews();
        FragmentTransaction removeTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ContactDetailsMobileNumberListFragment
                    || fragment instanceof CardTransferredFragment
                    || fragment instanceof ContactDetailsCalenderFragment)
                removeTransaction.remove(fragment);
        }
        removeTransaction.commit();
        llFragmentContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_contact_bg));
        CardView cardView;
        // Each section gets a sequential container id starting at 1. For dynamicList [SCHEDULE,
        // MOBILE, EMAIL], containers 1 and 2 host fragments, while container 3 is made but unused
        // because EMAIL adds a CardView.
        int cardId = 1;
        for (int count = 0; count < dynamicList.size(); count++) {
            LinearLayout fragContainer = new LinearLayout(this);//Create linear layout
            fragContainer.setOrientation(LinearLayout.VERTICAL);
            fragContainer.setId(cardId++);
            // Each fragment add is committed before its container is added to the layout. This
            // works because commit only schedules the transaction, and by the time it runs the
            // container is in the view hierarchy and its id can be found.
            switch (dynamicList.get(count)) {
                // The mobile fragment gets the whole contact under "mobile_number", plus
                // KEY_MOBILE under KEY_EMAIL_OR_MOBILE to say which kind of list to show.
                case MOBILE:
                    ContactDetailsMobileNumberListFragment mobileNumberFragment = new ContactDetailsMobileNumberListFragment();
                    Bundle extras = new Bundle();
                    extras.putParcelable("mobile_number", contactsItem);
                    extras.putInt(Constant.Keys.KEY_EMAIL_OR_MOBILE, Constant.Keys.KEY_MOBILE);
                    mobileNumberFragment.setArguments(extras);
                    getSupportFragmentManager().beginTransaction().add(fragContainer.getId(), mobileNumberFragment).commit();
                    llFragmentContainer.addView(fragContainer);
                    break;
                case EMAIL:
                    cardView = addEmail();
                    llFragmentContainer.addView(cardView);
                    break;

                case NOTES:
                    cardView = addNotes();
                    llFragmentContainer.addView(cardView);
                    break;
                // The raw ArrayList cast needs getCardShare() to actually return an ArrayList; any
                // other List type would throw ClassCastException here.
                case CARD_TRANSFERRED:
                    CardTransferredFragment cardTransferredFragment = new CardTransferredFragment();
                    Bundle extras1 = new Bundle();
                    extras1.putParcelableArrayList("CARDTRANSFERRED", (ArrayList) contactsItem.getCardShare());
                    cardTransferredFragment.setArguments(extras1);
                    getSupportFragmentManager().beginTransaction().add(fragContainer.getId(), cardTransferredFragment).commit();
                    llFragmentContainer.addView(fragContainer);
                    break;

                case VISITING_CARD:
                    cardView = addVisitingCardImage(contactsItem.getBusinessCardFrontImagePic());
                    llFragmentContainer.addView(cardView);
                    break;
                // Same rule as the card transfer case: getSchedule() must return an ArrayList for
                // the cast to succeed.
                case SCHEDULE:
                    ContactDetailsCalenderFragment calenderFragment = new ContactDetailsCalenderFragment();
                    Bundle extras2 = new Bundle();
                    extras2.putParcelableArrayList("contact_schedule", (ArrayList) contactsItem.getSchedule());
                    calenderFragment.setArguments(extras2);
                    getSupportFragmentManager().beginTransaction().add(fragContainer.getId(), calenderFragment).commit();
                    llFragmentContainer.addView(fragContainer);
                    break;
                case ADDRESS:
                    cardView = addAddress();
                    llFragmentContainer.addView(cardView);
                    break;
                case WEB_ADDRESS:
                    cardView = addWebAddress();
                    llFragmentContainer.addView(cardView);
                    break;
                // The CRM layout is added as inflated, without a CardView wrapper or the 10sdp
                // margins the other sections get.
                case CRM_STATUS:
                    llFragmentContainer.addView(addCRMStatus());
                    break;

            }

        }
    }

    /**
     * Builds the web address card: a header inflated from contact_priview_hader with the web
     * title, then one blue text view holding the URL. The card has 10sdp margins on all sides.
     */
    public CardView addWebAddress() {

        CardView cardView = new CardView(this);
        LinearLayout linerLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        linerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linerLayout.setOrientation(LinearLayout.VERTICAL);
        int margingHorizontal = (int) getResources().getDimension(R.dimen._10sdp);
        lparam.setMargins(margingHorizontal, margingHorizontal, margingHorizontal, margingHorizontal);

        cardView.setLayoutParams(lparam);

        // Inflating with a null root drops the layout attributes of the header's own root view, so
        // the header takes default params when it is added to the vertical LinearLayout.
        View alertView = getLayoutInflater().inflate(R.layout.contact_priview_hader, null);
        AppCompatTextView ftTitle = alertView.findViewById(R.id.ftvTitle);
        int lrpadding = (int) this.getResources().getDimension(R.dimen._6sdp);

        ftTitle.setText(R.string.alert_dialog_title_web);

        AppCompatTextView phEmail = new AppCompatTextView(this, null);

        phEmail.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        phEmail.setPadding(lrpadding, lrpadding, lrpadding, lrpadding);
        phEmail.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));

        phEmail.setTypeface(sfUILight);
        // This later call sets the color that is shown, so the URL appears in blue.
        phEmail.setTextColor(ContextCompat.getColor(this, R.color.blue));

        phEmail.setText(contactsItem.getWebsiteUrl());
        phEmail.setOnClickListener(v -> {
                    String webUrl = contactsItem.getWebsiteUrl();
                    String url;
                    if (webUrl.startsWith("http://") || webUrl.startsWith("https://")) {
                        url = webUrl;
                    } else {
                        url = "http://" + webUrl;
                    }

                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
        );

        linerLayout.addView(alertView);
        linerLayout.addView(phEmail);
        cardView.addView(linerLayout);
        return cardView;
    }

    /**
     * Inflates the CRM status layout with two rows, each driven by a status number from 0 to 6.
     * Any other value leaves that row's texts and visibility as the layout defines them.
     */
    @SuppressLint("SetTextI18n")
    public View addCRMStatus() {

        @SuppressLint("InflateParams") View alertView = getLayoutInflater().inflate(R.layout.crm_status_layout, null);
        AppCompatTextView ftTitle = alertView.findViewById(R.id.ftvTitle);
        AppCompatTextView salesforce = alertView.findViewById(R.id.tvSalceForce);
        AppCompatTextView salesforceSyncStatus = alertView.findViewById(R.id.tvSalceForceSynce);
        AppCompatTextView hubspot = alertView.findViewById(R.id.tvHubSpot);
        AppCompatTextView hubspotSyncStatus = alertView.findViewById(R.id.tvHubSpotSynce);
        ftTitle.setText(R.string.crm_status);
        // For the hubspot row, statuses 0 and 2 show the action label with the authorized text.
        // Statuses 3 and 6 show the label without setting its text, and statuses 1, 4 and 5 hide
        // it. Statuses 1 and 4 both show the synced-successfully text.
        switch (contactsItem.getHubspotSyncStatus()) {
            case 0:
                hubspot.setText(R.string.hubspot_is_not_enabled);
                hubspotSyncStatus.setVisibility(View.VISIBLE);
                hubspotSyncStatus.setText(R.string.authorized);
                break;
            case 1:
                hubspot.setText(R.string.contact_synced_successfully);
                hubspotSyncStatus.setVisibility(View.GONE);
                break;

            case 2:
                hubspot.setText(R.string.authorization_error);
                hubspotSyncStatus.setVisibility(View.VISIBLE);
                hubspotSyncStatus.setText(R.string.authorized);

                break;

            case 3:
                hubspot.setText(R.string.contact_deleted_from_hubspot);
                hubspotSyncStatus.setVisibility(View.VISIBLE);
                break;
            case 4:
                hubspot.setText(R.string.contact_synced_successfully);
                hubspotSyncStatus.setVisibility(View.GONE);
                break;
            case 5:
                hubspot.setText(R.string.incomplete_details);
                hubspotSyncStatus.setVisibility(View.GONE);
                break;
            case 6:
                hubspot.setText(R.string.other_error);
                hubspotSyncStatus.setVisibility(View.VISIBLE);
                break;
        }



        // The salesforce row uses getSyncStatus with the same mapping as the hubspot row; only the
        // messages for status 0 and status 3 differ.
        switch (contactsItem.getSyncStatus()) {
            case 0:
                salesforce.setText(R.string.salseforece_is_not_enabled);
                salesforceSyncStatus.setVisibility(View.VISIBLE);
                salesforceSyncStatus.setText(R.string.authorized);
                break;
            case 1:
                salesforce.setText(R.string.contact_synced_successfully);
                salesforceSyncStatus.setVisibility(View.GONE);
                break;

            case 2:
                salesforce.setText(R.string.authorization_error);
                salesforceSyncStatus.setVisibility(View.VISIBLE);
                salesforceSyncStatus.setText(R.string.authorized);

                break;

            case 3:
                salesforce.setText(R.string.contact_deleted_from_salesforce);
                salesforceSyncStatus.setVisibility(View.VISIBLE);
                break;
            case 4:
                salesforce.setText(R.string.contact_synced_successfully);
                salesforceSyncStatus.setVisibility(View.GONE);
                break;
            case 5:
                salesforce.setText(R.string.incomplete_details);
                salesforceSyncStatus.setVisibility(View.GONE);
                break;
            case 6:
                salesforce.setText(R.string.other_error);
                salesforceSyncStatus.setVisibility(View.VISIBLE);
                break;

        }

        // The action label decides from its current text. A trimmed, case-insensitive "Authorize"
        // resets the synced flag and opens the CRM screen. Otherwise, if the flag is true, the
        // contact is re-synced with crm_id 2; if it is false, the flag is written false again and
        // the CRM screen opens.
        hubspotSyncStatus.setOnClickListener(v ->{

            if(hubspotSyncStatus.getText().toString().trim().equalsIgnoreCase("Authorize"))
            {
                SharedPrefsHelper.put("pref_is_hubspot_synced", false);
                openCRM();
            }
            else  if (SharedPrefsHelper.getBoolean("pref_is_hubspot_synced", false)) {

                // Builds the JSON text [{"crm_id":2}]. If a JSONException is caught, the trace is
                // printed and the array, as built so far, is still sent.
                JSONArray arrayCRM = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("crm_id", 2);
                    arrayCRM.put(jsonObject);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                synceContact(2,contactsItem.getHubspotSyncStatus(),arrayCRM.toString());

            } else {
                SharedPrefsHelper.put("pref_is_hubspot_synced",false);
                openCRM();
            }
        });

        // Same decision as for the hubspot label, but it uses the salesforce flag and sends crm_id
        // 1 to synceContact.
        salesforceSyncStatus.setOnClickListener(v ->{

            if(salesforceSyncStatus.getText().toString().trim().equalsIgnoreCase("Authorize"))
            {
                SharedPrefsHelper.put("pref_is_salseforce_synced", false);
                openCRM();
            }
            else  if (SharedPrefsHelper.getBoolean("pref_is_salseforce_synced", false)) {

                // The array also carries the stored access token and instance URL, read from
                // preferences with an empty default, giving
                // [{"crm_id":1,"access_token":...,"instance_url":...}].
                JSONArray arrayCRM = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("crm_id", 1);
                    jsonObject.put("access_token",SharedPrefsHelper.get("pref_is_salseforce_token",""));
                    jsonObject.put("instance_url", SharedPrefsHelper.get("pref_is_salseforce_instance_url",""));
                    arrayCRM.put(jsonObject);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                synceContact(1,contactsItem.getSyncStatus(),arrayCRM.toString());

            } else {
                SharedPrefsHelper.put("pref_is_salseforce_synced", false);
                openCRM();
            }
        });

        return alertView;
    }

    /**
     * Sync this contact with a CRM.
     *
     * @param crmId     CRM type id
     * @param errorCode current sync status of the contact
     * @param crmObject CRM data as JSON array text
     */
    //region
    private void synceContact(int crmId, int errorCode, String crmObject) {
        // Every value is sent as text by joining it with "", so crmId 1 becomes "1". The presenter
        // call uses RETRO_CRM_ERROR, and its SingleContact response makes onResponceSuccess save
        // the contact and rebuild the sections.
        Bundle extras = new Bundle();
        extras.putString("contact_id", "" + contactsItem.getId());
        extras.putString("crm_type", "" + crmId);
        extras.putString("error_code", "" + errorCode);
        extras.putString("crm", "" + crmObject);
        contactDetailsPresnter.doApiCall(Constant.RetroRequestCode.RETRO_CRM_ERROR, extras, SingleContact.class);
    }

    /**
     * Opens the CRM fragment (FRAGMENT_18_CRM) inside FragmentContainerActivity with
     * startActivity, so no result comes back here. The screen only updates on a later reload.
     */
    private void openCRM() {

        Bundle extras = new Bundle();
        extras.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_18_CRM);

        Intent intent = new Intent(this, FragmentContainerActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
        overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);

    }


    //endregion

    /**
     * addEmail
     *
     * @return CardView
     */
    //region
    @SuppressLint("SetTextI18n")
    public CardView addEmail() {
        // Builds the email card. The primary line uses the same linked-user rule as
        // setUserContactDetails and is added only when it is non-blank. Each extra ContactEmail
        // then adds a divider plus a blue line, and both are skipped when that email is blank.
        String emailList;
        CardView cardView = new CardView(this);
        LinearLayout linerLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        linerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linerLayout.setOrientation(LinearLayout.VERTICAL);
        int margingHorizontal = (int) getResources().getDimension(R.dimen._10sdp);
        lparam.setMargins(margingHorizontal, margingHorizontal, margingHorizontal, margingHorizontal);

        cardView.setLayoutParams(lparam);

        View alertView = getLayoutInflater().inflate(R.layout.contact_priview_hader, null);
        AppCompatTextView ftTitle = alertView.findViewById(R.id.ftvTitle);
        int lrpadding = (int) this.getResources().getDimension(R.dimen._6sdp);

        ftTitle.setText(R.string.contact_detail_email);

        AppCompatTextView phEmail = new AppCompatTextView(this, null);

        phEmail.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        phEmail.setPadding(lrpadding, lrpadding, lrpadding, lrpadding);
        phEmail.setTextColor(ContextCompat.getColor(this, R.color.blue));
        phEmail.setTypeface(sfUILight);

        if (!Utils.isBlank(contactsItem.getReceiverUserId()) && contactsItem.getReceiverUser() != null)
            emailList = contactsItem.getReceiverUser().getEmail();
        else
            emailList = contactsItem.getPrimaryEmail();

        linerLayout.addView(alertView);
        if (!Utils.isBlank(emailList)) {
            phEmail.setText(emailList);
            linerLayout.addView(phEmail);
        }

        // The tap reads the text view's content at click time and trims it before composing. The
        // listener is set even when the primary line was never added, where it simply cannot be
        // tapped.
        phEmail.setOnClickListener(v -> Utils.composeEmail(new String[]{phEmail.getText().toString().trim()}, "",
                "", this));
        List<ContactEmail> emailData = contactsItem.getContactEmail();
        for (int count = 0; count < emailData.size(); count++) {
            String email = emailData.get(count).getEmail();

            // The divider's height is 1 in raw pixels, not dp, so it stays one pixel thick on
            // every screen density.
            View alertLine = new View(this);
            LinearLayout.LayoutParams paramLine = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1); // Line height
            alertLine.setLayoutParams(paramLine);
            alertLine.setBackgroundColor(getResources().getColor(R.color.aaDarkGray));


            AppCompatTextView phEmail1 = new AppCompatTextView(this, null);
            phEmail1.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            phEmail1.setPadding(lrpadding, lrpadding, lrpadding, lrpadding);
            phEmail1.setTextColor(ContextCompat.getColor(this, R.color.blue));

            phEmail1.setText(email);
            phEmail1.setTypeface(sfUILight);

            // Each extra email's listener captures its own local email string, so tapping any line
            // composes a message to that line's address only.
            phEmail1.setOnClickListener(v -> {
                        Utils.composeEmail(new String[]{email}, "", "",
                                this);
                    }
            );


            if (!Utils.isBlank(email)) {
                linerLayout.addView(alertLine);
                linerLayout.addView(phEmail1);
            }

        }

        cardView.addView(linerLayout);
        return cardView;
    }

    //endregion

    /**
     * addAddress
     */
    //region
    @SuppressLint("SetTextI18n")
    public CardView addAddress() {

        // Builds the address card as street, city, state and zipcode, with blank parts left out.
        // Example: "1 Main St", "Springfield", "IL" and "62701" give "1 Main St\nSpringfield, IL
        // 62701". An address icon is drawn at the end of the text.
        CardView cardView = new CardView(this);
        LinearLayout linerLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        linerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linerLayout.setOrientation(LinearLayout.VERTICAL);
        int margingHorizontal = (int) getResources().getDimension(R.dimen._10sdp);
        lparam.setMargins(margingHorizontal, margingHorizontal, margingHorizontal, margingHorizontal);

        cardView.setLayoutParams(lparam);

        View alertView = getLayoutInflater().inflate(R.layout.contact_priview_hader, null);
        AppCompatTextView ftTitle = alertView.findViewById(R.id.ftvTitle);
        int lrpadding = (int) this.getResources().getDimension(R.dimen._6sdp);

        ftTitle.setText(R.string.alert_dialog_title_address);

        AppCompatTextView phEmail = new AppCompatTextView(this, null);

        phEmail.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        phEmail.setPadding(lrpadding, lrpadding, lrpadding, lrpadding);
        phEmail.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));

        String street = Utils.isBlank(contactsItem.getStreet()) ? "" : contactsItem.getStreet();
        String state = Utils.isBlank(contactsItem.getState()) ? "" : " " + contactsItem.getState();
        String city = Utils.isBlank(contactsItem.getCity()) ? "" : "\n" + contactsItem.getCity() + ",";
        String zipcode = Utils.isBlank(contactsItem.getZipcode()) ? "" : " " + contactsItem.getZipcode();
        phEmail.setTypeface(sfUILight);
        phEmail.setText(String.format("%s%s%s%s", street, city, state, zipcode));
        phEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_address, 0);
        linerLayout.addView(alertView);
        linerLayout.addView(phEmail);
        cardView.addView(linerLayout);
        return cardView;
    }
    //endregion

    /**
     * updateProfileImage.
     *
     * @param profilePicUrl image path or url to show
     */
    //region
    private void updateProfileImage(String profilePicUrl) {
        // The signature is built from the stored "TIME" long, defaulting to 0, so Glide treats the
        // same path as a new cache entry whenever that stored value changes. This lets an updated
        // photo at an unchanged URL replace the one cached on disk. A failed load shows the
        // placeholder image.
        MediaStoreSignature mediaStoreSignature = new MediaStoreSignature("", SharedPrefsHelper.getLong("TIME", 0L), 0);

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(mediaStoreSignature)
                .error(R.drawable.ic_user_placeholder)
                .centerCrop();
        Glide.with(this)
                .load(profilePicUrl)
                .apply(requestOptions)
                .into(acivProfilePic);

    }
    //endregion

    /**
     * addNotes
     */
    //region
    public CardView addNotes() {
        // Builds the notes card around an ExpandableTextView with a 750 ms overshoot animation.
        // Its click listener is this activity, whose onClick toggles it open or closed. getNotes()
        // is not null here, because NOTES is only chosen when the notes object exists.
        CardView cardView = new CardView(this);
        LinearLayout linerLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        linerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linerLayout.setOrientation(LinearLayout.VERTICAL);
        int margingHorizontal = (int) getResources().getDimension(R.dimen._10sdp);
        lparam.setMargins(margingHorizontal, margingHorizontal, margingHorizontal, margingHorizontal);

        cardView.setLayoutParams(lparam);

        View alertView = getLayoutInflater().inflate(R.layout.contact_priview_hader, null);
        AppCompatTextView ftTitle = alertView.findViewById(R.id.ftvTitle);

        ftTitle.setText(R.string.notes);
        LinearLayout.LayoutParams ftNotesparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        ExpandableTextView ftNotes = new ExpandableTextView(this);
        ftNotesparam.setMargins(0, (int) getResources().getDimension(R.dimen._5sdp), 0, 0);
        ftNotes.setEllipsize(TextUtils.TruncateAt.END);
        ftNotes.setTypeface(sfUILight);

        // Gives the generated notes view the ftvNotes id, so it can be matched against
        // R.id.ftvNotes.
        ftNotes.setId(R.id.ftvNotes);
        ftNotes.setPadding((int) getResources().getDimension(R.dimen._6sdp), (int) getResources().getDimension(R.dimen._5sdp),
                (int) getResources().getDimension(R.dimen._5sdp), (int) getResources().getDimension(R.dimen._5sdp));

        ftNotes.setAnimationDuration(750L);
        ftNotes.setText(contactsItem.getNotes().getNote());
        ftNotes.setOnClickListener(this);
        ftNotes.setInterpolator(new OvershootInterpolator());

        linerLayout.addView(alertView);
        linerLayout.addView(ftNotes);
        cardView.addView(linerLayout);
        return cardView;
    }
    //endregion

    /**
     * OnClick.
     */
    //region
    @Override
    public void onClick(View view) {
        // Only views that register this activity as their listener reach this method. Any
        // ExpandableTextView is toggled between expanded and collapsed, and other views are
        // ignored.
        if (view instanceof ExpandableTextView) {
            ((ExpandableTextView) view).toggle();
        }
    }
    //endregion

    /**
     * addVisitingCardImage
     *
     * @param cardImageUrl visiting card image path or url
     */
    //region
    public CardView addVisitingCardImage(String cardImageUrl) {
        // The card image's height is 70% of the screen width in pixels, truncated to an int: a
        // screen 1080 pixels wide gives 756.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        CardView cardView = new CardView(this);

        LinearLayout linerLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        linerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linerLayout.setOrientation(LinearLayout.VERTICAL);
        int margingHorizontal = (int) getResources().getDimension(R.dimen._10sdp);
        lparam.setMargins(margingHorizontal, margingHorizontal, margingHorizontal, margingHorizontal);

        cardView.setLayoutParams(lparam);

        View alertView = getLayoutInflater().inflate(R.layout.contact_priview_hader, null);
        AppCompatTextView ftTitle = alertView.findViewById(R.id.ftvTitle);


        ftTitle.setText(getString(R.string.visiting_card));

        AppCompatImageView ivVisitingCard = new AppCompatImageView(this);

        LinearLayout.LayoutParams lparamImage = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (screenWidth * .7));

        lparamImage.setMargins((int) getResources().getDimension(R.dimen._5sdp), (int) getResources().getDimension(R.dimen._5sdp),
                (int) getResources().getDimension(R.dimen._5sdp),
                (int) getResources().getDimension(R.dimen._5sdp));

        ivVisitingCard.setLayoutParams(lparamImage);

        // The image gets the ivVisitingCard id, which is one of the ids listed for
        // onClickButterKnife.
        ivVisitingCard.setId(R.id.ivVisitingCard);

        ivVisitingCard.setPadding((int) getResources().getDimension(R.dimen._5sdp), (int) getResources().getDimension(R.dimen._5sdp),
                (int) getResources().getDimension(R.dimen._5sdp), (int) getResources().getDimension(R.dimen._5sdp));

        ivVisitingCard.setOnClickListener(this);

        // Caches every version of the loaded image on disk and shows the placeholder on failure.
        // autoClone lets the options be changed later without changing this instance.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_user_placeholder)
                .autoClone();
        Glide.with(this)
                .load(cardImageUrl)
                .apply(requestOptions)
                .into(ivVisitingCard);

        // This replaces the listener set above, since a view keeps a single click listener. A tap
        // opens the zoom screen titled with the contact's full name from fullName.
        ivVisitingCard.setOnClickListener(v -> {
            //Open Zoom Fargment.
            openZoomFragment(cardImageUrl, 1, fullName.toString());
        });
        linerLayout.addView(alertView);
        linerLayout.addView(ivVisitingCard);
        cardView.addView(linerLayout);
        return cardView;

    }

    //endregion

    /**
     * onClick(Butterknife).
     *
     * @param view clicked view
     */
    //region
    @OnClick({R.id.ftvChangeProfile, R.id.ivActionContactCalender, R.id.ivActionContactEdit, R.id.ivContactPhone,
            R.id.acivProfilePic, R.id.ivVisitingCard, R.id.ivContactMessage})
    @Optional
    public void onClickButterKnife(View view) {
        // The dial and SMS number comes from the contact's own country code and number joined
        // together; code "91" and number "9876543210" give "919876543210". This differs from the
        // header, which may show the linked user's number. A null part is formatted as the text
        // "null". @Optional lets these bindings skip ids the layout does not have.
        String mobileNo = String.format(Locale.getDefault(), "%s%s", contactsItem.getCountryCode(), contactsItem.getMobileNo());

        switch (view.getId()) {
            case R.id.ftvChangeProfile:
                selectImage();
                break;

            case R.id.ivActionContactCalender:
                // Passes the name built by setUserContactDetails and the contact id as text. The
                // calendar screen's result is handled by the KEY_CONTACT_CALENDER_REQUEST case in
                // onActivityResult.
                openCalendarFragment(fullName.toString(), String.valueOf(contactsItem.getId()));
                break;
            case R.id.ivActionContactEdit:
                openEditContactScreen(contactsItem);

                break;

            case R.id.ivContactPhone:
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call
                // and needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", mobileNo, null));
                startActivity(intent);
                break;
            case R.id.acivProfilePic:
                // The contact's own photo is used first, then the linked user's photo; with
                // neither, a toast is shown instead of the zoom screen.
                String profilePic = "";
                if (!Utils.isEmpty(contactsItem.getProfilePic()))
                    profilePic = contactsItem.getProfilePic();
                else if (contactsItem.getReceiverUser() != null && !Utils.isBlank(contactsItem.getReceiverUser().getProfilePic()))
                    profilePic = contactsItem.getReceiverUser().getProfilePic();

                if (!Utils.isEmpty(profilePic)) {
                    openZoomFragment(profilePic, 1, fullName.toString());
                } else
                    Utils.showToast(this, getString(R.string.no_contact_photo_found));
                break;
            case R.id.ftvNotes:
                ((ExpandableTextView) view).toggle();
                break;
            // The zoom screen is titled with the visiting-card string here, while the image's own
            // click listener passes the contact's full name instead.
            case R.id.ivVisitingCard:
                if (!TextUtils.isEmpty(contactsItem.getBusinessCardFrontImagePic())) {
                    openZoomFragment(contactsItem.getBusinessCardFrontImagePic(), 1, getString(R.string.visiting_card));
                } else
                    Utils.showToast(this, getString(R.string.no_visiting_card_found));
                break;

            case R.id.ivContactMessage:
                // Sends to the same joined country-code-plus-number string used for dialing, with
                // an empty message body.
                Utils.sendSms(this, "", mobileNo);
                break;

        }
    }
//endregion


    /**
     * selectImage
     */
    //region
    private void selectImage() {
        // Opens the image-only gallery with a camera tile, a limit of one image and compression
        // turned on. The pick comes back to onActivityResult under Constant.REC_GALLERY, where the
        // compressed path is read.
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
    //endregion

    /**
     * Open Calnder Fragment.
     *
     * @param profileName    name shown on the calendar screen
     * @param contactShareId id of the contact
     */
    //region Navigation Method.
    private void openCalendarFragment(String profileName, String contactShareId) {
        // Opens the contacts calendar fragment for a result. When it returns RESULT_OK with
        // extras, the contact is reread from preferences and the sections are rebuilt.
        Bundle extras = new Bundle();
        extras.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_11_CALENDAR_CONTACTS);
        extras.putString("profileName", profileName);
        extras.putString("contactShareId", contactShareId);
        Intent intent = new Intent(this, FragmentContainerActivity.class);
        intent.putExtras(extras);
        startActivityForResult(intent, Constant.Keys.KEY_CONTACT_CALENDER_REQUEST);
        overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
    }
    //endregion

    /**
     * onActivityResult
     */
    //region
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for every request code. The zoom screen's
        // request code 10000 has no case here, so its result is dropped.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.REC_GALLERY:
                    List<LocalMedia> pickedMedia = PictureSelector.obtainMultipleResult(data);
                    // maxSelectNum(1) returns at most one item, and get(0) needs at least one, so
                    // a RESULT_OK from the picker must carry a selection.
                    LocalMedia media = pickedMedia.get(0);
                    acivProfilePic.getLayoutParams().height = (int) getResources().getDimension(R.dimen._300sdp);

                    // File.length() returns 0 for a file that is missing or empty. In that case
                    // nothing is shown or uploaded, although the image view has already been set
                    // to its 300sdp height.
                    File photoFile = new File(media.getCompressPath()); //get local file.
                    long fileSize = photoFile.length(); //gets file size

                    if (fileSize == 0)
                        return;

                    // Files of at least 1,048,576 bytes (1 MiB) are compressed again, and the new
                    // path is both shown and uploaded. A 2,000,000-byte file takes this branch,
                    // while a 500,000-byte file is shown and uploaded from its path unchanged.
                    if (fileSize >= 1048576) {
                        String compressImagePath = Utils.compressImage(media.getCompressPath(), getApplicationContext());
                        updateProfileImage(compressImagePath);
                        Bundle extras = new Bundle();
                        extras.putString("file_path", compressImagePath);
                        extras.putString("contact_id", String.valueOf(contactsItem.getId()));
                        contactDetailsPresnter.doApiCall(Constant.RetroRequestCode.RETRO_UPDATE_CONACT_PHOTO, extras, SingleContact.class);
                    } else {
                        updateProfileImage(media.getCompressPath());
                        //upload profile image
                        Bundle extras = new Bundle();
                        extras.putString("file_path", media.getCompressPath());
                        extras.putString("contact_id", String.valueOf(contactsItem.getId()));
                        contactDetailsPresnter.doApiCall(Constant.RetroRequestCode.RETRO_UPDATE_CONACT_PHOTO, extras, SingleContact.class);
                    }
                    break;

                // Both the calendar and the edit screen results reread the contact saved under
                // "contactModel" and rebuild the sections. data must not be null, and the extras
                // are only checked for presence, never read.
                case Constant.Keys.KEY_CONTACT_CALENDER_REQUEST:
                case Constant.Keys.KEY_EDIT_CONTACT_FRAGMENT: {
                    if (data.getExtras() != null) {
                        contactsItem = SharedPrefsHelper.getModel("contactModel", Contacts.class);
                        if (dynamicList != null)
                            dynamicList.clear();
                        setUserContactDetails();
                    }
                }
                break;
            }

        }
    }
    //endregion

    /**
     * showWait
     */
    //region
    @Override
    public void showWait() {
        // The presenter calls this around requests; the dialog is tied to this activity.
        switchItLoading.showDialog(this);
    }
    //endregion

    /**
     * removeWait
     */
    //region
    @Override
    public void removeWait() {
        switchItLoading.dismisDialog();
    }
    //endregion

    /**
     * onFailure
     *
     * @param apiCode api request code
     * @param msg     error message
     */
    //region
    @Override
    public void onFailure(int apiCode, String msg) {
        // Shows the presenter's error message for any request code; the application context lets
        // the toast outlive this screen.
        Utils.showToast(getApplicationContext(), msg);
    }
    //endregion

    /**
     * onResponceSuccess
     */
    //region
    @Override
    public <T> void onResponceSuccess(int apiCode, Class<T> className, T jsonArraySelialize, Bundle reqBundle) {
        // Every response is cast to SingleContact, so every request made here must use that
        // response type. The contact is copied into a Contacts object by a Gson round trip and
        // saved under "contactModel", the key that the reload paths read.
        SingleContact addContactResponseModel = (SingleContact) jsonArraySelialize;

        String jsonElement = new Gson().toJson(addContactResponseModel.getData().getContact());
        contactsItem = new Gson().fromJson(jsonElement, Contacts.class);
        SharedPrefsHelper.put("contactModel", Contacts.class, contactsItem);
        switch (apiCode) {
            // After a photo upload the view is not rebuilt, because onActivityResult already
            // showed the picked image locally.
            case Constant.RetroRequestCode.RETRO_UPDATE_CONACT_PHOTO:

                break;
            // A CRM sync can change the sync status numbers, so the sections are rebuilt and the
            // CRM rows show the new statuses.
            case Constant.RetroRequestCode.RETRO_CRM_ERROR:
                setUserContactDetails();
                break;

        }
    }
    //endregion

    //region  Navigation Method.

    /**
     * Open Edit Contact Screen.
     *
     * @param contactModelItem contact to edit
     */
    private void openEditContactScreen(Contacts contactModelItem) {
        // Opens the add-contact fragment in edit mode with the current contact and the edit flags.
        // Its result, KEY_EDIT_CONTACT_FRAGMENT, makes onActivityResult reload the contact from
        // preferences.
        Bundle extras = new Bundle();
        extras.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_14_ADD_CONTACT);
        extras.putString("title", "Edit Contacts");
        extras.putParcelable("contactModel", contactModelItem);
        extras.putBoolean("isFromEdit", true);
        extras.putBoolean("isFromContact", true);
        Intent intent = new Intent(ContactDetailActivity.this, FragmentContainerActivity.class);
        intent.putExtras(extras);
        startActivityForResult(intent, Constant.Keys.KEY_EDIT_CONTACT_FRAGMENT);
        overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
    }

    /**
     * Open Zoom Image Screen.
     *
     * @param imagePath image path or url
     * @param position  media type
     * @param title     screen title
     */
    private void openZoomFragment(String imagePath, int position, String title) {
        // The position argument is passed on as "media_type", and every call in this class passes
        // 1. The screen is opened for a result, but no case in onActivityResult handles its
        // request code.
        Bundle extras = new Bundle();
        extras.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_13_ZOOM_MEDIA);
        extras.putString("media_path", imagePath);
        extras.putInt("media_type", position);
        extras.putString("title", title);
        Intent intent = new Intent(this, FragmentContainerActivity.class);
        intent.putExtras(extras);
        startActivityForResult(intent, 10000);
        overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
    }

    //endregion
    @Override
    protected int getLayoutResource() {
        // The base activity uses this layout for the screen; the bound views above must exist in
        // it, except for the ids the optional click binding may skip.
        return R.layout.activity_contact_detail;
    }

    @Override
    protected boolean showToolbar() {
        // Tells the base activity not to show a toolbar; the screen uses its own header under a
        // transparent status bar.
        return false;
    }
}
