/*
 * Home dashboard screen that lets the user share one of their cards by SMS, by email or through a
 * social grid, while three option tiles pulse one after another in an endless animation loop. A
 * tap on an option opens a card picker dialog with the chosen channel in its extras, and
 * onPositiveClick routes the picked card to the matching bottom sheet. The SMS and email sheets
 * validate their fields and send a share-card request through basePresenter. When that request
 * succeeds, onResponceSuccess opens the shared-contact screen and then hands off to the SMS or
 * email app. The social grid copies the deep link and greeting to the clipboard and then launches
 * an app, a web page or a QR dialog.
 */
package com.c7.android.switchit.ui.dashboard.home;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.ui.dashboard.LaunchActivity;
import com.c7.android.switchit.ui.dashboard.contact.model.Card;
import com.c7.android.switchit.ui.dashboard.home.responce.ReceiveUser;
import com.c7.android.switchit.ui.dashboard.home.responce.ShareCardResponce;
import com.c7.android.switchit.ui.dialogs.CardListDialog;
import com.c7.android.switchit.ui.dialogs.QRCodeViewerDialog;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.ShareViaListVO;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.c7.android.switchit.view.CircleImageView;
import com.c7.android.switchit.view.SwitchItLoading;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hbb20.CountryCodePicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements
        OnDialogClickListener,
        BaseView {
    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Channel codes written into the card dialog's extras under "openShareVia" and read back in
     * onPositiveClick to choose which share sheet to open.
     */
    public static final int SHARE_VIA_SMS = 1;
    public static final int SHARE_VIA_EMAIL = 2;
    public static final int SHARE_VIA_SOCIAL = 3;

    @BindView(R.id.btnSMS)
    AppCompatTextView btnSMS;
    @BindView(R.id.btnEmail)
    AppCompatTextView btnEmail;
    @BindView(R.id.btnShare)
    AppCompatTextView btnShare;
    @BindView(R.id.llSms)
    RelativeLayout llSms;
    @BindView(R.id.llEmail)
    RelativeLayout llEmail;
    @BindView(R.id.llShare)
    RelativeLayout llShare;
    @BindView(R.id.ivHomeUserProfile)
    CircleImageView ivHomeUserProfile;
    @BindView(R.id.relSMSAnim)
    RelativeLayout relSMSAnim;
    @BindView(R.id.relEmail)
    RelativeLayout relEmail;
    @BindView(R.id.relShare)
    RelativeLayout relShare;

    /**
     * Created in bindView, so showWait and removeWait must not run before the view is bound.
     */
    private SwitchItLoading switchItLoading;
    /**
     * Created in bindView with this fragment as its view, so API results come back through
     * showWait, removeWait, onFailure and onResponceSuccess.
     */
    private BasePresenter basePresenter;
    /**
     * Overwritten with a fresh list on every getShareViaList call; it keeps only the list that was
     * built last.
     */
    private ArrayList<ShareViaListVO> listVO;

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_home;
    }

    @Nullable
    @Override
    public String getTagText() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    /**
     * Casts the host to LaunchActivity, so this fragment only works inside that activity; any
     * other host throws ClassCastException before anything else runs. After that it creates the
     * loader and presenter, wires the tile animation chain and loads the profile photo.
     */
    @Override
    public void bindView(View view) {
        ((LaunchActivity) getActivity()).VisibleBottomBar();
        switchItLoading = new SwitchItLoading();
        basePresenter = new BasePresenter(this, getActivity());

        // Three separate instances, because each one carries its own listener that decides which
        // tile animates next; a single shared instance could hold only one listener.
        Animation aminSMS = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out);
        Animation aminEmail = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out);
        Animation aminShare = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out);
        // Only the SMS tile is started here; the email and share tiles begin only when the tile
        // before them finishes fading.
        relSMSAnim.startAnimation(aminSMS);

        aminSMS.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Restores full opacity and visibility, because the previous pass of the loop left
                // this tile INVISIBLE.
                relSMSAnim.setAlpha(1.0f);
                relSMSAnim.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With a 500 ms start offset and a 500 ms duration, the tile stays put for half a
                // second after the zoom, then fades from half to zero opacity, so it disappears
                // about 1000 ms after the zoom ends.
                Animation fadeOut = new AlphaAnimation(0.5f, 0.0f);
                fadeOut.setInterpolator(new AccelerateInterpolator());
                fadeOut.setStartOffset(500);
                fadeOut.setDuration(500);
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(fadeOut);
                relSMSAnim.setAnimation(animationSet);
                // The listener goes on fadeOut itself, not on the set; its end callback is what
                // hides this tile and starts the next one.
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        relSMSAnim.setVisibility(View.INVISIBLE);
                        // Hands off to the email tile, the second link in the SMS, email, share
                        // chain.
                        relEmail.startAnimation(aminEmail);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        aminEmail.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Same reset as the SMS tile: the email tile was left INVISIBLE by its own
                // previous fade.
                relEmail.setAlpha(1.0f);
                relEmail.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation fadeOut = new AlphaAnimation(0.5f, 0.0f);
                fadeOut.setInterpolator(new AccelerateInterpolator());
                fadeOut.setStartOffset(500);
                fadeOut.setDuration(500);
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(fadeOut);
                relEmail.setAnimation(animationSet);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        relEmail.setVisibility(View.INVISIBLE);
                        // Hands off to the share tile, the third link in the chain.
                        relShare.startAnimation(aminShare);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        aminShare.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Same reset for the share tile, which its previous fade left INVISIBLE.
                relShare.setAlpha(1.0f);
                relShare.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation fadeOut = new AlphaAnimation(0.5f, 0.0f);
                fadeOut.setInterpolator(new AccelerateInterpolator());
                fadeOut.setStartOffset(500);
                fadeOut.setDuration(500);
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(fadeOut);
                relShare.setAnimation(animationSet);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        relShare.setVisibility(View.INVISIBLE);
                        // Closes the loop by restarting the SMS tile, so the three tiles keep
                        // cycling with no stop condition in this class.
                        relSMSAnim.startAnimation(aminSMS);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The signature is built from the stored "TIME" value, so a new value yields a new cache
        // key and the disk cache then fetches the photo again instead of reusing the old one.
        MediaStoreSignature signature = new MediaStoreSignature("", SharedPrefsHelper.getLong("TIME", 0), 0);
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_user_placeholder)
                .placeholder(R.drawable.ic_user_placeholder)
                .signature(signature);
        // If the profile URL is null or fails to load, the placeholder set in requestOptions is
        // shown instead.
        Glide.with(getActivity())
                .load(UserProfile.getUserProfile().getProfilePic())
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The 2-unit border is added only after a successful load; a failed load
                        // keeps the placeholder with no border change. Returning false in both
                        // callbacks lets Glide go on and set the image or error drawable itself.
                        ivHomeUserProfile.setBorderWidth(2);
                        return false;
                    }
                })
                .into(ivHomeUserProfile);
    }

    @Override
    public void activityCreated(Bundle savedInstanceState) {
        setScreenLogo();
    }

    /**
     * All three tiles lead to the same card picker and differ only in the channel code they pass.
     */
    @OnClick({R.id.llSms, R.id.llEmail, R.id.llShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSms:
                getCardList(SHARE_VIA_SMS);
                break;
            case R.id.llEmail:
                getCardList(SHARE_VIA_EMAIL);
                break;
            case R.id.llShare:
                getCardList(SHARE_VIA_SOCIAL);
                break;
        }
    }

    /**
     * The channel is stored in the dialog's extras so the same value comes back in
     * onPositiveClick's data bundle under "openShareVia". The dialog is shown on the child
     * fragment manager, with this fragment as its callback.
     */
    private void getCardList(int shareVia) {
        Bundle bundle = new Bundle();
        bundle.putInt("openShareVia", shareVia);
        CardListDialog cardListDialog = new CardListDialog.Builder()
                .setCallback(this)
                .setDialogId(Constant.DialogId.DC_CARD_LIST)
                .setExtra(bundle)
                .setDialogTitle(getString(R.string.select_card))
                .build();
        cardListDialog.show(getChildFragmentManager(), TAG);
    }

    /**
     * Expects "card_object" to be a parcelable Card in data; a missing card throws on
     * getIsAdminCard. Cards flagged as admin (value 1) are refused with a snackbar. A share code
     * other than the three constants falls through the switch and does nothing.
     */
    @Override
    public void onPositiveClick(DialogInterface dialogInterface, int dialogId, Bundle data) {
        if (dialogId == Constant.DialogId.DC_CARD_LIST) {
            Card card = data.getParcelable("card_object");
            if (card.getIsAdminCard() == 1) {
                Utils.showSnackBar(getView(), getString(R.string.you_cant_share_admin_card));
            } else {
                int share_via = data.getInt("openShareVia");
                int cardID = card.getId();
                switch (share_via) {
                    case SHARE_VIA_SMS:
                        shareViaSMS(cardID, card);
                        break;
                    case SHARE_VIA_EMAIL:
                        shareViaEmail(cardID);
                        break;
                    case SHARE_VIA_SOCIAL:
                        shareViaSocial(card);
                        break;
                }
            }
        }
    }

    /**
     * An "onDismiss" value of 1 from the card dialog asks the host activity to start a new card; 0
     * or a missing key, which Bundle.getInt reads as 0, does nothing.
     */
    @Override
    public void onNegativeClick(DialogInterface dialogInterface, int dialogId, Bundle data) {
        if (dialogId == Constant.DialogId.DC_CARD_LIST) {
            int isDismiss = data.getInt("onDismiss");
            if (isDismiss == 1) {
                ((LaunchActivity) getActivity()).setNewCard();
            }
        }
    }

    /**
     * Builds a JSON array with one object per synced CRM flag in shared prefs. The first adds
     * crm_id 1 plus the stored access token and instance URL, and the second adds only crm_id 2.
     * Example: with both flags set the result is a two-element array string; with neither the
     * method returns an empty string, not "[]".
     */
    private String getCrm() {
        JSONArray crmList = new JSONArray();
        boolean isSalesforce = SharedPrefsHelper.get("pref_is_salseforce_synced", false);
        if (isSalesforce) {
            JSONObject salesforce = new JSONObject();
            try {
                salesforce.put("crm_id", 1);
                // A missing token or instance URL is stored as an empty string rather than leaving
                // the key out.
                String access_token = SharedPrefsHelper.get("pref_is_salseforce_token", "");
                salesforce.put("access_token", access_token);
                String instanceUrl = SharedPrefsHelper.get("pref_is_salseforce_instance_url", "");
                salesforce.put("instance_url", instanceUrl);
                crmList.put(salesforce);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        boolean isHubspot = SharedPrefsHelper.get("pref_is_hubspot_synced", false);
        if (isHubspot) {
            JSONObject hubspot = new JSONObject();
            try {
                hubspot.put("crm_id", 2);
                crmList.put(hubspot);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // JSONArray.toString would print "[]" for an empty array, so this check makes the no-CRM
        // case an empty string instead.
        if (crmList.length() != 0) {
            return String.valueOf(crmList);
        } else {
            return "";
        }
    }

    /**
     * Inflates the shared share_via_sms layout and shows only its mobile section, with the
     * optional email field, the SMS-type switch, the character counter and the greeting box. A tap
     * on Send validates the fields and, on success, sends the share request with share_type "1".
     */
    @SuppressLint("InflateParams")
    private void shareViaSMS(int cardId, Card card) {
        BottomSheetDialog bsShareMobile = new BottomSheetDialog(getActivity());
        View mobileLayoutView = getLayoutInflater().inflate(R.layout.share_via_sms, null);
        LinearLayout mLlSms = mobileLayoutView.findViewById(R.id.llMobile);
        AppCompatTextView mTvDialogTitle = mobileLayoutView.findViewById(R.id.tvDialogTitle);
        AppCompatTextView btnCancel = mobileLayoutView.findViewById(R.id.tvCancel);
        AppCompatTextView btnSend = mobileLayoutView.findViewById(R.id.tvSend);
        AppCompatEditText etHomeFirstName = mobileLayoutView.findViewById(R.id.etHomeFirstName);
        SwitchCompat scSmsType = mobileLayoutView.findViewById(R.id.scSmsType);
        AppCompatEditText etHomeLastName = mobileLayoutView.findViewById(R.id.etHomeLastName);
        CountryCodePicker ccpHomeCodePicker = mobileLayoutView.findViewById(R.id.ccpHomeCodePicker);
        AppCompatEditText etHomePhone = mobileLayoutView.findViewById(R.id.etHomePhone);
        AppCompatEditText edtMobileEmail = mobileLayoutView.findViewById(R.id.edtMobileEmail);
        edtMobileEmail.setHint(getString(R.string.hint_optional_email));
        edtMobileEmail.setVisibility(View.VISIBLE);
        AppCompatTextView tvCount = mobileLayoutView.findViewById(R.id.tvCount);
        scSmsType.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.VISIBLE);
        AppCompatEditText edtCardMessage = mobileLayoutView.findViewById(R.id.edtCardMessage);
        edtCardMessage.setVisibility(View.VISIBLE);
        /*Added text message watcher for showing the character count*/
        edtCardMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows how many of 250 characters are left, counting the trimmed text. Example:
                // 10 trimmed characters shows "240/250"; 260 shows "-10/250", since nothing here
                // caps the length.
                tvCount.setText(String.format(Locale.getDefault(), "%d/250",
                        (250 - charSequence.toString().trim().length())));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Set after the watcher is attached, so the counter is filled in at once for the prefilled
        // greeting.
        edtCardMessage.setText(card.getGreetingmessage());
        // Preselects the user's own country in the picker; the user can change it before sending.
        ccpHomeCodePicker.setCountryForNameCode(UserProfile.getCountryCode());
        // Outside taps won't dismiss the sheet, so it closes only through Send or Cancel.
        bsShareMobile.setCanceledOnTouchOutside(false);
        // The checks run in order and stop at the first failure, marking only that field. Example:
        // a one-letter first name flags the first-name field even if the phone is also bad. The
        // sheet stays open until every check passes.
        btnSend.setOnClickListener(v -> {
            String firstName = Objects.requireNonNull(etHomeFirstName.getText()).toString().trim();
            String lastName = Objects.requireNonNull(etHomeLastName.getText()).toString().trim();
            String countryCode = ccpHomeCodePicker.getSelectedCountryCode().trim();
            String countrySortName = ccpHomeCodePicker.getSelectedCountryNameCode().trim();
            String phone = Objects.requireNonNull(etHomePhone.getText()).toString().trim();
            String email = Objects.requireNonNull(edtMobileEmail.getText()).toString().trim();
            String grMessage = Objects.requireNonNull(edtCardMessage.getText()).toString().trim();
            if (firstName.length() < 2) {
                etHomeFirstName.setError(getString(R.string.et_error_sign_up_f_name));
            } else if (lastName.length() < 2) {
                etHomeLastName.setError(getString(R.string.et_error_sign_up_l_name));
            } else if (!phone.matches("(?=^.{6,14}$)^[0-9]*$")) {
                etHomePhone.setError(getString(R.string.et_error_sign_up_phone_number));
            } else if (email.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                edtMobileEmail.setError(getString(R.string.et_error_login_valid_email));
            } else if (Utils.isBlank(grMessage)) {
                edtCardMessage.setError(getString(R.string.greeting_error_message));
            } else {
                Bundle data = new Bundle();
                data.putString("firstname", firstName);
                data.putString("lastname", lastName);
                // Card id is sent as a decimal string, for example 42 becomes "42".
                data.putString("card_id", cardId + "");
                data.putString("share_type", "1");
                data.putString("country_short_name", countrySortName);
                // The picker returns the calling code without a plus sign, so one is added here;
                // onResponceSuccess later joins this value with mobile_no to build the SMS target.
                data.putString("country_code", "+" + countryCode);
                data.putString("mobile_no", phone);
                // The email key is left out when empty, which is why onResponceSuccess checks
                // data.get("email") for null.
                if (!Utils.isEmpty(email)) {
                    data.putString("email", email);
                }
                data.putString("crm", getCrm());
                data.putString("greeting_message", grMessage);
                // The switch state is sent as "1" when checked and "0" otherwise;
                // onResponceSuccess opens the device SMS app itself only for "0".
                data.putString("send_sms", String.valueOf(scSmsType.isChecked() ? 1 : 0));
                // Stores the chosen country short name in shared prefs under
                // pref_selected_country_sort_name.
                SharedPrefsHelper.put("pref_selected_country_sort_name", countrySortName);
                // onResponceSuccess reads send_sms, country_code, mobile_no, greeting_message and
                // email back from its data bundle, so these keys must keep their names.
                basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_SHARE_CARD, data, ShareCardResponce.class);
                // Dismissed only after a valid request is sent; failed validation keeps the sheet
                // and its input on screen.
                bsShareMobile.dismiss();
            }
        });
        btnCancel.setOnClickListener(v -> bsShareMobile.dismiss());
        mTvDialogTitle.setText(R.string.share_via_sms);
        mLlSms.setVisibility(View.VISIBLE);
        bsShareMobile.setContentView(mobileLayoutView);
        // The bottom sheet container is the parent of the content view only after setContentView,
        // so this line must stay after it. It opens the sheet fully expanded so the whole form is
        // visible.
        BottomSheetBehavior.from((View) mobileLayoutView.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        bsShareMobile.show();
    }

    @SuppressLint("InflateParams")
    private void shareViaEmail(int cardId) {
        BottomSheetDialog bsShareEmail = new BottomSheetDialog(getActivity());
        bsShareEmail.setCanceledOnTouchOutside(false);
        View duplicateLayoutView = getLayoutInflater().inflate(R.layout.share_via_sms, null);
        LinearLayout mLlEmail = duplicateLayoutView.findViewById(R.id.llEmail);
        AppCompatTextView mTvDialogTitle = duplicateLayoutView.findViewById(R.id.tvDialogTitle);
        AppCompatTextView btnCancel = duplicateLayoutView.findViewById(R.id.tvCancel);
        AppCompatTextView btnSend = duplicateLayoutView.findViewById(R.id.tvSend);
        AppCompatEditText etHomeFirstName = duplicateLayoutView.findViewById(R.id.etHomeFirstName);
        AppCompatEditText etHomeLastName = duplicateLayoutView.findViewById(R.id.etHomeLastName);
        AppCompatEditText edtEmail = duplicateLayoutView.findViewById(R.id.edtEmail);
        btnSend.setOnClickListener(v -> {
            String mEtHomeFirstName = Objects.requireNonNull(etHomeFirstName.getText()).toString().trim();
            String mEtHomeLastName = Objects.requireNonNull(etHomeLastName.getText()).toString().trim();
            String mEdtEmail = Objects.requireNonNull(edtEmail.getText()).toString().trim();
            // Same first-failure order as the SMS sheet: first name, then last name, then a
            // required email that must match the platform's email pattern.
            if (mEtHomeFirstName.length() < 2) {
                etHomeFirstName.setError(getString(R.string.et_error_sign_up_f_name));
            } else if (mEtHomeLastName.length() < 2) {
                etHomeLastName.setError(getString(R.string.et_error_sign_up_l_name));
            } else if (!Patterns.EMAIL_ADDRESS.matcher(mEdtEmail).matches()) {
                edtEmail.setError(getString(R.string.et_error_login_valid_email));
            } else {
                Bundle data = new Bundle();
                data.putString("firstname", mEtHomeFirstName);
                data.putString("lastname", mEtHomeLastName);
                data.putString("card_id", cardId + "");
                // Phone and country fields are sent as empty strings and the greeting is empty.
                // The email reply in onResponceSuccess takes its greeting from the card returned
                // by the server instead.
                data.putString("share_type", "2");
                data.putString("country_short_name", "");
                data.putString("country_code", "");
                data.putString("mobile_no", "");
                data.putString("email", mEdtEmail);
                data.putString("crm", getCrm());
                data.putString("greeting_message", "");
                basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_SHARE_CARD, data, ShareCardResponce.class);
                bsShareEmail.dismiss();
            }
        });
        btnCancel.setOnClickListener(v -> bsShareEmail.dismiss());
        mTvDialogTitle.setText(R.string.share_via_email);
        mLlEmail.setVisibility(View.VISIBLE);
        bsShareEmail.setContentView(duplicateLayoutView);
        bsShareEmail.show();
    }

    /**
     * Reuses the same layout again, hides its form content and shows a three-column grid of share
     * targets with a Close button in place of Send and Cancel.
     */
    @SuppressLint("InflateParams")
    private void shareViaSocial(Card card) {
        BottomSheetDialog bsShareEmail = new BottomSheetDialog(getActivity());
        bsShareEmail.setCanceledOnTouchOutside(false);
        View duplicateLayoutView = getLayoutInflater().inflate(R.layout.share_via_sms, null);
        RelativeLayout mLlShareContent = duplicateLayoutView.findViewById(R.id.relContent);
        AppCompatTextView mClose = duplicateLayoutView.findViewById(R.id.tvClose);
        AppCompatTextView mTvDialogTitle = duplicateLayoutView.findViewById(R.id.tvDialogTitle);
        mTvDialogTitle.setText(R.string.share_via_social);
        mLlShareContent.setVisibility(View.GONE);
        mClose.setVisibility(View.VISIBLE);
        RecyclerView rvShareViaList = duplicateLayoutView.findViewById(R.id.rvShareViaList);
        rvShareViaList.setVisibility(View.VISIBLE);
        rvShareViaList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mClose.setOnClickListener(v -> bsShareEmail.dismiss());
        // The tapped position indexes a fresh getShareViaList() result. That lines up with the
        // grid only because both lists are built in the same fixed order.
        ShareVaiListRVAdapter shareVaiListRVAdapter = new ShareVaiListRVAdapter(ShareViaViewHolder.class, R.layout.item_share_via_list, (rootView, position) -> {
            ShareViaListVO shareViaListVO = getShareViaList().get(position);
            String grMessage = card.getGreetingmessage();
            // Message format is the card's deep link, a blank line, then the greeting. It is put
            // on the clipboard before any target is handled, and the LinkedIn and Facebook paths
            // rely on that when they show the copied-message toast.
            String shareMsg = String.format("%s\n\n%s", card.getDeepLink(), grMessage);
            ClipboardManager clipboard = (ClipboardManager) baseAppCompatActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", shareMsg));
            switch (shareViaListVO.getShareId()) {
                case Constant.Social.FB_MESSENGER:
                    shareViaFBMsg(shareMsg);
                    break;
                case Constant.Social.WHATS_APP:
                    shareWhatsApp(shareMsg);
                    break;
                case Constant.Social.FACEBOOK:
                    // Facebook gets the greeting and the link separately instead of the combined
                    // message.
                    shareViaFacebook(card.getGreetingmessage(), card.getDeepLink());
                    break;
                case Constant.Social.LINKED_IN:
                    shareViaLinkedIn();
                    break;
                case Constant.Social.QR_CODE:
                    // The QR option opens a viewer for this card with this fragment as its
                    // callback, instead of launching another app.
                    QRCodeViewerDialog qrCodeDialog = new QRCodeViewerDialog.Builder()
                            .setCallback(this)
                            .setCard(card)
                            .setDialogId(Constant.DialogId.DC_QR_CODE_VIEW)
                            .setDialogTitle("QR Code")
                            .setPositiveButtonText(getString(R.string.material_drawer_close))
                            .build();
                    qrCodeDialog.show(getFragmentManager(), TAG);
                    break;
                case Constant.Social.TWITTER:
                    shareViaTwitter(card.getGreetingmessage(), card.getDeepLink());
                    break;
            }
            // The sheet is dismissed after every option, including the QR dialog and a failed
            // WhatsApp launch.
            bsShareEmail.dismiss();
        }, rvShareViaList);
        rvShareViaList.setAdapter(shareVaiListRVAdapter);
        shareVaiListRVAdapter.setItems(getShareViaList());
        bsShareEmail.setContentView(duplicateLayoutView);
        bsShareEmail.show();
    }

    /**
     * Builds a new six-entry list on each call and replaces listVO. The order here (QR, Facebook,
     * LinkedIn, Messenger, Twitter, WhatsApp) sets the grid positions that the click handler looks
     * up.
     */
    public ArrayList<ShareViaListVO> getShareViaList() {
        listVO = new ArrayList<>();
        listVO.add(new ShareViaListVO.Builder().setShareId(Constant.Social.QR_CODE).setShareVaiName("QR Code").setShareIcon(R.drawable.ic_qr_code_icon).build());
        listVO.add(new ShareViaListVO.Builder().setShareId(Constant.Social.FACEBOOK).setShareVaiName("Facebook").setShareIcon(R.drawable.ic_facebook_icon).build());
        listVO.add(new ShareViaListVO.Builder().setShareId(Constant.Social.LINKED_IN).setShareVaiName("LinkedIn").setShareIcon(R.drawable.ic_linkedin_icon).build());
        listVO.add(new ShareViaListVO.Builder().setShareId(Constant.Social.FB_MESSENGER).setShareVaiName("Messenger").setShareIcon(R.drawable.ic_messenger_icon).build());
        listVO.add(new ShareViaListVO.Builder().setShareId(Constant.Social.TWITTER).setShareVaiName("Twitter").setShareIcon(R.drawable.ic_twitter_icon).build());
        listVO.add(new ShareViaListVO.Builder().setShareId(Constant.Social.WHATS_APP).setShareVaiName("WhatsApp").setShareIcon(R.drawable.ic_whatsapp_icon).build());
        return listVO;
    }

    @Override
    public void showWait() {
        // Called by the presenter around the API request; it uses the loader created in bindView.
        switchItLoading.showDialog(getActivity());
    }

    @Override
    public void removeWait() {
        switchItLoading.dismisDialog();
    }

    /**
     * Any API failure is shown as a snackbar with the message the presenter passes in; the app
     * error code is not used.
     */
    @Override
    public void onFailure(int appErrorCode, String msg) {
        Utils.showSnackBar(getView(), msg);
    }

    /**
     * Casts every response to ShareCardResponce, so this handler assumes the only request sent
     * from this screen is the share-card call. Share type "1" (SMS) and any other type (email)
     * both open the shared-contact screen first and then start the hand-off to the matching app.
     */
    @Override
    public <T> void onResponceSuccess(int apiReqCode, Class<T> clazz, T responce, Bundle data) {
        ShareCardResponce shareCardResponce = (ShareCardResponce) responce;
        ReceiveUser receiveUser = shareCardResponce.getData().getReceiveUser();
        if (receiveUser.getShareType().equalsIgnoreCase("1")) {
            openSharedContactFragment();
            // A "0" value means the SMS switch was off, so the app composes the text in the device
            // SMS app itself; with the switch on nothing further happens here.
            boolean isSMS = data.getString("send_sms").equalsIgnoreCase("0");
            if (isSMS) {
                String countryCode = data.getString("country_code");
                String mobileNo = data.getString("mobile_no");
                String grMessage = data.getString("greeting_message");
                String shareMsg = String.format("%s\n\n%s", shareCardResponce.getData().getCard().getDeepLink(), grMessage);
                // The target is the stored country code joined to the number. Example: "+1" and
                // "5550100" give "smsto:+15550100", with the deep link and greeting passed as
                // sms_body.
                Uri uri = Uri.parse(String.format("smsto:%s", countryCode + mobileNo));
                Intent intentSMS = new Intent(Intent.ACTION_SENDTO, uri);
                intentSMS.putExtra("sms_body", shareMsg);
                startActivity(Intent.createChooser(intentSMS, ""));
            }
        } else {
            openSharedContactFragment();
            // The email branch builds its body from the card and deep link returned by the server,
            // not from the request bundle.
            String grMessage = shareCardResponce.getData().getCard().getGreetingMessage();
            String shareMsg = String.format("%s\n\n%s", shareCardResponce.getData().getCard().getDeepLink(), grMessage);
            String receiverEmail = receiveUser.getEmail();
            // Falls back to the email typed in the request when the server returns none. If both
            // are null, a null address is passed on to composeEmail.
            if (receiverEmail == null && data.get("email") != null) {
                receiverEmail = Objects.requireNonNull(data.get("email")).toString();
            }
            // Subject combines the signed-in user's first and last names from the stored profile.
            String subject = String.format("%s %s Digital Business Card (via Switchit) ",
                    UserProfile.getUserProfile().getFirstname(),
                    UserProfile.getUserProfile().getLastname());

            Utils.composeEmail(new String[]{receiverEmail},
                    subject,
                    shareMsg, getActivity());
        }
    }

    /**
     * Opens the container activity on its shared-successfully screen and waits for a result. The
     * slide transition is applied to the hosting activity right after the launch.
     */
    private void openSharedContactFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_12_CONTACTS_SHARED_SUCCESSFULLY);
        Intent intent = new Intent(baseAppCompatActivity, FragmentContainerActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, Constant.Keys.KEY_CONTACT_SHARED_SUCCESSFULLY);
        baseAppCompatActivity.overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is compared with the same constant that openSharedContactFragment uses as
        // its request code; on a match the host activity refreshes its contact list.
        if (resultCode == Constant.Keys.KEY_CONTACT_SHARED_SUCCESSFULLY) {
            ((LaunchActivity) baseAppCompatActivity).setContactList();
        }
    }

    /**
     * Targets the WhatsApp package directly; if it isn't installed, startActivity throws
     * ActivityNotFoundException and a toast is shown instead.
     */
    private void shareWhatsApp(String currentText) {
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        whatsappIntent.setPackage("com.whatsapp");
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, currentText);
        try {
            getActivity().startActivity(whatsappIntent);
        } catch (ActivityNotFoundException ex) {
            Utils.showToast(getActivity(), "Whatsapp have not been installed.");
        }
    }

    /**
     * Puts the greeting, a fixed via value and the deep link into the tweet URL query string and
     * opens it with a view intent; the text is inserted exactly as given.
     */
    private void shareViaTwitter(String currentText, String deepLink) {
        String tweetUrl = String.format("https://twitter.com/intent/tweet?text=%s &via=%s&url=%s", currentText, "Switchit", deepLink);
        Uri uri = Uri.parse(tweetUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Builds a plain-text send aimed at the Messenger package. If that package is not installed,
     * the intent is replaced with a view intent for the Messenger web address. Any launch failure
     * is caught and turned into a toast, but only while the activity is still alive.
     */
    private void shareViaFBMsg(String currentText) throws ActivityNotFoundException {
        Intent msgIntent = new Intent();
        msgIntent.setAction(Intent.ACTION_SEND);
        msgIntent.putExtra(Intent.EXTRA_TEXT, currentText);
        msgIntent.setType("text/plain");
        msgIntent.setPackage("com.facebook.orca");
        // Check if the app is present in the device.
        boolean isAppInstalled = appInstalledOrNot("com.facebook.orca");
        if (!isAppInstalled) {
            // The app is not installed, fall back to the web link.
            if (getActivity() != null && !getActivity().isFinishing()) {
                PackageManager pm = getActivity().getPackageManager();
                msgIntent.resolveActivity(pm);
            }
            msgIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "http://m.me"
            ));
        }
        try {
            startActivity(msgIntent);
        } catch (Exception ex) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                Toast.makeText(getActivity(), "Cannot Share via facebook", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the LinkedIn site with no text attached; the toast points the user to the message
     * already copied to the clipboard.
     */
    private void shareViaLinkedIn() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.linkedin.com/"));
        startActivity(browserIntent);
        Utils.showToast(getActivity(), getString(R.string.shared_msg_copy));
    }

    /**
     * Asks the package manager for every app that takes a plain-text send and picks the first
     * whose package name starts with the Facebook app prefix. If none is found, it opens the web
     * sharer instead, with the greeting as caption and the link as u, both inserted exactly as
     * given.
     */
    private void shareViaFacebook(String subject, String file_url) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, file_url);
        PackageManager pm = getActivity().getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(intent, 0);
        boolean found = false;
        for (final ResolveInfo app : activityList) {
            if ((app.activityInfo.packageName).toLowerCase().startsWith("com.facebook.katana")) {
                intent.setPackage(app.activityInfo.packageName);
                found = true;
                break;
            }
        }
        if (!found) {
            String url = "https://www.facebook.com/sharer/sharer.php?caption=" + subject + "&u=" + file_url;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        startActivity(intent);
        Utils.showToast(getActivity(), getString(R.string.shared_msg_copy));
    }

    /**
     * Only the first package name is checked; an empty argument list returns false. A
     * NameNotFoundException from getPackageInfo means the package is absent and also returns
     * false.
     */
    private boolean appInstalledOrNot(String... uri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed;
        try {
            if (uri.length > 0) {
                pm.getPackageInfo(uri[0], PackageManager.GET_ACTIVITIES);
                app_installed = true;
            } else {
                app_installed = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
