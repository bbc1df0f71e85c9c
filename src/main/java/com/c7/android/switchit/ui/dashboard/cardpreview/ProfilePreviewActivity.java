/*
 * Shows a single card as a themed read-only profile and lets the viewer call, message, email, open
 * websites and social links, save the card's contact file or download its attachment. There are
 * two ways in: the editor passes a parceled SingleCard that is rendered at once, or a vCard link
 * or admin flag supplies a card uuid that BasePresenter fetches before onResponceSuccess renders
 * it. Rendering always runs setupTheme and then setPreviewDetails, with setupSocialList after them
 * when the card has social links. Both download buttons go through the permission callback into
 * onPemissionGiven, which enqueues a DownloadManager request; the registered receiver matches the
 * returned id and CheckDwnloadStatus reports the outcome. previewCard, isFromAttachment,
 * downloadFileRef, fileDirectory and fileName are the state shared across these steps, so a
 * download's status check relies on the values its own request left behind.
 */
package com.c7.android.switchit.ui.dashboard.cardpreview;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.c7.android.switchit.R;
import com.c7.android.switchit.SwitchIt;
import com.c7.android.switchit.base.BaseAppCompatActivity;
import com.c7.android.switchit.base.BaseDialogFragment;
import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.base.model.Theme;
import com.c7.android.switchit.network.ApiService;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.MediaItem;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.MobileNoItem;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.SingleCard;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.SingleCardObject;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.Social;
import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.SocialUrlItem;
import com.c7.android.switchit.ui.dashboard.cardpreview.model.Favicon;
import com.c7.android.switchit.ui.dashboard.cardpreview.model.IconsItem;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.DeviceUtil;
import com.c7.android.switchit.utils.SupportVersion;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.videoplayer.JZMediaExo;
import com.c7.android.switchit.videoplayer.Jzvd;
import com.c7.android.switchit.videoplayer.JzvdStd;
import com.c7.android.switchit.view.ActionItem;
import com.c7.android.switchit.view.CircleImageView;
import com.c7.android.switchit.view.FlowLayout;
import com.c7.android.switchit.view.QuickAction;
import com.c7.android.switchit.view.SwitchItLoading;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.luck.picture.lib.permissions.Permission;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements QuickAction.OnActionItemClickListener for the phone popup's call and message items,
 * CacheListener for the video proxy cache, BaseView for the loading dialog and API callbacks
 * raised by BasePresenter, and the permission callback of BaseDialogFragment for the storage
 * permission asked before a download.
 */
public class ProfilePreviewActivity extends BaseAppCompatActivity implements QuickAction.OnActionItemClickListener, CacheListener, BaseView, BaseDialogFragment.permissionCallback {

