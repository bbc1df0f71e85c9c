/*
 * A dialog fragment for choosing a logo image and its size, built through the nested Builder and
 * reporting to the OnDialogClickListener under Constant.ACTION_ITEM_IMAGE_LOGO. onViewCreated
 * shows the name of an existing logo and checks the radio button matching the preset size, and a
 * listener keeps logoSize in step with later radio changes. Add Logo opens the PictureSelector
 * gallery, and onActivityResult stores the picked image as mediaPath. Yes sends either that local
 * path or the existing name together with the size, while Remove asks for confirmation and then
 * sends a removal flag.
 */
package com.c7.android.switchit.ui.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseDialogFragment;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.c7.android.switchit.utils.GlideImageEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class AddLogoDialog extends BaseDialogFragment {

    /**
     * Bundle key for the removal flag. Its value differs from the attachment dialog's removal key.
     */
    public static String IS_REMOVE_LOGO = "IS_REMOVE_ATTACHMENT";


    @BindView(R.id.tvDialogOneHeader)
    AppCompatTextView tvDialogOneHeader;
    @BindView(R.id.btnNo)
    AppCompatButton btnNo;
    @BindView(R.id.btnYes)
    AppCompatButton btnYes;
    @BindView(R.id.rgIconSize)
    RadioGroup rgIconSize;
    @BindView(R.id.btnAddLogo)
    AppCompatButton btnAddLogo;
    @BindView(R.id.tvFileName)
    AppCompatTextView tvFileName;
    @BindView(R.id.btnRemoveLogo)
    AppCompatButton btnRemoveLogo;
    /**
     * logoUrl is the existing logo passed through the Builder. mediaPath stays null until a
     * gallery pick succeeds and then takes precedence over logoUrl on Yes.
     */
    private String logoUrl, mediaPath;
    /**
     * Size as used by the radio buttons: 25, 50 or 75, with 75 (large) as the default.
     */
    private int logoSize = 75;
    private Fragment context;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dialog_add_logo;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!Utils.isEmpty(logoUrl)) {
            // Shows only the last path segment; for "a/b/logo.png" the split gives three parts and
            // the label reads "logo.png".
            tvFileName.setText(logoUrl.split("/")[logoUrl.split("/").length - 1]);
            btnRemoveLogo.setVisibility(View.VISIBLE);


        } else {
            btnRemoveLogo.setVisibility(View.GONE);
        }

        // Radio children are matched by position: 25, 50 and 75 check the first, second and third
        // child. Any other value, including zero, leaves none checked while logoSize keeps that
        // value. The cast requires each of those children to be an AppCompatRadioButton.
        if(logoSize !=0){
            switch (logoSize){
                case 25:
                    ( (AppCompatRadioButton)rgIconSize.getChildAt(0)).setChecked(true);
                    break;
                case 50:
                    ( (AppCompatRadioButton)rgIconSize.getChildAt(1)).setChecked(true);
                    break;
                case 75:
                    ( (AppCompatRadioButton)rgIconSize.getChildAt(2)).setChecked(true);
                    break;
            }
        }

        // Registered after the preset check, so setting the initial button does not pass through
        // this listener; later user choices map the three ids back to 25, 50 and 75.
        rgIconSize.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbSmall:
                    logoSize = 25;
                    break;
                case R.id.rbMedium:
                    logoSize = 50;
                    break;
                case R.id.rbLarge:
                    logoSize = 75;
                    break;
            }
        });
    }

    @OnClick({R.id.btnYes, R.id.btnNo,R.id.btnAddLogo, R.id.btnRemoveLogo})
    public void onViewClicked(View view) {
        // A fresh Bundle for each click, so results never carry data from an earlier click or from
        // the caller.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btnYes:

                // Either a new pick or an existing logo is required; with neither, a toast is
                // shown and the dialog stays open.
                if (mediaPath != null || !Utils.isEmpty(logoUrl)) {
                    dismiss();
                    if (mediaPath != null) {
                        // A new pick goes out as a local file path under "logo_url". Otherwise the
                        // existing logo is identified only by its shown name under "uploded_logo".
                        bundle.putString("logo_url", mediaPath);
                    } else {
                        bundle.putString("uploded_logo", tvFileName.getText().toString());
                    }

                    bundle.putInt("logo_size", logoSize);
                    alertListener.onPositiveClick(dialog, Constant.ACTION_ITEM_IMAGE_LOGO, bundle);
                } else {
                    Utils.showToast(getActivity(), getString(R.string.empty_logo_message));
                }
                break;
            case R.id.btnNo:

                dismiss();
                break;
            case R.id.btnAddLogo:
                // The pick returns to this fragment's onActivityResult. Selection is limited to
                // one image, so the result handler reads only index 0.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideImageEngine.getInstance())
                        .theme(R.style.media_picker)
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .imageSpanCount(3)// 每行显示个数 int
                        .withAspectRatio(10, 10)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .isCamera(false)// 是否显示拍照按钮 true or false
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .compress(true)// 是否压缩 true or false
                        .cropCompressQuality(70)// 裁剪压缩质量 int
                        .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(Constant.ACTION_ITEM_IMAGE_LOGO);
                break;

            case R.id.btnRemoveLogo:


            // The confirmation is shown only while the activity is present and not finishing.
            if (getActivity()!=null && !getActivity().isFinishing()){
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.btn_remove_logo))
                        .setMessage(getString(R.string.txt_logo_remove_warning))
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {

                            // As with Yes, the dialog closes before the listener runs. The
                            // lambda's dialog parameter shadows the fragment field, so the
                            // listener gets the confirmation dialog, and the Bundle carries only
                            // the removal flag, not the size.
                            dismiss();
                            tvFileName.setText("");
                            btnRemoveLogo.setVisibility(View.GONE);
                            bundle.putBoolean(IS_REMOVE_LOGO, true);
                            alertListener.onPositiveClick(dialog, Constant.ACTION_ITEM_IMAGE_LOGO, bundle);

                        })
                        .setNegativeButton(android.R.string.no, null).show();
            }

                break;


        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled pick, leaves mediaPath and the label unchanged.
        if(resultCode==Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used: its real path becomes mediaPath, and its last
            // path segment becomes the label, so "/x/y/photo.jpg" shows "photo.jpg".
            mediaPath = selectList.get(0).getRealPath();
            String[] split = selectList.get(0).getRealPath().split("/");
            tvFileName.setText(split[split.length - 1]);
        }

    }

    /**
     * Same pattern as the attachment dialog's Builder: setters write straight into the one
     * instance that build returns.
     */
    public static class Builder {
        AddLogoDialog alertDialogFragment = new AddLogoDialog();

        public Builder setPositiveButtonText(String positiveText) {
            alertDialogFragment.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeButtonText(String negativeText) {
            alertDialogFragment.negativeText = negativeText;
            return this;
        }


        public Builder setCallback(OnDialogClickListener alertListener) {
            alertDialogFragment.alertListener = alertListener;
            return this;
        }


        public Builder setDialogTitle(String dialogTitle) {
            alertDialogFragment.titleText = dialogTitle;
            return this;
        }

        public Builder serLogoUrl(String logoUrl) {
            alertDialogFragment.logoUrl = logoUrl;
            return this;
        }


        public Builder setLogoSize(int logoSize) {
            alertDialogFragment.logoSize = logoSize;
            return this;
        }

        public Builder with(Fragment context){
            alertDialogFragment.context = context;
            return this;
        }

        public AddLogoDialog build() {
            return alertDialogFragment;
        }
    }


}
