/*
 * Shows the signed-in user's settings (name, phone, email and photo) and lets the user edit them,
 * check for an app update or open the FAQ page. bindView draws the cached profile at once and asks
 * the presenter for a fresh one. Every server reply comes back through onResponceSuccess, keyed by
 * request code; profile replies are copied onto userProfile, saved under "userProfile" and redrawn
 * by updateField. Edits start from a tap on the right edge of a row (onTouch) or from a click.
 * They open dialogs whose results return to onPositiveClick by dialog id and then go to the server
 * as a profile update. userFName and userLname hold names across a name edit that first needs a
 * phone number.
 */
package com.c7.android.switchit.ui.dashboard.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.ui.dashboard.LaunchActivity;
import com.c7.android.switchit.ui.dashboard.setting.responce.UserProfileObject;
import com.c7.android.switchit.ui.dashboard.setting.responce.appupdate.CheckForUpdate;
import com.c7.android.switchit.ui.dialogs.NameDialogFragment;
import com.c7.android.switchit.ui.dialogs.PhoneInputDialogFragment;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.LoginResponse;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.MobileNoItem;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.User;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.CustomTypefaceSpan;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.c7.android.switchit.view.AlertDialogFragment;
import com.c7.android.switchit.view.CircleImageView;
import com.c7.android.switchit.view.SwitchItLoading;
import com.c7.android.switchit.utils.GlideImageEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the presenter's view, as the touch handler for the three editable rows, and as the
 * callback for every dialog it opens.
 */
