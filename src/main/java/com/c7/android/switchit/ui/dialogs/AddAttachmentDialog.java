/*
 * A dialog fragment that lets the user name an attachment and pick, keep or remove a file, then
 * reports the outcome in a Bundle to the OnDialogClickListener set through the nested Builder. The
 * Builder writes the initial text, hint, tag, existing file name and button labels straight into
 * fields, and onViewCreated copies them into the bound views. Add Attachment first asks for
 * storage read permission, then opens a system content chooser. onActivityResult turns the
 * chooser's result into filePath and a shown display name. Yes validates the typed name and sends
 * either the new file's URI or only the name and tag, while Remove asks for confirmation and then
 * sends a removal flag.
 */
package com.c7.android.switchit.ui.dialogs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseDialogFragment;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.luck.picture.lib.permissions.RxPermissions;

/**
 * Implements the editor-action listener only so it can register itself on the input field; see
 * onEditorAction for what that means.
 */
public class AddAttachmentDialog extends BaseDialogFragment implements TextView.OnEditorActionListener {

    /**
     * Bundle keys for the positive callback: ET_INPUT_TEXT holds the trimmed typed name, FILE_PATH
     * the content URI string of a newly picked file, ORIGINAL_FILE_NAME the name shown in
     * tvFileName, ET_TAG echoes the Builder tag, and IS_REMOVE_ATTACHMENT is set only by the
     * remove path.
     */
    public static final String ET_INPUT_TEXT = "et_input_text";
    public static final String FILE_PATH = "file_path";
    public static final String ORIGINAL_FILE_NAME = "original_file_name";
    public static final String IS_REMOVE_ATTACHMENT = "remove_attachment";
    public static final String ET_TAG = "TAG";


    /**
     * Result Bundle. It holds whatever setExtras passed, so the callback receives the caller's
     * extras plus the keys above, and it is created lazily only when no extras were given.
     */
    Bundle bundle;
    @BindView(R.id.tvDialogOneHeader)
    AppCompatTextView tvDialogOneHeader;
    @BindView(R.id.etDialogOneInput)
    AppCompatEditText etDialogOneInput;
    @BindView(R.id.btnNo)
    AppCompatButton btnNo;
    @BindView(R.id.btnYes)
    AppCompatButton btnYes;
    @BindView(R.id.btnAddAttachment)
    AppCompatButton btnAddAttachment;
    @BindView(R.id.tvFileName)
    AppCompatTextView tvFileName;
    @BindView(R.id.btnRemoveAttachment)
    AppCompatButton btnRemoveAttachment;
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private String hintMessage;
    private String inputText;
    private String tag;
    /**
     * Content URI string of a file picked in this session. While it is empty or null, Yes falls
     * back to the existing fileName.
     */
    private String filePath;
    /**
     * Name of an attachment that already exists, passed in through the Builder; it decides whether
     * the remove button starts visible.
     */
    private String fileName;

