package com.c7.android.switchit.ui.dashboard.setting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.AppTestCase;
import com.c7.android.switchit.R;
import com.c7.android.switchit.ui.dashboard.LaunchActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The way to the settings screen (launcher, drawer) and the taps its tests make. */
public abstract class SettingsTestCase extends AppTestCase {

    static final String EMAIL = "ann@example.com";
    LaunchActivity launch;
    SettingFragment settings;

    /** Logged-in start, then drawer -> Settings, with the profile fetched. */
    void openSettings() {
        Activity splash = launchApp();
        waitUntil("the splash", splash::isFinishing);
        launch = start(nextStarted(splash));
        showSettings();
    }

    /** Drawer -> Settings on the dashboard, with the profile fetched. */
    void showSettings() {
        launch.findViewById(R.id.imgDrawer).performClick();
        idleFor(500);
        RecyclerView items = launch.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView name = items.getChildAt(i).findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_name);
            if (name != null && name.getText().toString().equals("Settings")) {
                items.getChildAt(i).performClick();
            }
        }
        idleFor(500);
        settings = (SettingFragment) launch.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitUntil("the profile", () -> text(R.id.tvSettingEmail).startsWith("Email"));
    }

    String text(int id) {
        return ((TextView) launch.findViewById(id)).getText().toString();
    }

    /** A tap on the row's right edge, where its editor icon is. */
    void tapEnd(int id) {
        View row = launch.findViewById(id);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, row.getWidth() - 10, 10, 0));
        idleFor(500);
    }

    /** The dialog the settings screen shows, or null. */
    DialogFragment dialog() {
        idleFor(100);
        for (Fragment fragment : launch.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    static void type(DialogFragment dialog, int id, String text) {
        ((EditText) dialog.getDialog().findViewById(id)).setText(text);
    }

    /** A tap on a dialog's button; ButterKnife takes the next tap (in any test) only once the looper has run. */
    static void tap(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        idleFor(100);
    }

    static byte[] fetch(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }
}
