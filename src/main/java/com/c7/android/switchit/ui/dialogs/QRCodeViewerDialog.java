/*
 * Shows a card's QR code image and its deep link, and can save the image to the Downloads folder.
 * Builder puts the card, texts and callback on one instance before it is shown. onViewCreated
 * loads the card's QR URL with Glide into the image view and hides the progress bar once loading
 * ends, with or without success. Tapping the link copies it to the clipboard. btnYes closes the
 * dialog, while btnNo asks for storage write permission, and onPemissionGiven then queues a
 * DownloadManager request into a SwitchIt-QrCode folder under Downloads.
 */
package com.c7.android.switchit.ui.dialogs;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseDialogFragment;
import com.c7.android.switchit.ui.dashboard.contact.model.Card;
import com.c7.android.switchit.utils.Utils;
import com.c7.android.switchit.utils.listner.OnDialogClickListener;
import com.luck.picture.lib.permissions.Permission;

import java.io.File;
import java.util.Objects;

public class QRCodeViewerDialog extends BaseDialogFragment implements BaseDialogFragment.permissionCallback {

    /**
     * Set only through Builder.setDialogId.
     */
    protected int dialogId;
    @BindView(R.id.tvDialogNameHeader)
    AppCompatTextView tvDialogNameHeader;
    @BindView(R.id.btnYes)
    AppCompatButton btnYes;
    /**
     * Source of both the QR image URL and the deep link. When it is null, imageUrl stays null, so
     * no download is attempted.
     */
    Card shareCardModel;
    private DownloadManager downloadManager;
    /**
     * Id returned by DownloadManager.enqueue, or 0 when downloadFile could not queue the request.
     */
    private long downloadFileRef;
    private String imageUrl;
    private String folderName;
    private String fileName;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_qr_code_view;
    }

    @BindView(R.id.ivQrCode)
    AppCompatImageView ivQrCode;
    @BindView(R.id.tvQRCodeLink)
    AppCompatTextView tvQRCodeLink;
    @BindView(R.id.pbQRCode)
    ProgressBar pbQRCode;
    @BindView(R.id.tvQrCodeProfileName)
    AppCompatTextView tvQrCodeProfileName;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // titleText is inherited and is filled by Builder.setDialogTitle.
        tvDialogNameHeader.setText(titleText);
        if (shareCardModel != null) {
            imageUrl = shareCardModel.getQrcode();
        }
        // Both callbacks only hide the progress bar and return false, so Glide still applies the
        // loaded image, or its failure handling, to ivQrCode.
        Glide.with(getActivity()).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                pbQRCode.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                pbQRCode.setVisibility(View.GONE);
                return false;
            }
        }).into(ivQrCode);

        if (shareCardModel != null) {
            tvQRCodeLink.setText(shareCardModel.getDeepLink());
        }
        // The listener is set even with no card, so the tap handler checks the card again and does
        // nothing when it is null.
        tvQRCodeLink.setOnClickListener(l -> {
            if (shareCardModel == null) {
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) Objects.requireNonNull(getActivity()).getSystemService(Context.CLIPBOARD_SERVICE);
            // "message" is only the clipboard label; the copied text is the deep link.
            ClipData clip = ClipData.newPlainText("message", shareCardModel.getDeepLink());
            //Testing if clipboard is null or not
            if (clipboard != null) {
                //setting the copied text on clipboard
                clipboard.setPrimaryClip(clip);
            }
        });
    }

    @Override
    public void onPemissionGiven(Permission permission) {
        // Without a loaded URL there is nothing to download, so a granted permission is simply
        // ignored.
        if (imageUrl == null) {
            return;
        }
        folderName = "/SwitchIt-QrCode/";
        // Folder name and separators are joined onto the public Downloads path as text, and the
        // folder is created if absent.
        File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + folderName);
        if (!direct.exists()) {
            direct.mkdir();
        }
        // With no Content-Disposition and no MIME type, the name comes from the URL path, for
        // example a URL ending in "/code.png" yields "code.png".
        fileName = URLUtil.guessFileName(
                imageUrl,
                null,
                null
        );
        downloadFileRef = downloadFile(Uri.parse(imageUrl), direct, fileName);
        // 0 means the request was rejected in downloadFile, so the snackbar appears only for a
        // queued download.
        if (downloadFileRef != 0) {
            Utils.showSnackBar(getView(), "Download started");
        }
    }

    /**
     * On denial nothing happens and the dialog stays open.
     */
    @Override
    public void onPermissionDeny(Permission permission) {

    }

    @Override
    public void onPermissionDenyWithNever(Permission permission) {

    }


    /**
     * The buttons are swapped from their usual roles here: btnNo starts the save flow and btnYes
     * only closes the dialog.
     */
    @OnClick({R.id.btnYes, R.id.btnNo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNo:
                // The result comes back through this dialog's permissionCallback methods, and a
                // grant leads to onPemissionGiven.
                checkPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this);
                break;
            case R.id.btnYes:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Returns the DownloadManager id of the queued request, or 0 when building the request throws
     * IllegalArgumentException. DownloadManager.Request raises that for a URI whose scheme is not
     * http or https.
     */
    private long downloadFile(Uri uri, File directory, String filename) {
        long ref = 0;
        downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(filename);
            request.setDescription("QrCode is downloading...");
            // The system notification stays visible during the download and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationUri(Uri.fromFile(new File(directory, filename)));
            // Lets the media scanner index the saved image once the download finishes.
            request.allowScanningByMediaScanner();
            ref = downloadManager.enqueue(request);

        } catch (IllegalArgumentException e) {
            Log.v("ERRRROR", e.getMessage());
        }

        return ref;
    }

    /**
     * Every setter writes straight into the single instance made in the constructor, so build
     * returns that same object each time it is called.
     */
    public static class Builder {
        QRCodeViewerDialog qrCodeViewerDialog;

        public Builder() {
            qrCodeViewerDialog = new QRCodeViewerDialog();
        }

        public Builder setPositiveButtonText(String text) {
            qrCodeViewerDialog.positiveText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            qrCodeViewerDialog.negativeText = text;
            return this;
        }

        public Builder setDialogId(int dialogId) {
            qrCodeViewerDialog.dialogId = dialogId;
            return this;
        }

        public Builder setDialogTitle(String title) {
            qrCodeViewerDialog.titleText = title;
            return this;
        }

        public Builder setCard(Card shareCardModel) {
            qrCodeViewerDialog.shareCardModel = shareCardModel;
            return this;
        }

        public Builder setCallback(OnDialogClickListener listener) {
            qrCodeViewerDialog.alertListener = listener;
            return this;
        }

        public QRCodeViewerDialog build() {
            return qrCodeViewerDialog;
        }
    }
}
