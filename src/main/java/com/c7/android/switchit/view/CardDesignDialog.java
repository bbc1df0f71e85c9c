package com.c7.android.switchit.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet of card options that reports the chosen option's view id to a listener.
 */
public class CardDesignDialog extends BottomSheetDialogFragment{
    @BindView(R.id.menu_card_upload_image)
     AppCompatTextView menuCardUploadImage;
    @BindView(R.id.menu_card_upload_video)
     AppCompatTextView menuCardUploadVideo;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    private onAddCardItemClickListener listener;


    /**
     * The app creates instances through newInstance, which supplies the listener. The system uses
     * this constructor to recreate a shown sheet, which has no listener and closes in onCreate.
     */
    public CardDesignDialog() {
    }

    private CardDesignDialog(onAddCardItemClickListener listener) {
        this.listener=listener;
    }

    public static CardDesignDialog newInstance(onAddCardItemClickListener listener) {
        return new CardDesignDialog(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null)
            dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_add_card, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Shuffle, slider, theme and font have no bound field but still route their clicks here.
     */
    @OnClick({R.id.btnCancel, R.id.menu_card_upload_image, R.id.menu_card_shuffle, R.id.menu_card_slider, R.id.menu_card_upload_video,
            R.id.add_theme, R.id.menu_card_add_font})
    public void onViewClicked(View view) {
        // Cancel only dismisses. Every other option passes its view id to the listener and leaves
        // the sheet open.
        if (view.getId() ==R.id.btnCancel) {
            dismiss();
        } else {
            listener.onAddCardItemClick(view.getId());
        }
    }
}
