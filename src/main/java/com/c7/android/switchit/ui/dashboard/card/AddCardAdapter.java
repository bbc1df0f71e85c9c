/*
 * Binds DashBoardCell items into AddCardViewHolder rows of a RecyclerView on top of
 * BaseRecyclerAdapter, which receives the holder class, layout id, click listener and list. The
 * constructor reads the screen height once. populateViewHolder then sizes each row from that
 * height and shows the cell title. A selected cell gets a highlight and a tick icon; an unselected
 * one gets a clear background and a plus icon.
 */
package com.c7.android.switchit.ui.dashboard.card;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseRecyclerAdapter;
import com.c7.android.switchit.ui.dashboard.card.model.DashBoardCell;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

public class AddCardAdapter extends BaseRecyclerAdapter<DashBoardCell, AddCardViewHolder> {
    private Context mContext;
    private int height;

    public AddCardAdapter(Class<AddCardViewHolder> viewHolderClass, int layoutId,
                          OnRVItemClickListener mItemClickListener, RecyclerView recyclerView, Context mContext) {
        super(viewHolderClass, layoutId, mItemClickListener, recyclerView);
        this.mContext = mContext;
        // The context must be an Activity, because it is cast to one to reach the window manager;
        // any other Context throws ClassCastException here.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
    }

    @Override
    protected void populateViewHolder(AddCardViewHolder holder, DashBoardCell model, int position) {
        holder.tvDashBord.setText(model.getTitle());

        ViewGroup.LayoutParams params = holder.llCell.getLayoutParams();
        // Each row gets the screen height divided by 5.2, truncated to whole pixels: a 1920 px
        // screen gives 1920 / 5.2 = 369.23, so 369 px.
        params.height = (int) (height / 5.2);

        // Both branches set the background and the icon, so a recycled holder does not keep the
        // look of the item it showed before.
        if (model.isSelected()) {
            holder.llCell.setBackgroundColor(mContext.getResources().getColor(R.color.contactPressedBG));
            holder.imgIcon.setImageResource(R.drawable.ic_added_tick);
        } else {
            holder.llCell.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            holder.imgIcon.setImageResource(R.drawable.ic_add_plus);
        }

    }

}
