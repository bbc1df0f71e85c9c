/*
 * Drives a form that creates a new contact or edits an existing one. activityCreated reads the
 * isFromEdit flag from the fragment arguments and, when editing, fills the form from a parcelable
 * Contacts. It then attaches text watchers that post the primary phone and email on EventBus, and
 * hosts two child fragments for extra mobile numbers and emails. Those lists come back through
 * AddMobileNumberEvent and AddEmailIdEvent and are kept in listMpobileNumber and listEmail. On
 * Save, onViewClicked validates every field and checks the primary phone and email against those
 * lists; addUpdateContactFlow then sends an add or update call through the presenter, and
 * onResponceSuccess caches the returned contact and finishes the activity with RESULT_OK.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.eventbus.AddEmailIdEvent;
import com.c7.android.switchit.eventbus.AddMobileNumberEvent;
import com.c7.android.switchit.eventbus.PrimaryEmailEvent;
import com.c7.android.switchit.eventbus.PrimaryNumberChangeEvent;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit.model.uimodel.EmailListModel;
import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit.model.uimodel.MobileListModel;
import com.c7.android.switchit.ui.dashboard.contact.model.Contacts;
import com.c7.android.switchit.ui.dashboard.contact.model.singleContact.SingleContact;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.view.CircleImageView;
import com.c7.android.switchit.view.SwitchItLoading;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;
import com.c7.android.switchit.utils.GlideImageEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BaseView so the presenter built in bindView can call back into showWait, removeWait,
 * onFailure and onResponceSuccess.
 */
public class AddContactFragment extends BaseFragment implements BaseView {


    public static final String TAG = AddContactFragment.class.getSimpleName();
    /**
     * Fields marked with BindView are injected by ButterKnife from fragment_add_contact, so they
     * are only usable once the view has been bound.
     */
    @BindView(R.id.ccpAddContactCodePicker)
    CountryCodePicker ccpAddContactCodePicker;
    @BindView(R.id.etAddContactPrimaryPhone)
    AppCompatEditText etAddContactPrimaryPhone;
    @BindView(R.id.llAddPrimaryNumber)
    LinearLayout llAddPrimaryNumber;
    @BindView(R.id.etAddContactFirstName)
    AppCompatEditText etAddContactFirstName;
    @BindView(R.id.etAddContactLastName)
    AppCompatEditText etAddContactLastName;
    @BindView(R.id.etAddContactNotes)
    AppCompatEditText etAddContactNotes;

    @BindView(R.id.btnAddContactSave)
    AppCompatButton btnAddContactSave;
    @BindView(R.id.btnAddContactCancel)
    AppCompatButton btnAddContactCancel;
    @BindView(R.id.llAddContactMain)
    LinearLayout llAddContactMain;

    @BindView(R.id.ivAddContactProfile)
    CircleImageView ivAddContactProfile;

    @BindView(R.id.ivAddContactCard)
    AppCompatImageView ivAddContactCard;

    @BindView(R.id.etPrimaryEmail)
    AppCompatEditText etPrimaryEmail;

    @BindView(R.id.etWebAddress)
    AppCompatEditText etWebAddress;

    @BindView(R.id.etContactCompanyName)
    AppCompatEditText etContactCompanyName;

    @BindView(R.id.etStreet)
    AppCompatEditText etStreet;

    @BindView(R.id.etContactTitle)
    AppCompatEditText etContactTitle;

    @BindView(R.id.etCity)
    AppCompatEditText etCity;

    @BindView(R.id.etState)
    AppCompatEditText etState;
    @BindView(R.id.etZipCode)
    AppCompatEditText etZipCode;
    @BindView(R.id.llAddContactFragmentContainerForEmail)
    LinearLayout llAddContactFragmentContainerForEmail;


    /**
     * Holds the first and last name rules that doValidation adds. Each optional field below has
     * its own validator, so an empty optional field can be skipped without its rule ever running.
     */
    AwesomeValidation awesomeValidation;
    AwesomeValidation awesomeValidationTitle;
    /**
     * In edit mode this is the fragment arguments; in add mode it is an empty Bundle. Saving only
     * goes ahead when it is non-null, and its isFromContact flag defaults to false.
     */
    Bundle bundle;

