/*
 * Connects an AddEditCardFragment to its layout. The constructor finds the bottom navigation bar,
 * eight label text views and ten clickable rows, and stores them in the fragment's fields. Every
 * row tap goes to the fragment's onViewClicked with the tapped view, so the fragment must tell the
 * rows apart by view id. The constructor also loads the dashboard cell title array from resources.
 * unbind may be called once; it nulls the fragment's view fields and then detaches the row
 * listeners through references kept here.
 */
package com.c7.android.switchit.ui.dashboard.card;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.c7.android.switchit.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class AddEditCardFragment_ViewBinding implements Unbinder {
    /**
     * This is the fragment being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private AddEditCardFragment target;

    /**
     * These ten fields hold each clickable row apart from the fragment's own fields, because
     * unbind clears the fragment's fields before removing listeners and needs another way to reach
     * the views.
     */
    private View llAddCardUserNameView;
    private View llAddCardTitleView;
    private View llAddCardCompanyView;
    private View llAddCardPhoneView;
    private View llAddCardEmailView;
    private View llAddCardWebAddressView;
    private View llAddCardAddressView;
    private View llAddCardSocialMediaView;
    private View llAttachDocumentView;
    private View llAddLogoView;

    /**
     * Every required lookup throws if the id is missing from source or the view is not of the
     * stated type; the quoted text only names the field and method in that error message.
     */
    public AddEditCardFragment_ViewBinding(final AddEditCardFragment target, View source) {
        this.target = target;
        // The bottom navigation bar is bound by type only; no listener is attached to it here.
        target.bottomNavCard = Utils.findRequiredViewAsType(source, R.id.bottomNavCard, "field 'bottomNavCard'", BottomNavigationView.class);

        target.tvAddCardName = Utils.findRequiredViewAsType(source, R.id.tvAddCardName, "field 'tvAddCardName'", AppCompatTextView.class);
        // The lookup is split into findRequiredView and castView so the untyped View can be kept
        // for listener removal while the fragment receives it as a LinearLayout.
        View llAddCardUserName = Utils.findRequiredView(source, R.id.llAddCardUserName, "field 'llAddCardUserName' and method 'onViewClicked'");
        target.llAddCardUserName = Utils.castView(llAddCardUserName, R.id.llAddCardUserName, "field 'llAddCardUserName'", LinearLayout.class);
        llAddCardUserNameView = llAddCardUserName;
        // DebouncingOnClickListener ignores a tap that follows another debounced tap before the
        // main thread has run its re-enable step, which keeps a quick double tap from firing
        // onViewClicked twice.
        llAddCardUserName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // target is final so this anonymous listener can capture it; the row itself is
                // passed, and its id tells the fragment which row was tapped.
                target.onViewClicked(view);

            }
        });


        // This follows the same pattern as the user-name row: a label view, then a clickable row
        // whose tap is forwarded to onViewClicked.
        target.tvAddCardTitle = Utils.findRequiredViewAsType(source, R.id.tvAddCardTitle, "field 'tvAddCardTitle'", AppCompatTextView.class);
        View llAddCardTitle = Utils.findRequiredView(source, R.id.llAddCardTitle, "field 'llAddCardTitle' and method 'onViewClicked'");
        target.llAddCardTitle = Utils.castView(llAddCardTitle, R.id.llAddCardTitle, "field 'llAddCardTitle'", LinearLayout.class);
        llAddCardTitleView=llAddCardTitle;
        llAddCardTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.tvAddCardCompany = Utils.findRequiredViewAsType(source, R.id.tvAddCardCompany, "field 'tvAddCardCompany'", AppCompatTextView.class);
        View llAddCardCompany = Utils.findRequiredView(source, R.id.llAddCardCompany, "field 'llAddCardCompany' and method 'onViewClicked'");
        target.llAddCardCompany = Utils.castView(llAddCardCompany, R.id.llAddCardCompany, "field 'llAddCardCompany'", LinearLayout.class);
        llAddCardCompanyView=llAddCardCompany;
        llAddCardCompany.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);

            }
        });

        // The phone, email, web address, address and social media rows below repeat this
        // label-plus-row binding unchanged.
        target.tvAddCardPhone = Utils.findRequiredViewAsType(source, R.id.tvAddCardPhone, "field 'tvAddCardPhone'", AppCompatTextView.class);
        View llAddCardPhone = Utils.findRequiredView(source, R.id.llAddCardPhone, "field 'llAddCardPhone' and method 'onViewClicked'");
        target.llAddCardPhone = Utils.castView(llAddCardPhone, R.id.llAddCardPhone, "field 'llAddCardPhone'", LinearLayout.class);
        llAddCardPhoneView=llAddCardPhone;
        llAddCardPhone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);

            }
        });

        target.tvAddCardEmail = Utils.findRequiredViewAsType(source, R.id.tvAddCardEmail, "field 'tvAddCardEmail'", AppCompatTextView.class);
        View llAddCardEmail = Utils.findRequiredView(source, R.id.llAddCardEmail, "field 'llAddCardEmail' and method 'onViewClicked'");
        target.llAddCardEmail = Utils.castView(llAddCardEmail, R.id.llAddCardEmail, "field 'llAddCardEmail'", LinearLayout.class);
        llAddCardEmailView=llAddCardEmail;
        llAddCardEmail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);

            }
        });

        target.tvAddCardWebAddress = Utils.findRequiredViewAsType(source, R.id.tvAddCardWebAddress, "field 'tvAddCardWebAddress'", AppCompatTextView.class);
        View llAddCardWebAddress = Utils.findRequiredView(source, R.id.llAddCardWebAddress, "field 'llAddCardWebAddress' and method 'onViewClicked'");
        target.llAddCardWebAddress = Utils.castView(llAddCardWebAddress, R.id.llAddCardWebAddress, "field 'llAddCardWebAddress'", LinearLayout.class);
        llAddCardWebAddressView=llAddCardWebAddress;
        llAddCardWebAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);

            }
        });

        target.tvAddCardAddress = Utils.findRequiredViewAsType(source, R.id.tvAddCardAddress, "field 'tvAddCardAddress'", AppCompatTextView.class);
        View llAddCardAddress = Utils.findRequiredView(source, R.id.llAddCardAddress, "field 'llAddCardAddress' and method 'onViewClicked'");
        target.llAddCardAddress = Utils.castView(llAddCardAddress, R.id.llAddCardAddress, "field 'llAddCardAddress'", LinearLayout.class);
        llAddCardAddressView=llAddCardAddress;
        llAddCardAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);

            }
        });

        target.tvAddCardSocialMedia = Utils.findRequiredViewAsType(source, R.id.tvAddCardSocialMedia, "field 'tvAddCardSocialMedia'", AppCompatTextView.class);
        View llAddCardSocialMedia = Utils.findRequiredView(source, R.id.llAddCardSocialMedia, "field 'llAddCardSocialMedia' and method 'onViewClicked'");
        target.llAddCardSocialMedia = Utils.castView(llAddCardSocialMedia, R.id.llAddCardSocialMedia, "field 'llAddCardSocialMedia'", LinearLayout.class);
        llAddCardSocialMediaView=llAddCardSocialMedia;
        llAddCardSocialMedia.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);

            }
        });

        // The attach-document and logo rows have no matching label view, so only the row and its
        // listener are bound.
        View llAttachDocument = Utils.findRequiredView(source, R.id.llAttachDocument, "field 'llAttachDocument' and method 'onViewClicked'");
        target.llAttachDocument = Utils.castView(llAttachDocument, R.id.llAttachDocument, "field 'llAttachDocument'", LinearLayout.class);
        llAttachDocumentView=llAttachDocument;
        llAttachDocument.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);

            }
        });

        View llAddLogo = Utils.findRequiredView(source, R.id.llAddLogo, "field 'llAddLogo' and method 'onViewClicked'");
        target.llAddLogo = Utils.castView(llAddLogo, R.id.llAddLogo, "field 'llAddLogo'", LinearLayout.class);
        llAddLogoView=llAddLogo;
        llAddLogo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);

            }
        });

        // The title array is read from the resources of the layout view's context, not found by
        // view id, so unbind has nothing to clear for it.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.dashBoardCellTitle = res.getStringArray(R.array.dash_board_cell_title);
    }

    @Override
    public void unbind() {
        // Copying to a local lets the method null this.target before doing anything else, so a
        // second unbind always hits the exception above.
        AddEditCardFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to views of this layout;
        // dashBoardCellTitle is left as it is.
        target.bottomNavCard = null;
        target.tvAddCardName = null;
        target.llAddCardUserName = null;
        target.tvAddCardTitle = null;
        target.llAddCardTitle = null;
        target.tvAddCardCompany = null;
        target.llAddCardCompany = null;
        target.tvAddCardPhone = null;
        target.llAddCardPhone = null;
        target.tvAddCardEmail = null;
        target.llAddCardEmail = null;
        target.tvAddCardWebAddress = null;
        target.llAddCardWebAddress = null;
        target.tvAddCardAddress = null;
        target.llAddCardAddress = null;
        target.tvAddCardSocialMedia = null;
        target.llAddCardSocialMedia = null;
        target.llAttachDocument = null;
        target.llAddLogo = null;

        // Listeners are removed through the saved views because the fragment fields above are
        // already null; clearing them also drops each anonymous listener's hold on the fragment.
        llAddCardUserNameView.setOnClickListener(null);
        llAddCardUserNameView = null;
        llAddCardTitleView.setOnClickListener(null);
        llAddCardTitleView = null;
        llAddCardCompanyView.setOnClickListener(null);
        llAddCardCompanyView = null;
        llAddCardPhoneView.setOnClickListener(null);
        llAddCardPhoneView = null;
        llAddCardEmailView.setOnClickListener(null);
        llAddCardEmailView = null;
        llAddCardWebAddressView.setOnClickListener(null);
        llAddCardWebAddressView = null;
        llAddCardAddressView.setOnClickListener(null);
        llAddCardAddressView = null;
        llAddCardSocialMediaView.setOnClickListener(null);
        llAddCardSocialMediaView = null;
        llAttachDocumentView.setOnClickListener(null);
        llAttachDocumentView = null;
        llAddLogoView.setOnClickListener(null);
        llAddLogoView = null;
    }
}
