/*
 * Hosts one fragment chosen by the int KEY_FROM extra, completes the Outlook authorization
 * redirect when that extra is 0, and runs a Google Play Billing subscription purchase. onCreate
 * loads the fragment and then calls initialize, which connects the BillingClient; on a successful
 * connection onIabSetupFinished offers to verify existing subscriptions and enables buying. A
 * purchase flows from purchaseMonthly or purchaseYearly through buyButtonClicked,
 * onSkuDetailsResponse and the Play purchase screen into onPurchasesUpdated, where
 * verifyPurchaseFromBackend acknowledges it and sends it as request 134. A successful 134 triggers
 * configuration request 103, whose result is stored before the user is sent to LaunchActivity.
 */
package com.c7.android.switchit.ui.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseAppCompatActivity;
import com.c7.android.switchit.base.BaseConstant;
import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.base.model.ConfingData;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.outlook.AuthenticationManager;
import com.c7.android.switchit.ui.dashboard.CRM.CRMIntegrationFragment;
import com.c7.android.switchit.ui.dashboard.card.social.SocialLinkListFragment;
import com.c7.android.switchit.ui.dashboard.contact.calendar.ContactCalendarFragment;
import com.c7.android.switchit.ui.dashboard.contact.conatctdetails.addEdit.AddContactFragment;
import com.c7.android.switchit.ui.dashboard.contact.notes.ContactNoteFragment;
import com.c7.android.switchit.ui.dashboard.home.ShareContactMSGFragment;
import com.c7.android.switchit.ui.dashboard.purchase.PurchaseFragment;
import com.c7.android.switchit.ui.dashboard.purchase.model.request.PurchaseRequest;
import com.c7.android.switchit.ui.dashboard.purchase.model.response.PurchaseResponse;
import com.c7.android.switchit.ui.dashboard.setting.ChangePasswordFragment;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.WebViewFragment;
import com.c7.android.switchit.utils.ZoomImageFragment;
import com.c7.android.switchit.view.SwitchItLoading;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentContainerActivity extends BaseAppCompatActivity
        implements AuthorizationService.TokenResponseCallback, BaseView, PurchasesUpdatedListener, SkuDetailsResponseListener, AcknowledgePurchaseResponseListener {

    public static final String TAG = FragmentContainerActivity.class.getSimpleName();
    /**
     * Bound by FragmentContainerActivity_ViewBinding; shown during the Outlook redirect and used
     * as the anchor view for failure snackbars.
     */
    @BindView(R.id.pbOutLookProcess)
    ProgressBar pbOutLookProcess;
    private SwitchItLoading switchItLoading;
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";

    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    private static final String SUBSCRIPTION_ID = "android.test.purchased";
    public static final String PRO_SUBSCRIBE = "prouser";


    private BillingClient billingClient;
    /**
     * Set only in onIabSetupFinished after an OK billing connection; until then buyButtonClicked
     * ignores purchase requests without any message.
     */
    private boolean inAppCompleted = false;
    private BasePresenter basePresenter;

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected int setToolbarColor() {
        return getResources().getColor(R.color.colorPrimary);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        switchItLoading = new SwitchItLoading();
        // The activity serves as both the BaseView that receives callbacks and the Context for the
        // presenter.
        basePresenter = new BasePresenter(this, this);

        Bundle bundles = getIntent().getExtras();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // With no extras no fragment is loaded, but billing is still initialized below.
        if (bundles != null) {
            // Bundle.getInt returns 0 for a missing key, so an extras bundle without KEY_FROM
            // takes the Outlook branch, and a value matching no case loads nothing. Most cases
            // pass the incoming bundle through as fragment arguments; the CRM case builds its own
            // with from_conatct = 1 and the purchase case passes none.
            switch (bundles.getInt(Constant.Keys.KEY_FROM)) {
                case Constant.FragmentType.FRAGMENT_4_WEB_VIEW:
                    WebViewFragment webViewFragment = WebViewFragment.getInstance();
                    webViewFragment.setArguments(bundles);
                    loadFragment(webViewFragment, R.id.fragment_container, BaseConstant.FRAGMENT_TRANSACTION_REPLACE, true);
                    break;
                case Constant.FragmentType.FRAGMENT_18_CRM:
                    CRMIntegrationFragment crmFragment = new CRMIntegrationFragment();
                    Bundle crmBundle = new Bundle();
                    crmBundle.putInt("from_conatct", 1);
                    crmFragment.setArguments(crmBundle);
                    loadFragment(crmFragment, R.id.fragment_container, BaseConstant.FRAGMENT_TRANSACTION_REPLACE, true);
                    break;
                case Constant.FragmentType.FRAGMENT_14_ADD_CONTACT:
                    AddContactFragment addContactFragment = new AddContactFragment();
                    addContactFragment.setArguments(bundles);
                    loadFragment(addContactFragment, R.id.fragment_container, BaseConstant.FRAGMENT_TRANSACTION_REPLACE, true);
                    break;
                case Constant.FragmentType.FRAGMENT_16_CHANGE_PASSWORD:
                    ChangePasswordFragment instance = ChangePasswordFragment.getInstance();
                    instance.setArguments(bundles);
                    loadFragment(instance, R.id.fragment_container, BaseConstant.FRAGMENT_TRANSACTION_REPLACE, true);
                    break;
                case Constant.FragmentType.FRAGMENT_12_CONTACTS_SHARED_SUCCESSFULLY:
                    ShareContactMSGFragment shareContactMSGFragment = new ShareContactMSGFragment();
                    shareContactMSGFragment.setArguments(bundles);
                    loadFragment(shareContactMSGFragment, R.id.fragment_container, BaseConstant.FRAGMENT_TRANSACTION_REPLACE, true);
                    break;
                case Constant.FragmentType.FRAGMENT_13_ZOOM_MEDIA:
                    ZoomImageFragment zoomImageFragment = ZoomImageFragment.getInstance();
                    zoomImageFragment.setArguments(bundles);
                    loadFragment(zoomImageFragment, R.id.fragment_container, BaseConstant.FRAGMENT_TRANSACTION_REPLACE, true);
                    break;
                case Constant.FragmentType.FRAGMENT_6_SOCIAL_MEDIA:
                    SocialLinkListFragment listFragment = SocialLinkListFragment.getInstance();
                    listFragment.setArguments(bundles);
                    loadFragment(listFragment, R.id.fragment_container, BaseConstant.FRAGMENT_TRANSACTION_REPLACE, true);
                    break;
                case Constant.FragmentType.FRAGMENT_11_CALENDAR_CONTACTS:
                    ContactCalendarFragment contactCalendarFragment = new ContactCalendarFragment();
                    contactCalendarFragment.setArguments(bundles);
                    loadFragment(contactCalendarFragment, R.id.fragment_container, BaseConstant.FRAGMENT_TRANSACTION_REPLACE, true);
                    break;
                case Constant.FragmentType.FRAGMENT_10_NOTE_CONTACTS:
                    ContactNoteFragment contactNoteFragment = new ContactNoteFragment();
                    contactNoteFragment.setArguments(bundles);
                    loadFragment(contactNoteFragment, R.id.fragment_container, BaseConstant.FRAGMENT_TRANSACTION_REPLACE, true);
                    break;
                case Constant.FragmentType.FRAGMENT_17_PURCHASE:
                    PurchaseFragment purchaseFragment = new PurchaseFragment();

                    loadFragment(purchaseFragment, R.id.fragment_container, BaseConstant.FRAGMENT_TRANSACTION_REPLACE, true);
                    break;
                // The launching intent is handed to AuthenticationManager with this activity as
                // the token callback. finish() is requested at once, yet onCreate still goes on to
                // initialize billing.
                case 0:
                    // no target fragment: handle the Outlook authorization redirect
                    pbOutLookProcess.setVisibility(View.VISIBLE);
                    Utils.showToast(this, "Redirecting...");
                    AuthenticationManager.getInstance().processAuthorizationCode(getIntent(), this);
                    finish();
                    break;
            }
        }
        initialize();
    }

    public void initialize() {
        // Pending purchases are enabled and this activity is the PurchasesUpdatedListener, so
        // purchase results from this client arrive in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // The connection is asynchronous; only an OK setup result continues, and a disconnect is
        // not retried, leaving inAppCompleted unchanged.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    onIabSetupFinished();
                }
            }


            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                                   @Nullable List<Purchase> purchases) {
        // Only the first purchase of the list is handled. With a list, OK verifies it and sets
        // RESULT_OK for the caller, ITEM_ALREADY_OWNED asks the user to verify, and other codes do
        // nothing. With a null or empty list, such as after a cancel, a non-empty debug message is
        // toasted; otherwise an already-owned result re-queries owned subscriptions.
        if (purchases != null && purchases.size() > 0) {
            Purchase purchase = purchases.get(0);
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                verifyPurchaseFromBackend(purchase);
                setResult(Activity.RESULT_OK);
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                savePurchase(purchases.get(0));
            }
        } else if (!TextUtils.isEmpty(billingResult.getDebugMessage())) {
            Utils.showToast(this, billingResult.getDebugMessage());
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // queryPurchases reads owned subscriptions synchronously; taking index 0 requires that
            // at least one is returned.
            Purchase.PurchasesResult subResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
            verifyPurchaseFromBackend(subResult.getPurchasesList().get(0));
        }


    }

    /**
     * Acknowledgement is sent first and completes on its own in onAcknowledgePurchaseResponse, so
     * it goes out even if parsing the purchase JSON below fails and the backend call is skipped.
     */
    void verifyPurchaseFromBackend(Purchase purchase) {
        // acknowledge the purchase and send its details to the backend
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
        try {
            // The original JSON is parsed only for autoRenewing, read with optBoolean so a missing
            // key gives false.
            JSONObject currentPurchaseJson = new JSONObject(purchase.getOriginalJson());
            Bundle bundle = new Bundle();
            PurchaseRequest inAppRequest = new PurchaseRequest();
            inAppRequest.setOrderId(purchase.getOrderId());
            inAppRequest.setPackageName(purchase.getPackageName());
            // Only the first SKU of the purchase is sent as the product id.
            inAppRequest.setProductId(purchase.getSkus().get(0));
            inAppRequest.setPurchaseTime(purchase.getPurchaseTime());
            inAppRequest.setPurchaseState(purchase.getPurchaseState());
            inAppRequest.setDeveloperPayload(purchase.getDeveloperPayload());
            inAppRequest.setPurchaseToken(purchase.getPurchaseToken());
            inAppRequest.setAutoRenewing(currentPurchaseJson.optBoolean("autoRenewing"));
            bundle.putParcelable("in_app_request", inAppRequest);
            // Request code 134 is matched in onResponceSuccess, which starts the configuration
            // refresh.
            basePresenter.doApiCall(134, bundle, PurchaseResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure is recorded in Crashlytics and the purchase is not reported to the
            // backend from here.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Both plans are bought as subscriptions, with product ids taken from string resources.
     */
    public void purchaseMonthly() {
        buyButtonClicked(getString(R.string.monthly_product_id));
    }

    public void purchaseYearly() {
        buyButtonClicked(getString(R.string.yearly_product_id));
    }

    public void onIabSetupFinished() {
        // Runs from the billing connection callback. Each owned subscription goes to savePurchase,
        // so two owned subscriptions can open two verify dialogs while the user is not yet marked
        // as purchased.
        Purchase.PurchasesResult subResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (subResult.getPurchasesList() != null) {
            for (int i = 0; i < subResult.getPurchasesList().size(); i++) {
                savePurchase(subResult.getPurchasesList().get(i));
            }
        }
        // billingClient was assigned in initialize before connecting, so this sets inAppCompleted
        // to true and enables buying.
        inAppCompleted = billingClient != null;
    }

    private void buyButtonClicked(String productId) {
        // Queries details for the single product id as a subscription; the answer arrives in
        // onSkuDetailsResponse, which starts the purchase screen.
        if (inAppCompleted) {
            List<String> skuList = new ArrayList<>();
            skuList.add(productId);
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
            billingClient.querySkuDetailsAsync(params.build(), this);
        }
    }

    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                                     @Nullable List<SkuDetails> skuDetailsList) {
        // A null or empty list, for example for an unknown product id, ends the flow silently;
        // billingResult itself is not checked.
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            SkuDetails offerDetail = skuDetailsList.get(0);
            if (offerDetail != null) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(offerDetail)
                        .build();
                // The purchase screen's outcome comes back through onPurchasesUpdated.
                billingClient.launchBillingFlow(this, flowParams);
            }
        }
    }

    public void savePurchase(Purchase purchase) {
        // No dialog when the user is already marked as purchased or the activity is finishing, so
        // no window is shown over a closing activity. Retry runs verifyPurchaseFromBackend again,
        // acknowledging and reporting the same purchase anew; cancel only dismisses.
        if (!UserProfile.isUserPurchased() && !isFinishing()) {
            new AlertDialog.Builder(this)
                    .setTitle("Verify Purchase")
                    .setMessage("You have already purchase the plan please verify by pressing retry button.")
                    .setPositiveButton("Retry", (dialog1, which) -> {
                        verifyPurchaseFromBackend(purchase);
                    })
                    .setNegativeButton(android.R.string.cancel, null).show();
        }
    }

    @Override
    public void onTokenRequestCompleted(final TokenResponse response,
                                        final AuthorizationException ex) {
        // The token response and any exception are not read here. Because the redirect branch
        // already called finish(), the isDestroyed check keeps the progress bar from being touched
        // after teardown.
        if (!FragmentContainerActivity.this.isDestroyed()) {
            pbOutLookProcess.setVisibility(View.GONE);
            finish();
        }
    }

    @Override
    public void showWait() {
        // BaseView wait hook backed by the SwitchItLoading dialog created in onCreate, so it needs
        // onCreate to have run.
        switchItLoading.showDialog(this);
    }

    @Override
    public void removeWait() {
        switchItLoading.dismisDialog();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // The failure message is shown as a snackbar anchored to the progress bar view.
        Utils.showSnackBar(pbOutLookProcess, message);
    }

    @Override
    public <T> void onResponceSuccess(int requestCode, Class<T> clazz, T response, Bundle bundle) {
        // 134 shows the backend's purchase message, then requests configuration as 103. 103 stores
        // pref_is_purchased as false along with the configuration model, then opens LaunchActivity
        // and closes this screen. Other request codes are ignored.
        switch (requestCode) {
            case 134:
                PurchaseResponse purchaseResponse = (PurchaseResponse) response;
                Utils.showToast(getApplicationContext(), purchaseResponse.getMeta().getMessage());
                basePresenter.doApiCall(103, new Bundle(), ConfingData.class);
                break;
            case 103:
                ConfingData configurationModel = (ConfingData) response;
                SharedPrefsHelper.put("pref_is_purchased", false);
                SharedPrefsHelper.put("configurationModel", ConfingData.class, configurationModel);
                Intent launchActivityIntent = new Intent(getApplicationContext(), LaunchActivity.class);
                // If LaunchActivity is already in the task, the activities above it, including
                // this one, are cleared before it is shown.
                launchActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(launchActivityIntent);
                finish();
                break;
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        // Only logs the acknowledgement result at error level; a failed acknowledgement is not
        // retried here.
        Log.e("COMPLETED ACK", billingResult.getDebugMessage());
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