    /**
     * Local path of the image picked in onActivityResult. It stays empty until a pick succeeds and
     * is sent as file_path.
     */
    private String profileImagePath = "";
    private AddContactPresnter addContactPresnter;
    /**
     * The contact being edited, set only in the edit branch of activityCreated.
     * addUpdateContactFlow reads its id for updates, and the card click reads its card image URL.
     */
    private Contacts contactItem;

    @BindView(R.id.rlProfileRound)
    RelativeLayout rlProfileRound;

    @BindView(R.id.rlCardImage)
    RelativeLayout rlCardImage;

    @BindView(R.id.ivAddConactProfileEdit)
    CircleImageView ivAddConactProfileEdit;

    @BindView(R.id.llFLNameContainer)
    LinearLayout llFLNameContainer;

    @BindView(R.id.llAddContactFragmentContainer)
    LinearLayout llAddContactFragmentContainer;

    /**
     * Replaced wholesale by each AddMobileNumberEvent and starts as an empty list in
     * activityCreated. listEmail stays null until the first AddEmailIdEvent arrives.
     */
    List<MobileListModel> listMpobileNumber;
    List<EmailListModel> listEmail;
    AwesomeValidation awesomeValidationCompany;
    AwesomeValidation awesomeValidationWebAddress;
    AwesomeValidation awesomeValidationStreet;
    AwesomeValidation awesomeValidationCity;
    AwesomeValidation awesomeValidationState;
    AwesomeValidation awesomeValidationZipCode;

    /**
     * Taken from the fragment arguments. It picks the update endpoint over the add endpoint and
     * decides whether contact_id is sent.
     */
    boolean isFromEdit;


    @BindView(R.id.llAddContactButtons)
    LinearLayout llAddContactButtons;
    /**
     * Created in bindView and shown or dismissed when the presenter calls showWait and removeWait.
     */
    private SwitchItLoading switchItLoading;

    @BindView(R.id.pbQRCode)
    ProgressBar pbQRCode;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_add_contact;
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
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void bindView(View view) {
        // The presenter and loader created here are the ones addUpdateContactFlow, showWait and
        // removeWait rely on later.
        setBack(true);
        hideKeyboard(getActivity());
        addContactPresnter=new AddContactPresnter(this,getActivity());
        switchItLoading = new SwitchItLoading();
    }