    String[] faviconPriority = {"", "image/x-icon", "120x120", "114x114", "144x144", "152x152", "180x180", "76x76", "72x72", "60x60", "57x57"};
    @BindView(R.id.splProfileView)
    RelativeLayout splProfileView;
    @BindView(R.id.ivProfileViewProPic)
    CircleImageView ivProfileViewProPic;
    @BindView(R.id.tvProfileViewUserName)
    AppCompatTextView tvProfileViewUserName;
    @BindView(R.id.tvProfileViewAddress)
    AppCompatTextView tvProfileViewAddress;
    @BindView(R.id.tvProfileViewPhone)
    AppCompatTextView tvProfileViewPhone;
    @BindView(R.id.tvProfileCompanyName)
    AppCompatTextView tvProfileCompanyName;
    @BindView(R.id.tvProfileViewStreet)
    AppCompatTextView tvProfileViewStreet;
    @BindView(R.id.nsvProfileViewBG)
    NestedScrollView nsvProfileViewBG;
    @BindView(R.id.tvSocialLabel)
    AppCompatTextView tvSocialLabel;
    @BindView(R.id.llPreviewContainer)
    FlowLayout llPreviewContainer;
    @BindView(R.id.rlHeaderContainer)
    RelativeLayout rlHeaderContainer;
    @BindView(R.id.rlProfileViewTopBar)
    RelativeLayout rlProfileViewTopBar;
    @BindView(R.id.ivProfileViewTopImage)
    ImageView ivProfileViewTopImage;
    @BindView(R.id.pbProfileViewTop)
    ProgressBar pbProfileViewTop;
    @BindView(R.id.vvProfileViewVideo)
    JzvdStd vvProfileViewVideo;
    @BindView(R.id.tvSaveToContact)
    AppCompatTextView tvSaveToContact;
    @BindView(R.id.llPhoneContainerView)
    LinearLayout llPhoneContainerView;
    @BindView(R.id.llWebsiteContainerView)
    LinearLayout llWebsiteContainerView;
    @BindView(R.id.tvProfileViewEmail)
    AppCompatTextView tvProfileViewEmail;
    @BindView(R.id.llContentContainer)
    LinearLayout llContentContainer;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvProfileViewTitle)
    AppCompatTextView tvProfileViewTitle;
    @BindView(R.id.tvProfileViewBadgeNumber)
    AppCompatTextView tvProfileViewBadgeNumber;
    @BindView(R.id.tvProfileViewWebLink)
    AppCompatTextView tvProfileViewWebLink;
    @BindView(R.id.tvProfileViewPhoneLabel)
    AppCompatTextView tvProfileViewPhoneLabel;
    /**
     * Base color that Utils.getLightColor turns into the default background of the phone action
     * popup each time a phone row is tapped.
     */
    String bodyColor = "#e6e6e6";
    @BindView(R.id.tvViewAttachment)
    AppCompatTextView tvViewAttachment;
    @BindView(R.id.llDownloadAttachment)
    LinearLayout llDownloadAttachment;
    @BindView(R.id.llSaveToContact)
    LinearLayout llSaveToContact;
    @BindView(R.id.devider)
    View devider;
    /**
     * Read from the "isFromAddEdit" extra; when true the card arrives as the "preview_object"
     * parcel rather than being fetched.
     */
    boolean fromEditFragment;
    private SwitchItLoading switchItLoading;
    /**
     * Read from the "isAdminCard" extra; when true and no vCard link is present, the card is
     * fetched by the "card_uuid" extra.
     */
    private boolean isAdminCard;
    /**
     * The card on screen. Most methods dereference it without a null check, so they must only run
     * after onCreate's parcel read or onResponceSuccess has set it.
     */
    private SingleCard previewCard;
    private JZMediaExo jzMediaExo;
    /**
     * Runs the single-card fetch and exposes apiService, which the favicon lookup calls directly
     * with its own callback.
     */
    private BasePresenter basePresenter;
    /**
     * Chooses between the attachment and the contact-file branch in onPemissionGiven, and decides
     * whether a successful download offers the "View" dialog; CheckDwnloadStatus sets it back to
     * false after reading a status.
     */
    private boolean isFromAttachment = false;
    /**
     * topImagePath is what a tap on the top image opens in the zoom screen; fileName and
     * folderName are set for each download in onPemissionGiven; fileCachePath holds the proxy URL
     * of the card video.
     */
    private String topImagePath, fileName, folderName, fileCachePath = "";
    /**
     * The number of the phone row last tapped, which the call/message popup acts on.
     */
    private String selectedPhoneNo = "";
    /**
     * Folder of the current download, read again by the success dialog to rebuild the downloaded
     * file's path.
     */
    private File fileDirectory;
    private DownloadManager downloadManager;
    /**
     * Id returned by DownloadManager.enqueue, or 0 when nothing was enqueued; the broadcast
     * receiver ignores any completion whose id differs.
     */
    private long downloadFileRef;
    /**
     * Shared Glide options for the social icons: all disk caching, user placeholder on load and on
     * error, centre crop.
     */
    private RequestOptions requestOptions;

    /**
     * Lays the window under a transparent status bar. From Lollipop on it lets the window draw the
     * bar background and clears the translucent-status flag before setting the colour to
     * transparent; on KitKat, which has no setStatusBarColor, it falls back to translucent status
     * and no layout limits.
     */
    private void transparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (SupportVersion.kitkat19()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Chooses how the card is obtained: the editor's parcel, a vCard link in the intent data, or
     * an admin card uuid; anything else only shows an error text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Built here, before any rendering path, because setupSocialList reads it whenever social
        // links exist.
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_user_placeholder)
                .error(R.drawable.ic_user_placeholder)
                .centerCrop();
        // Registered for every download completion on the device; the receiver filters by
        // downloadFileRef, and onDestroy unregisters it to balance this call.
        registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        switchItLoading = new SwitchItLoading();

        // The activity acts as both the context and the BaseView, so showWait, removeWait and
        // onResponceSuccess are called back here.
        basePresenter = new BasePresenter(this, this);

        nsvProfileViewBG.setSmoothScrollingEnabled(true);
        Intent intent = getIntent();
        // Non-null only when the activity was opened from a link; it is checked in the non-editor
        // branch.
        Uri vCardUrl = intent.getData();

        fromEditFragment = intent.getBooleanExtra("isFromAddEdit", false);

        isAdminCard = intent.getBooleanExtra("isAdminCard", false);

        if (fromEditFragment) {
            previewCard = intent.getParcelableExtra("preview_object");
            fromEditFragment = true;
            if (previewCard != null) {

                // With no card theme, the first theme of the app configuration is used, so that
                // configuration must hold at least one theme by this point.
                if (previewCard != null && previewCard.getTheme() != null) {
                    setupTheme(previewCard.getTheme());
                } else {
                    List<Theme> themeList = UserProfile.getAppConfigurationModel().getData().getThemes();
                    Theme defaultTheme = themeList.get(0);
                    // setupTheme takes the card model's Theme type, so the configuration theme's
                    // fields are copied into a new instance of that type one by one.
                    com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.Theme theme = new com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.Theme();
                    theme.setId(defaultTheme.getId());
                    theme.setEnterpriseId(defaultTheme.getEnterpriseId());
                    theme.setPrimaryColor(defaultTheme.getPrimaryColor());
                    theme.setSecondaryColor(defaultTheme.getSecondaryColor());
                    theme.setName(defaultTheme.getName());
                    theme.setStatus(defaultTheme.getStatus());
                    setupTheme(theme);
                }

                setPreviewDetails();

                List<SocialUrlItem> socialUrlList = previewCard.getSocialUrl();

                // An empty attachment hides both the divider and the download button; otherwise
                // both show.
                if (Utils.isEmpty(previewCard.getAttachment())) {
                    devider.setVisibility(View.GONE);
                    llDownloadAttachment.setVisibility(View.GONE);
                } else {
                    devider.setVisibility(View.VISIBLE);
                    llDownloadAttachment.setVisibility(View.VISIBLE);
                }
                llSaveToContact.setVisibility(View.VISIBLE);


                // Expects getSocialUrl to return a list, never null; an empty list hides the label
                // and the icon flow.
                if (socialUrlList.size() > 0) {
                    tvSocialLabel.setVisibility(View.VISIBLE);
                    setupSocialList();
                } else {
                    tvSocialLabel.setVisibility(View.GONE);
                    llPreviewContainer.setVisibility(View.GONE);
                }
            }
        } else {
            // A link whose path contains "vcard" carries the uuid as its last segment; for example
            // a path ending "/vcard/123" requests card "123". The result arrives later in
            // onResponceSuccess.
            if (vCardUrl != null && vCardUrl.getPath().contains("vcard")) {
                llSaveToContact.setVisibility(View.VISIBLE);
                String vcardUUID = vCardUrl.getLastPathSegment();
                Bundle data = new Bundle();
                data.putString("card_uuid", vcardUUID);
                basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_FETCH_SINGLE_CARD, data, SingleCardObject.class);
                fromEditFragment = false;
            } else if (isAdminCard) {
                Bundle data = new Bundle();
                String cardUuid = intent.getStringExtra("card_uuid");
                data.putString("card_uuid", cardUuid);
                basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_FETCH_SINGLE_CARD, data, SingleCardObject.class);
            } else {
                // No card source was found, so only this message is shown, placed in the address
                // field; no request is made.
                tvProfileViewAddress.setText("Unable to find Card please try other link ");
            }
        }

    }

    /**
     * Fills the header, contact rows, media, logo and text colours from previewCard. Optional
     * strings start as "" and colours as white, so every later visibility check works on non-null
     * values.
     */
    private void setPreviewDetails() {
        String firstName = "";
        String lastName = "";
        String title = "";
        String badgeNumber = "";
        String company = "";
        String street = "";
        String city = "";
        String state = "";
        String zipCode = "";
        String email = "";
        String webAddress = "";
        List<MobileNoItem> phoneNumberList = new ArrayList<MobileNoItem>();
        int colorPrimary = Color.WHITE;
        int secondaryPrimary = Color.WHITE;

        if (previewCard != null) {

            if (previewCard.getFirstname() != null) {
                firstName = previewCard.getFirstname();
            }
            if (previewCard.getLastname() != null) {
                lastName = previewCard.getLastname();
            }
            if (previewCard.getTitle() != null) {
                title = previewCard.getTitle();
            }
            if (previewCard.getBadgeNumber() != null) {
                badgeNumber = previewCard.getBadgeNumber();
            }
            if (previewCard.getCompany() != null) {
                company = previewCard.getCompany();
            }
            // The string fields use += on "" so that each stays empty when the card value is null.
            if (previewCard.getStreet() != null) {
                street += previewCard.getStreet();
            }

            if (previewCard.getCity() != null) {
                // The trailing space separates city from state in the address format below.
                city += previewCard.getCity() + " ";
            }
            if (previewCard.getState() != null) {
                state += previewCard.getState();
            }
            if (previewCard.getZipcode() != null) {
                zipCode += previewCard.getZipcode();
            }

            // Replaces the empty default list with the card's own list, which the phone section
            // iterates.
            phoneNumberList = previewCard.getMobileNo();

            // Only the first email of the card is shown.
            if (previewCard.getEmail().size() > 0) {
                email = previewCard.getEmail().get(0).getEmail();
            }

            if (previewCard.getWebAddress() != null)
                webAddress = previewCard.getWebAddress();

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // these colours must be valid colour strings such as "#RRGGBB".
            if (previewCard.getFontPrimaryColor() != null && !Utils.isEmpty(previewCard.getFontPrimaryColor()))
                colorPrimary = Color.parseColor(previewCard.getFontPrimaryColor());

            if (previewCard.getFontSecondaryColor() != null && !Utils.isEmpty(previewCard.getFontSecondaryColor()))
                secondaryPrimary = Color.parseColor(previewCard.getFontSecondaryColor());
        }

        // With city "Pune", state "MH" and zip "411001" this gives "Pune MH 411001"; with only a
        // city it gives "Pune  ", which trim reduces to "Pune".
        String address = String.format(Locale.ENGLISH, "%s%s %s", city, state, zipCode);
        address = address.trim();


        if (!TextUtils.isEmpty(title)) {
            tvProfileViewTitle.setVisibility(View.VISIBLE);
            tvProfileViewTitle.setText(title);
        } else {
            tvProfileViewTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(badgeNumber)) {
            tvProfileViewBadgeNumber.setVisibility(View.VISIBLE);
            tvProfileViewBadgeNumber.setText(badgeNumber);
        } else {
            tvProfileViewBadgeNumber.setVisibility(View.GONE);
        }
        StringBuilder fullName = new StringBuilder();
        // The name is written only when a first name exists; a last name alone is not shown and
        // the field keeps its layout text.
        if (!TextUtils.isEmpty(firstName)) {
            fullName.append(firstName);
            if (!TextUtils.isEmpty(lastName)) {
                fullName.append(" ").append(lastName);
            }
            tvProfileViewUserName.setText(fullName.toString());
        }

        // The profile picture is loaded only when the card's user has one; otherwise the view
        // keeps its layout image.
        if (previewCard.getUser() != null && !TextUtils.isEmpty(previewCard.getUser().getProfilePic())) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_user_placeholder)
                    .error(R.drawable.ic_user_placeholder);
            ivProfileViewProPic.bringToFront();
            ivProfileViewProPic.setInnerBorderVisible(true);
            Glide.with(this).load(previewCard.getUser().getProfilePic()).apply(options).into(ivProfileViewProPic);
        }

        // Border and circle background use the theme primary colour, or "#393939" when the card
        // has no theme; the same fallback is used for every icon tint below.
        ivProfileViewProPic.setBorderColor(Color.parseColor(previewCard.getTheme() != null ? previewCard.getTheme().getPrimaryColor() : "#393939"));
        ivProfileViewProPic.setCircleBackgroundColor(Color.parseColor(previewCard.getTheme() != null ? previewCard.getTheme().getPrimaryColor() : "#393939"));

        // A blank company becomes one space so that the spans cover at least one character, since
        // Android rejects zero-length SPAN_EXCLUSIVE_EXCLUSIVE spans.
        SpannableString ssCompanyName = new SpannableString(Utils.isBlank(company) ? " " : company);
        // Company text is drawn 1.2 times larger and bold, in the secondary font colour.
        ssCompanyName.setSpan(new RelativeSizeSpan(1.2f), 0, ssCompanyName.length(), 0);
        ssCompanyName.setSpan(new StyleSpan(Typeface.BOLD), 0, ssCompanyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssCompanyName.setSpan(new ForegroundColorSpan(secondaryPrimary), 0, ssCompanyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString ssStreetName = new SpannableString(Utils.isBlank(street) ? " " : street);
        ssStreetName.setSpan(new StyleSpan(Typeface.NORMAL), 0, ssStreetName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssStreetName.setSpan(new ForegroundColorSpan(secondaryPrimary), 0, ssStreetName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString ssAddress = new SpannableString(address);
        ssAddress.setSpan(new StyleSpan(Typeface.NORMAL), 0, ssAddress.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssAddress.setSpan(new ForegroundColorSpan(secondaryPrimary), 0, ssAddress.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!Utils.isBlank(company)) {
            tvProfileCompanyName.setVisibility(View.VISIBLE);
            tvProfileCompanyName.setText(ssCompanyName);
        } else {
            tvProfileCompanyName.setVisibility(View.GONE);
        }


        if (street.length() > 0) {
            tvProfileViewStreet.setVisibility(View.VISIBLE);
            tvProfileViewStreet.setText(TextUtils.concat(ssStreetName));
        } else {
            tvProfileViewStreet.setVisibility(View.GONE);
        }

        // The address line shows only when the trimmed address has at least two characters.
        if (address.length() > 1) {
            tvProfileViewAddress.setVisibility(View.VISIBLE);
            tvProfileViewAddress.setText(TextUtils.concat(ssAddress));
        } else {
            tvProfileViewAddress.setVisibility(View.GONE);
        }

        //Attachments
        if (Utils.isEmpty(previewCard.getAttachment())) {
            devider.setVisibility(View.GONE);
            llDownloadAttachment.setVisibility(View.GONE);
        } else {
            devider.setVisibility(View.VISIBLE);
            llDownloadAttachment.setVisibility(View.VISIBLE);
        }

        // Each number gets its own inflated row whose text view keeps the id tvProfileViewPhone,
        // so its click lands in onClick's phone case.
        if (!phoneNumberList.isEmpty()) {
            tvProfileViewPhoneLabel.setVisibility(View.VISIBLE);
            // Clearing the container first stops a repeated call from stacking rows on top of
            // earlier ones.
            llPhoneContainerView.removeAllViews();
            for (MobileNoItem itemPhone : phoneNumberList) {

                View phoneNumberView = getLayoutInflater().inflate(R.layout.item_preview_phone_no, null);
                AppCompatTextView tvPhoneNo = phoneNumberView.findViewById(R.id.tvProfileViewPhone);
                Drawable[] drawables = tvPhoneNo.getCompoundDrawablesRelative();
                tvPhoneNo.setOnClickListener(this::onClick);
                tvPhoneNo.setTextColor(secondaryPrimary);

                // Index 0 is the start drawable; mutate keeps this tint from spreading to other
                // views that share the same drawable state.
                if (drawables.length > 0) {
                    Drawable leftDrawable = drawables[0].mutate();
                    leftDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(previewCard.getTheme() != null ? previewCard.getTheme().getPrimaryColor() : "#393939"), PorterDuff.Mode.SRC_IN));
                }
                // The displayed text is what the call and message actions later dial, because
                // onClick reads it back into selectedPhoneNo.
                tvPhoneNo.setText(Utils.getFormatedNumber(itemPhone.getMobileNo(), itemPhone.getCountryCode()));
                llPhoneContainerView.addView(tvPhoneNo);
            }
        } else {
            tvProfileViewPhoneLabel.setVisibility(View.GONE);
            llPhoneContainerView.setVisibility(View.GONE);
        }

        // Several sites may be stored comma-separated, each getting its own row; "a.com,b.org"
        // gives two rows.
        if (!TextUtils.isEmpty(webAddress)) {

            String[] webSiteArray = webAddress.split(",");

            for (String link : webSiteArray) {

                View websiteView = getLayoutInflater().inflate(R.layout.item_website_preview, null);
                AppCompatTextView tvWebsite = websiteView.findViewById(R.id.tvProfileViewWebLink);

                SpannableString ssWebsite = new SpannableString(Utils.isBlank(link) ? " " : link);

                ssWebsite.setSpan(new StyleSpan(Typeface.NORMAL), 0, ssWebsite.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssWebsite.setSpan(new ForegroundColorSpan(secondaryPrimary), 0, ssWebsite.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                Bundle bundle = new Bundle();
                try {
                    URL inputURL = new URL(link);
                    String hostOnly = inputURL.getHost();
                    bundle.putString("website", hostOnly);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    String[] urlArrContent = link.split("/");
                    if (urlArrContent.length > 0) {
                        bundle.putString("website", urlArrContent[0]);
                    } else {
                        bundle.putString("website", link);
                    }

                }
                // Glide treats a null model as a failed load, so the tinted default website icon
                // shows until the favicon request answers.
                setFaviconForWebsite(null, tvWebsite);

                // The callback takes the first icon whose type is "image/x-icon" among entries
                // with both type and sizes, or the first entry missing either one, whichever comes
                // first. With [png 32x32, x-icon 16x16] it picks the second. Errors leave the
                // default icon in place.
                basePresenter.apiService.doApiRequest(Constant.RetroRequestCode.RETRO_FAVICON, bundle, new ApiService.ApiCallBack() {
                    @Override
                    public <T> void onSuccess(Class<T> cls, T responce, Bundle bundle) {
                        Favicon favicon = (Favicon) responce;

                        for (IconsItem item : favicon.getIcons()) {
                            if (!TextUtils.isEmpty(item.getType()) && !TextUtils.isEmpty(item.getSizes())) {
                                if (item.getType().equals("image/x-icon")) {
                                    setFaviconForWebsite(item.getSrc(), tvWebsite);
                                    break;
                                }
                            } else {
                                setFaviconForWebsite(item.getSrc(), tvWebsite);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                }, Favicon.class);

                // The row keeps the id tvProfileViewWebLink, so its click reaches onClick's
                // website case, which reads this text back as the URL.
                tvWebsite.setText(ssWebsite);
                tvWebsite.setTextColor(secondaryPrimary);
                tvWebsite.setOnClickListener(this::onClick);

                llWebsiteContainerView.addView(websiteView);
            }
        } else {
            // Only the layout's own web-link view is hidden here; no rows were added to the
            // container.
            tvProfileViewWebLink.setVisibility(View.GONE);
        }


        if (TextUtils.isEmpty(email)) {
            tvProfileViewEmail.setVisibility(View.GONE);
        } else {
            // setCompoundDrawables uses the drawable's own bounds, hence setBounds to its
            // intrinsic size before it is attached.
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.ic_icon_email));
            DrawableCompat.setTint(drawable.mutate(), Color.parseColor(previewCard.getTheme() != null ? previewCard.getTheme().getPrimaryColor() : "#393939"));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvProfileViewEmail.setCompoundDrawables(drawable, null, null, null);
            tvProfileViewEmail.setText(email);
        }

        // Only the first media item is used: type 1 is an image shown in the top view, type 2 is a
        // video played through the caching proxy.
        List<MediaItem> mediaList = previewCard.getMedia();
        if (mediaList.size() > 0) {

            MediaItem mediaItem = mediaList.get(0);

            if (mediaItem.getMediaType() == 1) {
                topImagePath = TextUtils.isEmpty(mediaItem.getMediaUrl()) ? "" : mediaItem.getMediaUrl();
                updateProfileImage(topImagePath);
            }

            if (mediaItem.getMediaType() == 2) {
                String videoPath = TextUtils.isEmpty(mediaItem.getMediaUrl()) ? "" : mediaItem.getMediaUrl();
                ivProfileViewTopImage.setVisibility(View.GONE);
                vvProfileViewVideo.setVisibility(View.VISIBLE);
                // getCache registers this activity as a cache listener for the URL and returns the
                // proxy URL; playVideo asks for it again when it sets up the player.
                fileCachePath = getCache(videoPath);
                playVideo(videoPath);
            }
        } else {
            // With no media, the card's default image fills the top view.
            updateProfileImage(previewCard.getDefaultCardImage());

        }

        llContentContainer.setVisibility(View.VISIBLE);

        // When the card names its file, that name becomes the attachment button's label.
        if (!Utils.isEmpty(previewCard.getFileName())) {
            tvViewAttachment.setText(previewCard.getFileName());
        }

        //Logo Image
        if (!Utils.isEmpty(previewCard.getCardLogo())) {
            ivLogo.setVisibility(View.VISIBLE);

            Glide.with(this)
                    .load(previewCard.getCardLogo())
                    .into(ivLogo);

            LinearLayout.LayoutParams layoutParams;
            // Logo heights map 25 and 50 to their dimensions; 75 and every other value use the 75
            // dimension.
            switch (previewCard.getCardLogoSize()) {
                case 25:
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            (int) getResources().getDimension(R.dimen._25sdp));
                    break;
                case 50:
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            (int) getResources().getDimension(R.dimen._50sdp));
                    break;
                case 75:
                default:
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            (int) getResources().getDimension(R.dimen._75sdp));
                    break;

            }

            layoutParams.setMargins((int) getResources().getDimension(R.dimen._10sdp),
                    (int) getResources().getDimension(R.dimen._10sdp),
                    (int) getResources().getDimension(R.dimen._10sdp), 0);

            ivLogo.setLayoutParams(layoutParams);
        } else {
            ivLogo.setVisibility(View.GONE);
        }
        // Applied last, so name, title and badge use the primary font colour and the remaining
        // labels the secondary one.
        tvProfileViewUserName.setTextColor(colorPrimary);
        tvProfileViewTitle.setTextColor(colorPrimary);
        tvProfileViewBadgeNumber.setTextColor(colorPrimary);

        tvProfileCompanyName.setTextColor(secondaryPrimary);
        tvProfileViewStreet.setTextColor(secondaryPrimary);
        tvProfileViewAddress.setTextColor(secondaryPrimary);
        tvProfileViewPhoneLabel.setTextColor(secondaryPrimary);
        tvProfileViewPhone.setTextColor(secondaryPrimary);
        tvSocialLabel.setTextColor(secondaryPrimary);
        tvProfileViewEmail.setTextColor(secondaryPrimary);
    }

    /**
     * Does nothing for an empty URL. Otherwise it hides the player's progress, time and battery
     * widgets, sets up the proxied URL, and starts playback by clicking the start button. Any
     * exception is printed and the player stays unstarted.
     */
    private void playVideo(String url) {
        if (!TextUtils.isEmpty(url))
            try {
                vvProfileViewVideo.progressBar.setVisibility(View.INVISIBLE);
                vvProfileViewVideo.currentTimeTextView.setVisibility(View.INVISIBLE);
                vvProfileViewVideo.totalTimeTextView.setVisibility(View.INVISIBLE);

                Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
                // getCache returns the proxy URL, so playback reads through the local cache
                // server.
                vvProfileViewVideo.setUp(getCache(url), "", 0, JZMediaExo.class);
                vvProfileViewVideo.startButton.performClick();
                int btnPadding = DeviceUtil.convertDpToPixel(12, this);
                vvProfileViewVideo.backButton.setPadding(btnPadding, btnPadding, btnPadding, btnPadding);
                vvProfileViewVideo.batteryLevel.setVisibility(View.INVISIBLE);
                vvProfileViewVideo.batteryTimeLayout.setVisibility(View.INVISIBLE);
                vvProfileViewVideo.bottomProgressBar.setVisibility(View.INVISIBLE);

                vvProfileViewVideo.textureViewContainer.setTag(true);
                // Child 1 of the retry layout is assumed to be a TextView; a different child type
                // would throw ClassCastException, which the catch below absorbs.
                TextView textView = ((TextView) vvProfileViewVideo.mRetryLayout.getChildAt(1));
                textView.setText(getResources().getString(R.string.app_name));
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Shows the top image view and loads the path into it, using the logo placeholder while
     * loading and on error.
     */
    private void updateProfileImage(String imagePath) {

        ivProfileViewTopImage.setVisibility(View.VISIBLE);

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_logo_place_holder)
                .error(R.drawable.ic_logo_place_holder);

        Glide.with(this).load(imagePath).apply(options).into(ivProfileViewTopImage);
    }

    /**
     * Sets the icon at the start of one website row. A loaded favicon is given the intrinsic size
     * of ic_menu_my_cards so that favicons of any resolution display at one size; a failed or null
     * load shows the website icon tinted with the theme primary colour.
     */
    private void setFaviconForWebsite(String iconUrl, AppCompatTextView tvWebsite) {
        Glide.with(this).load(iconUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(ProfilePreviewActivity.this, R.drawable.ic_menu_my_cards));
                resource.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvWebsite.setCompoundDrawables(resource, null, null, null);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(ProfilePreviewActivity.this, R.drawable.ic_icon_website));
                DrawableCompat.setTint(drawable.mutate(), Color.parseColor(previewCard.getTheme() != null ? previewCard.getTheme().getPrimaryColor() : "#393939"));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                tvWebsite.setCompoundDrawables(drawable, null, null, null);
            }
        });
    }


    /**
     * When the player handles the back press, the activity stays open; otherwise normal back
     * handling runs.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Releases every player whenever the activity leaves the foreground, so video never keeps
     * playing behind another screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * Undoes onCreate's and getCache's registrations: the proxy cache listener, the players and
     * the download receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpProxyCacheServer proxy = SwitchIt.getProxy(this);
        proxy.unregisterCacheListener(this);
        Jzvd.releaseAllVideos();

        if (!Utils.isEmpty(fileCachePath)) {
        }

        if (onDownloadComplete != null) {
            unregisterReceiver(onDownloadComplete);
        }


    }

    /**
     * Registers this activity for cache progress on the URL and returns the local proxy URL that
     * serves it; progress reports arrive in onCacheAvailable.
     */
    public String getCache(String url) {
        HttpProxyCacheServer proxy = SwitchIt.getProxy(this);
        proxy.registerCacheListener(this, url);
        return proxy.getProxyUrl(url);
    }

    /**
     * Adds one circular icon per social link to the flow container, loaded with the shared
     * requestOptions; tapping an icon passes that link to handleSocialClick.
     */
    private void setupSocialList() {

        if (previewCard != null) {
            if (previewCard.getSocialUrl().size() > 0) {
                tvSocialLabel.setVisibility(View.VISIBLE);
                List<SocialUrlItem> socialUrlList = previewCard.getSocialUrl();

                for (int i = 0; i < socialUrlList.size(); i++) {

                    SocialUrlItem itemSocial = socialUrlList.get(i);
                    View socialView = getLayoutInflater().inflate(R.layout.item_preview_social_link_list, null);
                    CircleImageView ivItemSocialLogo = socialView.findViewById(R.id.ivItemSOLinkLogo);

                    Social social = itemSocial.getSocial();

                    Glide.with(this).load(social.getIcon()).apply(requestOptions).into(ivItemSocialLogo);
                    llPreviewContainer.addView(socialView);
                    ivItemSocialLogo.setOnClickListener(view -> handleSocialClick(itemSocial));
                }
            } else {
                llPreviewContainer.setVisibility(View.GONE);
                tvSocialLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Joins the network's base URL with the user's value. With base "facebook.com/" and value
     * "jane" the result is "facebook.com/jane"; when urlLocation is 0 the value goes first, so
     * "jane" and ".slack.com/" give "jane.slack.com/". The network code picks Skype, Slack or the
     * browser.
     */
    public void handleSocialClick(SocialUrlItem socialItem) {

        Social social = socialItem.getSocial();
        String url = String.format("%s%s", social.getSocialUrl(), socialItem.getUrl());
        if (social.getUrlLocation() == 0) {
            url = String.format("%s%s", socialItem.getUrl(), social.getSocialUrl());
        }

        switch (social.getCode()) {
            case "SK":
                openSkype(url);
                break;
            case "SL":
                openSlack(url);
                break;
            default:
                openUrl(url);
        }
    }

    /**
     * Primary colour fills the top bar; secondary colour fills the scroll background, the social
     * container and both buttons. A sidebar colour, when set, replaces the button colour through
     * an SRC_IN filter, so "#FF0000" over a green background shows red. A null theme gets fixed
     * greys.
     */
    private void setupTheme(com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.Theme theme) {
        if (theme != null) {
            rlProfileViewTopBar.setBackgroundColor(Color.parseColor(theme.getPrimaryColor()));
            llSaveToContact.setBackgroundColor(Color.parseColor(theme.getSecondaryColor()));
            llDownloadAttachment.setBackgroundColor(Color.parseColor(theme.getSecondaryColor()));

            if (theme.getSideBarColor() != null && !Utils.isEmpty(theme.getSideBarColor())) {
                llSaveToContact.getBackground().setColorFilter(Color.parseColor(theme.getSideBarColor()), PorterDuff.Mode.SRC_IN);
                llDownloadAttachment.getBackground().setColorFilter(Color.parseColor(theme.getSideBarColor()), PorterDuff.Mode.SRC_IN);
            } else {
                llSaveToContact.getBackground().setColorFilter(Color.parseColor(theme.getSecondaryColor()), PorterDuff.Mode.SRC_IN);
                llDownloadAttachment.getBackground().setColorFilter(Color.parseColor(theme.getSecondaryColor()), PorterDuff.Mode.SRC_IN);
            }

            nsvProfileViewBG.setBackgroundColor(Color.parseColor(theme.getSecondaryColor()));
            llPreviewContainer.setBackgroundColor(Color.parseColor(theme.getSecondaryColor()));
        } else {

            // Here apply default theme colors which are not assigned
            rlProfileViewTopBar.setBackgroundColor(Color.parseColor("#393939"));
            nsvProfileViewBG.setBackgroundColor(Color.parseColor("#6b6b6b"));
            llPreviewContainer.setBackgroundColor(Color.parseColor("#6b6b6b"));
            llSaveToContact.setBackgroundColor(Color.parseColor("#6b6b6b"));
            llDownloadAttachment.setBackgroundColor(Color.parseColor("#6b6b6b"));

        }
    }

    /**
     * Scales red, green and blue by 1 + pensent, each capped at 255, and keeps alpha. With pensent
     * 0.5, (100, 200, 50) becomes (150, 255, 75) because 300 is capped; a channel at 0 stays 0.
     */
    public int getLightColorShade(int baseColor, double pensent) {
        int red = Color.red(baseColor);
        int green = Color.green(baseColor);
        int blue = Color.blue(baseColor);
        int alpha = Color.alpha(baseColor);

        red = lightenColor(red, pensent);
        green = lightenColor(green, pensent);
        blue = lightenColor(blue, pensent);

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Adds pensent times the channel to itself and truncates to int, never above 255.
     */
    private int lightenColor(int color, double pensent) {
        return (int) Math.min(color + pensent * color, 255.0);
    }

    /**
     * Handles the bound views and also the inflated phone and website rows, since those share the
     * same ids.
     */
    @OnClick({R.id.ivProfileViewTopImage, R.id.tvProfileViewPhone, R.id.tvProfileViewEmail, R.id.tvProfileViewWebLink, R.id.llDownloadAttachment, R.id.llSaveToContact})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both download buttons ask for storage permission; the flag set just before tells
            // onPemissionGiven which file to fetch.
            case R.id.llSaveToContact:
                isFromAttachment = false;
                checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this);
                break;
            case R.id.llDownloadAttachment:
                isFromAttachment = true;
                checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this);
                break;
            case R.id.ivProfileViewTopImage:
                String cardName = "";
                // The zoom screen gets the card name as its title, or "" when the card has none.
                if (!TextUtils.isEmpty(previewCard.getName())) {
                    cardName = previewCard.getName();
                }
                openZoomFragment(topImagePath, 1, cardName);
                break;
            case R.id.tvProfileViewWebLink:
                String url = ((AppCompatTextView) view).getText().toString();
                Uri webSiteUri;
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    webSiteUri = Uri.parse("http://" + url);
                else
                    webSiteUri = Uri.parse(url);

                Intent intent = new Intent(Intent.ACTION_VIEW, webSiteUri);
                startActivity(intent);
                break;
            case R.id.tvProfileViewEmail:
                String[] to = {tvProfileViewEmail.getText().toString()};
                Utils.composeEmail(to, "", "", ProfilePreviewActivity.this);
                break;
            case R.id.tvProfileViewPhone:
                // The tapped row's displayed number is stored for onActionItemClick, which runs
                // after the popup item is chosen.
                selectedPhoneNo = ((AppCompatTextView) view).getText().toString();
                QuickAction.setDefaultColor(Utils.getLightColor(bodyColor));
                QuickAction action = new QuickAction(this, 0);
                action.setOnActionItemClickListener(this);
                action.setTextColorRes(R.color.darkGray);

                // Both popup items take the theme primary colour for their icons, or "#393939"
                // when the card has no theme.
                ActionItem call = new ActionItem(Constant.Action.ACTION_ITEM_CALL, getString(R.string.action_label_voice_call), R.drawable.ic_rotated_phone);
                call.setIconColor(previewCard.getTheme() != null ? previewCard.getTheme().getPrimaryColor() : "#393939");
                ActionItem message = new ActionItem(Constant.Action.ACTION_ITEM_MESSAGE, getString(R.string.action_label_message), R.drawable.ic_icon_email);
                message.setIconColor(previewCard.getTheme() != null ? previewCard.getTheme().getPrimaryColor() : "#393939");

                action.addActionItem(call);
                action.addActionItem(message);
                action.show(view);
                break;
        }
    }

    /**
     * Opens FragmentContainerActivity with KEY_FROM set to the zoom-media fragment, passing the
     * path, the media type (1 for an image, matching the card's media types) and the title, and
     * slides the new screen in.
     */
    private void openZoomFragment(String cardImagePath, int mediaType, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_13_ZOOM_MEDIA);
        bundle.putString("media_path", cardImagePath);
        bundle.putInt("media_type", mediaType);
        bundle.putString("title", name);
        Intent intent = new Intent(ProfilePreviewActivity.this, FragmentContainerActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10000);
        overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
    }

    /**
     * The base activity gets no toolbar colour and no toolbar; the top bar in this layout takes
     * its place.
     */
    @Override
    protected int setToolbarColor() {
        return 0;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    /**
     * The call item opens the dialer with the stored number rather than placing the call; the
     * message item hands the number to Utils.sendSms.
     */
    @Override
    public void onActionItemClick(ActionItem actionItem) {
        switch (actionItem.getActionId()) {
            case Constant.Action.ACTION_ITEM_CALL:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", selectedPhoneNo, null)));
                break;
            case Constant.Action.ACTION_ITEM_MESSAGE:
                Utils.sendSms(this, "", selectedPhoneNo);
                break;
        }
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {

    }

    /**
     * Opens a "skype:" URI with the link text; without an app that handles it, a toast asks the
     * user to install Skype.
     */
    private void openSkype(String socialUsername) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("skype:" + socialUsername));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.showToast(this, "Please install Skype application and try again!");
        }
    }

    private void openSlack(String socialUsername) {
        try {
            Intent slackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("slack://open"));
            startActivity(slackIntent);
        } catch (ActivityNotFoundException e) {
            String url = socialUsername;
            url += "messages";
            openUrl(url);
        }
    }

    private void openUrl(String socialUsername) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www." + socialUsername));
            startActivity(browserIntent);
        } catch (Exception e) {
            Utils.showToast(this, "No Browser Found");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_profile_preview;
    }

    /**
     * BasePresenter calls this pair around its requests to show and dismiss the white loading
     * dialog.
     */
    @Override
    public void showWait() {
        switchItLoading.showWhiteColor(this);
    }

    @Override
    public void removeWait() {
        switchItLoading.dismisDialog();
    }

    @Override
    public void onFailure(int apiCode, String failureCause) {

    }

    /**
     * Only the single-card fetch is handled. Unlike the editor path, a card without a theme here
     * gets setupTheme's fixed greys instead of the first configured theme.
     */
    @Override
    public <T> void onResponceSuccess(int apiCode, Class<T> responseCls, T response, Bundle request) {
        if (apiCode == Constant.RetroRequestCode.RETRO_FETCH_SINGLE_CARD) {
            previewCard = ((SingleCardObject) response).getData().getSingleCard();

            setupTheme(previewCard.getTheme());

            setPreviewDetails();

            if (previewCard.getSocialUrl().size() > 0) {
                setupSocialList();
            } else {
                llPreviewContainer.setVisibility(View.GONE);
            }

            llContentContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPemissionGiven(Permission permission) {

        fileDirectory = null;

        if (isFromAttachment) {
            folderName = "/SwitchIt-Attachments/";
            fileDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + folderName);
            if (!fileDirectory.exists()) {
                fileDirectory.mkdir();
            }
            // The name is the card's file name plus the extension of the attachment URL:
            // "Brochure" and ".../doc.pdf" give "Brochure.pdf".
            fileName = previewCard.getFileName() + previewCard.getAttachment().substring(previewCard.getAttachment().lastIndexOf("."));
            downloadFileRef = downloadFile(Uri.parse(previewCard.getAttachment().replace("http://", "https://")), fileDirectory.getAbsolutePath(), fileName);
            if (downloadFileRef != 0L) {
                Utils.showSnackBar(llPreviewContainer, "Download started");
            }
        } else {
            folderName = "/SwitchIt-Contacts/";
            fileDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + folderName);
            if (!fileDirectory.exists()) {
                fileDirectory.mkdir();
            }
            // The contact file's name is guessed from its URL by URLUtil.
            fileName = URLUtil.guessFileName(previewCard.getVcf(), null, null);

            downloadFileRef = downloadFile(Uri.parse(previewCard.getVcf().replace("http://", "https://")), fileDirectory.getAbsolutePath(), fileName);
            if (downloadFileRef != 0L) {
                Utils.showSnackBar(llPreviewContainer, "Download started");
            }
        }
    }

    @Override
    public void onPermissionDenyWithNever(Permission permission) {

    }

    @Override
    public void onPermissionDeny(Permission permission) {

    }


    /**
     * Returns the DownloadManager id, or 0 when the name would leave fileDirectory or the request
     * is rejected. The destination is built from the fileDirectory field; filePath is not read
     * here.
     */
    private long downloadFile(Uri cacheFile, String filePath, String fileName) {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        long mDownloadRef = 0;

        File destination = new File(fileDirectory, fileName);
        // A name such as "../x.pdf" resolves outside the folder, so no request is made and 0 is
        // returned.
        if (!isInsideDirectory(fileDirectory, destination)) {
            Log.v("ERRRROR", "Invalid file name: " + fileName);
            return mDownloadRef;
        }

        try {
            // Request throws IllegalArgumentException for a URI that is not http or https; the
            // catch below logs it and 0 is returned.
            DownloadManager.Request mRequest = new DownloadManager.Request(cacheFile);
            mRequest.setTitle(fileName);
            String mimeType = getMimeType(cacheFile.getPath());
            mRequest.addRequestHeader("Content-Type", mimeType);
            mRequest.setDescription("File is Downloading...");
            mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            mRequest.setDestinationUri(Uri.fromFile(destination));
            // Completion is announced by the ACTION_DOWNLOAD_COMPLETE broadcast that onCreate's
            // receiver listens for.
            mRequest.allowScanningByMediaScanner();
            mDownloadRef = downloadManager.enqueue(mRequest);
        } catch (IllegalArgumentException e) {
            Log.v("ERRRROR", e.getMessage());
        }
        return mDownloadRef;
    }

    /**
     * Compares canonical paths with a trailing separator, so "/d/A/x" is inside "/d/A" but
     * "/d/AB/x" is not. Any IOException counts as outside.
     */
    private static boolean isInsideDirectory(File directory, File file) {
        try {
            String base = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Maps the URL's extension to a MIME type, e.g. "file.pdf" to "application/pdf"; an unknown or
     * missing extension gives null.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Completions for other downloads, or without an id (read as -1), are ignored; only the id
     * stored in downloadFileRef triggers the status check.
     */
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long mReceivedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (mReceivedDownloadId == downloadFileRef) {
                CheckDwnloadStatus();
                Log.e("DownloadReceiver", "Download Completed");
            }
        }
    };

    /**
     * Looks up the finished download by id and reports its status. downloadManager was set by
     * downloadFile, which ran for any id the receiver could match. The cursor is closed whether or
     * not a row was found.
     */
    private void CheckDwnloadStatus() {

        DownloadManager.Query downloadQuery = new DownloadManager.Query();
        downloadQuery.setFilterById(downloadFileRef);
        Cursor c = downloadManager.query(downloadQuery);
        if (c.moveToFirst()) {
            int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int columnReason = c.getColumnIndex(DownloadManager.COLUMN_REASON);

            int status = c.getInt(columnIndex);
            int reason = c.getInt(columnReason);

            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    // Only attachments offer the View dialog; a successful contact file download
                    // shows nothing further.
                    if (isFromAttachment) {
                        new AlertDialog.Builder(this)
                                .setTitle("Download Success")
                                .setMessage("Attachment downloaded successfully")
                                .setPositiveButton("View", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        try {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            File file = new File(fileDirectory, fileName);
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            // The file is shared through FileProvider under the
                                            // authority package name plus ".provider", with read
                                            // permission granted, typed by the attachment URL's
                                            // MIME type.
                                            intent.setDataAndType(FileProvider.getUriForFile(
                                                    ProfilePreviewActivity.this,
                                                    getApplicationContext().getPackageName() + ".provider",
                                                    file), getMimeType(previewCard.getAttachment()));
                                            startActivity(intent);

                                        } catch (ActivityNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    String failedReason = "";
                    // Reason constants become their names for the snack bar, appended with no
                    // space: insufficient space shows "FailedERROR_INSUFFICIENT_SPACE"; an
                    // unlisted reason shows only "Failed".
                    switch (reason) {
                        case DownloadManager.ERROR_CANNOT_RESUME:
                            failedReason = "ERROR_CANNOT_RESUME";
                            break;
                        case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                            failedReason = "ERROR_DEVICE_NOT_FOUND";
                            break;
                        case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                            failedReason = "ERROR_FILE_ALREADY_EXISTS";
                            break;
                        case DownloadManager.ERROR_FILE_ERROR:
                            failedReason = "ERROR_FILE_ERROR";
                            break;
                        case DownloadManager.ERROR_HTTP_DATA_ERROR:
                            failedReason = "ERROR_HTTP_DATA_ERROR";
                            break;
                        case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                            failedReason = "ERROR_INSUFFICIENT_SPACE";
                            break;
                        case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                            failedReason = "ERROR_TOO_MANY_REDIRECTS";
                            break;
                        case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                            failedReason = "ERROR_UNHANDLED_HTTP_CODE";
                            break;
                        case DownloadManager.ERROR_UNKNOWN:
                            failedReason = "ERROR_UNKNOWN";
                            break;
                        default:
                            break;
                    }
                    Utils.showSnackBar(llPreviewContainer, "Failed" + failedReason);
                    break;
                case DownloadManager.STATUS_PAUSED:
                    String pausedReason = "";
                    // Paused reasons are named the same way; an unlisted reason shows only
                    // "Paused".
                    switch (reason) {
                        case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                            pausedReason = "PAUSED_QUEUED_FOR_WIFI";
                            break;
                        case DownloadManager.PAUSED_UNKNOWN:
                            pausedReason = "PAUSED_UNKNOWN";
                            break;
                        case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                            pausedReason = "PAUSED_WAITING_FOR_NETWORK";
                            break;
                        case DownloadManager.PAUSED_WAITING_TO_RETRY:
                            pausedReason = "PAUSED_WAITING_TO_RETRY";
                            break;
                        default:
                            break;
                    }
                    Utils.showSnackBar(llPreviewContainer, "Paused" + pausedReason);
                    break;
                case DownloadManager.STATUS_PENDING:
                    Utils.showSnackBar(llPreviewContainer, "Download pending");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    break;
            }
            // Resetting here means a later contact download will not show the attachment dialog.
            if (isFromAttachment) {
                isFromAttachment = false;
            }
        }
        c.close();
    }
}
