package com.c7.android.switchit.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.c7.android.switchit.R;
import com.c7.android.switchit.utils.SnackBarUtils;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import java.util.Objects;

/**
 * Base fragment whose host must be a BaseAppCompatActivity. Toolbar, title, logo and drawer calls
 * are all forwarded to that activity.
 */
public abstract class BaseFragment extends Fragment {
    private RxPermissions rxPermissions;
    public BaseAppCompatActivity baseAppCompatActivity;
    protected Bundle fragmentBundle;
    private View rootView;

    /**
     * onCreate method is used to get data from bundle
     *
     * @param savedInstanceState This is a bundle object
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentBundle = getArguments();
        // Throws ClassCastException if the host is another activity type. Every helper below
        // relies on this field.
        baseAppCompatActivity = (BaseAppCompatActivity) getActivity();
    }

    /**
     * onCreateView method is used to inflate layout, initialise proper fields and set the view
     *
     * @param inflater           This is a layout inflater object
     * @param container          This is a view group object
     * @param savedInstanceState This is a bundle object
     * @return this method will return the newly inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The container is passed so its layout params apply, but the view is not attached here
        // because the fragment manager attaches it.
        rootView = inflater.inflate(getFragmentLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * onActivityCreated method is used to handle views properly
     *
     * @param savedInstanceState This is a bundle object
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subclass setup runs before this fragment is registered as the activity's selected
        // fragment.
        activityCreated(savedInstanceState);
        initActivityHandling();
    }

    /**
     * initActivityHandling method is used to get base activity access.
     */
    private void initActivityHandling() {
        // The activity stores whatever the subclass returns from getFragment, not necessarily this
        // instance.
        baseAppCompatActivity.setSelectedFragment(getFragment());
    }

    /**
     * setBack method is used to set back icon
     *
     * @param isBackVisible This is a boolean flag passed to the activity
     */
    public void setBack(boolean isBackVisible) {
        baseAppCompatActivity.setBack(isBackVisible);
    }

    /**
     * hideDrawer method is used to hide main menu drawer
     */
    public void hideDrawer() {
        baseAppCompatActivity.hideDrawer();
    }

    /**
     * setScreenTitle method is used to set screen title in common header
     *
     * @param screenTitle This is a string object
     */
    public void setScreenTitle(String screenTitle) {
        baseAppCompatActivity.setScreenTitle(screenTitle);
    }

    /**
     * setScreenLogo method is used to set logo icon on the toolbar
     */
    public void setScreenLogo() {
        baseAppCompatActivity.setScreenLogo();
    }

    /**
     * showToolbar method is used to set toolbar visibility
     *
     * @return this method will return true if toolbar is visible otherwise false
     */
    public abstract boolean showToolbar();

    /**
     * activityCreated is abstract method defined which is used to do all the views handling
     *
     * @param savedInstanceState This is a bundle object
     */
    public abstract void activityCreated(Bundle savedInstanceState);

    /**
     * getFragmentLayoutId is abstract method defined which is used to pick layout resource from child class
     *
     * @return this method will return layout resource
     */
    public abstract int getFragmentLayoutId();

    /**
     * onViewCreated method is used to bind the view and set the toolbar visibility.
     *
     * @param view               This is a view object
     * @param savedInstanceState This is a bundle object
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so ButterKnife fields are already bound when bindView is
        // called.
        bindView(view);
        // Re-applied every time the view is recreated, including after returning from the back
        // stack.
        if (showToolbar()) {
            baseAppCompatActivity.mToolbar.setVisibility(View.VISIBLE);
        } else {
            baseAppCompatActivity.mToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * bindView is abstract method defined which is used to do all the views handling.
     *
     * @param view This is a view object
     */
    public abstract void bindView(View view);

    /**
     * getFragment is abstract method defined which will be used to pick current fragment from child class.
     *
     * @return this method will return current fragment.
     */
    public abstract BaseFragment getFragment();

    /**
     * getTagText is abstract method defined which is used to pick current string name of the current fragment.
     *
     * @return this method will return current string name.
     */
    public abstract String getTagText();

    /**
     * onBackPressed is abstract method defined which is used to do stuff on back pressed.
     *
     * @return this method will return true if the back press was handled.
     */
    public abstract boolean onBackPressed();

    /**
     * changeToolbarColor method is used to change toolbar color.
     *
     * @param color This is a color object
     */
    public void changeToolbarColor(int color) {
        // Takes a color int, not a color resource id.
        baseAppCompatActivity.relToolbar.setBackgroundColor(color);
    }

