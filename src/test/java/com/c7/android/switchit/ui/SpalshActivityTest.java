/*
 * Drives the launcher's version check against the in-process stub server by setting the server's
 * version fields before launchApp() and then checking which screen, dialog or toast follows. Each
 * test launches the splash and waits on a condition rather than a fixed delay where it can. It
 * then reads the next started intent from the splash's shadow. The update cases locate the dialog
 * through updateDialog, which polls the splash's fragment manager under SpalshActivity.TAG.
 */
package com.c7.android.switchit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.c7.android.switchit.AppTestCase;
import com.c7.android.switchit.R;
import com.c7.android.switchit.ui.loginsignup.LoginSignUpIntroContainerActivity;
import com.c7.android.switchit.view.AlertDialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher's version check against the stub server: up to date, optional and forced update, no server.
 */
public class SpalshActivityTest extends AppTestCase {

    @Test
    public void upToDateVersionOpensTheIntroScreenLoggedOut() {
        SpalshActivity splash = launchApp();
        // The splash finishes itself only once the check has answered, so waiting on isFinishing
        // makes sure the following intent is read after the splash has moved on.
        waitUntil("the version check", splash::isFinishing);
        Intent next = nextStarted(splash);
        assertEquals(LoginSignUpIntroContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1000, next.getIntExtra("from_fragment", 0));
    }

    @Test
    public void olderVersionOffersUpdateAndIgnoreContinues() {
        // Only the latest code is raised, so the update is optional and the dialog keeps its
        // ignore button visible.
        server.latestVersionCode = 113;
        SpalshActivity splash = launchApp();
        AlertDialogFragment dialog = updateDialog(splash);
        View ignore = dialog.getDialog().findViewById(R.id.btnNo);
        assertEquals(View.VISIBLE, ignore.getVisibility());
        assertFalse(splash.isFinishing());

        ignore.performClick();
        // Gives the continuation after ignore time to run before the started intent is read.
        idleFor(2000);
        Intent next = nextStarted(splash);
        assertEquals(LoginSignUpIntroContainerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void forcedUpdateHasNoIgnoreAndUpdateOpensTheStore() {
        // With the minimum code raised as well, the update is forced and the ignore button is
        // GONE.
        server.minimumVersionCode = 113;
        server.latestVersionCode = 120;
        SpalshActivity splash = launchApp();
        AlertDialogFragment dialog = updateDialog(splash);
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.btnNo).getVisibility());

        dialog.getDialog().findViewById(R.id.btnYes).performClick();
        // This call consumes the store intent, so the null check below only sees activities
        // started after it.
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("id=com.c7.android.switchit"));
        idleFor(2000);
        assertNull("a forced update must not continue", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void unreachableServerShowsItsMessage() {
        server.stop();
        // From here on the launch has no server to reach.
        server = null;
        SpalshActivity splash = launchApp();
        waitUntil("the failure toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("8089"));
        idleFor(2000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private AlertDialogFragment updateDialog(SpalshActivity splash) {
        AlertDialogFragment[] dialog = new AlertDialogFragment[1];
        // The fragment can be registered before its dialog exists, so the condition also waits for
        // getDialog(); the one-element array lets the lambda hand the found fragment out.
        waitUntil("the update dialog", () -> (dialog[0] = (AlertDialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag(SpalshActivity.TAG)) != null && dialog[0].getDialog() != null);
        return dialog[0];
    }
}
