/*
 * Lets the user pick a primary and a secondary color with a color picker and returns both hex
 * strings to an OnDialogClickListener under "primary_font_color" and "secondary_font_color". Both
 * colors start as white and can be preset through the Builder. onViewCreated paints the two image
 * swatches from them, and each picker result overwrites the matching field and swatch. The Yes
 * button reports with Constant.ACTION_ITEM_FONT_COLOR as its request code, not the Builder's id.
 * The BaseView callbacks show a loading dialog and failures in a snackbar, and a theme response is
 * saved into the stored configuration before a positive callback.
 */
package com.c7.android.switchit.ui.dialogs;

import android.content.DialogInterface;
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

public class ChooseFontColor extends BaseDialogFragment implements BaseView {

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
    @BindView(R.id.btnNo)
    AppCompatButton btnNo;
    @BindView(R.id.btnYes)
    AppCompatButton btnYes;
    private SwitchItLoading switchItLoading;
    /**
     * A Builder value must be a string Color.parseColor accepts, because onViewCreated parses it
     * directly and parseColor throws on anything else.
     */
    private String primaryColor = "#FFFFFF";
    private String secondaryColor = "#FFFFFF";

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_select_font;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created with this fragment as its BaseView; the reference is not kept here.
        new BasePresenter(this, getActivity());
        switchItLoading = new SwitchItLoading();
        // Clearing the image resource leaves only the background color visible as the swatch.
        if (!Utils.isEmpty(primaryColor)) {
            imgPrimary.setImageResource(0);
            imgPrimary.setBackgroundColor(Color.parseColor(primaryColor));
        }
        if (!Utils.isEmpty(secondaryColor)) {
            imgSecondary.setImageResource(0);
            imgSecondary.setBackgroundColor(Color.parseColor(secondaryColor));
        }
    }

    @OnClick({R.id.imgPrimary, R.id.imgSecondary, R.id.btnNo, R.id.btnYes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgPrimary:
                openColorPicker(1);
                break;
            case R.id.imgSecondary:
                openColorPicker(2);
                break;
            case R.id.btnNo:
                if (alertListener != null) {
                    dialog.dismiss();
                    alertListener.onNegativeClick(dialog, requestCode, bundle);
                }
                break;
            case R.id.btnYes:
                // With the white defaults both checks pass unless the Builder set a blank string.
                if (Utils.isBlank(primaryColor)) {
                    Utils.showSnackBar(btnYes, "Select Primary Color");
                } else if (Utils.isBlank(secondaryColor)) {
                    Utils.showSnackBar(btnYes, "Select Secondary Color");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("primary_font_color",primaryColor);
                    bundle.putString("secondary_font_color",secondaryColor);
                    // The dialog is not dismissed here, so closing it is left to the listener.
                    alertListener.onPositiveClick(dialog,Constant.ACTION_ITEM_FONT_COLOR,bundle);
                }
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because the dialog is not cancelable, the cancel listener below runs only when cancel()
        // is called on the dialog directly.
        dialog.setCancelable(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (alertListener != null) {
                    alertListener.onNegativeClick(dialog, requestCode, bundle);
                    dialog.dismiss();
                }

            }
        });
    }


    // flag 1 picks the primary color, any other value the secondary color
    private void openColorPicker(int flag) {
        // This local named dialog shadows the fragment's dialog field inside this method.
        final ColorPickerDialog dialog = ColorPickerDialog.createColorPickerDialog(getActivity());
        dialog.hideOpacityBar();
        dialog.hideColorComponentsInfo();
        if (flag == 1) {
            dialog.setDialogTitle(getString(R.string.select_primary_color));
        } else {
            dialog.setDialogTitle(getString(R.string.select_secondary_color));
        }
        dialog.setNegativeActionTextColor(this.getActivity().getResources().getColor(R.color.colorPrimary));
        dialog.setPositiveActionTextColor(this.getActivity().getResources().getColor(R.color.colorPrimary));
        dialog.setHexaDecimalTextColor(Color.parseColor("#000000"));
        // The picker starts at the chosen slot's current color only when both colors are
        // non-empty.
        if (!Utils.isEmpty(primaryColor) && !Utils.isEmpty(secondaryColor)) {
            dialog.setLastColor(flag == 1 ? primaryColor : secondaryColor);
        }
        dialog.show();
        dialog.setOnColorPickedListener((color, hexVal) -> {
            // For a value such as "#FF336699" this drops the "#" and the two alpha digits, giving
            // "#336699".
            hexVal = "#" + hexVal.substring(3);
            if (flag == 1) {
                imgPrimary.setImageResource(0);
                primaryColor = hexVal;
                imgPrimary.setBackgroundColor(Color.parseColor(primaryColor));
            } else {
                imgSecondary.setImageResource(0);
                secondaryColor = hexVal;
                imgSecondary.setBackgroundColor(Color.parseColor(secondaryColor));
            }
        });
    }

    @Override
    public void showWait() {
        // switchItLoading is created in onViewCreated, so these callbacks depend on the view
        // having been created.
        switchItLoading.showDialog(getActivity());
    }

    @Override
    public void removeWait() {
        switchItLoading.dismisDialog();
    }

    @Override
    public void onFailure(int status,String failureMesage) {
        Utils.showSnackBar(btnYes,failureMesage);
    }

    @Override
    public <T> void onResponceSuccess(int flag, Class<T> clazz, T o, Bundle data) {
        ThemeResponce themeResponce = (ThemeResponce) o;
        ConfingData confingData = UserProfile.getAppConfigurationModel();
        confingData.getData().setThemes(themeResponce.getData().getThemes());
        SharedPrefsHelper.put("configurationModel", ConfingData.class, confingData);
        if (alertListener != null) {
            dialog.dismiss();
            alertListener.onPositiveClick(dialog, requestCode, new Bundle());
        }
    }

    /**
     * Writes straight into a single fragment made in the constructor; build() returns that same
     * instance.
     */
    public static class Builder {

        ChooseFontColor alertDialogFragment;

        public Builder() {
            alertDialogFragment = new ChooseFontColor();
        }

        public Builder setPositiveButtonText(String positiveText) {
            alertDialogFragment.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeButtonText(String negativeText) {
            alertDialogFragment.negativeText = negativeText;
            return this;
        }

        public Builder setDialogId(int requestCode) {
            alertDialogFragment.requestCode = requestCode;
            return this;
        }

        public Builder setCallback(OnDialogClickListener callback) {
            alertDialogFragment.alertListener = callback;
            return this;
        }

        public Builder setDialogTitle(String title) {
            alertDialogFragment.titleText = title;
            return this;
        }

        public Builder setPrimaryColor(String colorCode) {
            alertDialogFragment.primaryColor = colorCode;
            return this;
        }

        public Builder setSecondaryColor(String colorCode) {
            alertDialogFragment.secondaryColor = colorCode;
            return this;
        }

        public ChooseFontColor build() {
            return alertDialogFragment;
        }
    }
}
