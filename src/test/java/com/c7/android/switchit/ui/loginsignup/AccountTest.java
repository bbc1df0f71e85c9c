package com.c7.android.switchit.ui.loginsignup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.c7.android.switchit.AppTestCase;
import com.c7.android.switchit.R;
import com.c7.android.switchit.ui.SpalshActivity;
import com.c7.android.switchit.ui.loginsignup.onetimeIntroWizard.OneTimeIntroWizardFragment;
import com.c7.android.switchit.ui.loginsignup.signup.SignUpFragment;

import org.junit.Test;

import stubserver.Db;

public class AccountTest extends AppTestCase {

    @Test
    public void signUp() {
        LoginSignUpIntroContainerActivity intro = openIntro();
        intro.findViewById(R.id.btnIntroLSSignUp).performClick();
        waitUntil("sign-up screen", () -> shown(intro) instanceof SignUpFragment);
        type(intro, R.id.etSignUpFirstName, "Ada");
        type(intro, R.id.etSignUpLastName, "Lovelace");
        type(intro, R.id.etSignEmailId, "ada@example.com");
        type(intro, R.id.etSignEmailConfirm, "ada@example.com");
        type(intro, R.id.etSignUpPassword, "Passw0rd!");
        type(intro, R.id.etSignUpPhone, "2025550143");
        intro.findViewById(R.id.btnSignUp).performClick();
        waitUntil("the wizard", () -> shown(intro) instanceof OneTimeIntroWizardFragment);
        Db.User user = server.db.userByEmail("ada@example.com");
        assertEquals("Ada", user.firstname);
    }

    private LoginSignUpIntroContainerActivity openIntro() {
        SpalshActivity splash = launchApp();
        waitUntil("the version check", splash::isFinishing);
        return start(nextStarted(splash));
    }

    static Fragment shown(androidx.fragment.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_intro);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
