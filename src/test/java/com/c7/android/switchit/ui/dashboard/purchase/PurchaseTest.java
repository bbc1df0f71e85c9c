/*
 * Drives the subscription screen through the UI after a logged-in launch, then reads the stub
 * server's database back to check what the app sent. openFromDrawer logs in, waits out the splash,
 * opens the dashboard drawer and taps an entry. Purchase results reach the app through direct
 * calls to the activity's onPurchasesUpdated, with a Purchase built from JSON. openFromDrawer sets
 * home, which openGate reads, so openGate must come after it. Checks cover dialogs, text found
 * anywhere in the window, the next started intent and the user's recorded purchases.
 */
package com.c7.android.switchit.ui.dashboard.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.c7.android.switchit.AppTestCase;
import com.c7.android.switchit.R;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.ui.dashboard.LaunchActivity;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.Db;

/**
 * The subscription screen from a logged-in start: both plans, Buy against the real billing library (which finds no
 * store here and answers unavailable), a purchase handed to the library's listener by the test, refused by the
 * server, the "Verify Purchase" prompt, "Restore purchase", and a gate that stays closed.
 */
public class PurchaseTest extends AppTestCase {

    /**
     * The message the app shows once the server refuses a purchase; the tests wait until a view
     * with this text appears.
     */
    private static final String REFUSED = "The purchase could not be verified with Google Play.";

    /**
     * The dashboard activity from the latest openFromDrawer; openGate taps a row on it.
     */
    private LaunchActivity home;

    @Test
    public void featuresShowsBothPlansAndBuyMeetsUnavailableBilling() throws Exception {
        FragmentContainerActivity screen = openFromDrawer("Features");
        PurchaseFragment purchase = (PurchaseFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // Child fragments in pager order, monthly first and yearly second; the casts below fail if
        // that order changes.
        List<Fragment> pages = purchase.getChildFragmentManager().getFragments();
        MonthlyPlanFragment monthly = (MonthlyPlanFragment) pages.get(0);
        YearlyPlanFragment yearly = (YearlyPlanFragment) pages.get(1);
        assertEquals("Monthly Plan", monthly.tvMonthly.getText().toString());
        assertEquals("$6.99", monthly.tvAmount.getText().toString());
        assertEquals("Yearly Plan", yearly.tvMonthly.getText().toString());
        assertEquals("$74.99", yearly.tvAmount.getText().toString());
        assertEquals("Save 12%", yearly.tvDiscount.getText().toString());
        // The yearly page has one row for each plan detail from Utils, so its child count equals
        // that list's size.
        assertEquals(Utils.getPlanDetails().size(), yearly.llPlanDetails.getChildCount());
        assertNotNull(find(monthly.llPlanDetails, Utils.getPlanDetails().get(0)));
        CharSequence terms = purchase.tvSignUpTermsAndCondition.getText();
        assertTrue(terms.toString(), terms.toString().endsWith("cancelled. Terms of Service and Privacy Policy"));
        ((Spanned) terms).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(purchase.tvSignUpTermsAndCondition);
        // The first clickable span in the terms text opens a dialog fragment tagged
        // PurchaseFragment.TAG, and the server fills in its body. The wait polls until that dialog
        // exists and holds the expected text.
        waitUntil("the server's terms of service", () -> {
            DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(PurchaseFragment.TAG);
            return dialog != null && dialog.getDialog() != null && ((TextView) dialog.getDialog()
                    .findViewById(R.id.tvTermsPolicyDetail)).getText().toString().contains("Use the app to share");
        });

        // No store here: the library answered its setup with "unavailable", so Buy starts no purchase flow.
        BillingClient billing = billingClient(screen);
        // The client comes from the activity's private field by reflection, so renaming that field
        // breaks this test.
        assertFalse(billing.isReady());
        monthly.btnPurchsae.performClick();
        idleFor(500);
        // The yearly button is tapped only after the pager has moved to that page.
        purchase.viewPager.setCurrentItem(1);
        yearly.btnPurchsae.performClick();
        idleFor(500);
        // After both taps the client is still disconnected, no activity has started, the screen
        // stays open and the server has recorded no purchase.
        assertEquals(BillingClient.ConnectionState.DISCONNECTED, billing.getConnectionState());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertTrue(user().purchases.isEmpty());
    }

    @Test
    public void verifyPromptSendsTheOwnedPurchaseAndRestoreOpensStoreSubscriptions() throws Exception {
        FragmentContainerActivity screen = openFromDrawer("Features");
        // ITEM_ALREADY_OWNED with one purchase makes the activity show the Verify Purchase prompt
        // rather than verify at once; the prompt's positive button sends the purchase.
        screen.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED),
                Collections.singletonList(purchase("switchit_yearly")));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Verify Purchase", shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // find searches the whole decor view, so the refusal counts wherever on the screen it
        // appears.
        waitUntil("the refusal", () -> find(screen.getWindow().getDecorView(), REFUSED) != null);
        // The server stores the sent purchase even though it refuses it, while the local profile
        // stays unsubscribed.
        assertEquals("switchit_yearly", user().purchases.get(0).get("productId"));
        assertFalse(UserProfile.isUserPurchased());

