/*
 * Base activity that inflates a subclass layout, binds the toolbar views, and routes every back
 * action (system back, toolbar home item, drawer icon) through one handler that asks the selected
 * fragment first. Subclasses supply the layout, the toolbar color and whether the toolbar shows.
 * Callers record the visible fragment with setSelectedFragment so back handling knows what is on
 * screen. It also puts fragments into containers with slide animations and passes runtime
 * permission results, one per permission, to a callback.
 */
package com.c7.android.switchit.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.ui.dashboard.home.HomeFragment;
import com.c7.android.switchit.ui.dashboard.purchase.MonthlyPlanFragment;
import com.c7.android.switchit.ui.dashboard.purchase.PurchaseFragment;
import com.c7.android.switchit.ui.dashboard.purchase.YearlyPlanFragment;
import com.c7.android.switchit.ui.dashboard.setting.SettingFragment;
import com.c7.android.switchit.ui.loginsignup.IntroLoginSignUpFragment;
import com.c7.android.switchit.utils.SnackBarUtils;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

public abstract class BaseAppCompatActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.relToolbar)
    RelativeLayout relToolbar;
    @BindView(R.id.ivToolBarLogo)
    AppCompatImageView ivToolBarLogo;
    @BindView(R.id.tvScreenTitle)
    AppCompatTextView tvScreenTitle;
    @BindView(R.id.imgDrawer)
    AppCompatImageView imgDrawer;

    /**
     * When false, the drawer icon and the toolbar home item do nothing; setBack is the only place
     * that sets it.
     */
    private boolean isBackIcon = false;
    /**
     * Fragment consulted by onBack; null means back simply finishes the activity.
     */
    public BaseFragment selectedFragment;
    private RxPermissions rxPermissions;

    public interface permissionCallback {
        void onPemissionGiven(Permission permission);
        void onPermissionDeny(Permission permission);
        void onPermissionDenyWithNever(Permission permission);
    }

    protected abstract int getLayoutResource();

    protected int getToolbarTextViewId() {
        return 0;
    }

    /**
     * The returned value goes straight to setBackgroundColor, so it must be an ARGB color int, not
     * a color resource id.
     */
    protected abstract int setToolbarColor();

    protected abstract boolean showToolbar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up the toolbar views inside
        // it; setToolBar then needs the bound mToolbar.
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        setToolBar();
        mToolbar.setVisibility(showToolbar() == true ? View.VISIBLE : View.GONE);
        relToolbar.setBackgroundColor(setToolbarColor());
    }

    /**
     * The back icon is shown whatever isBack is, but clicks on it reach onBack only when isBack is
     * true.
     */
    public void setBack(boolean isBack) {
        isBackIcon = isBack;
        imgDrawer.setImageResource(R.drawable.ic_action_nav_back);
        imgDrawer.setVisibility(View.VISIBLE);
    }

    public void hideDrawer(){
        imgDrawer.setVisibility(View.INVISIBLE);
    }

    public void setScreenTitle(String title) {
        tvScreenTitle.setVisibility(View.VISIBLE);
        tvScreenTitle.setText(title);
        ivToolBarLogo.setVisibility(View.GONE);
    }

    /**
     * Clears the title text but leaves tvScreenTitle visible.
     */
    public void setScreenLogo() {
        tvScreenTitle.setText("");
        ivToolBarLogo.setVisibility(View.VISIBLE);
    }

    public void setToolBar() {
        setSupportActionBar(mToolbar);
    }

    public void showSnackBar(@StringRes int message, View view) {
        SnackBarUtils.getInstance(this).show(view, message);
    }

    public void changeToolbarIcon(@DrawableRes int icon) {
        ivToolBarLogo.setImageResource(icon);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * The fragment's simple class name is both its tag and its back-stack entry name, so two
     * instances of one class share a tag. Any transactionType other than FRAGMENT_TRANSACTION_ADD
     * (200), for example 300, replaces what is in the container; add stacks the new fragment over
     * it.
     */
    public void loadFragment(Fragment fragment, @IdRes int container, int transactionType, boolean isAddToBackStack) {
        final String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isAddToBackStack) {
            transaction.addToBackStack(tag);
        }
        if (transactionType == BaseConstant.FRAGMENT_TRANSACTION_ADD) {
            // Add this fragment
            transaction.setCustomAnimations(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left,
                    R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
            transaction.add(container, fragment, tag);
        } else {
            // Replace this fragment
            transaction.setCustomAnimations(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left,
                    R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
            transaction.replace(container, fragment, tag);
        }
        // This commit still runs after the activity state was saved, but then the change is not
        // kept if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    public BaseFragment getSelectedFragment() {
        return selectedFragment;
    }

    public void setSelectedFragment(BaseFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @OnClick(R.id.imgDrawer)
    public void onBackClick(View view) {
        if (isBackIcon) {
            onBack();
        }
    }

    /**
     * The home item triggers onBack only when isBackIcon is set; the super call runs in every
     * case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            if (isBackIcon) {
                onBack();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With no selected fragment it finishes. When the fragment's onBackPressed returns false,
     * intro and home screens finish, purchase and plan screens finish with RESULT_CANCELED, and
     * other fragments stay. When it returns true, settings does nothing more and others fall to
     * the default back, which pops the back stack or finishes.
     */
    private void onBack() {
        BaseFragment fragment = selectedFragment;
        if (fragment == null) {
            finish();
            overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
        } else {
            if (!selectedFragment.onBackPressed()) {
                if (selectedFragment instanceof IntroLoginSignUpFragment) {
                    overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
                    finish();
                } else if (selectedFragment instanceof HomeFragment) {
                    overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
                    finish();
                } else if (selectedFragment instanceof PurchaseFragment || selectedFragment instanceof MonthlyPlanFragment ||
                        selectedFragment instanceof YearlyPlanFragment) {
                    overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
                    // Reports a cancelled result to whichever caller started this activity for a
                    // result.
                    setResult(RESULT_CANCELED);
                    finish();
                }
            } else if (selectedFragment instanceof SettingFragment) {
                // The settings screen has already gone home itself.
            } else {
                super.onBackPressed();
                overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
            }
        }
    }

    /**
     * A new RxPermissions is made on each call. requestEach emits one Permission per requested
     * name, and each goes to exactly one of the three callback methods; errors and completion are
     * ignored.
     */
    public void checkPermission(String[] permission, BaseDialogFragment.permissionCallback callback) {
        rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(permission)
                .subscribe(
                        permission1 -> {
                            if (permission1.granted) {
                                callback.onPemissionGiven(permission1);
                            } else if (permission1.shouldShowRequestPermissionRationale) {
                                // Denied permission without ask never again
                                callback.onPermissionDeny(permission1);
                            } else {
                                // Denied permission with ask never again
                                callback.onPermissionDenyWithNever(permission1);
                            }
                        },
                        elseError -> {},
                        () -> {}
                );
    }

    @Override
    public void onBackPressed() {
        // System back takes the same path as the toolbar and drawer icon, but without the
        // isBackIcon check.
        onBack();
    }

}
