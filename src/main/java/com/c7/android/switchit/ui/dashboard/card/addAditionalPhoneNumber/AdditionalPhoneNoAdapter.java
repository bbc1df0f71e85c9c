/*
 * Adapter for an editable list of phone numbers, each a MobileNoItem holding a number, a country
 * short name and a country code. Typed numbers are not stored here: after each edit the text and
 * row position go to OnMobileNoChangeListener. Country picks are written straight into the item at
 * that row. Binding fills the text field and country picker from the item. It hides delete when
 * only one item remains, and when no short name is stored it falls back to the user's profile
 * country. getPhoneNoItems returns the same list the caller set, so the caller sees those country
 * changes.
 */
package com.c7.android.switchit.ui.dashboard.card.addAditionalPhoneNumber;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.ui.dashboard.card.model.responce.singlecard.MobileNoItem;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

import java.util.ArrayList;

public class AdditionalPhoneNoAdapter extends RecyclerView.Adapter<AdditionalPhoneNoViewHolder> {

    private int modelLayout;
    private OnRVItemClickListener rvItemClickListener;
    private ArrayList<MobileNoItem> phoneNoItems = new ArrayList<>();
    private OnMobileNoChangeListener onMobileNoChangeListener;

    public AdditionalPhoneNoAdapter(Class<AdditionalPhoneNoViewHolder> viewHolderClass, int modelLayout, OnMobileNoChangeListener onMobileNoChangeListener, OnRVItemClickListener rvItemClickListener, RecyclerView rvItems) {

        this.onMobileNoChangeListener = onMobileNoChangeListener;
        this.rvItemClickListener = rvItemClickListener;
        this.modelLayout = modelLayout;
    }

    @NonNull
    @Override
    public AdditionalPhoneNoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(modelLayout, parent, false);
        AdditionalPhoneNoViewHolder holder = new AdditionalPhoneNoViewHolder(view, rvItemClickListener);
        // Each typed number and picked country is stored in its row's item, so it outlives the
        // row's view.
        holder.getEtDialogPhone().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Binding's setText also fires this, so the listener is called with the bound
                // number each time a row is bound. The guard skips rows with no position, such as
                // one being removed.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    onMobileNoChangeListener.onMobileNoChange(s.toString(), holder.getAdapterPosition());
            }
        });
        holder.getCcpDialogCodePicker().setOnCountryChangeListener(() -> {
            // Only rows with a valid position are updated, so a detached row can't index the list
            // with -1.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Both the short name and the plus-prefixed code are copied from the picker so the
                // item matches what is shown. The short name is what onBindViewHolder uses to
                // restore the pick.
                phoneNoItems.get(holder.getAdapterPosition()).setCountryShortName(holder.getCcpDialogCodePicker().getSelectedCountryNameCode());
                phoneNoItems.get(holder.getAdapterPosition()).setCountryCode(holder.getCcpDialogCodePicker().getSelectedCountryCodeWithPlus());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdditionalPhoneNoViewHolder holder, int position) {

        MobileNoItem item = phoneNoItems.get(position);
        // Triggers the text watcher, which reports this number and position to the change
        // listener.
        holder.getEtDialogPhone().setText(item.getMobileNo());
        // A single remaining number keeps its row, so delete is hidden; this updates only when
        // rows are rebound.
        if (phoneNoItems.size() == 1) {
            holder.getBtnDeleteContact().setVisibility(View.GONE);
        } else {
            holder.getBtnDeleteContact().setVisibility(View.VISIBLE);
        }
        // A stored short name wins. Otherwise the item has no country yet, and the picker is set
        // up from the list Utils builds for "US" and the profile's country.
        if (!Utils.isBlank(item.getCountryShortName())) {
            holder.getCcpDialogCodePicker().setCountryForNameCode(item.getCountryShortName());
        } else {
            holder.getCcpDialogCodePicker().setCountryPreference(Utils.getCountryCodeList("US"));
            holder.getCcpDialogCodePicker().setCountryForNameCode(UserProfile.getUserProfileCountryCode());
        }
    }

    @Override
    public int getItemCount() {
        return phoneNoItems.size();
    }

    /**
     * Returns the live list, including country changes made by the picker listener.
     */
    public ArrayList<MobileNoItem> getPhoneNoItems() {
        return phoneNoItems;
    }

    public void setPhoneNoItems(ArrayList<MobileNoItem> phoneNoItems) {
        this.phoneNoItems = phoneNoItems;
    }

}
