/*
 * Shows an editable list of website strings, one row per entry in the list given to
 * setWebSiteItems. After each edit, a row's text is written back into that same list at the row's
 * position, so the caller's list holds the edited values. The delete icon is hidden when the list
 * has exactly one entry, and taps on it go to the click listener through the view holder. Until a
 * list is set, the adapter shows no rows.
 */
package com.c7.android.switchit.ui.dashboard.card.addAdditionalWebSite;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

import java.util.ArrayList;

public class AddAdditionalWebsiteAdapter extends RecyclerView.Adapter<AddAdditionalWebsiteViewHolder> {

    private int modelLayout;
    private OnRVItemClickListener rvItemClickListener;
    private ArrayList<String> webSiteItems = new ArrayList<>();

    public AddAdditionalWebsiteAdapter(int modelLayout, OnRVItemClickListener rvItemClickListener, RecyclerView rvItems) {

        this.rvItemClickListener = rvItemClickListener;
        this.modelLayout = modelLayout;
    }

    @NonNull
    @Override
    public AddAdditionalWebsiteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(modelLayout, parent, false);
        AddAdditionalWebsiteViewHolder holder = new AddAdditionalWebsiteViewHolder(view, rvItemClickListener);
        // Each typed website is stored in the list, so it outlives the row's view.
        holder.getEtWebsite().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Binding's setText also fires this, writing back the value just read. The guard
                // skips rows with no position, such as a row being removed, where set(-1) would
                // throw.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    webSiteItems.set(holder.getAdapterPosition(), s.toString());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AddAdditionalWebsiteViewHolder holder, int position) {

        // Exactly one entry hides delete so the last row can't be removed. With two entries both
        // rows show it; this only changes when a row is bound again.
        if (webSiteItems.size() == 1) {
            holder.getBtnDeleteWebSite().setVisibility(View.GONE);
        } else {
            holder.getBtnDeleteWebSite().setVisibility(View.VISIBLE);
        }
        // Triggers the watcher above, which stores the same string back at this position.
        holder.getEtWebsite().setText(webSiteItems.get(position));

    }

    @Override
    public int getItemCount() {
        return webSiteItems.size();
    }

    /**
     * Keeps the caller's list object itself, so the watcher's writes land in it and the caller can
     * read them.
     */
    public void setWebSiteItems(ArrayList<String> webSiteItems) {
        this.webSiteItems = webSiteItems;
    }

}
