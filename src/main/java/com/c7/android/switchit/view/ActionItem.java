package com.c7.android.switchit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Objects;

/**
 * Action item, displayed as menu with icon and text.
 *
 */
public class ActionItem {
    /**
     * Items are identified by actionId alone (see equals); the remaining fields only affect how
     * the item is shown.
     */
    private Bitmap thumb;
    private String title;
    private Drawable iconDrawable;
    private Bundle extra;
    private String iconColor;

    /**
     * -1 means no icon resource; haveIcon treats any value of 0 or below as none.
     */
    private int icon = -1;
    private int actionId = -1;
    private boolean selected;
    private boolean sticky;

    /**
     * Constructor
     */
    public ActionItem(int aActionId, String aTitle, int aIcon) {
        actionId = aActionId;
        title = aTitle;
        icon = aIcon;
    }

    /**
     * Same as the three-argument form, plus a bundle the caller can read back with getExtra.
     */
    public ActionItem(int aActionId, String aTitle, int aIcon, Bundle extra) {
        actionId = aActionId;
        title = aTitle;
        icon = aIcon;
        this.extra = extra;
    }

    /**
     * Constructor
     */
    public ActionItem(int aActionId, String aTitle) {
        this(aActionId, aTitle, -1);
    }

    /**
     * Constructor
     */
    public ActionItem(int aIcon) {
        // No action id (-1) and no title. All items built this way share id -1 and so compare
        // equal.
        this(-1, null, aIcon);
    }

    /**
     * Constructor
     */
    public ActionItem(int aActionId, int aIcon) {
        this(aActionId, null, aIcon);
    }

    public Bundle getExtra() {
        return extra;
    }

    public void setExtra(Bundle extra) {
        this.extra = extra;
    }

    /**
     * Set action title
     *
     * @param aTitle action title
     */
    public void setTitle(String aTitle) {
        title = aTitle;
    }

    /**
     * Get action title
     *
     * @return action title
     */
    public String getTitle() {
        return title;
    }


    /**
     * Both null and "" count as no title.
     */
    public boolean haveTitle() {
        return !TextUtils.isEmpty(title);
    }

    /**
     * Set action icon
     *
     * @param aIcon action icon resource id
     */
    public void setIcon(int aIcon) {
        icon = aIcon;
    }

    /**
     * Get action icon
     *
     * @return action icon resource id
     */
    public int getIcon() {
        return icon;
    }

    /**
     * An icon counts when a positive resource id is set or a drawable has been supplied directly.
     */
    public boolean haveIcon() {
        return icon > 0 || iconDrawable != null;
    }

    /**
     * Set action id
     *
     * @param aId action id
     */
    public void setActionId(int aId) {
        actionId = aId;
    }

    /**
     * Get action id
     *
     * @return action id
     */
    public int getActionId() {
        return actionId;
    }

    /**
     * Set sticky status of button
     *
     * @param sticky true for sticky, pop up sends event but does not disappear
     */
    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    /**
     * @return true if button is sticky, menu stays visible after press
     */
    public boolean isSticky() {
        return sticky;
    }

    /**
     * Set selected flag;
     *
     * @param selected Flag to indicate the button is toggled
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * @return true or false to indicate if the button is in toggled state
     */
    public boolean isSelected() {
        return selected;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    /**
     * Loads and caches the drawable on the first call. Later changes to icon or iconColor have no
     * effect once it is cached. Needs a valid icon resource id when no drawable was set.
     */
    public Drawable getIconDrawable(Context context) {
        if (iconDrawable == null) {
            iconDrawable = context.getResources().getDrawable(icon);
            if (iconColor != null) {
                // Wrapping and mutating gives this item its own drawable state, so the tint does
                // not spread to other drawables loaded from the same resource.
                iconDrawable = DrawableCompat.wrap(iconDrawable);
                // iconColor must be a string Color.parseColor accepts, such as "#FF0000"; anything
                // else throws IllegalArgumentException.
                DrawableCompat.setTint(iconDrawable.mutate(), Color.parseColor(iconColor));
            }
        }
        return iconDrawable;
    }

    public void setIconDrawable(Drawable mIconDrawable) {
        this.iconDrawable = mIconDrawable;
    }

    @Override
    public boolean equals(Object o) {
        // Only actionId is compared, so two items with the same id but different titles are equal
        // and hash alike.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ActionItem that = (ActionItem) o;
        return actionId == that.actionId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(actionId);
    }
}
