/*
 * Wires the ChooseTheme dialog's layout to its fields. The constructor looks up nine views in the
 * source view and casts them to the AppCompat types the fields declare. Clicks on the three color
 * swatches and the two buttons go to onViewClicked, which picks an action by view id. Those five
 * clickable views are also held here so unbind can remove their listeners. The source must contain
 * every id used, and unbind may be called only once.
 */
package com.c7.android.switchit.ui.dialogs;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class ChooseTheme_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private ChooseTheme target;

    /**
     * Untyped references kept only for detaching listeners in unbind.
     */
    private View imgPrimaryView;
    private View imgSecondaryView;
    private View imgSideBarView;
    private View btnYesView;
    private View btnNoView;

    public ChooseTheme_ViewBinding(final ChooseTheme target, View source) {
        this.target = target;

        View view;
        // Text views get no listener, so they are only looked up and cast; a missing id or wrong
        // view type throws here.
        target.tvDialogProfileListHeader = Utils.findRequiredViewAsType(source, R.id.tvDialogProfileListHeader, "field 'tvDialogProfileListHeader'", AppCompatTextView.class);
        target.tvPrimaryColor = Utils.findRequiredViewAsType(source, R.id.tvPrimaryColor, "field 'tvPrimaryColor'", AppCompatTextView.class);
        // The description string names both the field and the click method and appears in the
        // exception if the view is absent.
        view = Utils.findRequiredView(source, R.id.imgPrimary, "field 'imgPrimary' and method 'onViewClicked'");
        target.imgPrimary = Utils.castView(view, R.id.imgPrimary, "field 'imgPrimary'", AppCompatImageView.class);
        imgPrimaryView = view;
        // The debouncing listener ignores a second tap that lands before the first has been
        // dispatched, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSecondaryColor = Utils.findRequiredViewAsType(source, R.id.tvSecondaryColor, "field 'tvSecondaryColor'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.imgSecondary, "field 'imgSecondary' and method 'onViewClicked'");
        target.imgSecondary = Utils.castView(view, R.id.imgSecondary, "field 'imgSecondary'", AppCompatImageView.class);
        imgSecondaryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSideBarColor = Utils.findRequiredViewAsType(source, R.id.tvSideBarColor, "field 'tvSideBarColor'", AppCompatTextView.class);
        // Same pattern as the two swatches above, feeding the sidebar branch of onViewClicked.
        view = Utils.findRequiredView(source, R.id.imgSideBar, "field 'imgSideBar' and method 'onViewClicked'");
        target.imgSideBar = Utils.castView(view, R.id.imgSideBar, "field 'imgSideBar'", AppCompatImageView.class);
        imgSideBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onViewClicked'");
        target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", AppCompatButton.class);
        btnYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onViewClicked'");
        target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", AppCompatButton.class);
        btnNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseTheme target = this.target;
        // Fails on a second call instead of touching view references already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogProfileListHeader = null;
        target.tvPrimaryColor = null;
        target.imgPrimary = null;
        target.tvSecondaryColor = null;
        target.imgSecondary = null;
        target.tvSideBarColor = null;
        target.imgSideBar = null;
        target.btnYes = null;
        target.btnNo = null;

        // Removing each listener releases the captured target from the views, and clearing the
        // references lets the views be collected along with the layout.
        imgPrimaryView.setOnClickListener(null);
        imgPrimaryView = null;
        imgSecondaryView.setOnClickListener(null);
        imgSecondaryView = null;
        imgSideBarView.setOnClickListener(null);
        imgSideBarView = null;
        btnYesView.setOnClickListener(null);
        btnYesView = null;
        btnNoView.setOnClickListener(null);
        btnNoView = null;
    }
}
