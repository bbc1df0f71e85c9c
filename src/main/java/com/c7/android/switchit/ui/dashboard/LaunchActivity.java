/*
 * Dashboard activity that swaps screens inside one container and keeps the bottom bar and drawer
 * marks in step with the screen shown. Requests from the drawer, the bottom bar, the card list
 * dialog and the first-profile flag all lead to showScreen. showScreen replaces the fragment,
 * pushes it on the back stack and marks the matching tab and drawer entry. A back stack listener
 * marks them again from the shown fragment after every change. Logout goes through the presenter,
 * and only its success clears data and finishes the activity.
 */
package com.c7.android.switchit.ui.dashboard;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseAppCompatActivity;
import com.c7.android.switchit.base.BaseConstant;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.base.model.MetaData;
import com.c7.android.switchit.ui.dashboard.CRM.CRMIntegrationFragment;
import com.c7.android.switchit.ui.dashboard.card.AddEditCardFragment;
import com.c7.android.switchit.ui.dashboard.cardpreview.ProfilePreviewActivity;
import com.c7.android.switchit.ui.dashboard.contact.ContactsFragment;
import com.c7.android.switchit.ui.dashboard.contact.model.Card;
import com.c7.android.switchit.ui.dashboard.home.HomeFragment;
import com.c7.android.switchit.ui.dashboard.setting.SettingFragment;
import com.c7.android.switchit.ui.dialogs.CardListDialog;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.User;
import com.c7.android.switchit.utils.BottomNavigationViewHelper;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.c7.android.switchit.view.AlertDialogFragment;
import com.c7.android.switchit.view.SwitchItLoading;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * Dashboard: hosts home, contacts, the card editor, settings and CRM integration in
 * R.id.fragment_container, switched by the bottom bar (Constant.NavMenuIds) and the side drawer
 * (Constant.MenuIdentifier). Every screen goes on the back stack, so back from a screen that
 * hands back to the activity returns to the one before it.
 */