    /**
     * Static helper that works on any Activity; it needs a window token, which is why it falls
     * back to a throwaway View.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void activityCreated(Bundle savedInstanceState) {
        // Guarded because onResume also registers this fragment, and EventBus throws if the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Starts empty so that isMobileNumberAdded and the Gson serialization have a list to work
        // with before any AddMobileNumberEvent arrives.
        listMpobileNumber = new ArrayList<>();
        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        awesomeValidationTitle = new AwesomeValidation(ValidationStyle.BASIC);
        awesomeValidationCompany = new AwesomeValidation(ValidationStyle.BASIC);
        awesomeValidationWebAddress = new AwesomeValidation(ValidationStyle.BASIC);
        awesomeValidationStreet = new AwesomeValidation(ValidationStyle.BASIC);
        awesomeValidationCity = new AwesomeValidation(ValidationStyle.BASIC);
        awesomeValidationState = new AwesomeValidation(ValidationStyle.BASIC);
        awesomeValidationZipCode = new AwesomeValidation(ValidationStyle.BASIC);

//        is from edit
        isFromEdit = getFragmentBundle().getBoolean("isFromEdit");

        if (isFromEdit) {
            bundle = getFragmentBundle();
            // With arguments present, the screen is titled for editing and the form is filled from
            // the contactModel parcel. The round profile area is shown by default.
            if (bundle != null) {
                setScreenTitle(getString(R.string.edit_contacts));
                contactItem = bundle.getParcelable("contactModel");
                setupUserDataInForm(contactItem);
                rlProfileRound.setVisibility(View.VISIBLE);
                // When isFromContact is absent or false, the round profile picture is swapped for
                // the business card image, which is loaded from the contact's card URL.
                if (!bundle.getBoolean("isFromContact", false)) {
                    rlProfileRound.setVisibility(View.GONE);
                    rlCardImage.setVisibility(View.VISIBLE);
                    // Update card image
                    updateCardImage(contactItem.getBusinessCardFrontImagePic());
                }
            } else {
                setScreenTitle(getString(R.string.add_new_contact));
                ccpAddContactCodePicker.setCountryForNameCode(UserProfile.getUserProfileCountryCode());
            }
        } else {
            // Add mode uses an empty Bundle so the save path's non-null check passes with
            // isFromContact false. The country picker defaults to the user's profile country.
            setScreenTitle(getString(R.string.add_new_contact));
            bundle = new Bundle();
            rlProfileRound.setVisibility(View.VISIBLE);
            ccpAddContactCodePicker.setCountryForNameCode(UserProfile.getUserProfileCountryCode());
        }
        // Attached after setupUserDataInForm has set the text, so prefilled edit values post no
        // event; only later keystrokes post the trimmed number to subscribers.
        etAddContactPrimaryPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EventBus.getDefault().post(new PrimaryNumberChangeEvent(s.toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Same pattern for the primary email: each change posts the trimmed text as a
        // PrimaryEmailEvent.
        etPrimaryEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EventBus.getDefault().post(new PrimaryEmailEvent(s.toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs last so the primary_mobile and primary_email arguments given to the child fragments
        // carry the values already filled in for editing.
        setupDynamicView();
    }

    @OnClick({R.id.ivAddContactCard, R.id.ivAddConactProfileEdit, R.id.btnAddContactCancel, R.id.btnAddContactSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddContactSave:

                // Do validation
                doValidation();
                // doValidation has just added the name rules to awesomeValidation. The trimmed
                // texts read here feed the optional-field checks that follow.
                String companyName = Objects.requireNonNull(etContactCompanyName.getText()).toString().trim();
                String title = Objects.requireNonNull(etContactTitle.getText()).toString().trim();
                String primaryEmail = Objects.requireNonNull(etPrimaryEmail.getText()).toString().trim();
                String webAddress = Objects.requireNonNull(etWebAddress.getText()).toString().trim();
                String street = Objects.requireNonNull(etStreet.getText()).toString().trim();
                String city = Objects.requireNonNull(etCity.getText()).toString().trim();
                String state = Objects.requireNonNull(etState.getText()).toString().trim();
                String zipcode = Objects.requireNonNull(etZipCode.getText()).toString().trim();

                //validation for company name
                boolean valid = true;
                // The company length rule is only added when a name was typed; its result is taken
                // from awesomeValidationCompany.validate() further down.
                if (TextUtils.isEmpty(companyName)) {
                    valid = true;
                } else {
                    awesomeValidationCompany.addValidation(etContactCompanyName, ".{3,}", "Company name should be 3 character");
                    valid = false;
                }
                // An empty email is accepted. Otherwise it must match Patterns.EMAIL_ADDRESS and
                // must not already appear in listEmail; the format error is reported before the
                // duplicate error, so a badly formed address never shows the duplicate message.
                boolean emailValid = false;
                if (primaryEmail.isEmpty()) {
                    emailValid = true;
                } else if (!isValidEmail(primaryEmail) || isEmailAlreadyAdded(primaryEmail)) {
                    emailValid = false;
                    if (!isValidEmail(primaryEmail)) {
                        etPrimaryEmail.setError(getString(R.string.enter_valid_email));
                    } else if (isEmailAlreadyAdded(primaryEmail)) {
                        etPrimaryEmail.setError(getString(R.string.duplicate_primary_email_found));
                    }
                } else {
                    emailValid = true;
                }
                if (!TextUtils.isEmpty(companyName)) {
                    valid = awesomeValidationCompany.validate();
                }

                // Check for title is not empty
                boolean titleEmpty = false;
                // An empty title counts as passing. A typed title gets a three-character minimum,
                // which is checked later through awesomeValidationTitle.
                if (TextUtils.isEmpty(title)) {
                    titleEmpty = true;
                } else {
                    awesomeValidationTitle.addValidation(etContactTitle, ".{3,}", getString(R.string.title_should_be_3_character));
                    titleEmpty = false;
                }

                // Validation for web address
                boolean webAddressValid = true;
                // The web address pattern is only applied to a non-empty value. validate() both
                // returns the result and shows the error on the field.
                if (TextUtils.isEmpty(webAddress)) {
                    webAddressValid = true;
                } else {
                    awesomeValidationWebAddress.addValidation(etWebAddress, "(http:\\/\\/|https:\\/\\/)?(www.)?([a-zA-Z0-9]+).[a-zA-Z0-9]*.[a-z]{2}.?([a-z]+)?", getString(R.string.add_url));
                    webAddressValid = awesomeValidationWebAddress.validate();
                }

                // Check Street validation
                boolean streetValid = true;
                // Street and city follow the same optional pattern with a three-character minimum;
                // state below needs at least two characters.
                if (TextUtils.isEmpty(street)) {
                    streetValid = true;
                } else {
                    awesomeValidationStreet.addValidation(etStreet, ".{3,}", getString(R.string.enter_valid_street));
                    streetValid = awesomeValidationStreet.validate();
                }

                //Check for city validation
                boolean cityCheck = true;
                if (TextUtils.isEmpty(city)) {
                    cityCheck = true;
                } else {
                    awesomeValidationCity.addValidation(etCity, ".{3,}", getString(R.string.enter_valid_city));
                    cityCheck = awesomeValidationCity.validate();
                }

                // State check validation
                boolean stateCheck = true;
                if (TextUtils.isEmpty(state)) {
                    stateCheck = true;
                } else {
                    awesomeValidationState.addValidation(etState, ".{2,}", getString(R.string.enter_valid_state));
                    stateCheck = awesomeValidationState.validate();
                }

                boolean zipCodeCheck = true;
                if (!TextUtils.isEmpty(zipcode)) {
                    // When given, the zip code must be 3 to 7 characters, all letters or digits.
                    // For example, "AB123" passes, "12" fails on length and "12 34" fails on the
                    // space.
                    awesomeValidationZipCode.addValidation(etZipCode, "(?=^.{3,7}$)^[a-zA-Z0-9]*$", getString(R.string.enter_valid_zipcode));
                    zipCodeCheck = awesomeValidationZipCode.validate();
                }
                // For a non-empty title this uses the validator's result; for an empty one
                // titleEmpty is true, so the check passes.
                boolean validation = true;
                if (!TextUtils.isEmpty(title)) {
                    validation = awesomeValidationTitle.validate();
                } else {
                    validation = titleEmpty;
                }

                // Every check must pass. awesomeValidation.validate() marks any name field shorter
                // than two characters with its error message.
                if (awesomeValidation.validate() && validation && valid && emailValid && webAddressValid && streetValid && cityCheck && stateCheck && zipCodeCheck) {
                    // Check primary phone number
                    if (awesomeValidation.validate()) {
                        // An empty primary number is allowed. A number shorter than six characters
                        // is rejected, so "12345" fails and "123456" passes. A number already in
                        // listMpobileNumber with the same selected code is rejected too; each
                        // return leaves the form open showing the error.
                        String primaryNumber = Objects.requireNonNull(etAddContactPrimaryPhone.getText()).toString().trim();
                        if (TextUtils.isEmpty(primaryNumber)) {
                            if (bundle != null) {
                                if (!bundle.getBoolean("isFromContact", false)) {
                                    addUpdateContactFlow();
                                } else {
                                    addUpdateContactFlow();
                                }
                            }
                        } else if (primaryNumber.length() < 6) {
                            etAddContactPrimaryPhone.setError(getString(R.string.enter_valid_number));
                            return;
                        } else if (isMobileNumberAdded(primaryNumber, ccpAddContactCodePicker.getSelectedCountryCodeWithPlus())) {
                            etAddContactPrimaryPhone.setError(getString(R.string.duplicate_primary_mobile_number_found));
                            return;
                        } else {
                            if (bundle != null) {
                                if (!bundle.getBoolean("isFromContact", false)) {
                                    addUpdateContactFlow();
                                } else {
                                    addUpdateContactFlow();
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.btnAddContactCancel:
                // Passes the fragment arguments back with RESULT_CANCELED, so the caller receives
                // what it sent.
                Intent intent = new Intent();
                intent.putExtras(getFragmentBundle());
                getActivity().setResult(Activity.RESULT_CANCELED, intent);
                getActivity().finish();
                break;
            case R.id.ivAddConactProfileEdit:
                // Opens the picker; its result arrives in onActivityResult.
                selectImage();
                break;

            case R.id.ivAddContactCard:
                // The card container is only made visible in the edit branch, where contactItem
                // has been set. An empty URL is replaced by "" before the zoom screen opens.
                String imageUrl = contactItem.getBusinessCardFrontImagePic();
                openZoomFragment(TextUtils.isEmpty(imageUrl) ? "" : imageUrl, 1, getString(R.string.visiting_card));
                break;
        }
    }

    /**
     * Matches only when both the number string and the country code string are equal. For example,
     * "5551234" with "+44" is not a duplicate of a list entry "5551234" with "+1".
     */
    private boolean isMobileNumberAdded(String primaryNumber, String code) {
        for (MobileListModel item : listMpobileNumber) {
            if (item.getMobileNo().equals(primaryNumber) && item.getCountryCode().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Launches FragmentContainerActivity with KEY_FROM telling it to host the zoom media fragment.
     * It passes the path, media type and title, uses request code 10000 and applies a slide-in
     * transition.
     */
    private void openZoomFragment(String url, int mediaType, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_13_ZOOM_MEDIA);
        bundle.putString("media_path", url);
        bundle.putInt("media_type", mediaType);
        bundle.putString("title", title);
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10000);
        getActivity().overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
    }

    private void selectImage() {
        // Single-image gallery picker with a camera option and compression at quality 90. The
        // result comes back under Constant.REC_GALLERY.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .cropCompressQuality(90)
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .selectionMode(1)
                .forResult(Constant.REC_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data is handled, and only the first selected item's
        // compressed path is used.
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Get image file path
            String profileImagePath = selectList.get(0).getCompressPath();
            // Compress large images
            File file = new File(profileImagePath);
            // File.length() returns 0 for a missing or empty file. In that case the method
            // returns, leaving the current image and path unchanged.
            long l = file.length();
            if (l == 0) {
                return;
            }
            // 1048576 bytes is 1 MiB. A 2,000,000-byte file is re-compressed through
            // Utils.compressImage and that output is used; a 500,000-byte file is used as picked.
            if (l >= 1048576) {
                String outputImagePath = Utils.compressImage(selectList.get(0).getCompressPath(), getActivity());
                // Update profile image
                updateProfileImage(outputImagePath);
                // The this qualifier is needed because a local variable with the same name shadows
                // the field inside this method.
                this.profileImagePath = outputImagePath;
            } else {
                // Update profile image
                updateProfileImage(selectList.get(0).getCompressPath());
                this.profileImagePath = selectList.get(0).getCompressPath();
            }
        }
    }

    private void updateProfileImage(String outputImagePath) {
        // The signature is built from the stored TIME value and becomes part of Glide's cache key,
        // so changing TIME makes Glide reload instead of reusing a cached image for the same path.
        MediaStoreSignature signature = new MediaStoreSignature("", SharedPrefsHelper.getLong("TIME", 0), 0);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).signature(signature);
        // The placeholder drawable is shown in the profile view while the image loads.
        requestOptions.placeholder(R.drawable.ic_user_placeholder);

        Glide.with(this).load(outputImagePath).apply(requestOptions).into(ivAddContactProfile);
    }

