/*
 * Lets the user create a new digital card or edit an existing one. The card being worked on is
 * held in previewCard and sent to the server through addCardPresnter.doApiCall. Server answers
 * come back into onResponceSuccess or onFailure, which switch on the same request codes and
 * refresh previewCard and the field tiles through updateCell. Each tile opens a dialog with this
 * fragment as callback, and onPositiveClick writes the answer into previewCard, so field edits
 * stay local until updateCardData sends the whole card; media, logo, attachment and delete
 * requests go out at once. A hash of the card's JSON kept in hashCard lets back and drawer
 * handling tell whether unsaved changes exist.
 */
package com.c7.android.switchit.ui.dashboard.card;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.base.model.ConfingData;
import com.c7.android.switchit.base.model.MetaData;
import com.c7.android.switchit.base.model.Social;
import com.c7.android.switchit.base.model.Theme;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.eventbus.IsSocialUrlEdited;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.ui.dashboard.LaunchActivity;
import com.c7.android.switchit.ui.dashboard.card.model.request.AddEditCardRequest;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.EmailItem;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.MediaItem;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.MobileNoItem;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.SingleCard;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.SingleCardObject;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.SocialUrlItem;
import com.c7.android.switchit.ui.dashboard.card.social.AddSocialRequest;
import com.c7.android.switchit.ui.dashboard.card.social.RequestSocialUrl;
import com.c7.android.switchit.ui.dashboard.cardpreview.ProfilePreviewActivity;
import com.c7.android.switchit.ui.dashboard.contact.model.Card;
import com.c7.android.switchit.ui.dialogs.AddAdditionalWebsiteDialog;
import com.c7.android.switchit.ui.dialogs.AddAttachmentDialog;
import com.c7.android.switchit.ui.dialogs.AddLogoDialog;
import com.c7.android.switchit.ui.dialogs.AddressDialogFragment;
import com.c7.android.switchit.ui.dialogs.CardNameDialog;
import com.c7.android.switchit.ui.dialogs.CardThemeListDialog;
import com.c7.android.switchit.ui.dialogs.ChooseFontColor;
import com.c7.android.switchit.ui.dialogs.ChooseTheme;
import com.c7.android.switchit.ui.dialogs.InputOneDialogFragment;
import com.c7.android.switchit.ui.dialogs.MediaSelectorDialog;
import com.c7.android.switchit.ui.dialogs.NameDialogFragment;
import com.c7.android.switchit.ui.dialogs.PhoneInputDialogFragment;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.User;
import com.c7.android.switchit.utils.BottomNavigationViewHelper;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.c7.android.switchit.videoediting.TrimmerActivity;
import com.c7.android.switchit.videoediting.videocompressor.MediaController;
import com.c7.android.switchit.view.AlertDialogFragment;
import com.c7.android.switchit.view.CardDesignDialog;
import com.c7.android.switchit.view.SwitchItLoading;
import com.c7.android.switchit.view.onAddCardItemClickListener;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.c7.android.switchit.utils.GlideImageEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mikepenz.materialdrawer.Drawer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as callback for every dialog it opens, as the view its presenter reports to, as the bottom
 * navigation listener and as the listener for the card-design bottom sheet's items.
 */