    /**
     * Created once per view; rules are attached to the input only when Yes is pressed.
     */
    private AwesomeValidation mAwesomeValidation;
    private String preFix;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dialog_add_attachment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);

        etDialogOneInput.setFocusable(true);
        etDialogOneInput.setInputType(inputType);
        etDialogOneInput.setOnEditorActionListener(this);
        // Labels the keyboard action as done; because onEditorAction returns false, the keyboard's
        // default handling of that action still runs.
        etDialogOneInput.setImeActionLabel(getString(R.string.done), EditorInfo.IME_ACTION_DONE);

        btnNo.setText(negativeText);
        btnYes.setText(positiveText);
        if (!TextUtils.isEmpty(titleText)) {
            tvDialogOneHeader.setText(titleText);
        }
        if (!TextUtils.isEmpty(hintMessage)) {
            etDialogOneInput.setHint(hintMessage);
        }

        if (!TextUtils.isEmpty(inputText)) {
            etDialogOneInput.setText(inputText);
            // Selecting the preset text lets the user replace it by typing straight away.
            etDialogOneInput.selectAll();
        }

        if (!TextUtils.isEmpty(fileName)) {
            tvFileName.setText(fileName);
            btnRemoveAttachment.setVisibility(View.VISIBLE);
        } else {
            btnRemoveAttachment.setVisibility(View.GONE);
        }

        // The remove button's background must be a GradientDrawable or this cast throws. The 2
        // pixel red stroke is skipped while the activity is absent or finishing.
        GradientDrawable drawable = (GradientDrawable) btnRemoveAttachment.getBackground();
        if (getActivity() != null && !getActivity().isFinishing())
            drawable.setStroke(2, getActivity().getResources().getColor(R.color.red));


    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the action unconsumed, so the field's default handling applies
        // and pressing done never submits the dialog.
        return false;
    }


    @SuppressLint("CheckResult")
    @OnClick({R.id.btnYes, R.id.btnNo, R.id.btnAddAttachment, R.id.btnRemoveAttachment})
    public void onViewClicked(View view) {
        // This local shadows the field, so the preset text held in the field is not overwritten by
        // what the user typed.
        String inputText;
        switch (view.getId()) {
            case R.id.btnYes:
                inputText = etDialogOneInput.getText().toString().trim();

                if (bundle == null) {
                    bundle = new Bundle();
                }


                // A newly picked file takes precedence: its URI, the shown display name, the typed
                // name and the tag all go into the Bundle.
                if (!Utils.isEmpty(filePath)) {
                    bundle.putString(ET_INPUT_TEXT, inputText);
                    bundle.putString(FILE_PATH, filePath);
                    bundle.putString(ORIGINAL_FILE_NAME, tvFileName.getText().toString());
                    bundle.putString(ET_TAG, tag);
                    // Name rule: the lookahead demands at least three characters, and the class
                    // allows only letters, digits, space and _@'.,!/#&-. For example, "ab" fails
                    // on length, "a*b" fails on the asterisk, and "Q3 report.pdf" passes.
                    mAwesomeValidation.addValidation(etDialogOneInput, "(?=^.{3,}$)^[ a-zA-Z0-9_@'.,!/#&-]*$", getString(R.string.err_please_enter_valid_file_name));

                    // The listener is called and the dialog closed only when validation passes;
                    // otherwise the dialog stays open.
                    if (mAwesomeValidation.validate()) {
                        alertListener.onPositiveClick(dialog, requestCode, bundle);
                        dialog.dismiss();
                    }
                } else if (!Utils.isEmpty(fileName)) {
                    bundle.putString(ET_INPUT_TEXT, inputText);
                    bundle.putString(ET_TAG, tag);
                    mAwesomeValidation.addValidation(etDialogOneInput, "(?=^.{3,}$)^[ a-zA-Z0-9_@'.,!/#&-]*$", getString(R.string.err_please_enter_valid_file_name));

                    if (mAwesomeValidation.validate()) {
                        alertListener.onPositiveClick(dialog, requestCode, bundle);
                        dialog.dismiss();
                    }
                } else {
                    if (getActivity() != null && !getActivity().isFinishing())
                        Utils.showToast(getActivity(), getActivity().getString(R.string.err_select_file));
                }


                break;
            case R.id.btnNo:
                // Cancel clears the picked file and closes the dialog without calling the
                // listener.
                tvFileName.setText("");
                filePath = "";
                dialog.dismiss();
                break;
            case R.id.btnAddAttachment:

                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (alertListener != null) {
                        RxPermissions rxPermissions = new RxPermissions(getActivity());
                        // requestEach emits a result for the permission. The chooser opens when
                        // the permission is granted and also when a rationale may be shown;
                        // otherwise the user is sent to this app's settings page.
                        rxPermissions.requestEach(android.Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {

                            if (permission.granted || permission.shouldShowRequestPermissionRationale) {
                                openAttachementChooser();
                            } else {
                                Utils.showToast(getActivity(), "Please give storage permission from settings.");
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                intent.setData(uri);
                                // The settings screen is started for a result so that
                                // onActivityResult can recheck the permission on return and open
                                // the chooser if it was granted there.
                                startActivityForResult(intent, Constant.ACTION_STORAGE_PERMISSION);
                            }


                        });
                    }
                }


                break;

            case R.id.btnRemoveAttachment:

                // Removal needs a second confirmation; choosing no only closes that prompt and
                // leaves every field as it was.
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.btn_remove_attachment))
                        .setMessage(getString(R.string.txt_attachment_remove_warning))
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                            tvFileName.setText("");
                            filePath = "";
                            btnRemoveAttachment.setVisibility(View.GONE);

                            if (bundle == null) {
                                bundle = new Bundle();
                            }
                            etDialogOneInput.setText("");
                            // The flag goes into the same Bundle, so any extras from setExtras
                            // ride along. The typed name is cleared from the field but not sent.
                            bundle.putBoolean(IS_REMOVE_ATTACHMENT, true);
                            // The lambda's dialog parameter shadows the fragment field, so the
                            // listener receives the confirmation dialog, while this.dialog refers
                            // to the fragment's own dialog.
                            alertListener.onPositiveClick(dialog, requestCode, bundle);
                            this.dialog.dismiss();

                        })
                        .setNegativeButton(android.R.string.no, null).show();

                break;
            default:
                break;
        }
    }

    /**
     * The chooser filters on EXTRA_MIME_TYPES. The setType value is the generic wildcard so that
     * the extra decides the list. The result comes back under 6000.
     */
    private void openAttachementChooser() {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");

        // Accepted types: any image, legacy and OpenXML spreadsheets, legacy and OpenXML
        // word-processing documents, and PDF.
        String[] mimeTypes = {"image/*", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/pdf"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(Intent.createChooser(intent, "Choose Attachment"), Constant.ACTION_ITEM_ATTACH_DOC);
    }


    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constant.ACTION_ITEM_ATTACH_DOC:
                // Every link in this chain must be present; a cancelled pick returns no data and
                // leaves all state unchanged.
                if (getContext() != null && getContext().getContentResolver() != null && data != null && data.getData() != null) {
                    Cursor returnCursor =
                            getContext().getContentResolver().query(data.getData(), new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                    if (returnCursor != null && returnCursor.moveToFirst()) {

                        String name = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                        // The URI string, not a filesystem path, is what Yes later sends under
                        // FILE_PATH.
                        filePath = data.getData().toString();

                        // An empty display name hides the label, which leaves an empty value for
                        // ORIGINAL_FILE_NAME.
                        if (!TextUtils.isEmpty(name)) {
                            tvFileName.setText(name);
                            tvFileName.setVisibility(View.VISIBLE);
                        } else {
                            tvFileName.setText("");
                            tvFileName.setVisibility(View.GONE);
                        }

                        // Visibility here follows fileName, the existing attachment passed through
                        // the Builder, not the file just picked.
                        if (!Utils.isEmpty(fileName)) {
                            btnRemoveAttachment.setVisibility(View.VISIBLE);
                        } else {
                            btnRemoveAttachment.setVisibility(View.GONE);
                        }

                        returnCursor.close();
                    }
                }
                break;
            case Constant.ACTION_STORAGE_PERMISSION:

                if (getActivity() != null && !getActivity().isFinishing()) {
                    // On return from the settings screen, the result code is ignored and the
                    // permission is checked directly.
                    int hasStoragePermission = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
                        openAttachementChooser();
                    }
                }
                break;
        }

    }

    /**
     * Fluent setters write into a single fragment instance created with the Builder. build returns
     * that same instance, so two calls to build yield one dialog, and values set after build still
     * reach it.
     */
    public static class Builder {
        AddAttachmentDialog alertDialogFragment = new AddAttachmentDialog();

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

        /**
         * The Bundle is stored by reference and later written into by the positive paths.
         */
        public Builder setExtras(Bundle bundle) {
            alertDialogFragment.bundle = bundle;
            return this;
        }


        public Builder setCallback(OnDialogClickListener alertListener) {
            alertDialogFragment.alertListener = alertListener;
            return this;
        }

        public Builder setTag(String tag) {
            alertDialogFragment.tag = tag;
            return this;
        }

        public Builder setHintText(String message) {
            alertDialogFragment.hintMessage = message;
            return this;
        }

        public Builder setText(String inputText) {
            alertDialogFragment.inputText = inputText;
            return this;
        }

        public Builder setInputType(int inputType) {
            alertDialogFragment.inputType = inputType;
            return this;
        }

        public Builder setDialogTitle(String dialogTitle) {
            alertDialogFragment.titleText = dialogTitle;
            return this;
        }

        public Builder setErrorMessage(String msg) {
            alertDialogFragment.errorMessage = msg;
            return this;
        }

        public Builder setFileName(String fileName) {
            alertDialogFragment.fileName = fileName;
            return this;
        }

        public AddAttachmentDialog build() {
            return alertDialogFragment;
        }
    }


}
