/*
 * Dialog that lets the user pick three colors, primary, secondary and sidebar, each through a
 * color picker, and then sends them as a new theme through the presenter. A click on one of the
 * three swatches opens the picker with a request number 1, 2 or 3. That number later tells the
 * pick callback which field and swatch to update. The confirm button requires all three color
 * strings to be non-blank before calling the presenter. The presenter reports back through the
 * BaseView methods; on success the returned theme list is written into the cached app
 * configuration and the listener gets a positive click.
 */
package com.c7.android.switchit.ui.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseDialogFragment;
import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.base.model.ConfingData;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.dashboard.card.model.responce.theme.ThemeResponce;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.UserProfile;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.c7.android.switchit.view.SwitchItLoading;
import com.c7.android.switchit.view.colorpicker.ColorPickerDialog;

public class ChooseTheme extends BaseDialogFragment implements BaseView {

    @BindView(R.id.tvDialogProfileListHeader)
    AppCompatTextView tvDialogProfileListHeader;
    @BindView(R.id.tvPrimaryColor)
    AppCompatTextView tvPrimaryColor;
    @BindView(R.id.imgPrimary)
    AppCompatImageView imgPrimary;
    @BindView(R.id.tvSecondaryColor)
    AppCompatTextView tvSecondaryColor;
    @BindView(R.id.imgSecondary)
    AppCompatImageView imgSecondary;
    @BindView(R.id.tvSideBarColor)
    AppCompatTextView tvSideBarColor;
    @BindView(R.id.imgSideBar)
    AppCompatImageView imgSideBar;
    @BindView(R.id.btnYes)
    AppCompatButton btnYes;
    @BindView(R.id.btnNo)
    AppCompatButton btnNo;
    /**
     * Each color starts empty and is filled only by the picker callback with a string such as
     * "#112233"; an empty value is what blocks the confirm button.
     */
    private String primaryColor = "";
    private String secondaryColor = "";
    private String sideBarColor = "";
    /**
     * Both are created in onViewCreated, so showWait, removeWait and the confirm request rely on
     * the view having been created first.
     */
    private BasePresenter basePresenter;
    private SwitchItLoading switchItLoading;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets this fragment as its BaseView, which is how showWait, removeWait,
        // onFailure and onResponceSuccess are reached for the request made on confirm.
        basePresenter = new BasePresenter(this, getActivity());
        switchItLoading = new SwitchItLoading();
    }

    @OnClick({R.id.imgPrimary, R.id.imgSecondary, R.id.imgSideBar, R.id.btnYes, R.id.btnNo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgPrimary:
                openColorPicker(1);
                break;
            case R.id.imgSecondary:
                openColorPicker(2);
                break;
            case R.id.imgSideBar:
                openColorPicker(3);
                break;
            case R.id.btnYes:
                // Checks run in the order primary, secondary, sidebar, so only the first missing
                // color is reported; for example, with only primary chosen, the message asks for
                // the secondary color.
                if (Utils.isBlank(primaryColor))
                    Utils.showSnackBar(btnYes, "Select Primary Color");
                else if (Utils.isBlank(secondaryColor))
                    Utils.showSnackBar(btnYes, "Select Secondary Color");
                else if (Utils.isBlank(sideBarColor))
                    Utils.showSnackBar(btnYes, "Select Sidebar Color");
                else {
                    Bundle bundle = new Bundle();
                    // theme_id and name are sent as empty strings; only the three colors carry
                    // user input.
                    bundle.putString("theme_id", "");
                    bundle.putString("name", "");
                    bundle.putString("primary_color", primaryColor);
                    bundle.putString("secondary_color", secondaryColor);
                    bundle.putString("sidebar_color", sideBarColor);
                    // The reply is parsed as ThemeResponce and delivered to onResponceSuccess or
                    // onFailure on this fragment.
                    basePresenter.doApiCall(Constant.RetroRequestCode.RETRO_ADD_THEME, bundle, ThemeResponce.class);
                }
                break;
            case R.id.btnNo:
                // dialog, requestCode, bundle and alertListener are inherited; with no listener
                // set, tapping No does nothing and the dialog stays open.
                if (alertListener != null) {
                    dialog.dismiss();
                    alertListener.onNegativeClick(dialog, requestCode, bundle);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Not cancelable means the back key does not cancel the dialog; if cancel is triggered
        // anyway, the listener reports a negative click just like the No button.
        dialog.setCancelable(false);
        dialog.setOnCancelListener(dialogInterface -> {
            if (alertListener != null) {
                alertListener.onNegativeClick(dialog, requestCode, bundle);
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens a picker titled for the requested color: req 1 means primary, 2 means secondary, and
     * any other value means sidebar, both for the title and for the field the pick updates.
     */
    private void openColorPicker(final int req) {
        final ColorPickerDialog mColorPickerDialog;
        mColorPickerDialog = ColorPickerDialog.createColorPickerDialog(getActivity());
        mColorPickerDialog.hideOpacityBar();
        mColorPickerDialog.hideColorComponentsInfo();
        if (req == 1)
            mColorPickerDialog.setDialogTitle(getString(R.string.select_primary_color));
        else if (req == 2)
            mColorPickerDialog.setDialogTitle(getString(R.string.select_secondary_color));
        else
            mColorPickerDialog.setDialogTitle(getString(R.string.select_sidebar_color));

        mColorPickerDialog.setNegativeActionTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
        mColorPickerDialog.setPositiveActionTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
        mColorPickerDialog.setHexaDecimalTextColor(Color.parseColor("#000000"));
        mColorPickerDialog.show();
        // Each call builds a fresh picker whose listener captures req, so a pick from one picker
        // only touches the swatch that opened it.
        mColorPickerDialog.setOnColorPickedListener((pickedId, pickedColor) -> {
            // Keeps the text from the fourth character on and prefixes "#"; for example, a picked
            // value of "#FF112233" becomes "#112233".
            String primary_color = "#" + pickedColor.substring(3);
            if (req == 1) {
                // Clearing the image resource lets the new background color show across the
                // swatch.
                imgPrimary.setImageResource(0);
                primaryColor = primary_color;
                imgPrimary.setBackgroundColor(Color.parseColor(primary_color));
            } else if (req == 2) {
                imgSecondary.setImageResource(0);
                secondaryColor = primary_color;
                imgSecondary.setBackgroundColor(Color.parseColor(primary_color));
            } else {
                imgSideBar.setImageResource(0);
                sideBarColor = primary_color;
                imgSideBar.setBackgroundColor(Color.parseColor(primary_color));
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_select_theme;
    }

    @Override
    public void showWait() {
        switchItLoading.showDialog(getActivity());
    }

    @Override
    public void removeWait() {
        switchItLoading.dismisDialog();
    }

    @Override
    public void onFailure(int apiCode, String msg) {
        // The server message is shown in a snackbar anchored on the confirm button and the dialog
        // stays open, so the user can confirm again.
        Utils.showSnackBar(btnYes, msg);
    }

    @Override
    public <T> void onResponceSuccess(int apiCode, Class<T> responseCls, T responce, Bundle bundle) {
        // The cast relies on the add-theme call being the only request this dialog makes, so
        // apiCode is not checked.
        ThemeResponce model = (ThemeResponce) responce;
        ConfingData mAppConfigurationModel = UserProfile.getAppConfigurationModel();
        // Only the themes list of the cached configuration is replaced; the whole model is then
        // saved again under "configurationModel" so the new list persists.
        mAppConfigurationModel.getData().setThemes(model.getData().getThemes());
        SharedPrefsHelper.put("configurationModel", ConfingData.class, mAppConfigurationModel);
        // Dismisses before notifying, and passes a new empty Bundle rather than the inherited one.
        if (alertListener != null) {
            dialog.dismiss();
            alertListener.onPositiveClick(dialog, requestCode, new Bundle());

        }

    }

    /**
     * Fills the fields of one ChooseTheme created in the constructor; build returns that same
     * instance, so calling build twice yields the same dialog.
     */
    public static class Builder {
        ChooseTheme alertDialogFragment;

        public Builder() {
            alertDialogFragment = new ChooseTheme();
        }

        /**
         * @param title positive button title
         * @return Builder
         */
        public Builder setPositiveButtonText(String title) {
            alertDialogFragment.positiveText = title;
            return this;
        }

        /**
         * @param message negative button title
         * @return Builder
         */
        public Builder setNegativeButtonText(String message) {
            alertDialogFragment.negativeText = message;
            return this;
        }

        /**
         * @param dialogId request code
         * @return Builder
         */
        public Builder setDialogId(int dialogId) {
            alertDialogFragment.requestCode = dialogId;
            return this;
        }

        /**
         * @param listener onclick callback
         * @return Builder
         */
        public Builder setCallback(OnDialogClickListener listener) {
            alertDialogFragment.alertListener = listener;
            return this;
        }

        /**
         *
         * @param title dialog title
         * @return Builder
         */
        public Builder setDialogTitle(String title) {
            alertDialogFragment.titleText = title;
            return this;
        }


        public ChooseTheme build() {
            return alertDialogFragment;
        }

    }
}
