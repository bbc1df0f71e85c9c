package com.c7.android.switchit.base;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.c7.android.switchit.R;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

/**
 * Base for dialog fragments. Subclasses supply the layout through getLayoutResource, and onStart
 * gives every dialog the same width and rounded background.
 */
public abstract class BaseDialogFragment extends AppCompatDialogFragment {

    protected OnDialogClickListener alertListener;
    protected String positiveText;
    protected String negativeText;
    protected boolean cancelable = true;
    protected int requestCode;
    /**
     * Held per instance. onCreateView detaches the previous one before inflating a new one.
     */
    private View view;
    private RxPermissions rxPermissions;
    public String errorMessage, titleText;
    public Bundle bundle;
    public AppCompatDialog dialog;

    /**
     * onCreateView method is used to inflate layout, initialise proper fields and set the view.
     *
     * @param inflater           This is a layout inflater object
     * @param container          This is a view group object
     * @param savedInstanceState This is a Bundle
     * @return this method will return newly inflated view
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view that still has a parent cannot be added to another window, so the view left by an
        // earlier onCreateView is removed from its parent first.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }

        try {
            // With no parent given, the root layout's width and height are not applied. The size
            // is set on the window in onStart instead.
            view = inflater.inflate(getLayoutResource(), null);
            ButterKnife.bind(this, view);
        } catch (InflateException ignored) {
        }
        // If inflation throws, whatever view the field already held, possibly null, is
        // returned.
        return view;
    }

    /**
     * onStart method is used to set the dialog size and background.
     */
    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when this fragment is not shown as a dialog, and then sizing is
        // skipped.
        dialog = (AppCompatDialog) getDialog();
        if (dialog != null) {
            Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            // Display size is in pixels. A display 1080 wide gives a width of 1005, and the height
            // follows the content.
            dialog.getWindow().setLayout(width - 75, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutparams = dialog.getWindow().getAttributes();
            dialog.getWindow().setAttributes(layoutparams);
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.dialog_rounded_back));
        }
    }

    /**
     * show method is used to avoid exception due to Activity is destroyed.
     *
     * @param manager This is a fragment manager object
     * @param tag     This is a string object
     */
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added after the activity saved its state, but
        // that add may not survive a restore. An IllegalStateException leaves the dialog not
        // shown.
        try {
            androidx.fragment.app.FragmentTransaction ft = null;
            ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * getLayoutResource is abstract method defined which will be used to pick layout from child class.
     *
     * @return this method will return layout resource
     */
    protected abstract int getLayoutResource();

    /**
     * permissionCallback class is used to access the permission booleans.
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
     * @param callback    This is a permission callback
     */
    public void checkPermission(String permissions[], final permissionCallback callback) {
        // A new RxPermissions is bound to the host activity on every call.
        rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .requestEach(permissions)
                .subscribe(permission -> {
                    // requestEach emits once per permission, so exactly one callback runs for each
                    // requested permission.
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
