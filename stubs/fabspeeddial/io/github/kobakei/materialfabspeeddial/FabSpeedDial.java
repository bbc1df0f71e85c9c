// Stand-in for io.github.kobakei.materialfabspeeddial.FabSpeedDial of the MaterialFabSpeedDial
// library (not served by any registry here): only what the app calls.
package io.github.kobakei.materialfabspeeddial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A floating action button that opens its menu: above it, one row per item with a label and a
 * mini button. A tap on a row closes the menu and tells the listeners which item it was; a tap on
 * the main button opens or closes the menu.
 */
public class FabSpeedDial extends LinearLayout {

    private final LinearLayout itemsLayout;
    private final FloatingActionButton mainFab;
    private final List<OnMenuItemClickListener> listeners = new ArrayList<>();

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(VERTICAL);
        itemsLayout.setGravity(Gravity.END);
        itemsLayout.setVisibility(GONE);
        addView(itemsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mainFab = new FloatingActionButton(context);
        mainFab.setImageResource(android.R.drawable.ic_input_add);
        mainFab.setOnClickListener(v -> setMenuOpen(itemsLayout.getVisibility() != VISIBLE));
        addView(mainFab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMenu(FabSpeedDialMenu menu) {
        itemsLayout.removeAllViews();
        int margin = Math.round(8 * getResources().getDisplayMetrics().density);
        for (FabSpeedDialMenu.Item item : menu.items) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(getContext());
            label.setText(item.title);
            LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            labelParams.setMarginEnd(margin);
            row.addView(label, labelParams);
            FloatingActionButton fab = new FloatingActionButton(getContext());
            fab.setSize(FloatingActionButton.SIZE_MINI);
            if (item.icon != 0) {
                fab.setImageResource(item.icon);
            }
            row.addView(fab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            View.OnClickListener click = v -> {
                setMenuOpen(false);
                for (OnMenuItemClickListener listener : listeners) {
                    listener.onMenuItemClick(fab, label, item.id);
                }
            };
            label.setOnClickListener(click);
            fab.setOnClickListener(click);
            LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rowParams.bottomMargin = margin;
            itemsLayout.addView(row, rowParams);
        }
    }

    public void addOnMenuItemClickListener(OnMenuItemClickListener listener) {
        listeners.add(listener);
    }

    private void setMenuOpen(boolean open) {
        itemsLayout.setVisibility(open ? VISIBLE : GONE);
        mainFab.setRotation(open ? 45f : 0f);
    }

    public interface OnMenuItemClickListener {
        /**
         * @param itemId the item's number in its menu, from 1
         */
        void onMenuItemClick(FloatingActionButton fab, TextView textView, int itemId);
    }
}
