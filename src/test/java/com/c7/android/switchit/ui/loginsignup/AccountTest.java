/*
 * Drives the logged-out account screens end to end against the test server, whose records are read
 * through server.db. Each test launches the splash activity, waits for it to finish, starts the
 * container activity from the intent the splash started, and taps an intro button to reach sign up
 * or log in. Fields are filled and buttons clicked directly on the views. The test then polls with
 * waitUntil for a fragment, dialog or snackbar text before it asserts on server records and
 * SharedPrefsHelper values. The helper shown is package-visible and is reused by the Facebook and
 * wizard tests.
 */
package com.c7.android.switchit.ui.loginsignup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.c7.android.switchit.AppTestCase;
import com.c7.android.switchit.R;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.SpalshActivity;
import com.c7.android.switchit.ui.dashboard.LaunchActivity;
import com.c7.android.switchit.ui.dialogs.TermsPolicyDialogFragment;
import com.c7.android.switchit.ui.loginsignup.login.ForgotPasswordFragment;
import com.c7.android.switchit.ui.loginsignup.login.LoginFragment;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.LoginResponse;
import com.c7.android.switchit.ui.loginsignup.onetimeIntroWizard.OneTimeIntroWizardFragment;
import com.c7.android.switchit.ui.loginsignup.signup.SignUpFragment;

import com.hbb20.CountryCodePicker;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.AccountApi;
import stubserver.Db;

/**
 * The account screens from the launcher (logged out) against the stub server: sign up, its rules, terms and
 * privacy, log in, forgot password.
 */
public class AccountTest extends AppTestCase {

    @Test
    public void signUpWithEmailCreatesTheAccountAndOpensTheWizard() {
        LoginSignUpIntroContainerActivity intro = openIntro(R.id.btnIntroLSSignUp, SignUpFragment.class);
        // fillSignUp fixes the last name "Lovelace", the password "Passw0rd!" and the phone
        // "2025550143", and it types the same email into both email fields; the assertions below
        // depend on those values.
        fillSignUp(intro, "Ada", "ada@example.com");
        ((CountryCodePicker) intro.findViewById(R.id.ccpSignUpCodePicker)).setCountryForNameCode("GB");
        intro.findViewById(R.id.btnSignUp).performClick();
        // The wizard appearing is the sign that the sign-up request finished and the app went on.
        waitUntil("the intro wizard", () -> shown(intro) instanceof OneTimeIntroWizardFragment);

        Db.User user = server.db.userByEmail("ada@example.com");
        // The first name comes from this test and the last name from fillSignUp, so the expected
        // value is "Ada" + " " + "Lovelace".
        assertEquals("Ada Lovelace", user.firstname + " " + user.lastname);
        assertEquals("Passw0rd!", user.password);
        // The server keeps each mobile number as a map; the picker set to GB gives the short name
        // "GB" and the code "+44", and the digits come from fillSignUp.
        assertEquals("GB +44 2025550143", user.mobileNumbers.get(0).get("country_short_name") + " "
                + user.mobileNumbers.get(0).get("country_code") + " " + user.mobileNumbers.get(0).get("mobile_no"));
        // The token the app saved must key a live session that belongs to the new user.
        assertEquals(user, server.db.sessions.get(SharedPrefsHelper.get("userAccessToken", "")));
        assertEquals(1, SharedPrefsHelper.get("isLoginFirst", 0));
        // Only the presence of a configuration timestamp is checked, not its value.
        assertTrue(SharedPrefsHelper.get("configApiCallTimeStamp", "").length() > 0);
    }

    @Test
    public void signUpRefusesAnInvalidNameAndShowsTheServersMessageForATakenEmail() {
        // Creates "Ada King" straight through the API before the UI opens, so the email the form
        // uses later is already taken.
        post("signup", null, "{\"firstname\":\"Ada\",\"lastname\":\"King\",\"email\":\"ada@example.com\",\"password\":\"Passw0rd!\"}",
                LoginResponse.class);
        LoginSignUpIntroContainerActivity intro = openIntro(R.id.btnIntroLSSignUp, SignUpFragment.class);
        // "Jo-Ann" is a first name the form's first-name rule refuses, so no request should go
        // out.
        fillSignUp(intro, "Jo-Ann", "joann@example.com");
        intro.findViewById(R.id.btnSignUp).performClick();
        // Nothing is awaited because no request is expected; idling just lets the click's work
        // run.
        idleFor(500);
        assertEquals(intro.getString(R.string.et_error_sign_up_f_name), field(intro, R.id.etSignUpFirstName).getError().toString());
        // The refused form created no account.
        assertNull(server.db.userByEmail("joann@example.com"));

        // The second attempt passes the local rules, so only the server can refuse it.
        fillSignUp(intro, "Ada", "ada@example.com");
        intro.findViewById(R.id.btnSignUp).performClick();
        waitUntil("the server's message", () -> "The email has already been taken.".equals(snackbar(intro)));
        // The existing account is untouched: its last name is still "King", not the form's
        // "Lovelace".
        assertEquals("King", server.db.userByEmail("ada@example.com").lastname);
        assertTrue(shown(intro) instanceof SignUpFragment);
    }