        screen.findViewById(R.id.btnRestorePurchsae).performClick();
        idleFor(500);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Restore opens the store's subscriptions page with the monthly product and this package,
        // even though the purchase owned above was the yearly one.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=switchit_monthly&package="
                + screen.getPackageName(), store.getDataString());
    }

    @Test
    public void refusedPurchaseKeepsTheAttachmentGateClosed() throws Exception {
        // The return value is not used; the gate is reached from the dashboard kept in home.
        openFromDrawer("Add card");
        FragmentContainerActivity screen = openGate();
        // An OK result goes straight to verification, with no prompt first.
        screen.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK),
                Collections.singletonList(purchase("switchit_monthly")));
        waitUntil("the refusal", () -> find(screen.getWindow().getDecorView(), REFUSED) != null);
        Map<String, Object> sent = user().purchases.get(0);
        assertEquals("switchit_monthly", sent.get("productId"));
        // orderId and purchaseToken match the JSON built in purchase, for example
        // token-switchit_monthly, so the app forwards them unchanged.
        assertEquals("GPA.1234-5678", sent.get("orderId"));
        assertEquals("token-switchit_monthly", sent.get("purchaseToken"));
        assertFalse(UserProfile.isUserPurchased());
        // After a refusal, no activity is started.
        assertNull("no configuration refresh after a refusal", shadowOf(screen).getNextStartedActivity());

        // The drawer icon on this screen finishes it. The gate is then opened again from the same
        // dashboard, which shows it is still closed.
        screen.findViewById(R.id.imgDrawer).performClick();
        assertTrue(screen.isFinishing());
        idleFor(500);
        openGate();
    }

    /** Logged in, the dashboard's drawer entry of that name tapped; the purchase screen when it opens one. */
    private FragmentContainerActivity openFromDrawer(String entry) {
        // Every call logs in the same buyer, whose server record user() reads.
        logIn("buyer@example.com", "secret123");
        Activity splash = launchApp();
        waitUntil("the version check", splash::isFinishing);
        home = start(nextStarted(splash));
        idleFor(500);
        home.findViewById(R.id.imgDrawer).performClick();
        idleFor(500);
        View item = find(home.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view), entry);
        // The matched text view sits inside the drawer row, so the loop walks up to the first
        // clickable ancestor, which is the row that takes the tap.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        idleFor(500);
        Intent next = shadowOf(home).getNextStartedActivity();
        // An entry that stays on the dashboard starts nothing, and the caller then gets null.
        if (next == null) {
            return null;
        }
        FragmentContainerActivity screen = start(next);
        idleFor(500);
        return screen;
    }

    /** The card editor's "attach document" row, which a non-subscriber finds closed: the purchase screen opens. */
    private FragmentContainerActivity openGate() {
        home.findViewById(R.id.llAttachDocument).performClick();
        Intent next = nextStarted(home);
        assertEquals(FragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        // The intent must carry this from_fragment value; a missing extra reads as 0 and fails the
        // check.
        assertEquals(1017, next.getIntExtra("from_fragment", 0));
        FragmentContainerActivity screen = start(next);
        idleFor(500);
        // The container must host the purchase screen.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PurchaseFragment);
        return screen;
    }

    private Db.User user() {
        return server.db.userByEmail("buyer@example.com");
    }

    private static BillingResult result(int code) {
        // Only the response code is set; everything else keeps the builder's defaults.
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** A purchase as the store would hand it to the listener; built here only, the server refuses it. */
    private static Purchase purchase(String sku) throws JSONException {
        // The JSON carries the order id, product, token and state the assertions later compare
        // against. The signature is empty, and the Purchase is handed to onPurchasesUpdated
        // directly.
        return new Purchase("{\"orderId\":\"GPA.1234-5678\",\"packageName\":\"com.c7.android.switchit\",\"productId\":\""
                + sku + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"token-" + sku
                + "\",\"autoRenewing\":true,\"acknowledged\":false}", "");
    }

    private static BillingClient billingClient(FragmentContainerActivity screen) throws ReflectiveOperationException {
        // getDeclaredField looks only on FragmentContainerActivity itself, not on its
        // superclasses.
        java.lang.reflect.Field field = FragmentContainerActivity.class.getDeclaredField("billingClient");
        field.setAccessible(true);
        return (BillingClient) field.get(screen);
    }
}
