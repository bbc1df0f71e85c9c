/*
 * Shows a dialog where the user edits a list of website strings, one text field per RecyclerView
 * row. The list starts from the Builder, or from a single blank row. Only purchased users can add
 * rows; others are sent to a purchase screen. Rows are removed through the adapter's item-click
 * callback. Row fields can hold newer text than the list, so several handlers copy on-screen text
 * back into the list before using it. On the positive button, any field containing a comma blocks
 * submission. Otherwise blanks and duplicates are dropped, and the remaining entries are joined
 * with commas into the bundle passed to the listener.
 */
package com.c7.android.switchit.ui.dialogs;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseDialogFragment;
import com.c7.android.switchit.ui.dashboard.FragmentContainerActivity;
import com.c7.android.switchit.ui.dashboard.card.addAdditionalWebSite.AddAdditionalWebsiteAdapter;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.c7.android.switchit.utils.listner.OnRVItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;

public class AddAdditionalWebsiteDialog extends BaseDialogFragment implements OnRVItemClickListener {

    /**
     * Bundle key under which the joined website string is handed to the positive callback.
     */
    public static final String ET_WEBSITE_TEXT = "et_input_text";
    public static final String ET_TAG = "TAG";
    @BindView(R.id.tvDialogOneHeader)
    AppCompatTextView tvDialogOneHeader;
    @BindView(R.id.rvAdditionalWebsite)
    RecyclerView rvAdditionalWebsite;
    @BindView(R.id.btnNo)
    AppCompatButton btnNo;
    @BindView(R.id.btnYes)
    AppCompatButton btnYes;
    @BindView(R.id.btnAddAdditionalWebsite)
    AppCompatButton btnAddAdditionalWebsite;
    /**
     * Backing list for the adapter. Each index matches a row, and every change here is followed by
     * the matching notify call.
     */
    private ArrayList<String> webSiteItems = new ArrayList<>();
    private boolean requried = false;
    private String tag;
    private String hintMessage;
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private String inputText;
    /**
     * Holds the Builder's extras and is reused as the callback bundle. It is replaced with a fresh
     * bundle when the purchase screen is opened.
     */
    Bundle bundle;
    private AddAdditionalWebsiteAdapter addAdditionalWebsiteAdapter;
    private AwesomeValidation mAwesomeValidation;

    public AddAdditionalWebsiteDialog() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        btnNo.setText(negativeText);
        btnYes.setText(positiveText);
        if (!TextUtils.isEmpty(titleText))
            tvDialogOneHeader.setText(titleText);

        // The cast requires the layout to give this button a GradientDrawable background. The
        // stroke and text colour show whether adding rows is available to the user.
        GradientDrawable drawable = (GradientDrawable) btnAddAdditionalWebsite.getBackground();
        if (UserProfile.isUserPurchased()) {
            drawable.setStroke(2, Objects.requireNonNull(getActivity()).getResources().getColor(R.color.primary));
            btnAddAdditionalWebsite.setTextColor(getActivity().getResources().getColor(R.color.primary));
        } else {
            drawable.setStroke(2, Objects.requireNonNull(getActivity()).getResources().getColor(R.color.aaDarkGray));
            btnAddAdditionalWebsite.setTextColor(getActivity().getResources().getColor(R.color.aaDarkGray));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvAdditionalWebsite.setLayoutManager(layoutManager);
        addAdditionalWebsiteAdapter = new AddAdditionalWebsiteAdapter(R.layout.item_add_website, this,
                rvAdditionalWebsite);
        rvAdditionalWebsite.setAdapter(addAdditionalWebsiteAdapter);

        // Guarantees at least one row, so an empty or unset list still shows a field to type in.
        if (webSiteItems.isEmpty()) {
            webSiteItems.add("");
        }
        addAdditionalWebsiteAdapter.setWebSiteItems(webSiteItems);

        // Sizes the list from its starting count; for example, six supplied items cap the list at
        // five header heights.
        adjustRecyclerViewHeight();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Always keeps one row: a click is ignored when only one row remains, or when the position
        // is -1 (no adapter position).
        if (webSiteItems.size() != 1 && position != -1) {
            webSiteItems.remove(position);
            adjustRecyclerViewHeight();
            addAdditionalWebsiteAdapter.notifyItemRemoved(position);
            // Slot 0 is refreshed from an on-screen field before the row is rebound.
            if (webSiteItems.size() == 1) {
                // Row 0's field may hold text not yet in the list. Copying it and then calling
                // notifyItemChanged rebinds the row with that text.
                RecyclerView.ViewHolder viewHolder = rvAdditionalWebsite.findViewHolderForAdapterPosition(0);
                if (viewHolder != null) {
                    AppCompatEditText etWebsite = viewHolder.itemView.findViewById(R.id.etWebsite);
                    webSiteItems.set(0, etWebsite.getText().toString());
                    addAdditionalWebsiteAdapter.notifyItemChanged(0);
                }
            }
        }
    }

