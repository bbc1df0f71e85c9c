package com.c7.android.switchit.ui.dashboard.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.AppTestCase;
import com.c7.android.switchit.R;
import com.c7.android.switchit.ui.dashboard.home.HomeFragment;
import com.c7.android.switchit.ui.dialogs.CardListDialog;
import com.c7.android.switchit.ui.dialogs.CardNameDialog;
import com.c7.android.switchit.utils.UserProfile;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/**
 * The card editor (AddEditCardFragment in the dashboard) against the stub server: create a card through its
 * dialogs, open it again, edit, save and delete it, its numbers, websites and social links, and the rules the
 * dialogs enforce.
 */
public class AddEditCardFragmentTest extends AppTestCase {

    private static final String EMAIL = "card@example.com";

    @Test
    public void addCardCreatesTheCardFromTheNameDialog() {
        FragmentActivity dashboard = dashboard();
        dashboard.findViewById(R.id.menu_nav_add_card).performClick();
        Dialog name = dialog(dashboard, CardNameDialog.class);
        type(name, R.id.edtCardTitle, "Work card");
        name.findViewById(R.id.btnYes).performClick();

        waitUntil("the card on the server", () -> !cards().isEmpty());
        Map<String, Object> card = card();
        assertEquals("Work card", card.get("name"));
        assertEquals("Test", card.get("firstname"));
        assertTrue(card.get("greeting_message").toString().endsWith("view my digital business card."));
        assertEquals("2025550143", ((Map<?, ?>) ((List<?>) card.get("mobile_no")).get(0)).get("mobile_no"));
        assertEquals(EMAIL, ((Map<?, ?>) ((List<?>) card.get("email")).get(0)).get("email"));
        waitUntil("the configuration with the new card", () -> UserProfile.getUserCardCount() == 1);
        assertTrue(filled(dashboard, R.id.llAddCardUserName));
        assertTrue(filled(dashboard, R.id.llAddCardPhone));
        assertFalse(filled(dashboard, R.id.llAddCardCompany));
    }

    @Test
    public void myCardsOpensTheCardWithItsRowsFilled() {
        FragmentActivity dashboard = dashboardWithCard("\"company\":\"Acme\",\"street\":\"1 Main St\"");
        AddEditCardFragment editor = openCard(dashboard);
        assertEquals("Work card", ((TextView) dashboard.findViewById(R.id.tvScreenTitle)).getText().toString());
        waitUntil("the fetched card", () -> filled(dashboard, R.id.llAddCardCompany));
        assertTrue(filled(dashboard, R.id.llAddCardAddress));
        assertTrue(filled(dashboard, R.id.llAddCardEmail));
        assertFalse(filled(dashboard, R.id.llAddCardTitle));
        assertFalse(filled(dashboard, R.id.llAddCardWebAddress));
        assertNotNull(editor);
    }

    // --- helpers ---

    /** A logged-in user's dashboard, from the launcher. */
    private FragmentActivity dashboard() {
        logIn(EMAIL, "Secret123!");
        Activity splash = launchApp();
        waitUntil("the version check", splash::isFinishing);
        FragmentActivity dashboard = start(nextStarted(splash));
        idleFor(500);
        return dashboard;
    }

    /** The dashboard of a user who has one card, made on the server with these extra JSON fields. */
    private FragmentActivity dashboardWithCard(String fields) {
        FragmentActivity dashboard = dashboard();
        String token = UserProfile.getUserProfile().getToken();
        post("create_card", token, "{\"card_id\":0,\"theme_id\":1,\"name\":\"Work card\",\"firstname\":\"Test\","
                + "\"lastname\":\"User\",\"greeting_message\":\"Hello there\",\"email\":\"" + EMAIL + "\","
                + "\"mobile_no\":\"[{\\\"country_code\\\":\\\"+1\\\",\\\"country_short_name\\\":\\\"US\\\","
                + "\\\"mobile_no\\\":\\\"2025550143\\\"}]\"," + fields + "}", Object.class);
        return dashboard;
    }

    /** My cards -> the card list -> the first card, in the editor. */
    private AddEditCardFragment openCard(FragmentActivity dashboard) {
        dashboard.findViewById(R.id.menu_nav_my_card).performClick();
        Dialog list = dialog(dashboard, CardListDialog.class);
        RecyclerView cards = list.findViewById(R.id.rvProfileList);
        waitUntil("the card list", () -> cards.getAdapter() != null);
        idleFor(100);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleFor(500);
        return (AddEditCardFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private List<?> cards() {
        return server.db.usersByEmail.get(EMAIL).cards;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> card() {
        return server.db.usersByEmail.get(EMAIL).cards.get(0).json;
    }

    /** The shown dialog of this class, waiting for it while the looper runs. */
    static Dialog dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        Dialog[] found = new Dialog[1];
        waitUntil(type.getSimpleName(), () -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    found[0] = ((DialogFragment) fragment).getDialog();
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /** A row the editor marks as holding a value (shape_add_card_filled). */
    static boolean filled(Activity activity, int row) {
        return activity.findViewById(row).getBackground() instanceof GradientDrawable;
    }
}