public class AddEditCardFragment extends BaseFragment implements OnDialogClickListener, BaseView,
        BottomNavigationView.OnNavigationItemSelectedListener , onAddCardItemClickListener {
    public static final String TAG = AddEditCardFragment.class.getSimpleName();


    /**
     * Created in bindView with this fragment as its view; each server call here goes through its
     * doApiCall with a request code, a Bundle of parameters and the class the response is read
     * into.
     */
    private AddCardPresnter addCardPresnter;
    @BindView(R.id.tvAddCardName)
    AppCompatTextView tvAddCardName;
    @BindView(R.id.tvAddCardTitle)
    AppCompatTextView tvAddCardTitle;
    @BindView(R.id.tvAddCardCompany)
    AppCompatTextView tvAddCardCompany;
    @BindView(R.id.tvAddCardPhone)
    AppCompatTextView tvAddCardPhone;
    @BindView(R.id.tvAddCardEmail)
    AppCompatTextView tvAddCardEmail;
    @BindView(R.id.tvAddCardWebAddress)
    AppCompatTextView tvAddCardWebAddress;
    @BindView(R.id.tvAddCardAddress)
    AppCompatTextView tvAddCardAddress;
    @BindView(R.id.tvAddCardSocialMedia)
    AppCompatTextView tvAddCardSocialMedia;
    @BindArray(R.array.dash_board_cell_title)
    String[] dashBoardCellTitle;
    @BindView(R.id.bottomNavCard)
    BottomNavigationView bottomNavCard;
    @BindView(R.id.llAddCardUserName)
    LinearLayout llAddCardUserName;
    @BindView(R.id.llAddCardTitle)
    LinearLayout llAddCardTitle;
    @BindView(R.id.llAddCardCompany)
    LinearLayout llAddCardCompany;
    @BindView(R.id.llAddCardPhone)
    LinearLayout llAddCardPhone;
    @BindView(R.id.llAddCardEmail)
    LinearLayout llAddCardEmail;
    @BindView(R.id.llAddCardWebAddress)
    LinearLayout llAddCardWebAddress;
    @BindView(R.id.llAddCardAddress)
    LinearLayout llAddCardAddress;
    @BindView(R.id.llAddCardSocialMedia)
    LinearLayout llAddCardSocialMedia;
    @BindView(R.id.llAddLogo)
    LinearLayout llAddLogo;
    @BindView(R.id.llAttachDocument)
    LinearLayout llAttachDocument;
    /**
     * Name and greeting last passed to addNewCard, kept so the card can be created again once a
     * phone dialog opened with add_primary 1 has supplied the missing number.
     */
    private String cName;
    private String cMessage;

    /**
     * Set in bindView when the user's card count is exactly 3; it only chooses the title of the
     * card-name dialog in addCardName.
     */
    private boolean isFirstCard;
    /**
     * The card-design bottom sheet from showBottomSheet, kept so onAddCardItemClick can dismiss it
     * before acting on the chosen item.
     */
    private CardDesignDialog addPhotoBottomDialogFragment;

    /**
     * Loading dialog shown by showWait and dismissed by removeWait.
     */
    private SwitchItLoading switchItLoading;

    /**
     * Working copy of the card. It is null until the add or fetch response arrives. Dialog answers
     * edit it in place, updateCardData reads it to build the save request, and several responses
     * copy single fields into it.
     */
    private SingleCard previewCard;

    /**
     * Hash of previewCard's Gson JSON at the last fetch or save; onBackPressed and onDrawerOpened
     * compare it with a fresh hash to detect unsaved edits. Being static, it is shared by every
     * instance of this fragment.
     */
    private static int hashCard = 0;

    @Override
    public void bindView(View mView) {
        setScreenTitle(getString(R.string.card_name));
        // True only when the count equals 3, not for any other count.
        isFirstCard = UserProfile.getUserCardCount() == 3;
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        setHasOptionsMenu(true);

        // The presenter must exist before the argument handling below, which may start a fetch at
        // once.
        addCardPresnter = new AddCardPresnter(this, getActivity());
        switchItLoading = new SwitchItLoading();

        Bundle bundle = getArguments();

        if (bundle != null) {
            // 102: edit an existing card
            if (bundle.getInt(Constant.Keys.KEY_FROM) == Constant.MenuIdentifier.MENU_MY_CARD) {

                // The parcelled Card supplies only the uuid for the fetch and the screen title;
                // the full card arrives later in the RETRO_FETCH_SINGLE_CARD response.
                Card card = Objects.requireNonNull(getArguments()).getParcelable("card_object");
                setScreenTitle(Objects.requireNonNull(card).getName());

                Bundle bundle1 = new Bundle();
                bundle1.putString("card_uuid", card.getCardUuid());

                addCardPresnter.doApiCall(Constant.RetroRequestCode.RETRO_FETCH_SINGLE_CARD, bundle1, SingleCardObject.class);
                // editProfile makes onPrepareOptionsMenu add the delete item. The static snapshot
                // is reset here; the fetch response then stores the real one.
                editProfile = true;
                hashCard = 0;
            // 103: add a new card
            } else if (bundle.getInt(Constant.Keys.KEY_FROM) == Constant.MenuIdentifier.MENU_ADD_CARD) {

                editProfile = false;
                // No card exists yet: the name dialog opens with empty values, and its positive
                // answer reaches addNewCard, which creates the card on the server.
                addCardName("", "");
            }
        }

        // Without this listener the theme and preview items in onNavigationItemSelected would
        // never run.
        bottomNavCard.setOnNavigationItemSelectedListener(this);

        // No shiftingMode for BottomNavigationView
        BottomNavigationViewHelper.disableShiftMode(bottomNavCard);
        // Null tint leaves the menu icons in their own drawable colours instead of the bottom
        // navigation's tint.
        bottomNavCard.setItemIconTintList(null);
        // Inflates the save button and adds it inside the third menu item (index 2). This relies
        // on the first child of the BottomNavigationView being its BottomNavigationMenuView, and
        // the cast fails if the menu has fewer than three items.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.btn_save, bottomNavCard, false);
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavCard.getChildAt(0);
        View v = bottomNavigationMenuView.getChildAt(2);
        BottomNavigationItemView itemView = (BottomNavigationItemView) v;
        itemView.addView(view);

        // Save sends the card with type 2, so a successful response only shows the update toast
        // and the user stays on this screen.
        view.setOnClickListener(view1 -> {
            updateCardData(2);

        });

    }

    @Override
    public boolean onBackPressed() {
        if (hashCard != new Gson().toJson(previewCard).hashCode()) {
            handleBack(0);
        } else {
            getActivity().getFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    /**
     * Asks whether to save the card before leaving. The type goes into the dialog's extra as
     * backType, and onPositiveClick passes it on to updateCardData: 0 comes from back, 1 from the
     * drawer.
     */
    private void handleBack(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("backType", type);

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder();

        // The No button is added only when the user already has at least one card, so with zero
        // cards the dialog offers only Yes and Cancel. The dialog is not cancelable, so one of the
        // buttons must be pressed.
        if (UserProfile.getUserCardCount() > 0) {
            builder.setNegativeButtonText(getString(R.string.alert_dialog_btn_no));
        }
        builder.setMessage(getString(R.string.alert_dialog_msg_save_profile))
                .setTitle(getString(R.string.alert_dialog_title_save_profile))
                .setCallback(this)
                .setExtra(bundle)
                .setPositiveButtonText(getString(R.string.alert_dialog_btn_yes))
                .setDialogId(Constant.DialogId.DC_SAVE_PROFILE)
                .setNeturalButtonText(getString(R.string.alert_dialog_btn_cancel))
                .setCancelable(false);
        builder.build().show(getFragmentManager(), TAG);
    }

    /**
     * Copies previewCard into an AddEditCardRequest and sends it as RETRO_ADD_EDIT_CARD. The type
     * parameter goes into the bundle and decides what onResponceSuccess does after the save.
     */
    private void updateCardData(int type) {
        try{
        AddEditCardRequest addEditCardRequest = new AddEditCardRequest();

        addEditCardRequest.setCardId(previewCard.getId());

        addEditCardRequest.setThemeId(previewCard.getThemeId());

        addEditCardRequest.setName(previewCard.getName());
        addEditCardRequest.setFirstname(previewCard.getFirstname());
        addEditCardRequest.setLastname(previewCard.getLastname());

        addEditCardRequest.setCompany(previewCard.getCompany());
        addEditCardRequest.setGreetingMessage(previewCard.getGreetingmessage());

        // Only the first number's country short name and code are sent as top-level fields, while
        // the whole list goes as one JSON string. With an empty list neither field is set.
        ArrayList<MobileNoItem> list = previewCard.getMobileNo();
        if (list.size() > 0) {
            MobileNoItem mobileNoItem = list.get(0);
            addEditCardRequest.setCountryShortName(mobileNoItem.getCountryShortName());
            addEditCardRequest.setCountryCode(mobileNoItem.getCountryCode());
            String responseJson = new Gson().toJson(previewCard.getMobileNo());

            addEditCardRequest.setMobileNo(responseJson);
        }

        // Only the first email of the list is sent; further entries are dropped from the request.
        List<EmailItem> emailItems = previewCard.getEmail();
        if (emailItems.size() > 0) {
            addEditCardRequest.setEmail(emailItems.get(0).getEmail());
        }

        addEditCardRequest.setWebAddress(previewCard.getWebAddress());

        addEditCardRequest.setCity(previewCard.getCity());
        addEditCardRequest.setStreet(previewCard.getStreet());
        addEditCardRequest.setState(previewCard.getState());
        addEditCardRequest.setZipcode(previewCard.getZipcode());

        addEditCardRequest.setTitle(previewCard.getTitle());
        addEditCardRequest.setBadgeNumber(previewCard.getBadgeNumber());


        // Each social entry is reduced to its url and social id; the Social details attached by
        // addSocialUrl are not part of the request.
        List<SocialUrlItem> socialUrlItemList = previewCard.getSocialUrl();
        List<RequestSocialUrl> requestSocialUrlList = new ArrayList<>();
        for (int i = 0; i < socialUrlItemList.size(); i++) {
            RequestSocialUrl requestSocialUrl = new RequestSocialUrl();
            requestSocialUrl.setUrl(socialUrlItemList.get(i).getUrl());
            requestSocialUrl.setSocialId(socialUrlItemList.get(i).getSocialId());
            requestSocialUrlList.add(requestSocialUrl);
        }
        addEditCardRequest.setSocialUrl(requestSocialUrlList);

        // A null or empty colour falls back to "#FFFFFF", and the secondary colour below does the
        // same, so the request always carries both colours.
        addEditCardRequest.setPrimaryFontColor(previewCard.getFontPrimaryColor() != null &&
                !Utils.isEmpty(previewCard.getFontPrimaryColor()) ? previewCard.getFontPrimaryColor() : "#FFFFFF");

        addEditCardRequest.setSecondaryFontColor( previewCard.getFontSecondaryColor() != null &&
                !Utils.isEmpty(previewCard.getFontSecondaryColor()) ? previewCard.getFontSecondaryColor() : "#FFFFFF");

        Bundle bundle = new Bundle();
        bundle.putParcelable("card_object", addEditCardRequest);
        // On success, type 1 leads to request 103 for the configuration, 2 shows the update toast,
        // and any other value such as backType 0 returns to home.
        bundle.putInt("type", type);
        addCardPresnter.doApiCall(Constant.RetroRequestCode.RETRO_ADD_EDIT_CARD, bundle, SingleCardObject.class);
        }catch (Exception e){
        }
    }

    /**
     * Null or empty values become "" before they reach the dialog. The badge field is made
     * visible, and the answer returns under "et_input_text" and "et_badge_number" with id
     * DC_CARD_TITLE_DESIGNATION.
     */
    private void addTitleDesignation(String title, String badgeNumber) {
        InputOneDialogFragment.Builder builder = new InputOneDialogFragment.Builder();
        builder.setCallback(this)
                .setDialogId(Constant.DialogId.DC_CARD_TITLE_DESIGNATION)
                .setPositiveButtonText(getString(R.string.alert_dialog_btn_ok))
                .setNegativeButtonText(getString(R.string.alert_dialog_btn_cancel))
                .setText(TextUtils.isEmpty(title) ? "" : title)
                .setBadgeNumberVisible(true)
                .setBadgeNumber(TextUtils.isEmpty(badgeNumber) ? "" : badgeNumber)
                .setHintText(getString(R.string.alert_dialog_hint_title_designation))
                .setDialogTitle(getString(R.string.alert_dialog_title_designation))
                .setErrorMessage(getString(R.string.enter_valid_title))
                .build().show(getFragmentManager(), TAG);
    }

    /**
     * Opens a single-field dialog seeded with the current company; the confirmed text returns as
     * "et_input_text" under DC_CARD_COMPANY.
     */
    private void addCompany(String text) {

        InputOneDialogFragment.Builder builder = new InputOneDialogFragment.Builder();
        builder.setCallback(this)
                .setDialogId(Constant.DialogId.DC_CARD_COMPANY)
                .setPositiveButtonText(getString(R.string.alert_dialog_btn_ok))
                .setNegativeButtonText(getString(R.string.alert_dialog_btn_cancel))
                .setText(TextUtils.isEmpty(text) ? "" : text)
                .setHintText(getString(R.string.alert_dialog_hint_company))
                .setErrorMessage(getString(R.string.enter_valid_company_name))
                .setDialogTitle(getString(R.string.alert_dialog_title_company))
                .build()
                .show(getFragmentManager(), TAG);
    }

    /**
     * Opens the multi-number phone dialog. add_primary travels in the dialog extra so both click
     * handlers know where it came from: 1 means addNewCard needs a number before it can create the
     * card, 0 means a tile tap.
     */
    private void addPhoneNumber(ArrayList<MobileNoItem> list, String code, int add_primary) {
        Bundle bundle = new Bundle();
        // onPositiveClick reads this flag to retry addNewCard, and onNegativeClick reads it to
        // return home.
        bundle.putInt("add_primary", add_primary);
        PhoneInputDialogFragment.Builder builder = new PhoneInputDialogFragment.Builder();
        // The dialog gets a new list holding the same items, so adding or removing rows in the
        // dialog does not change the card's list until the answer is applied.
        builder.setCallback(this, Constant.DialogId.DC_CARD_PHONE)
                .setPositiveButtonText(getString(R.string.alert_dialog_btn_ok))
                .setNegativeButtonText(getString(R.string.alert_dialog_btn_cancel))
                .setPhoneNo(new ArrayList<>(list))
                .setCancelable(true)
                .setMultiplePhoneNo(true)
                .setDefaultCountry(code)
                .setExtra(bundle)
                .setHintText(getString(R.string.alert_dialog_title_phone))
                .setDialogTitle(getString(R.string.alert_dialog_title_enter_valid_phone))
                .setErrorMessage(getString(R.string.enter_valid_phone_number))
                .build();

        // With a card, the number is marked required when the card has no email or its first email
        // is blank, so the card always keeps at least one way to reach the user.
        if (previewCard != null) {
            if (previewCard.getEmail().size() > 0) {
                if (Utils.isBlank(previewCard.getEmail().get(0).getEmail())) {
                    builder.setCompulsory("Mobile Number Required");
                }
            } else {
                builder.setCompulsory("Mobile Number Required");
            }
        } else {
            // Without a card, the stored user profile decides. A null number list also makes the
            // dialog non-cancelable, and an empty list or a blank first number only marks it
            // required.
            if (UserProfile.getUserProfile().getMobileNo() == null) {
                builder.setCompulsory("Mobile Number Required");
                builder.setCancelable(false);
            } else if (UserProfile.getUserProfile().getMobileNo() != null) {
                if (UserProfile.getUserProfile().getMobileNo().size() > 0) {
                    if (Utils.isBlank(UserProfile.getUserProfile().getMobileNo().get(0).getMobileNo())) {
                        builder.setCompulsory("Mobile Number Required");
                    }
                } else {
                    builder.setCompulsory("Mobile Number Required");
                }
            }
        }

        builder.build().show(getFragmentManager(), TAG);

    }

    /**
     * Both names arrive as "first_name" and "last_name" under DC_CARD_F_L_NAME; the first name is
     * compulsory, and the last name has its own error message.
     */
    private void addName(String firstName, String lastName) {
        NameDialogFragment.Builder builder = new NameDialogFragment.Builder();
        builder.setCallback(this)
                .setDialogId(Constant.DialogId.DC_CARD_F_L_NAME)
                .setPositiveButtonText(getString(R.string.alert_dialog_btn_ok))
                .setNegativeButtonText(getString(R.string.alert_dialog_btn_cancel))
                .setFirstName(TextUtils.isEmpty(firstName) ? "" : firstName)
                .setLastName(TextUtils.isEmpty(lastName) ? "" : lastName)
                .setCompulsory(getString(R.string.et_error_sign_up_f_name))
                .setErrorMessageLastName(getString(R.string.et_error_sign_up_l_name))
                .setHintFirstName(getString(R.string.hint_sign_up_f_name))
                .setHintLastName(getString(R.string.hint_sign_up_l_name))
                .setDialogTitle(getString(R.string.alert_dialog_hint_first_name))
                .build().show(getFragmentManager(), TAG);
    }

    /**
     * The single caller only calls this with a card present, because the required check below
     * reads previewCard's numbers.
     */
    private void addEmailID(String email) {
        InputOneDialogFragment.Builder builder = new InputOneDialogFragment.Builder();
        builder.setCallback(this)
                .setDialogId(Constant.DialogId.DC_CARD_EMAIL)
                .setPositiveButtonText(getString(R.string.alert_dialog_btn_ok))
                .setNegativeButtonText(getString(R.string.alert_dialog_btn_cancel))
                .setText(email)
                .setHintText(getString(R.string.contact_detail_email))
                .setDialogTitle(getString(R.string.alert_dialog_title_email))
                .setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .build();

        // Email becomes required when the card has no number or its first number is empty,
        // mirroring the phone dialog's rule in addPhoneNumber.
        if (previewCard.getMobileNo().size() > 0) {
            if (Utils.isEmpty(previewCard.getMobileNo().get(0).getMobileNo())) {
                builder.isEmailRequried(true);
            }
        } else {
            builder.isEmailRequried(true);
        }

        builder.build().show(getFragmentManager(), TAG);
    }

    /**
     * The stored web address is one comma-separated string; for example "one,two" opens the dialog
     * with two rows, and a null or empty value opens it with none.
     */
    private void addWebSite(String website) {

        AddAdditionalWebsiteDialog.Builder builder = new AddAdditionalWebsiteDialog.Builder();
        builder.setCallback(this)
                .setDialogId(Constant.DialogId.DC_CARD_WEB_SITE)
                .setPositiveButtonText(getString(R.string.alert_dialog_btn_ok))
                .setNegativeButtonText(getString(R.string.alert_dialog_btn_cancel))
                .setWebsite(TextUtils.isEmpty(website) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(website.split(","))))
                .setHintText(getString(R.string.alert_dialog_hint_website))
                .setDialogTitle(getString(R.string.add_card_add_your_website))
                .setErrorMessage(getString(R.string.enter_valid_website))
                .build().show(getFragmentManager(), TAG);
    }

    /**
     * The file name shown is the text after the last "/" of the attachment path; for example
     * "docs/files/report.pdf" gives "report.pdf", and a path without "/" is shown whole.
     */
    private void addFileName(String text) {

        String fileName = "";
        // With no card or no attachment the file name stays "", while the display name still comes
        // from the text argument.
        if (previewCard != null && !Utils.isEmpty(previewCard.getAttachment())) {
            String[] array = previewCard.getAttachment().split("/");
            fileName = array[array.length - 1];
        }

        AddAttachmentDialog.Builder builder = new AddAttachmentDialog.Builder();
        builder.setCallback(this)
                .setDialogId(Constant.DialogId.DC_ADD_ATTACHMENT)
                .setPositiveButtonText(getString(R.string.alert_dialog_btn_ok))
                .setNegativeButtonText(getString(R.string.alert_dialog_btn_cancel))
                .setText(TextUtils.isEmpty(text) ? "" : text)
                .setFileName(fileName)
                .setHintText("Display Name")
                .setDialogTitle(getString(R.string.txt_attach_document))
                .build().show(getFragmentManager(), TAG);
    }

    /**
     * Parameters come in the order street, city, state, zipcode, and the caller in onViewClicked
     * passes them in that order. Null or empty parts become "".
     */
    private void addAddress(String street , String city , String state , String zipcode) {

        AddressDialogFragment.Builder builder = new AddressDialogFragment.Builder();
        builder.setCallback(this)
                .setDialogId(Constant.DialogId.DC_CARD_ADDRESS)
                .setPositiveButtonText(getString(R.string.alert_dialog_btn_ok))
                .setNegativeButtonText(getString(R.string.alert_dialog_btn_cancel))
                .setTextCity(TextUtils.isEmpty(city) ? "" : city)
                .setTextState(TextUtils.isEmpty(state) ? "" : state)
                .setTextStreet(TextUtils.isEmpty(street) ? "" : street)
                .setTextZipCode(TextUtils.isEmpty(zipcode) ? "" : zipcode)
                .setHintCity(getString(R.string.alert_dialog_hint_address_city))
                .setHintState(getString(R.string.alert_dialog_hint_address_state))
                .setHintStreet(getString(R.string.alert_dialog_hint_address_street))
                .setHintZipCode(getString(R.string.alert_dialog_hint_address_zipcode))
                .setDialogTitle(getString(R.string.alert_dialog_card_title_address))
                .build()
                .show(getFragmentManager(), TAG);
    }


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_add_new_card;
    }

    @Override
    public String getTagText() {
        return null;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public void activityCreated(Bundle savedInstanceState) {
    }

    /**
     * The edit and delete items are removed before they are added again, so preparing the menu
     * again does not duplicate them. Delete is added only while editProfile is true, that is, once
     * a card exists on the server.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.removeItem(Constant.NavMenuIds.MENU_EDIT_PROFILE);
        menu.removeItem(Constant.NavMenuIds.MENU_DELETE_PROFILE);
        menu.add(0, Constant.NavMenuIds.MENU_EDIT_PROFILE, 0, getString(R.string.menu_card_edit_card)).setIcon
                (R.drawable.ic_action_edit).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (editProfile) {
            menu.add(0, Constant.NavMenuIds.MENU_DELETE_PROFILE, 0, getString(R.string.menu_card_delete)).setIcon
                    (R.drawable.ic_action_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Edit reopens the name dialog with the current name and greeting. Its positive answer
            // only changes previewCard, and the change is sent with the next save.
            case Constant.NavMenuIds.MENU_EDIT_PROFILE:
                if (previewCard != null) {
                    addCardName(previewCard.getName(), previewCard.getGreetingmessage());
                }
                break;
            // Delete first asks for confirmation. A positive answer with DC_DELETE_PROFILE sends
            // RETRO_DELETE_CARD, and its success leads to request 103 and then home.
            case Constant.NavMenuIds.MENU_DELETE_PROFILE:
                new AlertDialogFragment.Builder()
                        .setPositiveButtonText(getString(R.string.alert_dialog_btn_yes))
                        .setNegativeButtonText(getString(R.string.alert_dialog_btn_cancel))
                        .setTitle(getString(R.string.alert_dialog_title_delete_profile))
                        .setMessage(getString(R.string.alert_delete_profile))
                        .setDialogId(Constant.DialogId.DC_DELETE_PROFILE)
                        .setCallback(AddEditCardFragment.this).build()
                        .show(Objects.requireNonNull(getFragmentManager()), TAG);
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Title choice: isFirstCard wins; otherwise an empty name gives the new-profile title and a
     * non-empty one the edit-profile title. For example, addCardName("", "") on a fourth card
     * gives the new-profile title.
     */
    private void addCardName(String name, String greetingMessage) {

        CardNameDialog.Builder builder = new CardNameDialog.Builder();
        builder.setNegativeButtonText(getString(R.string.alert_dialog_btn_cancel));
        builder.setCallback(this)
                .setDialogId(Constant.DialogId.DC_CARD_NAME)
                .setPositiveButtonText(getString(R.string.alert_dialog_btn_ok))
                .setCardName(name)
                .setGreetingMessage(greetingMessage)
                .setCompulsory(getString(R.string.alert_dialog_err_msg_profile_name_enter_title))
                .setDialogTitle(isFirstCard ? getString(R.string.alert_dialog_title_first_profile) : getString(TextUtils.isEmpty(name) ?
                        R.string.alert_dialog_title_new_profile : R.string.alert_dialog_title_edit_profile))
                .build();
        builder.build().show(getFragmentManager(), TAG);
    }


    /**
     * Dispatches every dialog's confirm click by dialog id, reading each dialog's answer from the
     * extra Bundle under that dialog's own keys.
     */
    @Override
    public void onPositiveClick(DialogInterface dialog, int dialog_id, Bundle extra) {
        switch (dialog_id) {
            case Constant.DialogId.DC_SAVE_PROFILE: // save profile
                // backType 0 came from back and 1 from the drawer. Type 1 makes a successful save
                // go on to request 103, and type 0 makes it return home.
                updateCardData(extra.getInt("backType"));
                break;
            case Constant.DialogId.DC_SELEC_THEME: // color picker
                openThemeDialog();
                break;
            // With no card yet this creates one on the server; with a card it only renames
            // previewCard locally, and the next save sends the new name.
            case Constant.DialogId.DC_CARD_NAME: // card name
                String name = extra.getString("card_name");
                String message = extra.getString("card_message");
                setScreenTitle(name);
                if (previewCard ==null) {
                    addNewCard(name, message);
                } else {
                    previewCard.setName(name);
                    previewCard.setGreetingmessage(message);
                }
                break;
            // Only applied when a card exists; the names are kept locally until the next save.
            case Constant.DialogId.DC_CARD_F_L_NAME: // first and last name
                String firstName = extra.getString("first_name", "");
                String lastName = extra.getString("last_name", "");
                if (previewCard != null) {
                    previewCard.setFirstname(firstName);
                    previewCard.setLastname(lastName);
                    updateCell(previewCard);
                }
                break;
            // The dialog's Theme is converted to the card's Theme model by a Gson round trip, so
            // fields with matching JSON names carry over. A null theme serialises to "null",
            // parses back to null, and clears the card's theme while leaving the theme id
            // unchanged.
            case Constant.DialogId.DC_THEME_LIST: // card theme
                Theme theme = extra.getParcelable("them_object");

                if (theme != null) {
                    previewCard.setThemeId(theme.getId());
                }

                String json = new Gson().toJson(theme);
                com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.Theme carTheme = new Gson().fromJson(json, com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.Theme.class);
                previewCard.setTheme(carTheme);

                break;
            // Deletion is keyed by the card uuid. The config refresh that follows carries
            // delete_card 1, which is what finally returns home.
            case Constant.DialogId.DC_DELETE_PROFILE: // delete profile

                Bundle bundle = new Bundle();
                bundle.putString("card_uuid", previewCard.getCardUuid());

                addCardPresnter.doApiCall(Constant.RetroRequestCode.RETRO_DELETE_CARD, bundle, MetaData.class);
                break;
            // Title and badge number change only locally here and are sent by updateCardData.
            case Constant.DialogId.DC_CARD_TITLE_DESIGNATION: // title and badge number
                String title = extra.getString("et_input_text");
                String badgeNumber = extra.getString("et_badge_number");
                previewCard.setTitle(title);
                previewCard.setBadgeNumber(badgeNumber);

                updateCell(previewCard);

                break;
            case Constant.DialogId.DC_CARD_COMPANY: // company
                String text = extra.getString("et_input_text");
                previewCard.setCompany(text);
                updateCell(previewCard);

                break;
            // With a card, the dialog's answer replaces the number list or builds the first entry.
            // Without a card, the number is stored in the saved user profile so that addNewCard
            // can find it.
            case Constant.DialogId.DC_CARD_PHONE: // phone number
                String phoneNo = extra.getString("phone_number", "");
                String language_code = extra.getString("language_code", "");
                String dial_code = extra.getString("dial_code", "");
                // Full list of rows from the multi-number dialog; it is used whenever the card
                // already has a number list.
                ArrayList<MobileNoItem> mobileNoItems = (ArrayList<MobileNoItem>) extra.getSerializable("multiple_phone_number");
                // A non-null list, even an empty one, is replaced by the dialog's list. Only a
                // null list gets a single item built from phone_number, dial_code and
                // language_code.
                if (previewCard != null) {
                    if (previewCard.getMobileNo() != null) {
                        previewCard.setMobileNo(mobileNoItems);
                    } else {
                        MobileNoItem mobileNoItem = new MobileNoItem();
                        mobileNoItem.setMobileNo(phoneNo);
                        mobileNoItem.setCountryCode(dial_code);
                        mobileNoItem.setCountryShortName(language_code);
                        mobileNoItem.setId(mobileNoItem.getId());
                        mobileNoItem.setIsPrimaryNo(mobileNoItem.getIsPrimaryNo());
                        ArrayList<MobileNoItem> list = new ArrayList<>();
                        list.add(mobileNoItem);
                        previewCard.setMobileNo(list);

                        // Only this null-list branch retries card creation; the retry uses the
                        // name and greeting saved by the earlier addNewCard call.
                        if (extra.getInt("add_primary", 0) == 1){
                            addNewCard(cName , cMessage);
                        }
                    }

                    updateCell(previewCard);
                } else {
                    // The dialog was opened with rows (no setText), so the number is its first row.
                    if (mobileNoItems != null && !mobileNoItems.isEmpty()) {
                        phoneNo = mobileNoItems.get(0).getMobileNo();
                        dial_code = mobileNoItems.get(0).getCountryCode();
                        language_code = mobileNoItems.get(0).getCountryShortName();
                    }
                    com.c7.android.switchit.ui.loginsignup.login.model.responce.MobileNoItem mobileNoItem = new com.c7.android.switchit.ui.loginsignup.login.model.responce.MobileNoItem();
                    mobileNoItem.setMobileNo(phoneNo);
                    mobileNoItem.setCountryCode(dial_code);
                    mobileNoItem.setCountryShortName(language_code);
                    mobileNoItem.setId(mobileNoItem.getId());
                    mobileNoItem.setIsPrimaryNo(mobileNoItem.getIsPrimaryNo());
                    // An existing profile list gets the new number appended. The user is then
                    // written back under "userProfile", so UserProfile.getUserProfile can return
                    // it to addNewCard.
                    if (UserProfile.getUserProfile().getMobileNo() != null) {
                        List<com.c7.android.switchit.ui.loginsignup.login.model.responce.MobileNoItem>  mobileNoItemList = UserProfile.getUserProfile().getMobileNo();
                        mobileNoItemList.add(mobileNoItem);
                        User user = UserProfile.getUserProfile();
                        user.setMobileNo(mobileNoItemList);
                        SharedPrefsHelper.put("userProfile", User.class, user);
                    } else {
                        // The first stored number is created with id 1 and marked primary with 1.
                        List<com.c7.android.switchit.ui.loginsignup.login.model.responce.MobileNoItem> list = new ArrayList<>();
                        com.c7.android.switchit.ui.loginsignup.login.model.responce.MobileNoItem mobileNoItem2 = new com.c7.android.switchit.ui.loginsignup.login.model.responce.MobileNoItem();
                        mobileNoItem2.setMobileNo(phoneNo);
                        mobileNoItem2.setCountryCode(dial_code);
                        mobileNoItem2.setCountryShortName(language_code);
                        mobileNoItem2.setId(1);
                        mobileNoItem2.setIsPrimaryNo(1);
                        list.add(mobileNoItem2);
                        User user = UserProfile.getUserProfile();
                        user.setMobileNo(list);
                        SharedPrefsHelper.put("userProfile", User.class, user);
                    }
                    // Retries creation with the saved name and greeting. addNewCard now finds the
                    // stored number and sends the request instead of opening this dialog again.
                    if (extra.getInt("add_primary", 0) == 1){
                        addNewCard(cName , cMessage);
                    }
                }
                break;

                // Missing keys read as "", so each of the four address fields is always set to a
                // string.
                case Constant.DialogId.DC_CARD_ADDRESS: // address
                String street = extra.getString("street", "");
                String city = extra.getString("city", "");
                String  state = extra.getString("state", "");
                String zipCode = extra.getString("zipCode", "");
                if (previewCard != null) {
                    previewCard.setStreet(street.length() > 0 ? street : "");
                    previewCard.setState(state.length() > 0 ? state : "");
                    previewCard.setZipcode(zipCode.length() > 0 ? zipCode : "");
                    previewCard.setCity(city.length() > 0 ? city : "");
                    updateCell(previewCard);
                }
                break;

            // The entered text replaces the first email's address while keeping its id, primary
            // flag and status. A card without emails gets a new entry with id 0, primary 0 and
            // status 1.
            case Constant.DialogId.DC_CARD_EMAIL: // email
                String email = extra.getString("et_input_text");
                if (previewCard != null) {
                    if (previewCard.getEmail().size() > 0) {
                        EmailItem emailItem = previewCard.getEmail().get(0);
                        emailItem.setEmail(email);
                        emailItem.setId(emailItem.getId());
                        emailItem.setIsPrimaryEmail(emailItem.getIsPrimaryEmail());
                        emailItem.setStatus(emailItem.getStatus());
                        List<EmailItem> list = previewCard.getEmail();
                        list.set(0, emailItem);
                        previewCard.setEmail(list);
                        updateCell(previewCard);
                    } else {

                        EmailItem emailItem = new EmailItem();
                        emailItem.setEmail(email);
                        emailItem.setId(0);
                        emailItem.setIsPrimaryEmail(0);
                        emailItem.setStatus(1);
                        List<EmailItem> list = new ArrayList<>();
                        list.add(emailItem);
                        previewCard.setEmail(list);
                        updateCell(previewCard);
                    }
                }
                break;

            // The dialog returns all websites as one string in "et_input_text", which replaces the
            // card's web address unchanged.
            case Constant.DialogId.DC_CARD_WEB_SITE: // website
                String website = extra.getString("et_input_text");

                previewCard.setWebAddress(website);
                updateCell(previewCard);

                break;

            // Removal clears the extra so the request carries only card_uuid. Otherwise the
            // dialog's own extras plus card_uuid are sent, and the response copies back the
            // attachment and file name.
            case Constant.DialogId.DC_ADD_ATTACHMENT: // attachment
                if (extra.getBoolean("remove_attachment", false)) {
                    extra.clear();
                    extra.putString("card_uuid", previewCard.getCardUuid());
                    addCardPresnter.doApiCall(Constant.RetroRequestCode.RETRO_REMOVE_ATTACHMENT, extra, SingleCardObject.class);
                } else {
                    extra.putString("card_uuid", previewCard.getCardUuid());
                    addCardPresnter.doApiCall(Constant.RetroRequestCode.RETRO_ADD_ATTACHMENT, extra, SingleCardObject.class);
                }
                break;

            // Opens the camera for one compressed image. The reminder toast from
            // openReacrodingMessage is shown as the camera opens, and the result comes back in
            // onActivityResult with this request code.
            case Constant.ACTION_ITEM_IMAGE_CAM: // image from camera
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideImageEngine.getInstance())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .selectionMode(1)
                        .previewImage(true)
                        .isCamera(true)
                        .compress(true)
                        .previewEggs(true)
                        .minimumCompressSize(70)
                        .forResult(Constant.ACTION_ITEM_IMAGE_CAM);
                openReacrodingMessage(0);
                break;
            // Gallery choice of one image with 70 crop-compress quality and rotation allowed; the
            // picked image reaches setMediaInModel through onActivityResult.
            case Constant.ACTION_ITEM_IMAGE_GALLERY: // image from gallery
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideImageEngine.getInstance())
                        .theme(R.style.media_picker)
                        .maxSelectNum(1)
                        .imageSpanCount(3)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .compress(true)
                        .cropCompressQuality(70)
                        .rotateEnabled(true)
                        .selectionMode(1)
                        .forResult(Constant.ACTION_ITEM_IMAGE_GALLERY);

                openReacrodingMessage(0);
                break;

            // The recording limit is 90 seconds for a purchased user and 24 otherwise. The output
            // and compress paths are new timestamped mp4 files in the Switchit pictures folder.
            case Constant.ACTION_ITEM_VIDEO_GALLERY: // video from gallery

                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())
                        .imageEngine(GlideImageEngine.getInstance())
                        .maxSelectNum(1)
                        .isCamera(false)
                        .theme(R.style.media_picker)
                        .selectionMode(1)
                        .compress(true)
                        .hideBottomControls(true)
                        .setOutputCameraPath(getOutputMediaFile("mp4")) // directory where encoded video saved
                        .videoQuality(0)
                        .videoMinSecond(3)
                        .recordVideoSecond(UserProfile.isUserPurchased() ? 90 : 24)
                        .imageSpanCount(3)
                        .previewVideo(true)
                        .showCropGrid(true)
                        .compressSavePath(getOutputMediaFile("mp4"))
                        .forResult(Constant.ACTION_ITEM_VIDEO_GALLERY);
                openReacrodingMessage(1);
                break;
            // Camera video uses the same purchase-based limit as the gallery. Any picked video
            // goes through the trimmer before it is uploaded.
            case Constant.ACTION_ITEM_VIDEO_CAM: // video from camera
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofVideo())
                        .imageEngine(GlideImageEngine.getInstance())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .selectionMode(1)
                        .previewImage(true)
                        .previewVideo(true)
                        .isCamera(true)
                        .compress(true)
                        .previewEggs(false)
                        .recordVideoSecond(UserProfile.isUserPurchased() ? 90 : 24)
                        .minimumCompressSize(100)
                        .forResult(Constant.ACTION_ITEM_VIDEO_CAM);
                openReacrodingMessage(1);
                break;
            // The font dialog is dismissed here. The colours are stored only in previewCard and
            // reach the server with updateCardData's font fields.
            case Constant.ACTION_ITEM_FONT_COLOR: // font colors
                dialog.dismiss();
                previewCard.setFontPrimaryColor(extra.getString("primary_font_color"));
                previewCard.setFontSecondaryColor(extra.getString("secondary_font_color"));
                updateCell(previewCard);
                break;
            case Constant.ACTION_ITEM_IMAGE_LOGO: // logo removal or size change

                // To remove the logo, the extra is cleared so request 140 carries only card_uuid.
                // Otherwise the dialog's extras plus card_id go out as request 139. After 139 the
                // success toast depends on "logo_url" in that extra.
                if (extra.getBoolean(AddLogoDialog.IS_REMOVE_LOGO, false)) {
                    extra.clear();
                    extra.putString("card_uuid", previewCard.getCardUuid());
                    addCardPresnter.doApiCall(Constant.RetroRequestCode.RETRO_REMOVE_LOGO, extra, SingleCardObject.class);
                } else {
                    extra.putString("card_id", String.valueOf(previewCard.getId()));
                    addCardPresnter.doApiCall(Constant.RetroRequestCode.RETRO_UPLOAD_LOGO, extra, SingleCardObject.class);
                }

                break;
        }
    }

    /**
     * The name and greeting are kept first so the phone-dialog path can call this again. Without a
     * stored number no request goes out; the phone dialog opens with add_primary 1 instead.
     */
    private void addNewCard(String name, String greetingMessage) {
        cName = name;
        cMessage = greetingMessage;

        User user = UserProfile.getUserProfile();
        AddEditCardRequest addEditCardRequest = new AddEditCardRequest();
        // A new card always starts with theme id 1, and names, number and email come from the
        // saved user profile.
        addEditCardRequest.setThemeId(1);
        addEditCardRequest.setName(name);
        addEditCardRequest.setFirstname(user.getFirstname());
        addEditCardRequest.setLastname(user.getLastname());
        addEditCardRequest.setGreetingMessage(greetingMessage);
        // Only the first stored number is sent, serialised as a one-element JSON list, together
        // with its country fields.
        if (user.getMobileNo() != null && user.getMobileNo().size() > 0) {
            addEditCardRequest.setCountryShortName(user.getMobileNo().get(0).getCountryShortName());
            addEditCardRequest.setCountryCode(user.getMobileNo().get(0).getCountryCode());

            ArrayList<com.c7.android.switchit.ui.loginsignup.login.model.responce.MobileNoItem> mobileNoItemList = new ArrayList<>();
            mobileNoItemList.add(user.getMobileNo().get(0));

            String responseJson = new Gson().toJson(mobileNoItemList);
            addEditCardRequest.setMobileNo(responseJson);
            addEditCardRequest.setEmail(user.getEmail());
            Bundle bundle = new Bundle();
            bundle.putParcelable("card_object", addEditCardRequest);
            bundle.putInt("type", 1);
                // Type 1 makes the success response go on to request 103 to refresh the
                // configuration.
                addCardPresnter.doApiCall(Constant.RetroRequestCode.RETRO_ADD_EDIT_CARD, bundle, SingleCardObject.class);
        } else {
            // Opens an empty phone dialog; its answer is stored in the user profile and then calls
            // this method again.
            ArrayList<MobileNoItem> addEditCardRequestMobileNo = new ArrayList<>();
            addPhoneNumber(addEditCardRequestMobileNo, "", 1);
        }
    }

    /**
     * Handles the cancel-side button: a phone or name dialog started for a new card and the save
     * dialog's No return home, and the two theme dialogs switch to each other.
     */
    @Override
    public void onNegativeClick(DialogInterface dialog, int dialog_id, Bundle extra) {
        switch (dialog_id) {

            // Only a phone dialog opened by addNewCard leaves the screen; one opened from the tile
            // just closes.
            case Constant.DialogId.DC_CARD_PHONE:
                if (extra.getInt("add_primary", 0) == 1){
                    ((LaunchActivity)getActivity()).setHome();
                }
                break;
            // Cancelling the colour dialog and cancelling the theme list each open the other, so
            // the user moves between the two pickers.
            case Constant.DialogId.DC_SELEC_THEME:
                openThemeDialog();
                break;
            case Constant.DialogId.DC_THEME_LIST:
                openColorPicker();
                break;
            // On a card that is not yet on the server, cancelling the name leaves the screen; on
            // an existing card it only closes the dialog.
            case Constant.DialogId.DC_CARD_NAME:
                if (!editProfile) {
                    ((LaunchActivity)getActivity()).setHome();
                }
                break;
            // No on the save dialog leaves without saving the local edits.
            case Constant.DialogId.DC_SAVE_PROFILE:
                ((LaunchActivity)getActivity()).setHome();
                break;
        }
    }

    /**
     * Shown on the child fragment manager, unlike the other dialogs here; both of its buttons lead
     * back to openThemeDialog.
     */
    private void openColorPicker() {
        ChooseTheme.Builder builder = new ChooseTheme.Builder();
        builder.setDialogId(Constant.DialogId.DC_SELEC_THEME).setCallback(this);
        builder.build().show(getChildFragmentManager(), TAG);
    }

    /**
     * Loading dialog hooks of BaseView, shown around server calls.
     */
    @Override
    public void showWait() {
        switchItLoading.showDialog(getActivity());
    }

    @Override
    public void removeWait() {
        switchItLoading.dismisDialog();
    }

    /**
     * A failed fetch returns home without a message. A failed add or save shows the message and
     * returns home, and other failures only show the message.
     */
    @Override
    public void onFailure(int APINAME, String msg) {
        switch (APINAME) {
            case Constant.RetroRequestCode.RETRO_FETCH_SINGLE_CARD:
                ((LaunchActivity)getActivity()).setHome();
                break;
            case Constant.RetroRequestCode.RETRO_ADD_EDIT_CARD:
                Utils.showSnackBar(getView(), msg);
                ((LaunchActivity)getActivity()).setHome();
                break;
            default:
                Utils.showSnackBar(getView(), msg);
        }
    }

    /**
     * media_type values put into the upload bundle; the RETRO_ADD_CARD_IMAGE response reads them
     * back to choose its toast.
     */
    private static final int MEDIA_TYPE_IMAGE = 1;
    private static final int MEDIA_TYPE_VIDEO = 2;
    /**
     * Real path of the last image picked with the ACTION_ITEM_IMAGE_LOGO request code, set in
     * onActivityResult.
     */
    private String logoFilePath;

    /**
     * Builds a path in the public Pictures/Switchit folder named "sw_" plus a yyyyMMdd_HHmmss
     * timestamp and the given extension. It returns "" when the folder is missing and cannot be
     * created. Two calls in the same second return the same path.
     */
    private String getOutputMediaFile(String extension) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Switchit");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return "";
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        File mediaFile = new File(String.format("%s%ssw_%s.%s",
                mediaStorageDir.getPath(), File.separator, timeStamp, extension));

        return mediaFile.getAbsolutePath();
    }

    /**
     * Same as the one-argument form with the extension fixed to "mp4".
     */
    private String getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Switchit");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {

                return "";
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        File mediaFile = new File(String.format("%s%ssw_%s.%s",
                mediaStorageDir.getPath(), File.separator, timeStamp, "mp4"));
        return mediaFile.getAbsolutePath();
    }

    /**
     * Handles every successful response by request code. The add/edit and fetch answers replace
     * previewCard and take a new snapshot, while the attachment, media, social and logo answers
     * copy only their own fields, so other unsaved local edits survive.
     */
    @Override
    public <T> void onResponceSuccess(int APINAME, Class<T> responseType, T response, Bundle extra) {

        switch (APINAME) {
            // Request 103's answer is stored as the configuration model, and the purchase flag is
            // reset to false. Only a call made after a delete, marked by delete_card 1, then
            // returns home.
            case 103: {
                ConfingData configModel = (ConfingData) response;
                SharedPrefsHelper.put("pref_is_purchased", false);
                SharedPrefsHelper.put("configurationModel", ConfingData.class, configModel);

                if (extra.containsKey("delete_card") && extra.getInt("delete_card", 0) == 1) {
                    ((LaunchActivity)getActivity()).setHome();
                }
                break;
            }
            case Constant.RetroRequestCode.RETRO_ADD_EDIT_CARD: {
                previewCard = ((SingleCardObject) response).getData().getSingleCard();
                // Taking the snapshot after a save means onBackPressed sees no change until the
                // user edits again.
                hashCard = new Gson().toJson(previewCard).hashCode();
                // The card now exists on the server, so the next menu preparation adds delete and
                // cancelling the name dialog no longer leaves.
                editProfile = true;
                updateCell(previewCard);

                // Type 1 (new card or drawer save) refreshes the configuration, type 2 (save
                // button) shows a toast and stays, and any other type or a missing key returns
                // home.
                if (extra.containsKey("type")) {
                    if (extra.getInt("type", 0) == 1) {
                        Bundle bundle = new Bundle();
                        addCardPresnter.doApiCall(103, bundle, ConfingData.class);
                    } else if (extra.getInt("type", 0) == 2) {
                        Utils.showToast(getActivity(), "Digital card update was successful.");
                    } else {
                        ((LaunchActivity)getActivity()).setHome();
                    }
                } else {
                    ((LaunchActivity)getActivity()).setHome();
                }
                break;
            }
            // Replaces the card with the server copy and takes the snapshot used to detect unsaved
            // changes.
            case Constant.RetroRequestCode.RETRO_FETCH_SINGLE_CARD: {
                previewCard = ((SingleCardObject) response).getData().getSingleCard();
                hashCard = new Gson().toJson(previewCard).hashCode();
                updateCell(previewCard);
                break;
            }
            // After a delete the configuration is requested again with delete_card 1, and that
            // response returns home.
            case Constant.RetroRequestCode.RETRO_DELETE_CARD: {
                Bundle bundle = new Bundle();
                bundle.putInt("delete_card", 1);


                addCardPresnter.doApiCall(103, bundle, ConfingData.class);
                break;
            }
            // Attachment add and remove answers share one branch and copy only the attachment and
            // file name into the local card.
            case Constant.RetroRequestCode.RETRO_ADD_ATTACHMENT:
            case Constant.RetroRequestCode.RETRO_REMOVE_ATTACHMENT: {
                SingleCardObject singleCardObject = (SingleCardObject) response;
                previewCard.setAttachment(singleCardObject.getData().getSingleCard().getAttachment());
                previewCard.setFileName(singleCardObject.getData().getSingleCard().getFileName());
                updateCell(previewCard);

                break;
            }
            case Constant.RetroRequestCode.RETRO_ADD_CARD_IMAGE: {
                SingleCardObject singleCardObject = (SingleCardObject) response;
                previewCard.setMedia(singleCardObject.getData().getSingleCard().getMedia());
                // The toast reads the media_type put into the upload bundle: 1 for image, anything
                // else for video.
                if (extra.getInt("media_type") == MEDIA_TYPE_IMAGE) {
                    Utils.showToast(getActivity(), "Image uploaded successfully");
                } else {
                    Utils.showToast(getActivity(), "Video uploaded successfully");
                }

                updateCell(previewCard);
                break;
            }
            case Constant.RetroRequestCode.RETRO_ADD_CARD_SOCIAL_URL: {
                SingleCardObject singleCardObject = (SingleCardObject) response;
                previewCard.setSocialUrl(singleCardObject.getData().getSingleCard().getSocialUrl());
                updateCell(previewCard);
                break;
            }
            // Upload and removal both copy the logo and its size. The toast then depends on the
            // request code and on whether "logo_url" is non-empty in the extra.
            case Constant.RetroRequestCode.RETRO_UPLOAD_LOGO:
            case Constant.RetroRequestCode.RETRO_REMOVE_LOGO: {
                SingleCardObject singleCardObject = (SingleCardObject) response;
                previewCard.setCardLogo(singleCardObject.getData().getSingleCard().getCardLogo());
                previewCard.setCardLogoSize(singleCardObject.getData().getSingleCard().getCardLogoSize());
                updateCell(previewCard);

                if (APINAME == Constant.RetroRequestCode.RETRO_REMOVE_LOGO) {
                    Utils.showToast(getActivity(), "Logo Removed Successfully.");
                } else if (!Utils.isEmpty(extra.getString("logo_url"))) {
                    Utils.showToast(getActivity(), "Logo Uploaded Successfully.");
                } else {
                    Utils.showToast(getActivity(), "Logo Size Changed Successfully.");
                }
                break;
            }


        }
    }

    /**
     * Marks each field tile filled or empty from the card's data; a null card or one without a
     * name sends the user home instead.
     */
    private void updateCell(SingleCard userCardDetails) {

        if (userCardDetails != null && userCardDetails.getName() != null) {

            if (!Utils.isEmpty(userCardDetails.getFirstname())) {
                llAddCardUserName.setBackgroundResource(R.drawable.shape_add_card_filled);
            } else {
                llAddCardUserName.setBackgroundResource(R.drawable.selector_add_card_item);
            }

            if (!Utils.isEmpty(userCardDetails.getTitle())) {
                llAddCardTitle.setBackgroundResource(R.drawable.shape_add_card_filled);
            } else {
                llAddCardTitle.setBackgroundResource(R.drawable.selector_add_card_item);
            }

            if (!Utils.isEmpty(userCardDetails.getCompany())) {
                llAddCardCompany.setBackgroundResource(R.drawable.shape_add_card_filled);
            } else {
                llAddCardCompany.setBackgroundResource(R.drawable.selector_add_card_item);
            }

            // The phone tile counts as filled whenever the list has any entry, even a blank one,
            // unlike email, which also checks the first address.
            if (userCardDetails.getMobileNo().size() > 0) {
                llAddCardPhone.setBackgroundResource(R.drawable.shape_add_card_filled);
            } else {
                llAddCardPhone.setBackgroundResource(R.drawable.selector_add_card_item);
            }

            if (userCardDetails.getEmail().size() > 0) {
                if (!Utils.isBlank(userCardDetails.getEmail().get(0).getEmail())) {
                    llAddCardEmail.setBackgroundResource(R.drawable.shape_add_card_filled);
                } else {
                    llAddCardEmail.setBackgroundResource(R.drawable.selector_add_card_item);
                }
            } else {
                llAddCardEmail.setBackgroundResource(R.drawable.selector_add_card_item);
            }

            if (!Utils.isEmpty(userCardDetails.getWebAddress())) {
                llAddCardWebAddress.setBackgroundResource(R.drawable.shape_add_card_filled);
            } else {
                llAddCardWebAddress.setBackgroundResource(R.drawable.selector_add_card_item);
            }

            // The address tile is filled when any one of street, state, city or zipcode is
            // non-empty.
            if (!Utils.isEmpty(userCardDetails.getStreet()) ||
                    !Utils.isEmpty(userCardDetails.getState()) ||
                    !Utils.isEmpty(userCardDetails.getCity()) ||
                    !Utils.isEmpty(userCardDetails.getZipcode())) {
                llAddCardAddress.setBackgroundResource(R.drawable.shape_add_card_filled);
            } else {
                llAddCardAddress.setBackgroundResource(R.drawable.selector_add_card_item);
            }

            // Only entries with a non-blank url count, so a platform kept with an emptied url
            // leaves the tile empty.
            if (socialUrlCount(userCardDetails.getSocialUrl()) > 0){
                llAddCardSocialMedia.setBackgroundResource(R.drawable.shape_add_card_filled);
            }else {
                llAddCardSocialMedia.setBackgroundResource(R.drawable.selector_add_card_item);
            }

            if (!Utils.isEmpty(userCardDetails.getAttachment())){
                llAttachDocument.setBackgroundResource(R.drawable.shape_add_card_filled);
            }else {
                llAttachDocument.setBackgroundResource(R.drawable.selector_add_card_item);
            }

            if (!Utils.isEmpty(userCardDetails.getCardLogo())){
                llAddLogo.setBackgroundResource(R.drawable.shape_add_card_filled);
            }else {
                llAddLogo.setBackgroundResource(R.drawable.selector_add_card_item);
            }

            List<MediaItem> list = userCardDetails.getMedia();
            bottomNavCard.getMenu();

            if (list.size() > 0 ) {
                list.get(0).getMediaType();
            }
        } else {
            ((LaunchActivity)getActivity()).setHome();
        }

    }

    /**
     * Counts entries whose url is not blank; for example three entries with one blank url give 2.
     */
    int socialUrlCount(List<SocialUrlItem> socialUrlItems){
        List<SocialUrlItem> urlItems = new ArrayList<>();
        for (int i = 0 ; i < socialUrlItems.size(); i++){
            if (!Utils.isBlank(socialUrlItems.get(i).getUrl())){
                urlItems.add(socialUrlItems.get(i));
            }
        }
        return urlItems.size();
    }

    /**
     * Switches on the result code rather than the request code, so picker results share the
     * RESULT_OK branch and trimmer results use their own code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            case Activity.RESULT_OK:
                selectMediaList.clear();
                // Replaces the list with the picker's selection for this result; only its first
                // item is used.
                selectMediaList = PictureSelector.obtainMultipleResult(data);

                // An OK without picked media (the purchase screen's) has nothing to set.
                if (selectMediaList.isEmpty()) break;
                LocalMedia selectedMatia = selectMediaList.get(0);
                String path = selectedMatia.getRealPath();

                // A logo pick only records the path. Other picks go by MIME type: videos go to the
                // trimmer and images are uploaded straight away.
                if (requestCode == Constant.ACTION_ITEM_IMAGE_LOGO) {

                    logoFilePath = path;

                } else {
                    // Camera and gallery videos both pass the gallery code, which saveVideo
                    // accepts, so either source reaches the trimmer.
                    if (selectedMatia.getMimeType().contains("video")) {
                        saveVideo(path, Constant.ACTION_ITEM_VIDEO_GALLERY);
                    } else {
                        setMediaInModel(path, MEDIA_TYPE_IMAGE);
                    }
                }

                break;

            // result of the video trimmer
            case Constant.VideoEditing.RESULT_TRIMMED_VIDEO_CODE:
                // The trimmed file is uploaded as a video; a null Intent skips the upload.
                if (data != null) {
                    String trimmedVideoFile = data.getStringExtra("trimmed_video_path");
                    setMediaInModel(trimmedVideoFile, MEDIA_TYPE_VIDEO);
                }
                if (requestCode == Constant.ACTION_ITEM_VIDEO_TRIM) {
                    if (data != null) {
                        data.getStringExtra("trimmed_video_path");
                    }
                }
                break;
        }

    }

    /**
     * Runs MediaController's conversion off the main thread behind a non-cancelable progress
     * dialog, then uploads the converted file for the current card.
     */
    private class VideoCompressor extends AsyncTask<String, Void, Boolean> {

        Context context;
        ProgressDialog progressDialog;

        public VideoCompressor(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Compressing Video...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Always reports success, so onPostExecute always dismisses the dialog and uploads
         * MediaController.cachedFile.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            MediaController.getInstance().convertVideo(params[0]);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean compressed) {
            super.onPostExecute(compressed);

            if (compressed) {
                progressDialog.dismiss();

                Bundle bundle = new Bundle();
                bundle.putInt("media_type", MEDIA_TYPE_VIDEO);
                bundle.putString("card_id", "" + previewCard.getId());
                // Uploads the converter's cached output, not the original path, using
                // previewCard's id as it is when the task finishes.
                bundle.putString("file_path", MediaController.cachedFile.getPath());
                addCardPresnter.doApiCall(Constant.RetroRequestCode.RETRO_ADD_CARD_IMAGE, bundle, SingleCardObject.class);
            }
        }
    }

    /**
     * Records the local path as the card's first media item (adding one if the list is empty) and
     * then uploads the file. The server answer's media list replaces this local entry.
     */
    private void setMediaInModel(String path, int mediaType) {

        List<MediaItem> mediaItems = previewCard.getMedia();
        MediaItem mediaItem;

        if (mediaItems.size() > 0) {
            mediaItem = mediaItems.get(0);
        } else {
            mediaItem = new MediaItem();
        }

        // The local model is updated before the size checks, so a zero-length file still changes
        // the card here but is never uploaded.
        if (mediaItem != null) {
            mediaItem.setMediaUrl(path);
            mediaItem.setMediaType(mediaType);
            mediaItem.setStatus(1);

            if (mediaItems.size() > 0) {
                mediaItems.set(0, mediaItem);
            } else {
                mediaItems.add(mediaItem);
            }

            previewCard.setMedia(mediaItems);
        }

        // Videos of 10 * 1024 * 1024 = 10485760 bytes or more are compressed first; for example a
        // 12 MB file goes through VideoCompressor, while a 4 MB file is uploaded as it is.
        if (mediaType == MEDIA_TYPE_VIDEO) {
            File videoFile = new File(path);
            long length = videoFile.length();
            if (length == 0) {
                return;
            } else if (length >= 10 * 1024 * 1024) {
                VideoCompressor compressor = new VideoCompressor(getContext());
                compressor.execute(path);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("media_type", MEDIA_TYPE_VIDEO);
                bundle.putString("card_id", "" + previewCard.getId());
                bundle.putString("file_path", path);
                addCardPresnter.doApiCall(Constant.RetroRequestCode.RETRO_ADD_CARD_IMAGE, bundle, SingleCardObject.class);
            }
        } else {
            // Images of 1048576 bytes or more are uploaded from the path returned by
            // Utils.compressImage; for example an 800 KB photo is sent from its own path.
            File imageFile = new File(path);
            long length = imageFile.length();
            if (length == 0) {
                return;
            } else if (length >= 1024 * 1024) {
                String comprImgPath = Utils.compressImage(imageFile.getAbsolutePath(), getActivity());

                Bundle bundle = new Bundle();
                bundle.putInt("media_type", mediaType);
                bundle.putString("card_id", "" + previewCard.getId());
                bundle.putString("file_path", comprImgPath);
                addCardPresnter.doApiCall(Constant.RetroRequestCode.RETRO_ADD_CARD_IMAGE, bundle, SingleCardObject.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("media_type", mediaType);
                bundle.putString("card_id", "" + previewCard.getId());
                bundle.putString("file_path", path);
                addCardPresnter.doApiCall(Constant.RetroRequestCode.RETRO_ADD_CARD_IMAGE, bundle, SingleCardObject.class);
            }
        }

    }

    /**
     * Handles the card-design sheet items: video or image opens the two-choice media menu, font
     * opens the colour dialog and theme opens the theme list.
     */
    @Override
    public void onAddCardItemClick(int actionId) {

        // The sheet is closed first so the next dialog is not shown on top of it.
        if (addPhotoBottomDialogFragment != null) {
            addPhotoBottomDialogFragment.dismiss();
        }
        switch (actionId) {
            case R.id.menu_card_upload_video:
                openQuickActionMenu(4000);
                break;
            case R.id.menu_card_upload_image:
                openQuickActionMenu(4001);

                break;

            case R.id.menu_card_add_font:

                if (getActivity() == null || getActivity().isFinishing())
                    return;

                // Seeds the dialog with the card's colours, or "#ffffff" when one is null or
                // empty. The answer arrives as ACTION_ITEM_FONT_COLOR in onPositiveClick.
                new ChooseFontColor.Builder().setCallback(AddEditCardFragment.this)
                        .setPrimaryColor(previewCard.getFontPrimaryColor() != null &&
                                !Utils.isEmpty(previewCard.getFontPrimaryColor()) ? previewCard.getFontPrimaryColor() :"#ffffff")
                        .setSecondaryColor(previewCard.getFontSecondaryColor() != null &&
                                !Utils.isEmpty(previewCard.getFontSecondaryColor()) ? previewCard.getFontSecondaryColor() :"#ffffff")
                        .build().show(getActivity().getSupportFragmentManager(), "Add font");

                break;

            case R.id.add_theme:
                openThemeDialog();
                break;
        }
    }

    /**
     * EventBus delivery, received only while registered between onResume and onDestroyView; only
     * an event marked as added merges the stored social accounts into the card.
     */
    @Subscribe
    public void onAddRemoveComment(IsSocialUrlEdited isSocial) {
        if (isSocial.isSocialAdded()) {
            addSocialUrl();
        }
    }

    /**
     * Sends the social accounts stored under "socialAccounts" directly as
     * RETRO_ADD_CARD_SOCIAL_URL, and the response then copies the server's social list into
     * previewCard. A JSON parse failure only prints the stack trace.
     */
    private void addSocial() {
        try {
            JSONArray jsonArray = new JSONArray(SharedPrefsHelper.get("socialAccounts", "[]"));

            JSONObject jsonObjectSend = new JSONObject();
            jsonObjectSend.put("card_id", previewCard.getId());
            jsonObjectSend.put("social_url", jsonArray);

            // The request carries the card id and, for each stored entry, its social_id and url;
            // optInt and optString read missing keys as 0 and "".
            AddSocialRequest addSocialRequest = new AddSocialRequest();
            addSocialRequest.setCardId(previewCard.getId());

            List<RequestSocialUrl> requestSocialUrlList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                RequestSocialUrl requestSocialUrl = new RequestSocialUrl();
                requestSocialUrl.setSocialId(jsonObject.optInt("social_id"));
                requestSocialUrl.setUrl(jsonObject.optString("url"));
                requestSocialUrlList.add(requestSocialUrl);
            }
            addSocialRequest.setSocialUrl(requestSocialUrlList);
            Bundle bundle = new Bundle();
            bundle.putParcelable("social_request", addSocialRequest);
            addCardPresnter.doApiCall(Constant.RetroRequestCode.RETRO_ADD_CARD_SOCIAL_URL, bundle, SingleCardObject.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges the stored "socialAccounts" JSON into the card's social list locally, then attaches
     * each platform's details from the app configuration. Nothing is sent until the next save.
     */
    public void addSocialUrl() {
        List<SocialUrlItem> socialUrlItems = previewCard.getSocialUrl();
        try {
            JSONArray jsonArray = new JSONArray(SharedPrefsHelper.get("socialAccounts", "[]"));

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // An entry whose social_id already exists on the card overwrites that url, even
                // with a blank one. An unknown id is added only when its url is not blank, so
                // entries are never duplicated.
                int index = filter(jsonObject.optInt("social_id"), socialUrlItems);

                if (index != -1) {
                    SocialUrlItem socialUrlItem = socialUrlItems.get(index);
                    socialUrlItem.setUrl(jsonObject.optString("url"));
                    socialUrlItems.set(index, socialUrlItem);
                } else {
                    if (!Utils.isBlank(jsonObject.optString("url"))) {
                        SocialUrlItem socialUrlItem = new SocialUrlItem();
                        socialUrlItem.setSocialId(jsonObject.optInt("social_id"));
                        socialUrlItem.setUrl(jsonObject.optString("url"));
                        socialUrlItems.add(socialUrlItem);
                    }
                }
            }
            // Every entry whose social id matches a configured platform gets a copy of that
            // platform's fields; ids with no match keep their current details.
            List<Social> socials = UserProfile.getAppConfigurationModel().getData().getSocials();
            for (int i = 0; i < socialUrlItems.size(); i++) {
                int sIndex = addSocialIcon(socialUrlItems.get(i).getSocialId(), socials);
                if (sIndex != -1) {
                    com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.Social social = new com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.Social();
                    social.setCode(socials.get(sIndex).getCode());
                    social.setDefaultValue(socials.get(sIndex).getDefaultValue());
                    social.setIcon(socials.get(sIndex).getIcon());
                    social.setId(socials.get(sIndex).getId());
                    social.setName(socials.get(sIndex).getName());
                    social.setSocialUrl(socials.get(sIndex).getSocialUrl());
                    social.setStatus(socials.get(sIndex).getStatus());
                    social.setUrlLocation(socials.get(sIndex).getUrlLocation());
                    socialUrlItems.get(i).setSocial(social);
                }
            }
            previewCard.setSocialUrl(socialUrlItems);
            updateCell(previewCard);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Linear search returning the index of the first platform with this id, or -1 when none
     * matches.
     */
    int addSocialIcon(int id, List<Social> socials) {
        for (int i = 0; i < socials.size(); i++) {
            if (id == socials.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Linear search returning the index of the first card entry with this social id, or -1;
     * addSocialUrl uses -1 to add a new entry.
     */
    int filter(int id, List<SocialUrlItem> urlItems) {
        for (int i = 0; i < urlItems.size(); i++) {
            if (id == urlItems.get(i).getSocialId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each tile except the social-media one does nothing until previewCard exists, then opens its
     * dialog seeded with the card's current values.
     */
    @OnClick({R.id.llAddCardUserName, R.id.llAddCardTitle, R.id.llAddCardCompany, R.id.llAddCardPhone,
            R.id.llAddCardEmail, R.id.llAddCardWebAddress, R.id.llAddCardAddress, R.id.llAddCardSocialMedia,
            R.id.llAttachDocument, R.id.llAddLogo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llAddCardUserName:
                    if (previewCard != null) {
                        addName(previewCard.getFirstname(), previewCard.getLastname());
                    }
                break;
            case R.id.llAddCardTitle:
                    if (previewCard != null) {
                        addTitleDesignation(previewCard.getTitle(), previewCard.getBadgeNumber());
                    }
                break;
            case R.id.llAddCardCompany:
                    if (previewCard != null) {
                        addCompany(previewCard.getCompany());
                    }
                break;

            // Uses the first number's country as the dialog's default country, or "" with an empty
            // list; add_primary 0 marks a tile tap.
            case R.id.llAddCardPhone:
                    if (previewCard != null) {

                        List<MobileNoItem> list = previewCard.getMobileNo();
                        if (list != null && list.size() > 0) {
                            MobileNoItem mobileNoItem = list.get(0);
                            addPhoneNumber(previewCard.getMobileNo(), mobileNoItem.getCountryShortName(), 0);
                        } else {
                            ArrayList<MobileNoItem> addEditCardRequestMobileNo = new ArrayList<>();
                            addPhoneNumber(addEditCardRequestMobileNo, "", 0);
                        }
                    }
                break;
            // A blank first email and no email at all both open the dialog empty.
            case R.id.llAddCardEmail:
                if (previewCard != null) {
                    if (previewCard.getEmail().size() > 0) {
                        if (!Utils.isBlank(previewCard.getEmail().get(0).getEmail())) {
                            addEmailID(previewCard.getEmail().get(0).getEmail());
                        } else {
                            addEmailID("");
                        }
                    } else {
                        addEmailID("");
                    }
                }
                break;
            case R.id.llAddCardWebAddress:
                    if (previewCard != null) {
                        addWebSite(previewCard.getWebAddress());
                    }
                break;
            case R.id.llAddCardAddress:
                if (previewCard != null) {
                    addAddress(previewCard.getStreet(), previewCard.getCity() , previewCard.getState() , previewCard.getZipcode());
                }
                break;
            // Opens the social-media screen in FragmentContainerActivity with the card parcelled
            // as preview_object.
            case R.id.llAddCardSocialMedia:
                        Bundle bundleSocial = new Bundle();
                        bundleSocial.putParcelable("preview_object", previewCard);
                        bundleSocial.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_6_SOCIAL_MEDIA);

                        Intent intentSocial = new Intent(baseAppCompatActivity, FragmentContainerActivity.class);
                        intentSocial.putExtras(bundleSocial);
                        startActivityForResult(intentSocial, Constant.Keys.RESULT_SOCIAL_ACCOUNTS);
                        baseAppCompatActivity.overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);

                break;
            // Attachments need a purchased user; others are sent to the purchase screen with
            // request code 1, whose OK result carries no media and is skipped in onActivityResult.
            case R.id.llAttachDocument:
                if (UserProfile.isUserPurchased()) {
                    if (previewCard != null) {
                        addFileName(previewCard.getFileName());
                    }

                } else {
                    Bundle bundlePurchase = new Bundle();
                    bundlePurchase.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_17_PURCHASE);

                    Intent intentPurchase = new Intent(getActivity(), FragmentContainerActivity.class);
                    intentPurchase.putExtras(bundlePurchase);
                    startActivityForResult(intentPurchase, 1);
                    baseAppCompatActivity.overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);

                }
                break;

            // The logo dialog is built with this fragment as both host and callback, so its answer
            // arrives as ACTION_ITEM_IMAGE_LOGO in onPositiveClick; users without a purchase get
            // the purchase screen.
            case R.id.llAddLogo:

                if (previewCard != null) {
                    if (UserProfile.isUserPurchased()) {
                        if (getActivity()==null || getActivity().isFinishing())
                            return;
                        AddLogoDialog dialog = new AddLogoDialog.Builder()
                                .with(AddEditCardFragment.this)
                                .serLogoUrl(previewCard.getCardLogo())
                                .setCallback(AddEditCardFragment.this)
                                .setLogoSize(previewCard.getCardLogoSize())
                                .setDialogTitle(getString(R.string.txt_choose_logo)).build();
                        dialog.show(getActivity().getSupportFragmentManager(), "TAG");

                    } else {
                        Bundle bundlePurchase = new Bundle();
                        bundlePurchase.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_17_PURCHASE);

                        Intent intentPurchase = new Intent(getActivity(), FragmentContainerActivity.class);
                        intentPurchase.putExtras(bundlePurchase);
                        startActivityForResult(intentPurchase, 1);
                        baseAppCompatActivity.overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);

                    }
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check avoids a second registration on each resume, since EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view keeps events from reaching a fragment whose views and card
        // are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Theme opens the card-design sheet and preview opens the card preview; returning true marks
     * the item as handled, and other items return false.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_card_theme:
                showBottomSheet();
                return true;
            case R.id.menu_card_preview:
                showCardPreview(false);
                return true;
        }
        return false;
    }

    private void openThemeDialog() {
        CardThemeListDialog.Builder builder = new CardThemeListDialog.Builder()
                .setCallback(this)
                .setDialogId(Constant.DialogId.DC_THEME_LIST)
                .setDialogTitle(getString(R.string.title_theme_select));
        // Highlights the card's theme id when both the card and its theme exist, otherwise theme
        // 1.
        builder.setCurrentTheme((previewCard != null && previewCard.getTheme() != null) ? previewCard.getThemeId() : 1).build().show(getFragmentManager(), TAG);
    }

    /**
     * Starts ProfilePreviewActivity with previewCard as preview_object and isFromAddEdit set. The
     * only call here passes false, so the home step below is skipped.
     */
    private void showCardPreview(boolean isFromDone) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("preview_object", previewCard);
        bundle.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_15_ADD_EDIT_CARD);
        Intent intent = new Intent(getActivity(), ProfilePreviewActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("isFromAddEdit", true);
        startActivity(intent);

        if (isFromDone) {
            if (isAdded())
                ((LaunchActivity)getActivity()).setHome();
        }
    }

    /**
     * 4001 offers image camera or gallery and 4000 video camera or gallery. The chosen action
     * returns to onPositiveClick with the matching ACTION_ITEM code; any other value shows
     * nothing.
     */
    private void openQuickActionMenu(int menuType) {
        MediaSelectorDialog addPhotoDialog = null;

        switch (menuType) {
            case 4001: // image

                addPhotoDialog = new MediaSelectorDialog.Builder()
                        .setCallback(this)
                        .setActionTextFirst(getString(R.string.image_camera), Constant.ACTION_ITEM_IMAGE_CAM)
                        .setActionTextSecond(getString(R.string.image_gallery), Constant.ACTION_ITEM_IMAGE_GALLERY)
                        .build();
                break;

            case 4000: // video

                addPhotoDialog = new MediaSelectorDialog.Builder()
                        .setCallback(this)
                        .setActionTextFirst(getString(R.string.video_camera), Constant.ACTION_ITEM_VIDEO_CAM)
                        .setActionTextSecond(getString(R.string.video_gallery), Constant.ACTION_ITEM_VIDEO_GALLERY)
                        .build();
        }
        if (addPhotoDialog!=null && getActivity()!=null && !getActivity().isFinishing())
        addPhotoDialog.show(getActivity().getSupportFragmentManager(), "TAG");
    }


    private void openReacrodingMessage(int isType) {

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.toast_view, (ViewGroup) getActivity().findViewById(R.id.toast_layout_root));
        AppCompatTextView textView = view.findViewById(R.id.text);
        // Type 1 shows the video length message for a purchased or non-purchased user; any other
        // type shows the image capture message.
        if (isType == 1) {
            textView.setText(UserProfile.isUserPurchased() ? getResources().getString(R.string.video_max_length_90_seconds) : getResources().getString(R.string.video_max_length_25_seconds));
        } else {
            textView.setText(getResources().getString(R.string.image_capture_message));
        }
        // A custom-view Toast shown at the top for the long duration, so it sits above the picker
        // that has just opened.
        Toast toast = new Toast(getActivity());
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();

    }

    /**
     * Skips an empty path or a zero-length file. Only the gallery and camera video codes open the
     * trimmer, and onActivityResult passes the gallery code for both.
     */
    private void saveVideo(String videoMediaFile, int requestCode) {

        if (TextUtils.isEmpty(videoMediaFile))
            return;

        File videoFile = new File(videoMediaFile);
        long length = videoFile.length();
        if (length == 0) {
            return;
        } else {
            switch (requestCode) {
                case Constant.ACTION_ITEM_VIDEO_GALLERY:
                case Constant.ACTION_ITEM_VIDEO_CAM:
                    openVideoTrimActivity(videoMediaFile);
                    break;
            }
        }
    }

    private void showBottomSheet() {
        // The sheet is created before the activity check but only shown while the activity is
        // alive; onAddCardItemClick dismisses it through this field.
        addPhotoBottomDialogFragment = CardDesignDialog.newInstance(this);

        if (getActivity()==null || getActivity().isFinishing())
            return;
        addPhotoBottomDialogFragment.show(getActivity().getSupportFragmentManager(), "Card Design Dialog");
    }

    /**
     * False until a card exists on the server. It controls the delete menu item and whether
     * cancelling the name dialog leaves the screen.
     */
    boolean editProfile = false;


    /**
     * Picker selection for the latest RESULT_OK, replaced on each result.
     */
    private List<LocalMedia> selectMediaList = new ArrayList<>();

    /**
     * Checks the file, opens it for MediaMetadataRetriever and then starts TrimmerActivity, whose
     * RESULT_TRIMMED_VIDEO_CODE result comes back to onActivityResult.
     */
    private void openVideoTrimActivity(String videoMediaFile) {

        try {

            // The check is a case-insensitive suffix match, so "clip.MP4" passes and any other
            // ending stops with a toast.
            if (!videoMediaFile.toLowerCase().endsWith("mp4")) {
                Utils.showToast(getActivity(), "Invalid video format! only MP4 video is supported");
                return;
            }
            // The retriever reads through a FileDescriptor from a FileInputStream; if opening
            // fails, no data source is set.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();

            FileDescriptor inputFD = null;
            FileInputStream fis = null;

            File file = new File(videoMediaFile);
            try {
                fis = new FileInputStream(file);

                inputFD = fis.getFD();

            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (inputFD != null) {
                    mmr.setDataSource(inputFD);
                }

                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                // Releasing the retriever and closing the stream in finally frees both even when
                // metadata reading throws.
                mmr.release();
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The trimmer gets the path and the purchase flag, and the result is requested with
            // ACTION_ITEM_VIDEO_TRIM.
            Bundle mBundle = new Bundle();
            mBundle.putString("EXTRA_VIDEO_PATH", videoMediaFile);
            mBundle.putBoolean("is_purchase", UserProfile.isUserPurchased());

            Intent mIntent = new Intent(getActivity(), TrimmerActivity.class);
            mIntent.putExtras(mBundle);
            startActivityForResult(mIntent, Constant.ACTION_ITEM_VIDEO_TRIM);
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; writing throw before the call only satisfies the
            // compiler, and the original throwable propagates unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * When the card has changed since the last snapshot, opens the save dialog with backType 1 and
     * closes the drawer; an unchanged card leaves the drawer open.
     */
    public void onDrawerOpened(Drawer drawer) {
        if (hashCard != new Gson().toJson(previewCard).hashCode()) {
            handleBack(1);
            drawer.closeDrawer();
        }
    }
}
