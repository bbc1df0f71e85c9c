/*
 * Full-screen launch screen that asks the backend for the app's update status on every resume,
 * then either moves on after a two-second delay or shows an update dialog. onResume sends the
 * check through BasePresenter, and onResponceSuccess reads the status and calls startApp when the
 * app is current or showUpdateDialog when a newer version exists. The dialog's buttons come back
 * through onPositiveClick and onNegativeClick: Update opens the store listing, and Ignore, offered
 * only for an optional update, continues to startApp. The delayed navigation lives on
 * startHandler, which onPause clears, so leaving the screen cancels a pending move.
 */
package com.c7.android.switchit.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.ui.dashboard.LaunchActivity;
import com.c7.android.switchit.ui.dashboard.setting.responce.appupdate.CheckForUpdate;
import com.c7.android.switchit.ui.loginsignup.LoginSignUpIntroContainerActivity;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.c7.android.switchit.view.AlertDialogFragment;

public class SpalshActivity extends AppCompatActivity implements BaseView, OnDialogClickListener {

    public static final String TAG = SpalshActivity.class.getSimpleName();
    private BasePresenter basePresenter;
    /**
     * Holds only the delayed navigation posted by startApp, so clearing its whole queue in onPause
     * cancels that move and nothing else.
     */
    private final Handler startHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No-title and fullscreen are requested before super.onCreate, so the window is configured
        // before any content is attached to it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        basePresenter = new BasePresenter(this, getApplicationContext());
    }


    private void startApp() {
        // The destination is chosen when the 2000 ms delay fires, not when startApp is called, so
        // the login state read here is the state at that moment.
        startHandler.postDelayed(() -> {
            Intent intent = new Intent(SpalshActivity.this, LoginSignUpIntroContainerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (UserProfile.isUserLoggedIn()) {
                // A logged-in user on a first login with zero cards (a count of 0 satisfies <= 0)
                // goes back to the login/sign-up container with KEY_FROM 1007; any other logged-in
                // user goes to LaunchActivity.
                if (UserProfile.isLoginFirstTime() && UserProfile.getUserCardCount() <= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.Keys.KEY_FROM, 1007);
                    intent = new Intent(SpalshActivity.this, LoginSignUpIntroContainerActivity.class);
                    intent.putExtras(bundle);
                } else {
                    intent = new Intent(SpalshActivity.this, LaunchActivity.class);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_1_INTRO);
                intent = new Intent(SpalshActivity.this, LoginSignUpIntroContainerActivity.class);
                intent.putExtras(bundle);
            }
            startActivity(intent);
            // finish() removes the splash from the back stack, and overridePendingTransition right
            // after it applies the slide animation to this switch.
            finish();
            overridePendingTransition(R.anim.fragment_slide_in_left,
                    R.anim.fragment_slide_out_left);
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the check runs on each resume, coming back from the store listing or from the
        // background asks again and, if the app is current, posts a fresh delayed start.
        basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_CHECK_FOR_UPDATE, new Bundle(), CheckForUpdate.class);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pending start is dropped here; the check in onResume posts it again.
        startHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showWait() {

    }

    @Override
    public void removeWait() {

    }

    @Override
    public void onFailure(int errorCode, String message) {
        // The message must be non-null, since equalsIgnoreCase is called on it. Only the
        // no-connection text, in any letter case, schedules System.exit after 2000 ms; any other
        // failure leaves the screen up with no navigation.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        if (message.equalsIgnoreCase("No Internet Connection")) {
            new Handler().postDelayed(() -> {
                System.exit(0);
            }, 2000);
        }
    }

    public void showUpdateDialog(int type, String message) {
        // A force update gets an empty negative label instead of "Ignore" and the DC_FORCE_UPDATE
        // id; any other type is treated as optional, and both are built non-cancelable.
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder()
                .setMessage(message)
                .setTitle("Update")
                .setCallback(this)
                .setCancelable(false)
                .setNegativeButtonText(type == Constant.CheckForUpdate.FORCE_UPDATE ? "" : "Ignore")
                .setPositiveButtonText("Update")
                .setDialogId(type == Constant.CheckForUpdate.FORCE_UPDATE ? Constant.DialogId.DC_FORCE_UPDATE : Constant.DialogId.DC_OPTIONAL_UPDATE);

        AlertDialogFragment dialog = builder.build();
        dialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public <T> void onResponceSuccess(int requestCode, Class<T> clazz, T response, Bundle bundle) {
        // The response is cast without checking requestCode, which holds because the update check
        // is the only request this screen sends. A status that matches none of the three cases
        // does nothing, so the splash stays up.
        CheckForUpdate checkForUpdate = ((CheckForUpdate) response);
        switch (checkForUpdate.getData().getIsNewVersion()) {
            case Constant.CheckForUpdate.APP_UPTO_DATE:
                //no update available
                startApp();
                break;
            case Constant.CheckForUpdate.UPDATE_AVALIBLE:
                //update available
                showUpdateDialog(Constant.CheckForUpdate.UPDATE_AVALIBLE, checkForUpdate.getMeta().
                        getMessage());
                break;
            case Constant.CheckForUpdate.FORCE_UPDATE:
                //force update available
                showUpdateDialog(Constant.CheckForUpdate.FORCE_UPDATE, checkForUpdate.getMeta().
                        getMessage());
                break;
        }

    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int dialogId, Bundle bundle) {
        if (dialogId == Constant.DialogId.DC_OPTIONAL_UPDATE || dialogId == Constant.DialogId.DC_FORCE_UPDATE) {
            final String appPackageName = getPackageName();
            // The market: scheme opens the store app; when no activity handles it,
            // ActivityNotFoundException falls back to the web listing. The splash is not finished,
            // so returning reruns the check in onResume.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int dialogId, Bundle bundle) {
        // Only the optional dialog continues on its negative button; for a forced update this does
        // nothing and the user stays on this screen.
        if (dialogId == Constant.DialogId.DC_OPTIONAL_UPDATE) {
            startApp();
        }
    }
}
