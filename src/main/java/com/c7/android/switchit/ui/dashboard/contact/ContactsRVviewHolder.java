package com.c7.android.switchit.ui.dashboard.contact;

import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.c7.android.switchit.R;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;
import com.c7.android.switchit.utils.listner.OnRVItemLongClickListener;
import com.c7.android.switchit.view.CircleImageView;
import com.c7.android.switchit.view.ExpandableTextView;

/**
 * Holds one contact row. Taps on the row, its four icons, its email and its note go to the click listener with the
 * adapter position; long presses come only from the row.
 */
public class ContactsRVviewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {

    @BindView(R.id.ivItemContactNote)
    AppCompatImageView ivItemContactNote;

    private OnRVItemClickListener onRVItemClickListener;
    private OnRVItemLongClickListener onRVItemLongClickListener;
    @BindView(R.id.llItemContactContainer)
    LinearLayout llItemContactContainer;
    @BindView(R.id.tvItemContactNotes)
    ExpandableTextView tvItemContactNotes;
    @BindView(R.id.ivItemContactCalendar)
    AppCompatImageView ivItemContactCalendar;
    @BindView(R.id.ivItemContactSelection)
    AppCompatImageView ivItemContactSelection;
    @BindView(R.id.tvItemContactName)
    AppCompatTextView tvItemContactName;
    @BindView(R.id.tvItemContactNumber)
    AppCompatTextView tvItemContactNumber;
    @BindView(R.id.tvItemContactEmailId)
    AppCompatTextView tvItemContactEmailId;
    @BindView(R.id.tvItemContactTimeCard)
    AppCompatTextView tvItemContactTimeCard;
    @BindView(R.id.ivItemContactPhone)
    AppCompatImageView ivItemContactPhone;
    @BindView(R.id.ivItemContactCamera)
    AppCompatImageView ivItemContactCamera;
    @BindView(R.id.ivItemContactContactPic)
    CircleImageView ivItemContactContactPic;

    public ContactsRVviewHolder(View itemView, OnRVItemClickListener onRVItemClickListener, OnRVItemLongClickListener onRVItemLongClickListener) {
        super(itemView);

        // The binding must come first, or the icon fields used below are still null.
        ButterKnife.bind(this, itemView);

        this.onRVItemClickListener = onRVItemClickListener;
        this.onRVItemLongClickListener = onRVItemLongClickListener;

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        // All icons, the email and the note share one handler, and the listener tells them apart by the view it receives.
        ivItemContactCalendar.setOnClickListener(this);
        ivItemContactCamera.setOnClickListener(this);
        ivItemContactNote.setOnClickListener(this);
        ivItemContactPhone.setOnClickListener(this);
        tvItemContactEmailId.setOnClickListener(this);
        tvItemContactNotes.setOnClickListener(this);
        tvItemContactNotes.setInterpolator(new OvershootInterpolator());

    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so lifting the finger does not also deliver
        // onClick.
        onRVItemLongClickListener.onRVItemLongClick(v, getAdapterPosition());
        return true;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition gives NO_POSITION (-1) while the item is removed or the list is being
        // refreshed. It is passed on unchecked.
        onRVItemClickListener.onItemClick(v, getAdapterPosition());
    }
}
