package com.c7.android.switchit.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.c7.android.switchit.R;

/**
 * Popup menu of {@link ActionItem}s (icon over title) shown under an anchor view. A tap on an item
 * reports it to the listener and closes the popup, unless the item is sticky.
 */
public class QuickAction {

    /**
     * Background colour of the popups created after it is set.
     */
    private static int defaultColor = Color.WHITE;

    private final Context context;
    private final LayoutInflater inflater;
    private final PopupWindow popup;
    private final LinearLayout track;
    private OnActionItemClickListener listener;
    private int textColor = Color.BLACK;

    /**
     * @param orientation LinearLayout.HORIZONTAL (0) lays the items in a row, VERTICAL (1) in a column
     */
    public QuickAction(Context context, int orientation) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        track = (LinearLayout) inflater.inflate(R.layout.popup_quick_action, null);
        track.setOrientation(orientation);
        GradientDrawable background = new GradientDrawable();
        background.setColor(defaultColor);
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        track.setBackground(background);

        popup = new PopupWindow(track, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
    }

    public static void setDefaultColor(int color) {
        defaultColor = color;
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Colour of the titles of the items added afterwards.
     */
    public void setTextColorRes(@ColorRes int colorRes) {
        textColor = ContextCompat.getColor(context, colorRes);
    }

    public void addActionItem(ActionItem item) {
        View itemView = inflater.inflate(R.layout.item_quick_action, track, false);
        ImageView icon = itemView.findViewById(R.id.ivQuickActionIcon);
        TextView title = itemView.findViewById(R.id.tvQuickActionTitle);
        if (item.haveIcon()) {
            icon.setImageDrawable(item.getIconDrawable(context));
        } else {
            icon.setVisibility(View.GONE);
        }
        if (item.haveTitle()) {
            title.setText(item.getTitle());
            title.setTextColor(textColor);
        } else {
            title.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onActionItemClick(item);
            }
            if (!item.isSticky()) {
                popup.dismiss();
            }
        });
        track.addView(itemView);
    }

    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }

    public interface OnActionItemClickListener {
        void onActionItemClick(ActionItem item);
    }
}