    /**
     * For a contact linked to another user (a non-blank receiver user id), the phone and country
     * come from that user's first mobile entry, falling back to the contact's own number, and the
     * email comes from that user. Otherwise the contact's own fields are used.
     */
    private void setupUserDataInForm(Contacts item) {
        String primaryNumber, countryShortName;
        if (!Utils.isBlank(item.getReceiverUserId())) {
            if (item.getReceiverUser().getMobileNo().size() > 0) {
                primaryNumber = item.getReceiverUser().getMobileNo().get(0).getMobileNo();
            } else {
                primaryNumber = item.getMobileNo();
            }
            if (item.getReceiverUser().getMobileNo().size() > 0) {
                countryShortName = item.getReceiverUser().getMobileNo().get(0).getCountryShortName();
            } else {
                countryShortName = item.getCountryShortName();
            }
        } else {
            primaryNumber = item.getMobileNo();
            countryShortName = item.getCountryShortName();
        }
        String primaryEmail;
        if (!Utils.isBlank(item.getReceiverUserId())) {
            primaryEmail = item.getReceiverUser().getEmail();
        } else {
            primaryEmail = item.getPrimaryEmail();
        }

        // Each optional text is turned into "" when null or empty, so setText below never receives
        // null for these fields.
        String firstName = TextUtils.isEmpty(item.getFirstname()) ? "" : item.getFirstname();
        String lastName = TextUtils.isEmpty(item.getLastname()) ? "" : item.getLastname();
        String companyName = TextUtils.isEmpty(item.getCompany()) ? "" : item.getCompany();
        String jobTitle = TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle();
        String webAddress = TextUtils.isEmpty(item.getWebsiteUrl()) ? "" : item.getWebsiteUrl();
        String street = TextUtils.isEmpty(item.getStreet()) ? "" : item.getStreet();
        String state = TextUtils.isEmpty(item.getState()) ? "" : item.getState();
        String city = TextUtils.isEmpty(item.getCity()) ? "" : item.getCity();
        String zipcode = TextUtils.isEmpty(item.getZipcode()) ? "" : item.getZipcode();
        String note = "";
        if (item.getNotes() != null && !TextUtils.isEmpty(item.getNotes().getNote())) {
            note = item.getNotes().getNote();
        }
        // The contact's stored country is applied only when there is a primary number; otherwise
        // the picker falls back to the user's profile country.
        if (!TextUtils.isEmpty(primaryNumber)) {
            ccpAddContactCodePicker.setCountryForNameCode(countryShortName);
        } else {
            ccpAddContactCodePicker.setCountryForNameCode(UserProfile.getUserProfileCountryCode());
        }

        // The card image loads here whenever a URL exists. activityCreated may call
        // updateCardImage again with the same URL when isFromContact is false.
        if (!Utils.isBlank(item.getBusinessCardFrontImagePic())) {
            updateCardImage(item.getBusinessCardFrontImagePic());
        }

        // For linked contacts, the phone, email and country picker are disabled so those values
        // cannot be changed from this form.
        if (!Utils.isBlank(item.getReceiverUserId())) {
            etAddContactPrimaryPhone.setEnabled(false);
            etPrimaryEmail.setEnabled(false);
            ccpAddContactCodePicker.setCcpClickable(false);
        }

        // These setText calls run before the text watchers are attached in activityCreated, so
        // none of them posts a change event.
        etAddContactPrimaryPhone.setText(primaryNumber);
        etAddContactFirstName.setText(firstName);
        etAddContactLastName.setText(lastName);
        etContactCompanyName.setText(companyName);
        etContactTitle.setText(jobTitle);
        etAddContactNotes.setText(note);
        etPrimaryEmail.setText(primaryEmail);
        etWebAddress.setText(webAddress);
        etStreet.setText(street);
        etState.setText(state);
        etCity.setText(city);
        etZipCode.setText(zipcode);

        updateProfileImage(item.getProfilePic());
    }

