/*
 * Binds the header and both action views to the dialog's fields and routes taps on both actions to
 * onViewClicked through debouncing click listeners. unbind clears the fields and listeners once
 * and throws on a second call.
 */
package com.c7.android.switchit.ui.dialogs;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class MediaSelectorDialog_ViewBinding implements Unbinder {
    private MediaSelectorDialog target;

    private View tvActionFirstView;
    private View tvActionSecondView;

    public MediaSelectorDialog_ViewBinding(final MediaSelectorDialog target, View source) {
        this.target = target;

        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'tvHeaderTitle'", AppCompatTextView.class);
        View view;
        // The description string names the field and the method in the error raised when the id is
        // missing or the view is not an AppCompatTextView.
        view = Utils.findRequiredView(source, R.id.tvActionFirst, "field 'tvActionFirst' and method 'onViewClicked'");
        target.tvActionFirst = Utils.castView(view, R.id.tvActionFirst, "field 'tvActionFirst'", AppCompatTextView.class);
        tvActionFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvActionSecond, "field 'tvActionSecond' and method 'onViewClicked'");
        target.tvActionSecond = Utils.castView(view, R.id.tvActionSecond, "field 'tvActionSecond'", AppCompatTextView.class);
        tvActionSecondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared before anything else, so a repeated unbind throws at once.
        MediaSelectorDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeaderTitle = null;
        target.tvActionFirst = null;
        target.tvActionSecond = null;

        // Listeners are detached so that taps after unbind no longer reach the dialog.
        tvActionFirstView.setOnClickListener(null);
        tvActionFirstView = null;
        tvActionSecondView.setOnClickListener(null);
        tvActionSecondView = null;
    }
}