    /**
     * Drops every entry that Utils.isBlank reports as blank. It removes through the iterator,
     * because removing from the list directly inside the loop would throw.
     */
    private void removeBlankItemFromList() {
        Iterator<String> it = webSiteItems.iterator();
        while (it.hasNext()) {
            String s = it.next();
            if (Utils.isBlank(s)) {
                it.remove();
            }
        }
    }

    /**
     * Adjust the recycler height when item is removed or added dynamically
     * WRAP_CONTENT when item in recycler is less than 5
     * else five times the header height;
     */
    private void adjustRecyclerViewHeight() {
        ViewGroup.LayoutParams params = rvAdditionalWebsite.getLayoutParams();
        if (webSiteItems.size() < 5) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rvAdditionalWebsite.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params2 = tvDialogOneHeader.getLayoutParams();
            // For example, a header layout height of 48 px gives a 240 px list, and any further
            // rows scroll within it.
            params.height = params2.height * 5;
            rvAdditionalWebsite.setLayoutParams(params);
        }
    }

    @OnClick({R.id.btnAddAdditionalWebsite, R.id.btnNo, R.id.btnYes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddAdditionalWebsite:
                if (UserProfile.isUserPurchased()) {
                    // Appends a blank row and notifies the insert at the new last index, then
                    // resizes and scrolls to it. With three rows, the new row is index 3.
                    webSiteItems.add("");
                    addAdditionalWebsiteAdapter.notifyItemInserted(webSiteItems.size() - 1);
                    adjustRecyclerViewHeight();
                    rvAdditionalWebsite.scrollToPosition(webSiteItems.size() - 1);
                    if (!webSiteItems.isEmpty()) {

                        // Row 0 has no view while it is not laid out, and the copy is then skipped.
                        RecyclerView.ViewHolder viewHolder = rvAdditionalWebsite.findViewHolderForAdapterPosition(0);
                        View holder = viewHolder != null ? viewHolder.itemView : null;

                        if (holder != null) {
                            AppCompatEditText etWebsite =
                                    holder.findViewById(R.id.etWebsite);
                            webSiteItems.set(0, etWebsite.getText().toString());
                            addAdditionalWebsiteAdapter.notifyItemChanged(0);
                        }
                    }
                } else {
                    // Opens the purchase screen only while the host activity exists and is not
                    // finishing, using request code 1.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        bundle = new Bundle();
                        bundle.putInt(Constant.Keys.KEY_FROM, Constant.FragmentType.FRAGMENT_17_PURCHASE);
                        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                        getActivity().overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
                    }
                }
                break;
            case R.id.btnNo:
                // The negative callback receives the current bundle. Blanks are then stripped, and
                // this also changes the caller's list object when it came from setWebsite.
                alertListener.onNegativeClick(dialog, requestCode, bundle);
                removeBlankItemFromList();
                dialog.dismiss();
                break;
            case R.id.btnYes:
                // The validator returns true on error, so this branch runs only when no visible
                // field contains a comma. The call also copies visible rows' text into the list
                // first.
                if (!validateAndGetLatestValueInModal()) {
                    removeBlankItemFromList();
                    // At this point validation has passed
                    // remove all duplicates then join the list as a comma separated string without brackets and spaces
                    LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>(webSiteItems);
                    ArrayList<String> itemWithoutDupe = new ArrayList<>(linkedHashSet);
                    // Example: entries "a.com", "", "b.com", "a.com" become [a.com, b.com] and
                    // then "a.com,b.com". Removing every space also strips spaces inside entries.
                    String websites = itemWithoutDupe.toString().replace("[", "").replace("]", "").replace(" ", "");
                    // A new bundle is made only when no extras were supplied, so supplied extras
                    // are returned with the result key added.
                    if (bundle == null)
                        bundle = new Bundle();
                    bundle.putString(ET_WEBSITE_TEXT, websites);
                    alertListener.onPositiveClick(dialog, requestCode, bundle);
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * Returns true if any field contains a comma and marks that field with an error. Every
     * attached row's text is copied into the list at the same index. Rows with no attached view
     * keep the text the adapter stored as it was typed.
     */
    private boolean validateAndGetLatestValueInModal() {
        boolean isError = false;
        for (int i = 0; i < webSiteItems.size(); i++) {
            RecyclerView.ViewHolder viewHolder = rvAdditionalWebsite.findViewHolderForAdapterPosition(i);
            View holder = viewHolder != null ? viewHolder.itemView : null;
            if (holder != null) {
                AppCompatEditText etWebsite = holder.findViewById(R.id.etWebsite);
                // Marks the field but keeps looping, so every field containing a comma gets its
                // own error.
                if (etWebsite.getText() != null && etWebsite.getText().toString().contains(",")) {
                    etWebsite.setError("Please Enter valid website.");
                    isError = true;
                }
                webSiteItems.set(i, etWebsite.getText().toString());
            }
        }
        return isError;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dialog_add_additional_website;
    }


    /**
     * Fills one dialog instance field by field. build returns that same instance, so a setter
     * called after build still changes the dialog.
     */
    public static class Builder {

        AddAdditionalWebsiteDialog addAdditionalWebsiteDialog = new AddAdditionalWebsiteDialog();

        public Builder setPositiveButtonText(String positiveText) {
            addAdditionalWebsiteDialog.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeButtonText(String negativeText) {
            addAdditionalWebsiteDialog.negativeText = negativeText;
            return this;
        }

        public Builder setDialogId(int dialogId) {
            addAdditionalWebsiteDialog.requestCode = dialogId;
            return this;
        }

        public Builder setExtras(Bundle bundle) {
            addAdditionalWebsiteDialog.bundle = bundle;
            return this;
        }

        public AddAdditionalWebsiteDialog.Builder setCallback(OnDialogClickListener callback) {
            addAdditionalWebsiteDialog.alertListener = callback;
            return this;
        }

        public AddAdditionalWebsiteDialog.Builder setTag(String tag) {
            addAdditionalWebsiteDialog.tag = tag;
            return this;
        }

        public AddAdditionalWebsiteDialog.Builder setHintText(String hintText) {
            addAdditionalWebsiteDialog.hintMessage = hintText;
            return this;
        }

        /**
         * Stores the caller's list itself, not a copy. Rows added, edited, removed or
         * blank-stripped in the dialog therefore show up in that list.
         */
        public Builder setWebsite(ArrayList<String> webSiteItems) {
            addAdditionalWebsiteDialog.webSiteItems = webSiteItems;
            return this;
        }

        public Builder setInputType(int inputType) {
            addAdditionalWebsiteDialog.inputType = inputType;
            return this;
        }

        public Builder setDialogTitle(String titleText) {
            addAdditionalWebsiteDialog.titleText = titleText;
            return this;
        }

        /**
         * Makes the dialog non-cancelable and sets the error message in one call.
         */
        public AddAdditionalWebsiteDialog.Builder setCompulsory(String errorString) {
            addAdditionalWebsiteDialog.cancelable = false;
            addAdditionalWebsiteDialog.errorMessage = errorString;
            return this;
        }

        public AddAdditionalWebsiteDialog.Builder setErrorMessage(String errorMessage) {
            addAdditionalWebsiteDialog.errorMessage = errorMessage;
            return this;
        }


        public Builder isEmailRequried(boolean required) {
            addAdditionalWebsiteDialog.requried = required;
            return this;
        }

        public AddAdditionalWebsiteDialog build() {
            return addAdditionalWebsiteDialog;
        }
    }
}