    /**
     * showSnackBar method is used to show custom snackbar
     *
     * @param message This is a message resource
     * @param view    This is a view object
     */
    public void showSnackBar(int message, View view) {
        SnackBarUtils.getInstance(getActivity()).show(view, message);
    }

    /**
     * getFragmentBundle method is used to return bundle object
     *
     * @return this method will return bundle data
     */
    public Bundle getFragmentBundle() {
        // Null when the fragment was created without arguments.
        return fragmentBundle;
    }

    /**
     * addFragment method is used to add fragment without tracking back stack
     *
     * @param fragment This is a fragment object
     */
    public void addFragment(Fragment fragment) {
        addFragment(fragment, false);
    }

    /**
     * addFragment method is used to add fragment depending on flag of tracking back stack
     *
     * @param fragment      This is a fragment object
     * @param addToBackStak This is a boolean object weather to track or not
     */
    public void addFragment(Fragment fragment, boolean addToBackStak) {
        // 200 = add
        loadFragment(fragment, BaseConstant.FRAGMENT_TRANSACTION_ADD, addToBackStak);
    }

    /**
     * replaceFragment method is used to replace fragment without tracking back stack
     *
     * @param fragment This is a fragment object
     */
    public void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, false);
    }

    /**
     * replaceFragment method is used to replace fragment depending on flag of tracking back stack
     *
     * @param fragment      This is a fragment object
     * @param addToBackStak This is a boolean object
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStak) {
        // 300 = replace
        loadFragment(fragment, BaseConstant.FRAGMENT_TRANSACTION_REPLACE, addToBackStak);
    }

    private void loadFragment(Fragment fragment, int fragmentNavigationType) {
        loadFragment(fragment, fragmentNavigationType, false);
    }

    private void loadFragment(Fragment fragment, int fragmentNavigationType, boolean addToBackStack) {
    }

    /**
     * loadFragment method is used to add or replace fragment in the given container
     *
     * @param fragment               This is a fragment object
     * @param containerId            This is a integer object
     * @param fragmentNavigationType 200 to add, any other value to replace
     * @param addToBackStack         This is a boolean object
     */
    public void loadFragment(Fragment fragment, @IdRes int containerId, int fragmentNavigationType, boolean addToBackStack) {
        // The simple class name serves as both the tag and the back-stack name, so two instances
        // of one class share a tag.
        String backStackName = fragment.getClass().getSimpleName();
        // Uses the activity's fragment manager, so the new fragment is not a child of this one.
        // Throws if this fragment is detached.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();


        // Only with a back stack entry can Back undo this transaction.
        if (addToBackStack) {
            transaction.addToBackStack(backStackName);
        }

        // 200 adds on top and keeps existing fragments in the container. Any other value replaces
        // all of them.
        if (fragmentNavigationType == BaseConstant.FRAGMENT_TRANSACTION_ADD) {
            transaction.add(containerId, fragment, backStackName);
            transaction.setCustomAnimations(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left, R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
        } else {
            // Animations apply only to operations added after this call, so it must precede
            // replace.
            transaction.setCustomAnimations(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left, R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
            transaction.replace(containerId, fragment, backStackName);
        }

        // Unlike the dialog's show, commit throws if the activity state is already saved. It runs
        // asynchronously.
        transaction.commit();
    }

    /**
     * permissionCallback class is access permission booleans
     */
    public interface permissionCallback {
        /**
         * onPemissionGiven method will execute on permission granted.
         *
         * @param permission This is a Permission object
         */
        void onPemissionGiven(Permission permission);

        /**
         * onPermissionDeny method will execute on permission deny.
         *
         * @param permission This is a Permission object
         */
        void onPermissionDeny(Permission permission);

        /**
         * onPermissionDenyWithNever method will execute on permission deny with never.
         *
         * @param permission This is a Permission object
         */
        void onPermissionDenyWithNever(Permission permission);
    }

    /**
     * checkPermission method will check for the permission is granted or not.
     *
     * @param permissions This is a string array
     * @param callback    This is a permission callback object
     */
    public void checkPermission(String permissions[], final permissionCallback callback) {
        // Fails at once with NullPointerException when the fragment is not attached.
        rxPermissions = new RxPermissions(Objects.requireNonNull(getActivity()));
        rxPermissions
                .requestEach(permissions)
                .subscribe(permission -> {
                    // One emission per requested permission, so the callback may run several
                    // times.
                    if (permission.granted) {
                        // `permission.name` is granted !
                        callback.onPemissionGiven(permission);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        callback.onPermissionDeny(permission);

                    } else {
                        // Denied permission with ask never again
                        callback.onPermissionDenyWithNever(permission);
                    }
                }, e -> {
                }, () -> {
                });
    }
}
