/*
 * Shows the transferred cards passed in the fragment arguments under "CARDTRANSFERRED" in a
 * vertical RecyclerView. activityCreated reads that list and hands it to a CardTransferredAdapter
 * that uses the item_card_transferred row layout. The fields marked BindView are assigned by
 * CardTransferredFragment_ViewBinding. The fragment is also the row click listener, but its
 * onItemClick does nothing.
 */
package com.c7.android.switchit.ui.dashboard.contact.conatctdetails.display;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;
import com.c7.android.switchit.ui.dashboard.contact.model.CardShare;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

import java.util.ArrayList;

public class CardTransferredFragment extends BaseFragment implements OnRVItemClickListener {

    @BindView(R.id.ftvTitle)
    AppCompatTextView ftvTitle;
    @BindView(R.id.vContactDivider)
    View vContactDivider;
    @BindView(R.id.rvCardTransferred)
    RecyclerView rvCardTransferred;

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void bindView(View view) {

    }

    @Override
    public void activityCreated(Bundle savedInstanceState) {
        // The list is read as Parcelables, so the caller must have stored CardShare items with
        // putParcelableArrayList under exactly this key.
        ArrayList<CardShare> listCardTransferred = getFragmentBundle().getParcelableArrayList("CARDTRANSFERRED");
        LinearLayoutManager layoutManagerCardTransferred = new LinearLayoutManager(getActivity());
        rvCardTransferred.setLayoutManager(layoutManagerCardTransferred);
        // Passing this as the listener routes row taps to onItemClick below.
        CardTransferredAdapter cardTransferredAdapter = new CardTransferredAdapter(CardTransferredViewHolder.class, R.layout.item_card_transferred,
                this, rvCardTransferred);
        cardTransferredAdapter.setItems((ArrayList) listCardTransferred);
        rvCardTransferred.setAdapter(cardTransferredAdapter);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public BaseFragment getFragment() {
        return null;
    }

    @Override
    public String getTagText() {
        return null;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_card_transferred;
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
