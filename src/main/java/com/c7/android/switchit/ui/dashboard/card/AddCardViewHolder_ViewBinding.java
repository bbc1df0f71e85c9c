/*
 * Looks up the three row views of an AddCardViewHolder inside its item view and stores them in the
 * holder's fields. unbind later drops the holder and nulls those fields. Each lookup throws if the
 * id is absent or the view has another type, and the quoted text names the field in that error.
 */
package com.c7.android.switchit.ui.dashboard.card;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;

public class AddCardViewHolder_ViewBinding implements Unbinder {
    private AddCardViewHolder target;

    public AddCardViewHolder_ViewBinding(AddCardViewHolder target, View source) {
        this.target = target;

        target.tvDashBord = Utils.findRequiredViewAsType(source, R.id.tvDashBord, "field 'tvDashBord'", AppCompatTextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", AppCompatImageView.class);
        target.llCell = Utils.findRequiredViewAsType(source, R.id.llCell, "field 'llCell'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddCardViewHolder target = this.target;
        // unbind may run only once: a second call finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDashBord = null;
        target.imgIcon = null;
        target.llCell = null;
    }
}