    @Test
    public void termsAndPrivacyLinksShowTheServersTexts() {
        LoginSignUpIntroContainerActivity intro = openIntro(R.id.btnIntroLSSignUp, SignUpFragment.class);
        // The seconds constant is turned into milliseconds and formatted in the default time zone;
        // for example, 86400 s becomes 86,400,000 ms, which is "01/02/1970" in UTC.
        String updated = "Last Updated: " + new SimpleDateFormat("MM/dd/yyyy").format(new Date(AccountApi.APP_VALUES_UPDATED_AT * 1000));
        // Type 2 is the terms link and type 1 the privacy link, chosen by link text; type - 1 also
        // indexes APP_VALUES, so type 2 reads APP_VALUES[1].
        for (int type : new int[]{2, 1}) {
            clickLink(intro.findViewById(R.id.tvSignUpTermsAndCondition),
                    intro.getString(type == 2 ? R.string.sign_up_reg_2_terms : R.string.sign_up_reg_4_policy));
            // Both the dialog and its dated heading are polled, because the heading may not yet
            // carry the date as soon as the dialog is attached.
            waitUntil("the text", () -> termsDialog(intro) != null
                    && text(termsDialog(intro).getDialog(), R.id.tvTermsPolicyHeading).contains(updated));
            TermsPolicyDialogFragment dialog = termsDialog(intro);
            assertEquals(AccountApi.APP_VALUES[type - 1][0] + "\n" + updated, text(dialog.getDialog(), R.id.tvTermsPolicyHeading));
            // The == makes this check two-sided: the phrase must be in the terms text and must not
            // be in the policy text.
            assertTrue(text(dialog.getDialog(), R.id.tvTermsPolicyDetail).contains("share your own business details")
                    == (type == 2));
            dialog.getDialog().findViewById(R.id.btnYes).performClick();
            // The loop waits for removal so that termsDialog cannot return the previous dialog on
            // the next pass.
            waitUntil("the dialog to close", () -> termsDialog(intro) == null);
        }
    }

    @Test
    public void logInShowsTheServersMessageForAWrongPasswordAndOpensTheDashboardWithTheRightOne() {
        // Creates the account through the API with nothing stored in preferences, so the app still
        // starts logged out.
        register("grace@example.com", "Passw0rd!");
        LoginSignUpIntroContainerActivity intro = openIntro(R.id.btnIntroLSLogin, LoginFragment.class);
        type(intro, R.id.etLoginEmailId, "grace@example.com");
        type(intro, R.id.etLoginPassword, "Wr0ngPass!");
        intro.findViewById(R.id.btnLogin).performClick();
        waitUntil("the server's message", () -> "These credentials do not match our records.".equals(snackbar(intro)));
        // A refused login leaves no token stored.
        assertEquals("", SharedPrefsHelper.get("userAccessToken", ""));

        // The correct password goes into the same field; the email typed earlier stays in place.
        type(intro, R.id.etLoginPassword, "Passw0rd!");
        idleFor(1000);
        intro.findViewById(R.id.btnLogin).performClick();
        Intent next = nextStarted(intro);
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        // The container finishes after it starts the dashboard.
        assertTrue(intro.isFinishing());
        assertEquals("grace@example.com", server.db.sessions.get(SharedPrefsHelper.get("userAccessToken", "")).email);
    }

    @Test
    public void forgotPasswordSendsTheLinkToAKnownEmail() {
        register("grace@example.com", "Passw0rd!");
        LoginSignUpIntroContainerActivity intro = forgotPassword();
        type(intro, R.id.etForgotPwdEmailId, " grace@example.com ");
        intro.findViewById(R.id.btnForgotPwdSend).performClick();
        waitUntil("the server's message", () -> "We have e-mailed your password reset link!".equals(snackbar(intro)));
        // The reset list's text form shows exactly one entry.
        assertEquals("[grace@example.com]", server.db.passwordResets.toString());
    }