public class LaunchActivity extends BaseAppCompatActivity implements BaseView, OnDialogClickListener,
        BottomNavigationView.OnNavigationItemSelectedListener, Drawer.OnDrawerItemClickListener {

    /**
     * Tag under which this activity's dialogs are shown.
     */
    public static final String TAG = LaunchActivity.class.getSimpleName();

    /**
     * This view is also the anchor for failure snackbars.
     */
    @BindView(R.id.fragment_container)
    LinearLayout fragmentContainer;
    @BindView(R.id.bottomNavHome)
    BottomNavigationView bottomNavigationView;

    /**
     * Receives this activity both as context and as view, so request progress and results come
     * back through showWait, removeWait, onResponceSuccess and onFailure.
     */
    private LaunchPresnter launchPresnter;
    private SwitchItLoading switchItLoading;
    /**
     * Built in onCreate by buildDrawer. Every mark call and onSaveInstanceState use it, so it must
     * exist before the first screen is shown.
     */
    private Drawer drawer;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_launch;
    }

    @Override
    protected int setToolbarColor() {
        return getResources().getColor(R.color.colorPrimary);
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchPresnter = new LaunchPresnter(this, this);
        switchItLoading = new SwitchItLoading();

        // The toolbar's left icon opens the drawer here (see onBackClick).
        ((AppCompatImageView) findViewById(R.id.imgDrawer)).setImageResource(R.drawable.ic_action_menu);

        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        // The drawer is built before setHome, because setHome's mark call selects a drawer entry.
        buildDrawer(savedInstanceState);
        // Every screen change, back presses included, passes the back stack: the card editor has a
        // bottom bar of its own, so this one is hidden while the editor is shown.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // After a pop this is the screen underneath. For example, back from Contacts gives
            // HomeFragment, so the Home tab and entry are marked again.
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            bottomNavigationView.setVisibility(shown instanceof AddEditCardFragment ? View.GONE : View.VISIBLE);
            markScreen(shown);
        });

        // After a re-creation the fragment manager restores the shown screen itself.
        if (savedInstanceState == null) {
            // Home goes first, so the new-card editor opened next sits above it and back returns
            // to Home.
            setHome();
            // The intro wizard sends a user without cards straight to the new-card editor.
            if (getIntent().getBooleanExtra(Constant.Keys.KEY_FIRST_PROFILE, false)) {
                setNewCard();
            }
        }
    }

    private void buildDrawer(Bundle savedInstanceState) {
        // null when no profile is stored. The drawer header then shows only the placeholder icon.
        User user = UserProfile.getUserProfile();
        ProfileDrawerItem profileItem = new ProfileDrawerItem()
                .withIdentifier(Constant.MenuIdentifier.MENU_PROFILE_ICON)
                .withIcon(R.drawable.ic_user_placeholder)
                .withNameShown(true)
                .withSelectable(false);
        if (user != null) {
            profileItem.withName(String.format("%s %s", user.getFirstname(), user.getLastname()))
                    .withEmail(user.getEmail());
        }

        // withSavedInstance restores the drawer state written in onSaveInstanceState. Entries that
        // are not selectable start an action without staying highlighted. MENU_HOME starts
        // selected to match the first screen.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withSavedInstance(savedInstanceState)
                .addDrawerItems(
                        profileItem,
                        new DividerDrawerItem(),
                        item(Constant.MenuIdentifier.MENU_HOME, R.string.home, true),
                        item(Constant.MenuIdentifier.MENU_CONTACT, R.string.contacts, true),
                        item(Constant.MenuIdentifier.MENU_MY_CARD, R.string.menu_my_cards, false),
                        item(Constant.MenuIdentifier.MENU_ADD_CARD, R.string.menu_add_card, true),
                        item(Constant.MenuIdentifier.MENU_CRM_INTEGRATION, R.string.title_crm_integration, true),
                        item(Constant.MenuIdentifier.MENU_SETTING, R.string.menu_settings, true),
                        new DividerDrawerItem(),
                        item(Constant.MenuIdentifier.MENU_USER_GUIDE, R.string.menu_user_guide, false),
                        item(Constant.MenuIdentifier.MENU_FEATURES, R.string.menu_features, false),
                        item(Constant.MenuIdentifier.MENU_FEEDBACK, R.string.menu_feedback, false),
                        item(Constant.MenuIdentifier.MENU_LOGOUT, R.string.menu_logout, false))
                .withSelectedItem(Constant.MenuIdentifier.MENU_HOME)
                .withOnDrawerItemClickListener(this)
                .withOnDrawerListener(new Drawer.OnDrawerListener() {
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // The card editor asks to save unsaved edits before the user leaves it.
                        if (getSelectedFragment() instanceof AddEditCardFragment) {
                            ((AddEditCardFragment) getSelectedFragment()).onDrawerOpened(drawer);
                        }
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                    }
                })
                .build();
    }

    /**
     * Marks the bottom bar tab and drawer entry of the screen now shown.
     */
    private void markScreen(Fragment shown) {
        // -1 leaves the bottom bar unmarked, for screens that have no tab.
        int navMenuId = -1;
        int menuIdentifier;
        if (shown instanceof HomeFragment) {
            navMenuId = Constant.NavMenuIds.NAV_MENU_HOME;
            menuIdentifier = Constant.MenuIdentifier.MENU_HOME;
        } else if (shown instanceof ContactsFragment) {
            navMenuId = Constant.NavMenuIds.NAV_MENU_CONTACT;
            menuIdentifier = Constant.MenuIdentifier.MENU_CONTACT;
        } else if (shown instanceof AddEditCardFragment && shown.getArguments() != null) {
            // getInt gives 0 for a missing KEY_FROM. Any value other than MENU_ADD_CARD, as
            // setEditCard stores MENU_MY_CARD, counts as editing.
            boolean isNew = shown.getArguments().getInt(Constant.Keys.KEY_FROM) == Constant.MenuIdentifier.MENU_ADD_CARD;
            navMenuId = isNew ? Constant.NavMenuIds.NAV_MENU_ADD_CARD : Constant.NavMenuIds.NAV_MENU_MY_CARD;
            menuIdentifier = isNew ? Constant.MenuIdentifier.MENU_ADD_CARD : Constant.MenuIdentifier.MENU_MY_CARD;
        } else if (shown instanceof SettingFragment) {
            menuIdentifier = Constant.MenuIdentifier.MENU_SETTING;
        } else if (shown instanceof CRMIntegrationFragment) {
            menuIdentifier = Constant.MenuIdentifier.MENU_CRM_INTEGRATION;
        } else {
            // Any other fragment, or an empty container, since null is no instance of anything,
            // leaves the marks as they are.
            return;
        }
        mark(navMenuId, menuIdentifier);
    }

    private PrimaryDrawerItem item(long identifier, int name, boolean selectable) {
        // The identifier is the value that onItemClick switches on and that setSelection looks up.
        return new PrimaryDrawerItem().withIdentifier(identifier).withName(name).withSelectable(selectable);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The drawer adds its state to the bundle handed to the framework, so withSavedInstance
        // finds it after re-creation.
        super.onSaveInstanceState(drawer.saveInstanceState(outState));
    }

    /**
     * The toolbar's left icon is the drawer button on this screen.
     */
    @Override
    public void onBackClick(View view) {
        drawer.openDrawer();
    }

    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        // Drawer identifiers are longs, and a switch cannot take a long, hence the cast to int.
        switch ((int) drawerItem.getIdentifier()) {
            case Constant.MenuIdentifier.MENU_HOME:
                setHome();
                break;
            case Constant.MenuIdentifier.MENU_CONTACT:
                setContactList();
                break;
            case Constant.MenuIdentifier.MENU_MY_CARD:
                showCardList();
                break;
            case Constant.MenuIdentifier.MENU_ADD_CARD:
                setNewCard();
                break;
            // The header's profile item leads to settings, the same as the settings entry.
            case Constant.MenuIdentifier.MENU_PROFILE_ICON:
            case Constant.MenuIdentifier.MENU_SETTING:
                setSetting();
                break;
            case Constant.MenuIdentifier.MENU_CRM_INTEGRATION:
                setCRMIntegration();
                break;
            case Constant.MenuIdentifier.MENU_USER_GUIDE:
                openUserGuide();
                break;
            case Constant.MenuIdentifier.MENU_FEATURES:
                // Features opens the purchase screen in a separate activity, not in this
                // container.
                openContainer(Constant.FragmentType.FRAGMENT_17_PURCHASE, new Bundle());
                break;
            case Constant.MenuIdentifier.MENU_FEEDBACK:
                openStoreListing();
                break;
            case Constant.MenuIdentifier.MENU_LOGOUT:
                confirmLogout();
                break;
        }
        // false lets the drawer close itself.
        return false;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // The menu's orderInCategory values are the NavMenuIds.
        switch (menuItem.getOrder()) {
            case Constant.NavMenuIds.NAV_MENU_CONTACT:
                setContactList();
                return true;
            case Constant.NavMenuIds.NAV_MENU_MY_CARD:
                // The tab stays on the current screen until a card is picked.
                showCardList();
                // If a card is then picked, setEditCard marks the My cards tab itself. An admin
                // card opens a preview activity instead and marks nothing.
                return false;
            case Constant.NavMenuIds.NAV_MENU_ADD_CARD:
                setNewCard();
                return true;
            case Constant.NavMenuIds.NAV_MENU_HOME:
                setHome();
                return true;
        }
        // Unknown order values leave the selection unchanged.
        return false;
    }

    public void setHome() {
        // A fresh HomeFragment is pushed on every call, even when Home is already shown.
        showScreen(new HomeFragment(), Constant.NavMenuIds.NAV_MENU_HOME, Constant.MenuIdentifier.MENU_HOME);
    }

    public void setContactList() {
        showScreen(new ContactsFragment(), Constant.NavMenuIds.NAV_MENU_CONTACT, Constant.MenuIdentifier.MENU_CONTACT);
    }

    /**
     * Opens the card editor for a new card.
     */
    public void setNewCard() {
        Bundle bundle = new Bundle();
        // markScreen reads this value to tell a new card from an edit.
        bundle.putInt(Constant.Keys.KEY_FROM, Constant.MenuIdentifier.MENU_ADD_CARD);
        openCardEditor(bundle, Constant.NavMenuIds.NAV_MENU_ADD_CARD, Constant.MenuIdentifier.MENU_ADD_CARD);
    }

    /**
     * Opens the card editor on an existing card.
     */
    private void setEditCard(Card card) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.Keys.KEY_FROM, Constant.MenuIdentifier.MENU_MY_CARD);
        // The editor receives the picked card as a Parcelable under KEY_CARD_OBJECT.
        bundle.putParcelable(Constant.Keys.KEY_CARD_OBJECT, card);
        openCardEditor(bundle, Constant.NavMenuIds.NAV_MENU_MY_CARD, Constant.MenuIdentifier.MENU_MY_CARD);
    }

    private void openCardEditor(Bundle bundle, int navMenuId, int menuIdentifier) {
        AddEditCardFragment fragment = new AddEditCardFragment();
        fragment.setArguments(bundle);
        showScreen(fragment, navMenuId, menuIdentifier);
    }

    private void setSetting() {
        // Settings has no bottom bar tab, hence -1. Its fragment comes from getInstance rather
        // than a new instance.
        showScreen(SettingFragment.getInstance(), -1, Constant.MenuIdentifier.MENU_SETTING);
    }

    private void setCRMIntegration() {
        CRMIntegrationFragment fragment = new CRMIntegrationFragment();
        Bundle bundle = new Bundle();
        // 0: opened from the dashboard, not from a contact.
        bundle.putInt("from_conatct", 0);
        fragment.setArguments(bundle);
        showScreen(fragment, -1, Constant.MenuIdentifier.MENU_CRM_INTEGRATION);
    }

    /**
     * Replaces the shown screen (on the back stack) and marks its bottom bar tab (-1: none) and
     * drawer entry.
     */
    private void showScreen(Fragment fragment, int navMenuId, int menuIdentifier) {
        // true puts the transaction on the back stack, which is what fires the listener registered
        // in onCreate.
        loadFragment(fragment, R.id.fragment_container, BaseConstant.FRAGMENT_TRANSACTION_REPLACE, true);
        // Marking here as well covers the time before the back stack listener runs.
        mark(navMenuId, menuIdentifier);
    }

    /**
     * Marks a bottom bar tab (-1: none) and a drawer entry.
     */
    private void mark(int navMenuId, int menuIdentifier) {
        if (navMenuId >= 0) {
            // navMenuId is a position in the bottom menu, so it must be below the menu's item
            // count or getItem throws.
            bottomNavigationView.getMenu().getItem(navMenuId).setChecked(true);
        }
        // false selects the entry without firing onItemClick, which would otherwise open the
        // screen a second time.
        drawer.setSelection(menuIdentifier, false);
    }

    /**
     * Called by the home screen whenever its view is made, also when it comes back from the back
     * stack, so its tab is marked again.
     */
    public void VisibleBottomBar() {
        // Also brings the bar back if it was hidden while the editor was shown.
        bottomNavigationView.setVisibility(View.VISIBLE);
        bottomNavigationView.getMenu().getItem(Constant.NavMenuIds.NAV_MENU_HOME).setChecked(true);
    }

    /**
     * Lets the user pick one of their cards to edit (dialog DC_CARD_LIST).
     */
    private void showCardList() {
        // The result comes back through onPositiveClick and onNegativeClick with the dialog id
        // DC_CARD_LIST.
        new CardListDialog.Builder()
                .setCallback(this)
                .setDialogId(Constant.DialogId.DC_CARD_LIST)
                .setExtra(new Bundle())
                .setDialogTitle(getString(R.string.select_card))
                .build()
                .show(getSupportFragmentManager(), TAG);
    }

    private void openUserGuide() {
        Bundle bundle = new Bundle();
        bundle.putString(Constant.Keys.KEY_TITLE, getString(R.string.menu_user_guide));
        // Requires the stored configuration and its data part to be non-null.
        bundle.putString(Constant.Keys.PREF_KEY_URL, UserProfile.getAppConfigurationModel().getData().getUserGuide());
        openContainer(Constant.FragmentType.FRAGMENT_4_WEB_VIEW, bundle);
    }

    private void openContainer(int fragmentType, Bundle bundle) {
        // KEY_FROM tells FragmentContainerActivity which fragment type to show. It overwrites any
        // KEY_FROM the caller already put in the bundle.
        bundle.putInt(Constant.Keys.KEY_FROM, fragmentType);
        Intent intent = new Intent(this, FragmentContainerActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Called right after startActivity, so the slide animation replaces the default
        // transition.
        overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
    }

    /**
     * Feedback goes to the app's store page: the Play Store app, else the web page.
     */
    private void openStoreListing() {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void confirmLogout() {
        new AlertDialogFragment.Builder()
                .setTitle(getString(R.string.menu_logout))
                .setMessage(getString(R.string.alert_dialog_msg_logout))
                .setPositiveButtonText(getString(R.string.alert_dialog_btn_yes))
                .setNegativeButtonText(getString(R.string.alert_dialog_btn_cancel))
                .setDialogId(Constant.DialogId.DC_LOGOUT)
                .setCallback(this)
                .build()
                .show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onPositiveClick(DialogInterface dialogInterface, int dialogId, Bundle data) {
        switch (dialogId) {
            case Constant.DialogId.DC_LOGOUT:
                // Sends the sign-out call. Local data is cleared only when it succeeds, in
                // onResponceSuccess.
                launchPresnter.doApiCall(Constant.RetroRequestCode.RETRO_SIGNOUT, new Bundle(), MetaData.class);
                break;
            case Constant.DialogId.DC_CARD_LIST:
                Card card = data.getParcelable(Constant.Keys.KEY_CARD_OBJECT);
                // An admin flag of 1 opens the read-only preview; any other value opens the
                // editor.
                if (card.getIsAdminCard() == 1) {
                    // An admin card is not the user's to edit; it is shown read-only.
                    Intent intent = new Intent(this, ProfilePreviewActivity.class);
                    // The preview receives only the card's uuid, not the card object.
                    intent.putExtra("isAdminCard", true);
                    intent.putExtra("card_uuid", card.getCardUuid());
                    startActivity(intent);
                } else {
                    setEditCard(card);
                }
                break;
        }
    }

    @Override
    public void onNegativeClick(DialogInterface dialogInterface, int dialogId, Bundle data) {
        // The card list's "Let's get started" (no cards yet) reports onDismiss 1.
        if (dialogId == Constant.DialogId.DC_CARD_LIST && data.getInt("onDismiss") == 1) {
            // Any other negative click on the card list does nothing.
            setNewCard();
        }
    }

    @Override
    public void showWait() {
        // A loading overlay stays up while a presenter request runs.
        switchItLoading.showDialog(this);
    }

    @Override
    public void removeWait() {
        switchItLoading.dismisDialog();
    }

    @Override
    public <T> void onResponceSuccess(int requestCode, Class<T> repsonseModel, T object, Bundle extras) {
        if (requestCode == Constant.RetroRequestCode.RETRO_SIGNOUT) {
            // Local data is cleared before the dashboard finishes.
            launchPresnter.clearData();
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, String strMessage) {
        // Every failed request, the sign-out included, only shows its message, so a failed
        // sign-out leaves the user on the dashboard.
        Utils.showSnackBar(fragmentContainer, strMessage);
    }
}
