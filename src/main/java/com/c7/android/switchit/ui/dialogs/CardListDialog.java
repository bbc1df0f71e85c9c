/*
 * Loads the user's cards through a presenter and lists them in a dialog so one can be picked.
 * onViewCreated starts the card list request. The BaseView callbacks show and hide the progress
 * bar, toast failures and receive the CardsList in onResponceSuccess, which sizes the list, fills
 * the adapter and can pick a lone card at once. A pick goes to the listener's onPositiveClick with
 * the Card under "card_object". Cancelling or the bottom button goes to onNegativeClick. The
 * Builder must supply an extra Bundle, since that bundle is read and written without a null check.
 */
package com.c7.android.switchit.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseDialogFragment;
import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.ui.dashboard.card.model.responce.CardsList;
import com.c7.android.switchit.ui.dashboard.contact.model.Card;
import com.c7.android.switchit.ui.dialogs.dialogView.ProfileListRVAdapter;
import com.c7.android.switchit.ui.dialogs.dialogView.ProfileListViewHolder;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

import java.util.List;

public class CardListDialog extends BaseDialogFragment implements BaseView, OnRVItemClickListener {

    @BindView(R.id.tvDialogProfileListHeader)
    AppCompatTextView tvDialogProfileListHeader;

    @BindView(R.id.rvProfileList)
    RecyclerView rvProfileList;

    @BindView(R.id.pbProfileList)
    ProgressBar pbProfileList;

    @BindView(R.id.btnYes)
    AppCompatButton btnYes;

    @BindView(R.id.relNoCard)
    RelativeLayout relNoCard;

    /**
     * Null until a successful card list response fills it; handleClick indexes into it.
     */
    private List<Card> cards;
    private BasePresenter basePresenter;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvDialogProfileListHeader.setText(getString(R.string.lets_get_started));

        rvProfileList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The presenter gets this dialog as its BaseView; CardsList.class is the type
        // onResponceSuccess later casts the response to.
        basePresenter = new BasePresenter(this, getActivity());
        // 113: request id for the card list
        basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_GET_CARDS_LIST, new Bundle(), CardsList.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancelling reports a negative click with the extra bundle unchanged, while the bottom
        // button adds onDismiss to it, so the listener can tell the two apart.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (alertListener != null) {
                    alertListener.onNegativeClick(CardListDialog.this.dialog, CardListDialog.this.requestCode, CardListDialog.this.bundle);
                    CardListDialog.this.dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void showWait() {
        pbProfileList.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        pbProfileList.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int appErrorCode, String errorCause) {
        // A null cause shows nothing, and appErrorCode is not used.
        if (errorCause != null) {
            Toast.makeText(relNoCard.getContext(), errorCause, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public <T> void onResponceSuccess(int id, Class<T> className, T response, Bundle extraData) {
        // Responses for any other request id are ignored.
        if (id == Constant.RetroRequestCode.RETRO_GET_CARDS_LIST) {
            cards = ((CardsList) response).getData().getCards();
            // An empty list shows the no-card panel and keeps the default header; the adapter is
            // never set in that case.
            if (cards.size() == 0) {
                relNoCard.setVisibility(View.VISIBLE);
            } else {
                // set Header
                tvDialogProfileListHeader.setText(titleText);
            }

            int listSize = cards.size();
            ViewGroup.LayoutParams layoutParams = rvProfileList.getLayoutParams();

            // Under 10 cards the list wraps its content. At 10 or more its height is fixed at
            // seven header heights; for example, a 48 px header gives a 336 px list that scrolls.
            if (listSize > 0) {
                // With openShareVia in the extra bundle and exactly one card, handleClick(0) picks
                // that card before the adapter is set; cards is already filled, so index 0 is
                // valid.
                if (bundle.containsKey("openShareVia")) {
                    if (listSize < 10) {
                        if (listSize == 1) {
                            handleClick(0);
                        }
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        rvProfileList.setLayoutParams(layoutParams);
                    } else {
                        layoutParams.height = (tvDialogProfileListHeader.getLayoutParams().height * 7);
                        rvProfileList.setLayoutParams(layoutParams);
                    }
                } else {
                    if (listSize < 10) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        rvProfileList.setLayoutParams(layoutParams);
                    } else {
                        layoutParams.height = (tvDialogProfileListHeader.getLayoutParams().height * 7);
                        rvProfileList.setLayoutParams(layoutParams);
                    }
                }


                ProfileListRVAdapter profileListRVAdapter = new ProfileListRVAdapter(ProfileListViewHolder.class, R.layout.item_profle_list, this, rvProfileList);
                profileListRVAdapter.setItems(cards);
                rvProfileList.setAdapter(profileListRVAdapter);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        handleClick(position);
    }

    /**
     * Sends only openShareVia (if present) and the chosen Card, not the whole extra bundle. With
     * no listener nothing happens and the dialog stays open.
     */
    public void handleClick(int position) {
        if (alertListener != null) {
            Card card = cards.get(position);

            Bundle bundle = new Bundle();
            if (this.bundle.containsKey("openShareVia")) {
                bundle.putInt("openShareVia", this.bundle.getInt("openShareVia"));
            }
            bundle.putParcelable("card_object", card);
            alertListener.onPositiveClick(this.dialog, this.requestCode, bundle);
            dialog.dismiss();
        }

    }

    /**
     * Writes onDismiss=1 into the extra bundle itself, so the flag stays in that Bundle after this
     * call.
     */
    @OnClick(R.id.btnYes)
    public void onClick(View view) {
        if (alertListener != null) {
            bundle.putInt("onDismiss", 1);
            alertListener.onNegativeClick(CardListDialog.this.dialog, CardListDialog.this.requestCode, bundle);
            dialog.dismiss();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_profile_list;
    }

    /**
     * Setters write into one dialog instance made in the constructor; setExtra must be called,
     * since the dialog calls containsKey and putInt on that bundle.
     */
    public static class Builder {
        CardListDialog alertDialogFragment;

        public Builder() {
            this.alertDialogFragment = new CardListDialog();
        }

        public Builder setPositiveButtonText(String string) {
            alertDialogFragment.positiveText = string;
            return this;
        }

        public Builder setNegativeButtonText(String string) {
            alertDialogFragment.negativeText = string;
            return this;
        }

        public Builder setDialogId(int dialogId) {
            this.alertDialogFragment.requestCode = dialogId;
            return this;
        }

        public Builder setCallback(OnDialogClickListener callback) {
            alertDialogFragment.alertListener = callback;
            return this;
        }

        /**
         * The bundle is kept by reference, so onClick's onDismiss entry lands in the caller's
         * Bundle.
         */
        public Builder setExtra(Bundle bundle) {
            alertDialogFragment.bundle = bundle;
            return this;
        }

        public Builder setDialogTitle(String title) {
            alertDialogFragment.titleText = title;
            return this;
        }

        public CardListDialog build() {
            return alertDialogFragment;
        }
    }
}