public class SettingFragment extends BaseFragment implements BaseView, View.OnTouchListener,
        OnDialogClickListener {
    //..... Member Variables
    public static final String TAG = SettingFragment.class.getSimpleName();
    /**
     * These fields are filled by SettingFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.ivSettingProfile)
    CircleImageView ivSettingProfile;
    @BindView(R.id.ivSettingProfileEdit)
    CircleImageView ivSettingProfileEdit;
    @BindView(R.id.tvSettingUserName)
    AppCompatTextView tvSettingUserName;
    @BindView(R.id.tvSettingEmail)
    AppCompatTextView tvSettingEmail;
    @BindView(R.id.tvSettingPhone)
    AppCompatTextView tvSettingPhone;
    @BindView(R.id.tvSettingChangePwd)
    AppCompatTextView tvSettingChangePwd;
    @BindView(R.id.tvSettingFaqs)
    AppCompatTextView tvSettingFaqs;
    @BindView(R.id.tvSettingUpdate)
    AppCompatTextView tvSettingUpdate;
    @BindView(R.id.tvSettingAppVersion)
    AppCompatTextView tvSettingAppVersion;
    /**
     * Created in bindView; every request goes through it with a request code, and results return
     * to onResponceSuccess or onFailure.
     */
    private SettingPresnter settingPresnter;
    /**
     * Cached profile read in bindView. Profile replies write the new name, numbers and picture
     * into this object, and the object is then saved back to preferences.
     */
    private User userProfile;
    private SwitchItLoading switchItLoading;
    /**
     * Names sent with a phone update. They come from the stored profile, from a profile reply, or
     * from a name edit parked until the phone dialog is answered.
     */
    private String userFName;
    private String userLname;

    /**
     * method with is used to getInstance of fragment
     *
     * @return - Fragment
     */
    public static SettingFragment getInstance() {
        SettingFragment settingFragment = new SettingFragment();
        Bundle args = new Bundle();
        // Each new instance carries a KEY_FROM argument of 1001 in its bundle.
        args.putInt(Constant.Keys.KEY_FROM, 1001);
        settingFragment.setArguments(args);
        return settingFragment;
    }

    @Override
    public void bindView(View view) {
        // The presenter must exist before the doApiCall below; it is handed this fragment so
        // replies land in the callbacks here.
        settingPresnter = new SettingPresnter(this, getActivity());
        switchItLoading = new SwitchItLoading();
        // Fresh profile fetch; its reply redraws the rows through the RETRO_GET_USER_PROFILE case,
        // while updateField below shows the cached values meanwhile.
        settingPresnter.doApiCall(Constant.RetroRequestCode.RETRO_GET_USER_PROFILE, new Bundle(), UserProfileObject.class);
        setScreenTitle("Settings");
        userProfile = UserProfile.getUserProfile();
        // Touch listeners are used instead of clicks so onTouch can act only on taps in each row's
        // right padding area.
        tvSettingUserName.setOnTouchListener(this);
        tvSettingPhone.setOnTouchListener(this);
        tvSettingChangePwd.setOnTouchListener(this);
        updateField();
        // Accounts with getIsSocial() equal to 1 get no change-password row.
        if (userProfile.getIsSocial() == 1) {
            tvSettingChangePwd.setVisibility(View.GONE);
        }

    }

    /**
     * method used to bold black string
     *
     * @param value - name or string value
     * @return - SpannableString
     */
    public SpannableString boldBlackSpan(String value) {
        // Bold, tinted and 1.1 times larger over the whole string; used for the label line
        // ("Name\n", "Email\n", and so on) above each value.
        SpannableString boldSpan = new SpannableString(value);
        boldSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, boldSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        boldSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textBlackWithAlpha)), 0,
                boldSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        boldSpan.setSpan(new RelativeSizeSpan(1.1f), 0, boldSpan.length(), 0);
        return boldSpan;
    }

    /**
     * method with is used create light string
     *
     * @param value - name or string
     * @param color - id
     * @return - SpannableString
     */
    public SpannableString thinSpan(String value, int color) {
        // Loads the light font from assets on every call; Locale.US keeps the formatted path
        // independent of the device locale.
        Typeface light = Typeface.createFromAsset(baseAppCompatActivity.getAssets(),
                String.format(Locale.US, "fonts/%s", "sfuidisplay_light.ttf"));
        SpannableString newSpan = new SpannableString(value);
        // EXCLUSIVE_INCLUSIVE lets the custom typeface also cover text appended at the span's end.
        newSpan.setSpan(new CustomTypefaceSpan("", light), 0, newSpan.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        newSpan.setSpan(new ForegroundColorSpan(getResources().getColor(color)), 0, newSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return newSpan;
    }

    /**
     * method used to update user field
     */
    private void updateField() {
        // Reads the profile through UserProfile.getUserProfile() instead of the userProfile field,
        // then refreshes the name, photo and phone rows and the two name fields.
        User userProfile = UserProfile.getUserProfile();
        userFName = userProfile.getFirstname();
        userLname = userProfile.getLastname();
        String name = String.format("%s %s", userProfile.getFirstname(), userProfile.getLastname());
        // TextUtils.concat keeps both sets of spans, giving a bold label line with the light gray
        // value below it.
        tvSettingUserName.setText(TextUtils.concat(boldBlackSpan("Name\n"), thinSpan(name, R.color.textGray)));
        // A blank picture value shows the placeholder; anything else is loaded through Glide.
        if (!Utils.isBlank(UserProfile.getUserProfile().getProfilePic())) {
            updateProfileImage(UserProfile.getUserProfile().getProfilePic());
        } else {
            ivSettingProfile.setImageResource(R.drawable.ic_user_placeholder);
        }
        // Only the first mobile entry is shown. With a null or empty list, the row shows "No
        // number was found" in red.
        if (userProfile.getMobileNo() != null && userProfile.getMobileNo().size() > 0) {
            String phone = userProfile.getMobileNo().get(0).getMobileNo();
            String countryCode = userProfile.getMobileNo().get(0).getCountryCode();
            tvSettingPhone.setText(TextUtils.concat(boldBlackSpan("Phone Number\n"),
                    thinSpan(Utils.getFormatedNumber(phone, countryCode), R.color.textGray)));
        } else {
            tvSettingPhone.setText(TextUtils.concat(boldBlackSpan("Phone Number\n"), thinSpan("No number was found", R.color.red)));
        }
    }

    /**
     * Assumes the host activity is a LaunchActivity; returning true consumes the back press after
     * switching it to home.
     */
    @Override
    public boolean onBackPressed() {
        ((LaunchActivity) getActivity()).setHome();
        return true;
    }

    /**
     * Called through ButterKnife's debounced listeners. The edit icon and tvAddPhoto both open the
     * image picker.
     */
    @OnClick({R.id.tvSettingUpdate, R.id.tvSettingFaqs, R.id.ivSettingProfileEdit, R.id.tvAddPhoto})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ivSettingProfileEdit:
            case R.id.tvAddPhoto:
                selectImage();
                break;
            case R.id.tvSettingUpdate:
                // The reply is handled in the RETRO_CHECK_FOR_UPDATE case of onResponceSuccess.
                settingPresnter.doApiCall(Constant.RetroRequestCode.RETRO_CHECK_FOR_UPDATE, new Bundle(), CheckForUpdate.class);
                break;
            case R.id.tvSettingFaqs:
                bundle = new Bundle();
                Intent intent = new Intent(baseAppCompatActivity, FragmentContainerActivity.class);
                // The FAQ address comes from the app configuration and is passed, together with a
                // title, to FragmentContainerActivity in web-view mode.
                String url = UserProfile.getAppConfigurationModel().getData().getFaq().getValue();
                bundle.putString("title", getString(R.string.setting_faqs));
                bundle.putString("url", url);
                bundle.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_4_WEB_VIEW);
                intent.putExtras(bundle);
                startActivity(intent);
                // No enter animation; the current screen slides out to the left.
                baseAppCompatActivity.overridePendingTransition(0, R.anim.fragment_slide_out_left);
                break;
        }
    }

    @Override
    public void showWait() {
        // showWait and removeWait share the single SwitchItLoading created in bindView.
        switchItLoading.showDialog(getActivity());
    }

    @Override
    public void removeWait() {
        switchItLoading.dismisDialog();
    }

    @Override
    public void onFailure(int flag, String msg) {
        // Failure messages for any request code appear as a snackbar on the fragment's root view.
        Utils.showSnackBar(getView(), msg);
    }

    /**
     * Takes either a server URL or a local file path; both are passed here, from updateField, the
     * upload reply and onActivityResult.
     */
    private void updateProfileImage(String profileURL) {
        if (isAdded()) {
            // Only the stored "TIME" value varies this signature. Glide's disk cache keeps serving
            // a cached image for the same source until that value changes.
            MediaStoreSignature key = new MediaStoreSignature("", SharedPrefsHelper.getLong("TIME", 0), 0);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_user_placeholder)
                    .placeholder(R.drawable.ic_user_placeholder)
                    .apply(RequestOptions.circleCropTransform())
                    .signature(key);
            // Glide.with rejects a destroyed activity, so loading stops once the host is gone or
            // finishing.
            if (getActivity() == null || getActivity().isFinishing())
                return;
            Glide.with(getActivity()).load(profileURL).apply(options).into(ivSettingProfile);
        }
    }

    @Override
    public <T> void onResponceSuccess(int flag, Class<T> tClass, T response, Bundle bundle) {
        UserProfileObject userProfileObject;
        // Dispatches on the request code that doApiCall was given.
        switch (flag) {
            case Constant.RetroRequestCode.RETRO_UPLOAD_PROFILE:
                // The upload reply carries a full user: it is saved along with its first-login
                // flag and card count, and only the photo is redrawn.
                SharedPrefsHelper.put("userProfile", User.class, ((LoginResponse) response).getData().getUser());
                SharedPrefsHelper.put("isLoginFirst", ((LoginResponse) response).getData().getUser().getIsFirstLogin());
                SharedPrefsHelper.put("cardCount", ((LoginResponse) response).getData().getUser().getCardCount());
                updateProfileImage(((LoginResponse) response).getData().getUser().getProfilePic());
                break;
            // Fetch and update replies share one path. The reply's own User type is copied field
            // by field onto the login User held here.
            case Constant.RetroRequestCode.RETRO_GET_USER_PROFILE:
            case Constant.RetroRequestCode.RETRO_UPDATE_USER_PROFILE:
                userProfileObject = (UserProfileObject) response;
                com.c7.android.switchit.ui.dashboard.setting.responce.User user = userProfileObject.getData().getUser();
                userProfile.setFirstname(user.getFirstname());
                userProfile.setLastname(user.getLastname());
                userProfile.setMobileNo(user.getMobileNo());
                userProfile.setProfilePic(user.getProfilePic());
                SharedPrefsHelper.put("userProfile", User.class, userProfile);
                updateField();
                userFName = user.getFirstname();
                userLname = user.getLastname();
                // Email is not drawn by updateField, so it is set here. A blank email leaves only
                // the "Email" label.
                if (!Utils.isBlank(userProfile.getEmail())) {
                    tvSettingEmail.setText(TextUtils.concat(boldBlackSpan("Email\n"), thinSpan(userProfile.getEmail(), R.color.textGray)));
                } else {
                    tvSettingEmail.setText(TextUtils.concat(boldBlackSpan("Email\n")));
                }

                break;
            case Constant.RetroRequestCode.RETRO_CHECK_FOR_UPDATE:
                CheckForUpdate checkForUpdate = (CheckForUpdate) response;
                // Three outcomes: up to date shows a cancelable OK alert, while available and
                // forced updates go to showUpdateDialog. Any other value shows nothing.
                switch (checkForUpdate.getData().getIsNewVersion()) {
                    case Constant.CheckForUpdate.APP_UPTO_DATE:
                        AlertDialogFragment.Builder alertDialog = new AlertDialogFragment.Builder();
                        alertDialog
                                .setMessage(checkForUpdate.getMeta().getMessage())
                                .setDialogId(Constant.DialogId.DC_UPDATE_NOT_AVAILABLE)
                                .setPositiveButtonText("OK")
                                .setTitle("Update")
                                .setCancelable(true)
                                .setCallback(this);
                        alertDialog.build().show(getFragmentManager(), TAG);
                        break;
                    case Constant.CheckForUpdate.UPDATE_AVALIBLE:
                        showUpdateDialog(Constant.CheckForUpdate.UPDATE_AVALIBLE, checkForUpdate.getMeta().getMessage());
                        break;
                    case Constant.CheckForUpdate.FORCE_UPDATE:
                        showUpdateDialog(Constant.CheckForUpdate.FORCE_UPDATE, checkForUpdate.getMeta().getMessage());
                        break;
                }
                break;
        }

    }

    /**
     * @param forceUpdation - for forceUpdating
     * @param msg           -showMsg
     */
    public void showUpdateDialog(int forceUpdation, String msg) {
        // Neither variant can be dismissed by cancel. A forced update passes an empty negative
        // label instead of "Ignore", and the dialog id decides which case of onPositiveClick runs;
        // both open the store page.
        AlertDialogFragment.Builder alertDialog = new AlertDialogFragment.Builder();
        alertDialog.setMessage(msg)
                .setTitle("Update")
                .setCallback(this)
                .setCancelable(false)
                .setNegativeButtonText(forceUpdation == Constant.CheckForUpdate.FORCE_UPDATE ? "" : "Ignore")
                .setPositiveButtonText("Update")
                .setDialogId(forceUpdation == Constant.CheckForUpdate.FORCE_UPDATE ? Constant.DialogId.DC_FORCE_UPDATE : Constant.DialogId.DC_OPTIONAL_UPDATE);
        alertDialog.build().show(getFragmentManager(), TAG);
    }

    private void selectImage() {
        // Single-image pick (maxSelectNum and selectionMode 1) with the camera allowed and
        // compression at quality 90. The result returns through onActivityResult.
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // result OK
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            // Only one image can be chosen, so only the first entry is read.
            LocalMedia localMedia = localMediaList.get(0);
            File file = new File(localMedia.getCompressPath());
            long currentSize = file.length();
            // File.length() gives 0 for an empty or missing file; such a pick is dropped without
            // preview or upload.
            if (currentSize == 0) {
                return;
            }
            // The limit is 1,048,576 bytes. A 1.5 MB pick is recompressed by Utils.compressImage
            // and that new path is shown and uploaded; an 800 KB pick is shown and uploaded as is.
            // The preview appears before the upload reply, which reloads the photo from the server
            // URL.
            if (currentSize >= 1024 * 1024) {
                String compressImagePath = Utils.compressImage(localMedia.getCompressPath(), getActivity());
                updateProfileImage(compressImagePath);
                Bundle bundle = new Bundle();
                bundle.putString("file_path", compressImagePath);
                settingPresnter.doApiCall(Constant.RetroRequestCode.RETRO_UPLOAD_PROFILE, bundle, LoginResponse.class);
            } else {
                updateProfileImage(localMedia.getCompressPath());
                Bundle bundle = new Bundle();
                bundle.putString("file_path", localMedia.getCompressPath());
                settingPresnter.doApiCall(Constant.RetroRequestCode.RETRO_UPLOAD_PROFILE, bundle, LoginResponse.class);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The three rows return true and so consume all their touch events; only ACTION_UP acts.
        // For example, with width 1000 and total right padding 120, taps at x 880 or more trigger
        // the edit.
        switch (v.getId()) {
            case R.id.tvSettingUserName:

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();

                    if (x >= (v.getWidth() - tvSettingUserName.getTotalPaddingRight())) {
                        addName(userProfile.getFirstname(), userProfile.getLastname());
                    }
                }

                return true;
            case R.id.tvSettingPhone:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    if (x >= (v.getWidth() - tvSettingPhone.getTotalPaddingRight())) {
                        // Prefills the dialog with the first stored number and its country short
                        // name, or with empty values when there is none.
                        if (userProfile.getMobileNo() != null && userProfile.getMobileNo().size() > 0) {
                            MobileNoItem data = userProfile.getMobileNo().get(0);
                            addPhoneNumber(data.getMobileNo(), data.getCountryShortName());
                        } else {
                            addPhoneNumber("", "");
                        }

                    }
                }

                return true;

            case R.id.tvSettingChangePwd:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    if (x >= (v.getWidth() - tvSettingChangePwd.getTotalPaddingRight())) {
                        Intent intent = new Intent(baseAppCompatActivity, FragmentContainerActivity.class);
                        Bundle bundle = new Bundle();
                        // Opens the change-password screen in FragmentContainerActivity with the
                        // same slide-out transition as the FAQ.
                        bundle.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_16_CHANGE_PASSWORD);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        baseAppCompatActivity.overridePendingTransition(0, R.anim.fragment_slide_out_left);

                    }
                }
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * method which is used to add name
     *
     * @param fname -firstName
     * @param lName -lastName
     */
    private void addName(String fname, String lName) {
        // Dialog id 304 matches the name case in onPositiveClick; null or empty names are passed
        // as "".
        new NameDialogFragment.Builder()
                .setCallback(this)
                .setDialogId(304)
                .setPositiveButtonText("Ok")
                .setNegativeButtonText("Cancel")
                .setFirstName(TextUtils.isEmpty(fname) ? "" : fname)
                .setLastName(TextUtils.isEmpty(lName) ? "" : lName)
                .setHintFirstName("Name")
                .setCompulsory(getString(R.string.et_error_sign_up_f_name))
                .setErrorMessageLastName(getString(R.string.et_error_sign_up_l_name))
                .setHintLastName("Last")
                .setDialogTitle("Name")
                .build()
                .show(getFragmentManager(), TAG);
    }

    /**
     * method used to add the phone number
     *
     * @param mobileNo    - mobile no
     * @param countryCode - country code
     */
    private void addPhoneNumber(String mobileNo, String countryCode) {
        // Dialog id 308, given through setCallback, matches the phone case in onPositiveClick. The
        // dialog cannot be cancelled, and the default country is a short name, not a dial code.
        new PhoneInputDialogFragment.Builder()
                .setCallback(this, 308)
                .setPositiveButtonText("Ok")
                .setCancelable(false)
                .setCompulsory("Please enter a valid phone number")
                .setText(mobileNo)
                .setDefaultCountry(countryCode)
                .setHintText("Phone")
                .setDialogTitle(getString(R.string.alert_dialog_title_phone))
                .setDialogDescription(getString(R.string.dialog_phone_no_note))
                .build()
                .show(getFragmentManager(), TAG);

    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int dialogId, Bundle bundle) {
        String firstName;
        String lastName;
        // Reads the dialog results by key, with "" as the default for each missing value.
        switch (dialogId) {
            case 304:
                 firstName = bundle.getString("first_name", "");
                 lastName = bundle.getString("last_name", "");
                updateFirstLastName(firstName,lastName);
                break;
            case 308:
                String phoneNumber = bundle.getString("phone_number", "");
                // The dialog's language_code is later sent as country_short_name, and dial_code as
                // country_code.
                String conturyShortCode = bundle.getString("language_code", "");
                String diaCode = bundle.getString("dial_code", "");
                updateMobile(phoneNumber, diaCode, conturyShortCode);

                break;
            case Constant.DialogId.DC_OPTIONAL_UPDATE:
            case Constant.DialogId.DC_FORCE_UPDATE:
                try {
                    // Tries the store app first; if no activity handles that intent, the store's
                    // web page opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.c7.android.switchit")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.c7.android.switchit")));
                }
                break;
        }
    }

    /**
     * A profile update also needs phone fields. With a stored number, the names are sent at once
     * together with the first number's code, short name and digits.
     */
    private void updateFirstLastName(String fName,String lsName) {
        Bundle bundle = new Bundle();
        bundle.putString("firstname", fName);
        bundle.putString("lastname", lsName);
        if (userProfile.getMobileNo() != null && userProfile.getMobileNo().size() > 0) {
            bundle.putString("country_code", userProfile.getMobileNo().get(0).getCountryCode());
            bundle.putString("country_short_name", userProfile.getMobileNo().get(0).getCountryShortName());
            bundle.putString("mobile_no", userProfile.getMobileNo().get(0).getMobileNo());
            settingPresnter.doApiCall(Constant.RetroRequestCode.RETRO_UPDATE_USER_PROFILE, bundle, UserProfileObject.class);
        }
        else {
            // With no number, the new names wait in these fields, and the phone dialog opens; its
            // answer sends the names and the phone together through updateMobile.
            userFName = fName;
            userLname = lsName;
            addPhoneNumber("", "");
        }

    }

    private void updateMobile(String phone, String diaCode, String languageCode) {
        Bundle bundle = new Bundle();
        // The names in userFName and userLname go along: the profile's own, or those of a name
        // edit that waited for this phone dialog.
        if (userProfile.getMobileNo() != null && userProfile.getMobileNo().size() > 0) {
            bundle.putString("firstname", userFName);
            bundle.putString("lastname", userLname);
            bundle.putString("country_code", diaCode);
            bundle.putString("country_short_name", languageCode);
            bundle.putString("mobile_no", phone);
        } else {
            bundle.putString("firstname", userFName);
            bundle.putString("lastname", userLname);
            bundle.putString("country_code", diaCode);
            bundle.putString("country_short_name", languageCode);
            bundle.putString("mobile_no", phone);
        }

        // The reply goes to the RETRO_UPDATE_USER_PROFILE case, which saves and redraws the
        // profile.
        settingPresnter.doApiCall(Constant.RetroRequestCode.RETRO_UPDATE_USER_PROFILE, bundle, UserProfileObject.class);

    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int dialogId, Bundle bundle) {
        // Shared by every dialog: Cancel on the name dialog and Ignore on an optional update only
        // close the dialog.
        dialog.dismiss();
    }

    @Override
    public void activityCreated(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public int getFragmentLayoutId() {
        // The layout must contain every view id that SettingFragment_ViewBinding looks up.
        return R.layout.fragment_setting;
    }

    @Override
    public String getTagText() {
        return null;
    }

    @Override
    public boolean showToolbar() {
        // The toolbar shows the "Settings" title set in bindView.
        return true;
    }
}
