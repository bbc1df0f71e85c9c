/*
 * Assigns the fragment's RecyclerView field from the view with id rvSocialLinkList, failing with
 * an error that names the field if the view is missing or of another type. unbind clears that
 * field and then the target reference, so a second unbind throws IllegalStateException.
 */
package com.c7.android.switchit.ui.dashboard.card.social;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class SocialLinkListFragment_ViewBinding implements Unbinder {
    private SocialLinkListFragment target;

    public SocialLinkListFragment_ViewBinding(SocialLinkListFragment target, View source) {
        this.target = target;

        target.rvSocialLinkList = Utils.findRequiredViewAsType(source, R.id.rvSocialLinkList, "field 'rvSocialLinkList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SocialLinkListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSocialLinkList = null;
    }
}
