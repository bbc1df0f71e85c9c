/*
 * One page of the intro wizard, laid out according to the page-type constant in its arguments. The
 * upload page shows the user's profile picture in a circle. Tapping the picture opens a
 * single-image picker with a camera option, and the picked file is uploaded through BasePresenter,
 * compressed first when large. A successful upload saves the returned user to shared preferences
 * and reloads the picture from its new URL. The other three pages each show a fixed message and
 * illustration.
 */
package com.c7.android.switchit.ui.loginsignup.onetimeIntroWizard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.LoginResponse;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.User;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.view.SwitchItLoading;
import com.c7.android.switchit.utils.GlideImageEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class WizardFragment extends BaseFragment implements BaseView {

    public static final String TAG = WizardFragment.class.getSimpleName();
    @BindView(R.id.tvWizardTitle)
    AppCompatTextView tvWizardTitle;
    @BindView(R.id.tvWizardDesc)
    AppCompatTextView tvWizardDesc;
    @BindView(R.id.ivWizardImage)
    AppCompatImageView ivWizardImage;
    @BindView(R.id.ll_fragment_wizard)
    LinearLayout llFragmentWizard;
    @BindView(R.id.llPhoto)
    LinearLayout llPhoto;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.imgBoard)
    AppCompatImageView imgBoard;
    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;
    /**
     * Built in activityCreated and reused by updateProfileImage, so a reload after upload keeps
     * the same cache signature and disk-cache setting.
     */
    RequestOptions requestOptions;
    private BasePresenter basePresenter;
    private SwitchItLoading switchItLoading;

    @Override
    public boolean showToolbar() {
        return true;
    }

    @Override
    public void bindView(View view) {
        basePresenter = new BasePresenter(this, getActivity());
        switchItLoading = new SwitchItLoading();
    }

    /**
     * Only the upload page sets the image clickable, in activityCreated.
     */
    @OnClick({R.id.ivWizardImage})
    public void onClick() {
        // Picker settings: one image in single-selection mode, a three-column grid, camera enabled
        // and compression on; the result comes back to onActivityResult under REC_GALLERY.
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
    public void activityCreated(Bundle bundle) {
        Bundle bundle1 = getArguments();
        // Part of the cache key comes from the "TIME" preference (0 when unset); a different value
        // gives a different key, so Glide loads the picture again instead of reusing its cache.
        MediaStoreSignature signature = new MediaStoreSignature("", SharedPrefsHelper.get("TIME", 0), 0);
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(signature);
        // Without arguments the page keeps its layout defaults.
        if (bundle1 != null) {
            tvWizardTitle.setText(bundle1.getString("title"));
            // When the key is absent, getInt yields 0.
            int typeFragment = bundle1.getInt(Constant.Keys.KEY_FRAGMENT_TYPE);
            switch (typeFragment) {
                case Constant.FragmentType.FRAGMENT_5_INTRO_WIZARD_UPLOAD:
                    llPhoto.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                    tvWizardDesc.setVisibility(View.GONE);
                    ivWizardImage.setClickable(true);
                    // One pixel size for both height and width keeps the image square before the
                    // circle crop; requestLayout applies the changed params.
                    int width = getResources().getDimensionPixelSize(R.dimen._125sdp);
                    ivWizardImage.getLayoutParams().height = width;
                    ivWizardImage.getLayoutParams().width = width;
                    ivWizardImage.requestLayout();
                    // ic_step_one is shown when the profile picture fails to load.
                    requestOptions.centerCrop().apply(RequestOptions.circleCropTransform()).error(R.drawable.ic_step_one);
                    // Skips the load while the activity is finishing, since Glide refuses to start
                    // a load for a destroyed activity.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Glide.with(getActivity())
                                .load(UserProfile.getUserProfile().getProfilePic()) // image url
                                .apply(requestOptions)
                                .into(ivWizardImage);  // imageview object
                    }
                    break;
                case Constant.FragmentType.FRAGMENT_5_INTRO_WIZARD_STEP_TWO:
                    llPhoto.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                    tvContent.setText(getString(R.string.onboarding_message_1));
                    imgBoard.setImageResource(R.drawable.ic_onboarding_1);
                    break;
                case Constant.FragmentType.FRAGMENT_5_INTRO_WIZARD_STEP_THREE:
                    llPhoto.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                    tvContent.setText(getString(R.string.onboarding_message_2));
                    imgBoard.setImageResource(R.drawable.ic_onboarding_2);
                    break;
                case Constant.FragmentType.FRAGMENT_5_INTRO_WIZARD_STEP_FOUR:
                    llPhoto.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                    tvContent.setText(getString(R.string.onboarding_message_3));
                    imgBoard.setImageResource(R.drawable.ic_onboarding_3);
                    break;

            }
        }

    }

    /**
     * Loads the new picture URL with the shared options plus a circle crop, turning null into an
     * empty string. It runs only while the fragment is attached and its activity is not finishing,
     * because the upload response can arrive after the page is gone.
     */
    private void updateProfileImage(String s) {
        if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
            Glide.with(getActivity())
                    .load(TextUtils.isEmpty(s) ? "" : s) // image url
                    .apply(requestOptions).apply(RequestOptions.circleCropTransform())
                    .into(ivWizardImage);  // imageview object
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == Constant.REC_GALLERY && resultCode == Activity.RESULT_OK) {
            // Upload the picked image, compressed first when 1 MB or larger
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            // Single-selection mode means only the first entry matters.
            LocalMedia localMedia = images.get(0);
            long size = new File(localMedia.getRealPath()).length();
            // File.length is 0 for a missing or empty file, so nothing is uploaded in that case.
            if (size == 0) {
                return;
            }
            // 1024 * 1024 is 1,048,576 bytes: a 2,000,000-byte photo is compressed first, while a
            // 500,000-byte one is sent as picked.
            if (size >= 1024 * 1024) {
                String compressedImagePath = Utils.compressImage(localMedia.getRealPath(), getActivity());
                // The presenter reads the file to upload from the "file_path" key.
                Bundle bundle = new Bundle();
                bundle.putString("file_path", compressedImagePath);
                basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_UPLOAD_PROFILE, bundle, LoginResponse.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("file_path", localMedia.getRealPath());
                basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_UPLOAD_PROFILE, bundle, LoginResponse.class);
            }
        }
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_wizard;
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
    public void showWait() {
        switchItLoading.showWhiteColor(getActivity());
    }

    @Override
    public void removeWait() {
        switchItLoading.dismisDialog();
    }

    @Override
    public void onFailure(int from, String message) {
        // Shows the failure message from the presenter as a toast.
        Utils.showToast(getActivity(), message);
    }

    @Override
    public <T> void onResponceSuccess(int from, Class<T> cls, T object, Bundle bundle) {
        // Only the profile-upload response is handled; other request codes are ignored.
        switch (from) {
            case Constant.RetroRequestCode.RETRO_UPLOAD_PROFILE:
                LoginResponse loginResponse = (LoginResponse) object;
                // Writes the same three preferences as OneTimeIntroWizardFragment does after the
                // login-status update, so both screens leave the stored user consistent.
                SharedPrefsHelper.put("userProfile", User.class, loginResponse.getData().getUser());
                SharedPrefsHelper.put("isLoginFirst", loginResponse.getData().getUser().getIsFirstLogin());
                SharedPrefsHelper.put("cardCount", loginResponse.getData().getUser().getCardCount());
                updateProfileImage(loginResponse.getData().getUser().getProfilePic());
                break;
        }
    }
}
