/*
 * Looks up the four tile views by id in the inflated row and assigns them to the holder's fields.
 * Each lookup fails with an error naming the field if the view is missing or of another type.
 * unbind nulls those fields and the target reference, and a second call throws
 * IllegalStateException.
 */
package com.c7.android.switchit.ui.dashboard.card.social;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;
import com.c7.android.switchit.view.CircleImageView;

public class SocialViewHolder_ViewBinding implements Unbinder {
    private SocialViewHolder target;

    public SocialViewHolder_ViewBinding(SocialViewHolder target, View source) {
        this.target = target;

        // The class passed to each lookup must match both the field type in SocialViewHolder and
        // the view in the row layout; a mismatch fails here at bind time instead of at first use.
        target.ivItemSOLinkLogo = Utils.findRequiredViewAsType(source, R.id.ivItemSOLinkLogo, "field 'ivItemSOLinkLogo'", CircleImageView.class);
        target.ivItemSOLinkIsFiled = Utils.findRequiredViewAsType(source, R.id.ivItemSOLinkIsFiled, "field 'ivItemSOLinkIsFiled'", CircleImageView.class);
        target.tvItemSOLinkTitle = Utils.findRequiredViewAsType(source, R.id.tvItemSOLinkTitle, "field 'tvItemSOLinkTitle'", AppCompatTextView.class);
        target.llItemContainer = Utils.findRequiredViewAsType(source, R.id.llItemContainer, "field 'llItemContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so its views can still be
        // cleared once the binding has dropped its own reference.
        SocialViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivItemSOLinkLogo = null;
        target.ivItemSOLinkIsFiled = null;
        target.tvItemSOLinkTitle = null;
        target.llItemContainer = null;
    }
}
