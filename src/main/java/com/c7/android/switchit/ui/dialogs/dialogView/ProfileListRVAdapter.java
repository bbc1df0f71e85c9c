/*
 * Fills one profile list row from a Card: the card's name becomes the title, colored by whether it
 * is an admin card, and the divider is hidden on the first row.
 */
package com.c7.android.switchit.ui.dialogs.dialogView;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseRecyclerAdapter;
import com.c7.android.switchit.ui.dashboard.contact.model.Card;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

public class ProfileListRVAdapter extends BaseRecyclerAdapter<Card, ProfileListViewHolder> {

    public ProfileListRVAdapter(Class<ProfileListViewHolder> modelLayoutClass, int modelLayout, OnRVItemClickListener onRVItemClickListener, RecyclerView recyclerView) {
        super(modelLayoutClass, modelLayout, onRVItemClickListener, recyclerView);
    }

    @Override
    protected void populateViewHolder(ProfileListViewHolder holder, Card model, int position) {


        String name = model.getName();
        int isAdminCard = model.getIsAdminCard();
        // Only 1 counts as admin and gets colorPrimary; 0 or any other value gets textGray. Both
        // branches set a color, so a reused holder never keeps the previous row's color.
        if (isAdminCard == 1) {
            holder.tvItemProfileTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary));
        } else {
            holder.tvItemProfileTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.textGray));
        }
        // Every row except position 0 shows viewLine, so a list of three rows shows two lines.
        holder.viewLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.tvItemProfileTitle.setText(name);

    }
}
