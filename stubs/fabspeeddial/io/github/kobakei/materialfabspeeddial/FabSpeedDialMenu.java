// Stand-in for io.github.kobakei.materialfabspeeddial.FabSpeedDialMenu of the MaterialFabSpeedDial
// library (not served by any registry here): only what the app calls.
package io.github.kobakei.materialfabspeeddial;

import android.content.Context;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a {@link FabSpeedDial}, each a label and an icon. Items are numbered from 1 in the
 * order they are added; that number is the id the click listener gets.
 */
public class FabSpeedDialMenu {

    final List<Item> items = new ArrayList<>();

    public FabSpeedDialMenu(Context context) {
    }

    public Item add(CharSequence title) {
        Item item = new Item(items.size() + 1, title);
        items.add(item);
        return item;
    }

    public static class Item {
        final int id;
        final CharSequence title;
        @DrawableRes int icon;

        Item(int id, CharSequence title) {
            this.id = id;
            this.title = title;
        }

        public Item setIcon(@DrawableRes int icon) {
            this.icon = icon;
            return this;
        }
    }
}