    //    Update card image using url
    private void updateCardImage(String imageUrl) {
        // new URL throws MalformedURLException for a null, empty or unparsable string. That
        // exception is caught and printed, and the card view is left as it was.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.fitCenter();

        try {
            Glide.with(this).load(new URL(imageUrl)).apply(requestOptions).into(ivAddContactCard);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds two vertical containers and adds a child fragment to each: the mobile list goes into
     * llAddContactFragmentContainer and the email list into llAddContactFragmentContainerForEmail.
     */
    private void setupDynamicView() {
        FragmentManager fragmentManager = getChildFragmentManager();
        for (int i = 0; i < 2; i++) {
            LinearLayout parent = new LinearLayout(getActivity());
            parent.setOrientation(LinearLayout.VERTICAL);
            // Ids 1 and 2 are the container ids the transactions look up. Because commit() runs
            // later, the containers are already in the hierarchy by the time the fragments are
            // attached.
            parent.setId(i + 1);
            switch (i) {
                case 0:
                    MobileNumberListFragment fragment = new MobileNumberListFragment();
                    Bundle bundle = getFragmentBundle();
                    // The current primary number is passed as primary_mobile in the arguments; the
                    // email fragment receives primary_email the same way.
                    bundle.putString("primary_mobile", etAddContactPrimaryPhone.getText().toString().trim());
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().add(parent.getId(), fragment).commit();
                    llAddContactFragmentContainer.addView(parent);
                    break;
                case 1:
                    EmailListFragment emailFragment = new EmailListFragment();
                    Bundle bundleForEmail = getFragmentBundle();
                    bundleForEmail.putString("primary_email", etPrimaryEmail.getText().toString().trim());
                    emailFragment.setArguments(bundleForEmail);
                    fragmentManager.beginTransaction().add(parent.getId(), emailFragment).commit();
                    llAddContactFragmentContainerForEmail.addView(parent);
                    break;
            }
        }
    }

    private boolean isEmailAlreadyAdded(String primaryEmail) {
        if (listEmail != null) {
            for (EmailListModel item : listEmail) {
                if (item.getEmail().equals(primaryEmail)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers if onDetach has unregistered; the guard avoids the exception EventBus
        // throws on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Uses EventBus's default posting-thread delivery and replaces the list reference rather than
     * merging, so the last event sent holds the full list.
     */
    @Subscribe
    public void onMobileNumberAddedRemoved(AddMobileNumberEvent addMobileNumberEvent) {
        this.listMpobileNumber = addMobileNumberEvent.getMobileListModels();
    }

    @Subscribe
    public void onEmailIdAddedRemoved(AddEmailIdEvent emailIdEvent) {
        this.listEmail = emailIdEvent.getListEmailModel();
    }

    /**
     * Unregistering here stops events from reaching a detached fragment and pairs with the
     * registrations in activityCreated and onResume.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Both names need at least two characters, so "J" fails and "Jo" passes. The rules are
     * attached to awesomeValidation, which onViewClicked checks.
     */
    private void doValidation() {
        // Basic validation
        awesomeValidation.addValidation(etAddContactFirstName, ".{2,}", getString(R.string.first_name_is_requried));
        awesomeValidation.addValidation(etAddContactLastName, ".{2,}", getString(R.string.last_name_is_requried));
    }

    private void addUpdateContactFlow() {
        String primaryNumber = Objects.requireNonNull(etAddContactPrimaryPhone.getText()).toString().trim();
        String shortCountryName = ccpAddContactCodePicker.getSelectedCountryNameCode();
        String countryCode = ccpAddContactCodePicker.getSelectedCountryCodeWithPlus();
        String firstName = Objects.requireNonNull(etAddContactFirstName.getText()).toString().trim();
        String lastName = Objects.requireNonNull(etAddContactLastName.getText()).toString().trim();
        String companyName = Objects.requireNonNull(etContactCompanyName.getText()).toString().trim();
        String title = Objects.requireNonNull(etContactTitle.getText()).toString().trim();
        String notes = Objects.requireNonNull(etAddContactNotes.getText()).toString().trim();
        String primaryEmail = Objects.requireNonNull(etPrimaryEmail.getText()).toString().trim();
        String webAddress = Objects.requireNonNull(etWebAddress.getText()).toString().trim();
        String street = Objects.requireNonNull(etStreet.getText()).toString().trim();
        String state = Objects.requireNonNull(etState.getText()).toString().trim();
        String city = Objects.requireNonNull(etCity.getText()).toString().trim();
        String zipcode = Objects.requireNonNull(etZipCode.getText()).toString().trim();

        // Gson.toJson(null) yields "null", and new JSONArray("null") throws JSONException. So
        // before any email event, the catch leaves jsonArrayEmail empty and "[]" is sent.
        String strMobile = new Gson().toJson(listMpobileNumber);
        String strEmail = new Gson().toJson(listEmail);
        JSONArray jsonArrayEmail = new JSONArray();
        try {
            JSONArray jsonArray = new JSONArray(strEmail);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                // An email entry whose id is -1 is sent without an id key. For example,
                // {"id":-1,"email":"x"} becomes {"email":"x"}, while other ids are kept.
                if (object.optInt("id") == -1) {
                    object.remove("id");
                }
                jsonArrayEmail.put(object);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray jsonArrayMobile = new JSONArray();
        try {
            JSONArray jsonArray = new JSONArray(strMobile);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                // A mobile entry is sent without an id key when optInt returns 0, which covers
                // both an id of 0 and a missing id.
                if (object.optInt("id") == 0) {
                    object.remove("id");
                }
                jsonArrayMobile.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // taking crm sync status from preferance and send it to webservice
        JSONArray jsonArrayCrm = new JSONArray();
        // The first flag adds an entry with crm_id 1 plus the stored access token and instance
        // URL. The second flag adds one with only crm_id 2. With both flags set the array holds
        // two objects; with neither it is sent as "[]".
        if (SharedPrefsHelper.get("pref_is_salseforce_synced", false)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("crm_id", 1);
                jsonObject.put("access_token", SharedPrefsHelper.get("pref_is_salseforce_token", ""));
                jsonObject.put("instance_url", SharedPrefsHelper.get("pref_is_salseforce_instance_url", ""));
                jsonArrayCrm.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (SharedPrefsHelper.get("pref_is_hubspot_synced", false)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("crm_id", 2);
                jsonArrayCrm.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Every form value and serialized list goes into one Bundle. This Bundle is the request
        // payload given to the presenter.
        Bundle params = new Bundle();
        params.putString("firstname", firstName);
        params.putString("lastname", lastName);
        params.putString("company", companyName);
        params.putString("primary_email", primaryEmail);
        params.putString("title", title);
        params.putString("note", notes);
        params.putString("country_short_name", shortCountryName);
        params.putString("country_code", countryCode);
        params.putString("primary_mobile_no", primaryNumber);
        params.putString("mobile_no", jsonArrayMobile.length() == 0 ? "[]" : jsonArrayMobile.toString());
        params.putString("email", jsonArrayEmail.length() == 0 ? "[]" : jsonArrayEmail.toString());
        params.putString("crm", String.valueOf(jsonArrayCrm));
        params.putString("file_path",
                profileImagePath);
        params.putString("website_url", webAddress);
        params.putString("street", street);
        params.putString("state", state);
        params.putString("city", city);
        params.putString("zipcode", zipcode);

        // Add mode calls the add endpoint. Edit mode adds contact_id from contactItem and calls
        // the update endpoint; both expect a SingleContact response.
        if (!isFromEdit) {
            addContactPresnter.doApiCall(Constant.RetroRequestCode.RETRO_ADD_CONTACT, params, SingleContact.class);
        } else {
            params.putString("contact_id", String.valueOf(contactItem.getId()));
            addContactPresnter.doApiCall(Constant.RetroRequestCode.RETRO_UPDATE_CONTACT, params, SingleContact.class);
        }

    }

    public boolean isValidEmail(CharSequence target) {
        // An empty or null value returns false before the pattern runs.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void showWait() {
        // Called by the presenter around the request to show and hide the loading dialog.
        switchItLoading.showDialog(getActivity());
    }

    @Override
    public void removeWait() {
        switchItLoading.dismisDialog();
    }

    @Override
    public void onFailure(int apiCode, String message) {
        // The toast is skipped when the fragment is detached or its activity is already finishing.
        if(getActivity()!=null && !getActivity().isFinishing()) {
            Utils.showToast(getActivity(), message);
        }

    }

    @Override
    public <T> void onResponceSuccess(int apiCode, Class<T> type, T response, Bundle extras) {
        switch (apiCode)
        {
            case Constant.RetroRequestCode.RETRO_ADD_CONTACT:{
                // The response's contact is converted into Contacts by a Gson round trip (toJson
                // then fromJson) and stored under contactModel in shared preferences. A toast then
                // shows the server message and the activity finishes with RESULT_OK.
                Contacts contact =new Gson().fromJson( new Gson().toJson(((SingleContact) response).getData().getContact()),Contacts.class);
                SharedPrefsHelper.put("contactModel",Contacts.class,contact);
                Intent intent = new Intent();
                Utils.showToast(getActivity(),((SingleContact) response).getMeta().getMessage() );
                Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK, intent);
                getActivity().finish();

            }
            break;
            case Constant.RetroRequestCode.RETRO_UPDATE_CONTACT:{
                Contacts contact =new Gson().fromJson( new Gson().toJson(((SingleContact) response).getData().getContact()),Contacts.class);
                SharedPrefsHelper.put("contactModel",Contacts.class,contact);
                Intent intent = new Intent();
                // Unlike the add case, the update result also returns the fragment arguments as
                // extras to the caller.
                intent.putExtras(getFragmentBundle());
                Utils.showToast(getActivity(), ((SingleContact) response).getMeta().getMessage());
                Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK, intent);
                getActivity().finish();

            }
            break;
        }
    }

    @Override
    public BaseFragment getFragment() {
        // Exposes this fragment through BaseView.
        return this;
    }

}
