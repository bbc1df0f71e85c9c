/*
 * Displays a list of contacts in a RecyclerView, with row selection from SelectableAdapter, row
 * styling from each contact's schedules, notes and sync status, and infinite scroll. The
 * constructor attaches a scroll listener that calls the load-more listener once near the end. It
 * then sets a loading flag that stays set until setLoaded is called. Callers replace, insert,
 * update or remove items through the methods here; each one notifies the RecyclerView so rows
 * rebind through onBindViewHolder. The list passed in is stored by reference, so its owner and
 * this adapter share and mutate the same list.
 */
package com.c7.android.switchit.ui.dashboard.contact;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.c7.android.switchit.R;
import com.c7.android.switchit.ui.dashboard.contact.model.Contacts;
import com.c7.android.switchit.ui.dashboard.contact.model.Schedule;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnLoadMoreListener;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;
import com.c7.android.switchit.utils.listner.OnRVItemLongClickListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ContactsRVAdapter extends SelectableAdapter<ContactsRVviewHolder> {

    /**
     * Updated on every scroll event and read only inside the scroll listener.
     */
    private int lastVisibleItem, totalItemCount;
    private List<Contacts> listItems;
    private Context context;
    private OnRVItemClickListener itemClickListener;
    private OnRVItemLongClickListener itemLongClickListener;
    private Resources resources;
    private RequestOptions requestOptions;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * How many rows from the end trigger load-more; with 20 items and the last visible at position
     * 15, 20 <= 15 + 5 fires it.
     */
    private int visibleThreshold = 5;
    /**
     * Starts true, so no load-more fires until the caller calls setLoaded after its first load.
     */
    private boolean loading = true;
    /**
     * Background colour chosen by the schedule and note checks in onBindViewHolder and reapplied
     * by the sync-status switches at its end.
     */
    private int lastSelectedColor;
    private boolean colored = false;


    public ContactsRVAdapter(Context context, List<Contacts> rawList, OnRVItemClickListener rvItemClickListener, OnRVItemLongClickListener rvItemLongClickListener, RecyclerView recyclerView) {
        this.listItems = rawList;
        this.context = context;
        this.itemClickListener = rvItemClickListener;
        this.itemLongClickListener = rvItemLongClickListener;
        this.resources = context.getResources();
        // Shared by every row's image request; caches everything on disk, loads at high priority
        // and center-crops into the view.
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .centerCrop();

        // Load-more is wired only when the RecyclerView already has a LinearLayoutManager at
        // construction time; other managers get no scroll listener.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // The check also runs on small or upward scrolls; the loading flag keeps one
                    // request from firing repeatedly until setLoaded resets it.
                    if (!loading
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached

                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            });
        }

    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }


    /**
     * Replaces the list reference, not its contents; this does the same as setContactList.
     */
    public void setItems(List<Contacts> users) {
        this.listItems = users;
        notifyDataSetChanged();
    }

    /**
     * Clears the shared list object itself, so the list handed to the constructor or setItems is
     * emptied as well.
     */
    public void clearAdapter() {
        listItems.clear();
        notifyDataSetChanged();
    }

    public void setLoaded() {
        loading = false;
    }

    public void setUnLoaded() {
        loading = true;
    }

    @Override
    public ContactsRVviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_list, parent, false);
        return new ContactsRVviewHolder(view, itemClickListener, itemLongClickListener);
    }

    @Override
    public void onBindViewHolder(ContactsRVviewHolder holder, int position) {

        // Reset per bind because the holder may be recycled from a differently styled row.
        colored = false;
        Contacts item = listItems.get(position);

        // Fresh layout params each bind make the row full width and as tall as its content.
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(l);

        // A contact with no notes object is treated as an empty note.
        String note = item.getNotes() != null ? item.getNotes().getNote() : "";
        if (Utils.isBlank(note)) {
            holder.tvItemContactNotes.setVisibility(View.GONE);
        } else {
            holder.tvItemContactNotes.setVisibility(View.VISIBLE);
            holder.tvItemContactNotes.setTextColor(ContextCompat.getColor(context, R.color.notes_green));
            holder.tvItemContactNotes.setText(note);
        }

        // Rows with schedules get the calendar style if any schedule has status 1, otherwise the
        // expired style; with statuses 3 and 1, filter returns 1 and the row is calendar-coloured.
        if (item.getSchedule().size() > 0) {
            if (filter(1, item.getSchedule()) > 0) {
                holder.llItemContactContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.contactCalenderBG));
                colored = true;
                lastSelectedColor = ContextCompat.getColor(context, R.color.contactCalenderBG);
                holder.tvItemContactNotes.setTextColor(ContextCompat.getColor(context, R.color.contactCalenderTextColor));
                holder.ivItemContactCalendar.setImageResource(R.drawable.ic_round_calendar_filled);

            } else {
                holder.llItemContactContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.lighterRed));
                colored = true;
                lastSelectedColor = ContextCompat.getColor(context, R.color.lighterRed);
                holder.tvItemContactNotes.setTextColor(ContextCompat.getColor(context, R.color.notes_red));
                holder.ivItemContactCalendar.setImageResource(R.drawable.ic_round_calendar_filled_expired_event);
            }
        } else if (!TextUtils.isEmpty(note) && item.getSchedule().size() == 0) {
            holder.llItemContactContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.contactNoteBG));
            colored = true;
            lastSelectedColor = ContextCompat.getColor(context, R.color.contactNoteBG);
            holder.ivItemContactCalendar.setImageResource(R.drawable.ic_round_calendar);
        } else {
            holder.ivItemContactCalendar.setImageResource(R.drawable.ic_round_calendar);
            holder.llItemContactContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
            colored = false;
            lastSelectedColor = ContextCompat.getColor(context, R.color.colorWhite);
        }

        // The selection icon background is reset each bind; the selected state itself comes from
        // setActivated below.
        holder.ivItemContactSelection.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_new_color));


        // Missing parts become empty, so only the first name gives "Ann " with a trailing space,
        // and neither gives a single space that the trimmed check hides.
        String name = (Utils.isBlank(item.getFirstname()) ? "" : item.getFirstname()) + " " + (Utils.isBlank(item.getLastname()) ? "" : item.getLastname());
        if (!Utils.isBlank(name.trim())) {
            holder.tvItemContactName.setVisibility(View.VISIBLE);
            holder.tvItemContactName.setText(name);
        } else {
            holder.tvItemContactName.setVisibility(View.GONE);
        }

        String contactNumber = "";
        String countryCode = "";
        // For a contact linked to a receiver user, that user's first mobile number and country
        // code win; otherwise, or if the user has no numbers, the contact's own fields are used.
        if (!Utils.isBlank(item.getReceiverUserId())) {
            contactNumber = (item.getReceiverUser() != null && item.getReceiverUser().getMobileNo().size() > 0) ? item.getReceiverUser().getMobileNo().get(0).getMobileNo() : item.getMobileNo();
            countryCode = (item.getReceiverUser() != null && item.getReceiverUser().getMobileNo().size() > 0) ? item.getReceiverUser().getMobileNo().get(0).getCountryCode() : item.getCountryCode();
        } else {
            contactNumber = item.getMobileNo();
            countryCode = item.getCountryCode();
        }
        if (Utils.isBlank(contactNumber)) {
            holder.tvItemContactNumber.setVisibility(View.GONE);
        } else {
            holder.tvItemContactNumber.setVisibility(View.VISIBLE);
            // Numbers longer than six characters are formatted with the chosen country code;
            // shorter ones are shown as the contact's own country code, a space and the raw
            // number.
            if (!Utils.isBlank(contactNumber) && contactNumber.length() > 6) {
                contactNumber = Utils.getFormatedNumber(contactNumber, countryCode);
                holder.tvItemContactNumber.setText(contactNumber);
            } else if (!TextUtils.isEmpty(contactNumber)) {
                holder.tvItemContactNumber.setText(String.format("%s %s", item.getCountryCode(), contactNumber));
            }
        }

        String emailID = "";
        // A linked receiver user's email replaces the contact's primary email only when the user
        // object is present.
        if (!Utils.isBlank(item.getReceiverUserId()) && item.getReceiverUser() != null) {
            emailID = item.getReceiverUser().getEmail();
        } else {
            emailID = item.getPrimaryEmail();
        }
        holder.tvItemContactEmailId.setVisibility(Utils.isEmpty(emailID) ? View.GONE : View.VISIBLE);
        holder.tvItemContactEmailId.setText(emailID);

        // Only the first card share and its first share channel are read; any missing piece leaves
        // that string empty.
        if (item.getCardShare().size() > 0) {
            String shareTime = "", cardName = "", shareVia = "";

            shareTime = item.getCardShare().get(0).getShareVia() != null && item.getCardShare().get(0).getShareVia().size() > 0 ? formatDateFromTimeStamp(item.getCardShare().get(0).getShareVia().get(0).getCreatedAt()) : "";

            cardName = item.getCardShare().size() > 0 ? item.getCardShare().get(0).getCard().getName() : "";
            shareVia = item.getCardShare().size() > 0 ? (item.getCardShare().get(0).getShareVia() != null && item.getCardShare().get(0).getShareVia().size() > 0 ? item.getCardShare().get(0).getShareVia().get(0).getShareType().getShareTypeName() : "") : "";

            // Status 2 hides the share line; otherwise it shows only when time, card name and
            // channel are all present.
            if (item.getStatus() == 2) {
                holder.tvItemContactTimeCard.setVisibility(View.GONE);
            } else if (Utils.isBlank(shareTime) || Utils.isBlank(cardName) || Utils.isBlank(shareVia)) {
                holder.tvItemContactTimeCard.setVisibility(View.GONE);
            } else {
                holder.tvItemContactTimeCard.setVisibility(View.VISIBLE);
                holder.tvItemContactTimeCard.setText(String.format("%s\nCard Transferred: %s\nShared via: %s", shareTime, cardName, shareVia));
            }
        } else {
            // createdAt must be a numeric string of seconds, or parseLong throws; a value of "0"
            // gives an empty time line.
            String dateTime = formatDateFromTimeStamp(Long.parseLong(item.getCreatedAt()));

            holder.tvItemContactTimeCard.setVisibility(View.VISIBLE);
            // A blank full-contact id marks a contact added by hand; any other value marks a
            // scanned card.
            String message = Utils.isBlank(item.getFullContactId()) ? "Contact Added Manually" : "Business Card Scanned";
            holder.tvItemContactTimeCard.setText(String.format("%s\n%s", dateTime, message));
        }

        // The contact's own picture is preferred over the receiver user's; with neither, the view
        // is INVISIBLE so it keeps its space in the row.
        if (!TextUtils.isEmpty(item.getProfilePic())) {
            holder.ivItemContactContactPic.setVisibility(View.VISIBLE);
            String profilePic = item.getProfilePic();
            // The signature includes the picture timestamp, so a new timestamp gives a new cache
            // key and the image is fetched again instead of served from cache.
            MediaStoreSignature signature = new MediaStoreSignature("", item.getProfilePicTimestamp(), 0);
            requestOptions.signature(signature);
            try {
                Glide.with(context)
                        .load(new URL(profilePic))
                        .apply(requestOptions)
                        .into(holder.ivItemContactContactPic);
            } catch (MalformedURLException e) {
                // A malformed URL is printed and the image view is cleared; no load is started.
                e.printStackTrace();
                Glide.with(context).clear(holder.ivItemContactContactPic);
            }
        } else if (item.getReceiverUser() != null && !Utils.isBlank(item.getReceiverUser().getProfilePic())) {
            holder.ivItemContactContactPic.setVisibility(View.VISIBLE);
            String profilePic = item.getReceiverUser().getProfilePic();
            MediaStoreSignature signature = new MediaStoreSignature("", item.getProfilePicTimestamp(), 0);
            requestOptions.signature(signature);
            try {
                Glide.with(context)
                        .load(new URL(profilePic))
                        .apply(requestOptions)
                        .into(holder.ivItemContactContactPic);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                Glide.with(context).clear(holder.ivItemContactContactPic);
            }
        } else {
            holder.ivItemContactContactPic.setVisibility(View.INVISIBLE);
        }

        // The activated state drives the selected look from SelectableAdapter's selection set.
        holder.itemView.setActivated(isSelected(position));

        // Statuses 0, 1 and 4 reapply the colour chosen above; 2, 3, 5 and 6 leave the background
        // unchanged, and any other value matches no case.
        switch (item.getHubspotSyncStatus()) {
            case 0:
            case 1:
            case 4:
                holder.llItemContactContainer.setBackgroundColor(lastSelectedColor);
                break;
            case 2:
            case 3:
            case 5:
            case 6:
                Log.v(item.getFirstname(), item.getHubspotSyncStatus() + " colorr");
                break;
        }

        // Same rule as above, applied to the general sync status.
        switch (item.getSyncStatus()) {
            case 0:
            case 1:
            case 4:
                holder.llItemContactContainer.setBackgroundColor(lastSelectedColor);
                break;
            case 2:
            case 3:
            case 5:
            case 6:
                break;
        }
    }

    /**
     * Counts the schedules whose status equals the given one; an empty list returns 0.
     */
    int filter(int status, List<Schedule> list) {
        List<Schedule> result = new ArrayList<>();
        for (Schedule i : list) {
            if (i.getStatus() == status) {
                result.add(i);
            }
        }
        return result.size();
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Positions at or past the end are ignored; position must not be negative, since set would
     * throw.
     */
    public void updateRaw(int position, Contacts item) {
        if (!listItems.isEmpty() && position < listItems.size()) {
            listItems.set(position, item);
            notifyItemChanged(position);
        }
    }

    /**
     * Position may equal the size to append; the whole list is redrawn rather than one insert
     * animated.
     */
    public void addRaw(int position, Contacts item) {
        listItems.add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public List<Integer> getSelectedItems() {
        return super.getSelectedItems();
    }

    @Override
    public void clearSelection() {
        super.clearSelection();
    }

    @Override
    public void toggleSelection(int position) {
        super.toggleSelection(position);
    }

    /**
     * Each given string is compared with the contact id turned into a string, so every matching
     * contact is removed and unmatched strings do nothing; one refresh follows all removals.
     */
    public void removeRaw(String... uuid) {
        for (String item : uuid) {
            Iterator<Contacts> iterator = listItems.iterator();
            while (iterator.hasNext()) {
                Contacts i = iterator.next();
                if (String.valueOf(i.getId()).equals(item)) {
                    iterator.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made through it must be followed by a notify
     * call.
     */
    public List<Contacts> getContactList() {
        return listItems;
    }

    public void setContactList(List<Contacts> listItems) {
        this.listItems = listItems;
        notifyDataSetChanged();
    }

    /**
     * Input is in seconds and is multiplied by 1000 for Date; zero returns an empty string, which
     * hides the share line above.
     */
    private String formatDateFromTimeStamp(long dt) {
        String date = "";
        if (dt != 0) {
            // Formatted in English with a line break between date and twelve-hour time, in the
            // device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy\nhh:mm a", Locale.ENGLISH);
            Date netDate = (new Date(dt * 1000));
            date = sdf.format(netDate);
        }
        return date;
    }


}