    @Test
    public void forgotPasswordRefusesAMalformedEmailAndShowsTheServersMessageForAnUnknownOne() {
        LoginSignUpIntroContainerActivity intro = forgotPassword();
        // "grace@" fails the email rule locally, so the field error appears and no request goes
        // out.
        type(intro, R.id.etForgotPwdEmailId, "grace@");
        intro.findViewById(R.id.btnForgotPwdSend).performClick();
        assertEquals(intro.getString(R.string.enter_email_id), field(intro, R.id.etForgotPwdEmailId).getError().toString());

        type(intro, R.id.etForgotPwdEmailId, "nobody@example.com");
        idleFor(1000);
        intro.findViewById(R.id.btnForgotPwdSend).performClick();
        waitUntil("the server's message", () -> "We can't find a user with that e-mail address.".equals(snackbar(intro)));
        // An unknown email records no reset.
        assertTrue(server.db.passwordResets.isEmpty());
    }

    // ---- helpers ----

    /** Starts the app logged out and taps the intro screen's button that opens the given screen. */
    private LoginSignUpIntroContainerActivity openIntro(int button, Class<? extends Fragment> screen) {
        SpalshActivity splash = launchApp();
        waitUntil("the version check", splash::isFinishing);
        // A logged-out launch leads from the splash to the login and sign-up container.
        LoginSignUpIntroContainerActivity intro = start(nextStarted(splash));
        intro.findViewById(button).performClick();
        // The poll uses isInstance because the screen is given as a Class.
        waitUntil(screen.getSimpleName(), () -> screen.isInstance(shown(intro)));
        return intro;
    }

    private LoginSignUpIntroContainerActivity forgotPassword() {
        LoginSignUpIntroContainerActivity intro = openIntro(R.id.btnIntroLSLogin, LoginFragment.class);
        intro.findViewById(R.id.tvLoginForgotPwd).performClick();
        waitUntil("the forgot password screen", () -> shown(intro) instanceof ForgotPasswordFragment);
        return intro;
    }

    /** A registered user who has been through the intro wizard. */
    private void register(String email, String password) {
        // The token is taken from the sign-up response's data.user and is used only for the call
        // below.
        String token = post("signup", null, "{\"firstname\":\"Grace\",\"lastname\":\"Hopper\",\"email\":\"" + email
                + "\",\"password\":\"" + password + "\"}", LoginResponse.class).getData().getUser().getToken();
        // This call carries the token and no body.
        post("update_user_login_status", token, null, LoginResponse.class);
    }

    static void fillSignUp(Activity activity, String firstName, String email) {
        type(activity, R.id.etSignUpFirstName, firstName);
        type(activity, R.id.etSignUpLastName, "Lovelace");
        type(activity, R.id.etSignEmailId, email);
        type(activity, R.id.etSignEmailConfirm, email);
        type(activity, R.id.etSignUpPassword, "Passw0rd!");
        type(activity, R.id.etSignUpPhone, "2025550143");
    }

    static Fragment shown(FragmentActivity activity) {
        // Returns the fragment in the intro container, or null when none is attached.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_intro);
    }

    private static TermsPolicyDialogFragment termsDialog(FragmentActivity activity) {
        // Returns the first TermsPolicyDialogFragment among the attached fragments, or null when
        // there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TermsPolicyDialogFragment) {
                return (TermsPolicyDialogFragment) fragment;
            }
        }
        return null;
    }

    static EditText field(Activity activity, int id) {
        // The result type is inferred, so a view with this id that is not an EditText throws
        // ClassCastException at the caller.
        return activity.findViewById(id);
    }

    static void type(Activity activity, int id, String text) {
        field(activity, id).setText(text);
    }

    static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar shown in the activity, or null. */
    static String snackbar(Activity activity) {
        // This is the Material snackbar's text id; findViewById gives null when no snackbar is in
        // the view tree.
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Taps the link of the text view whose text is the given one. */
    static void clickLink(TextView view, String link) {
        // The cast needs text set as a Spanned, such as the terms line with its links; plain text
        // would throw ClassCastException.
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // The span's covered text must equal the link text exactly, with no partial match.
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(link)) {
                // Calls the span's onClick directly, as a tap on the link would.
                span.onClick(view);
                return;
            }
        }
        // Fails with the whole text when no span matches.
        throw new AssertionError("no link " + link + " in " + text);
    }
}
