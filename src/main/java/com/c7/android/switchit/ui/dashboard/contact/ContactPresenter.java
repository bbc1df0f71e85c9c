/*
 * Runs network requests for the contacts screen and writes received contacts into the device
 * address book. callApi sends a request through the inherited apiService, shows a wait indicator
 * and reports the outcome to the view. saveListOfNumber walks numberList, a map from name to phone
 * number, and looks for an existing phone row with the same number. It then either updates that
 * contact or inserts a new raw contact, optionally with a photo loaded by Glide. numberList must
 * be filled before saveListOfNumber is called, and count and contactId carry each entry's lookup
 * result from the scan to the save.
 */
package com.c7.android.switchit.ui.dashboard.contact;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BasePresenter;
import com.c7.android.switchit.base.BaseView;
import com.c7.android.switchit.network.ApiService;
import com.c7.android.switchit.utils.Constant;
import com.c7.android.switchit.utils.Utils;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class ContactPresenter extends BasePresenter {
    private Context mContext;
    public static final String TAG = ContactPresenter.class.getSimpleName();
    /**
     * Maps display name to phone number. Because it is keyed by name, two people with the same
     * name keep only the last number put in.
     */
    HashMap<String, String> numberList;
    /**
     * Set per entry in saveListOfNumber; it becomes true once a device phone row with an identical
     * number is found.
     */
    boolean count = false;
    /**
     * Contact id of the last matching phone row, read only when count is true.
     */
    private int contactId = 0;
    /**
     * Replaced with a new list on each saveProvider call, so no operations carry over from one
     * save to the next.
     */
    private ArrayList<ContentProviderOperation> insertOperations;
    private ContactsFragment contactsFragment = null;

    ContactPresenter(BaseView baseView, ContactsFragment contactsFragment, Context mContext) {
        super(baseView, mContext);
        this.mContext = mContext;
        this.contactsFragment = contactsFragment;
    }

    /**
     * The contacts-list request shows the fragment's own wait indicator instead of the view's.
     * Both the success and error paths remove both indicators, so whichever was shown is cleared.
     * responseModel is passed to apiService to type the response.
     */
    public <T> void callApi(final int requestCode, Bundle requestData, Class<T> responseModel) {
        if (requestCode != Constant.RetroRequestCode.RETRO_GET_CONTACTS_LIST) {
            baseView.showWait();
        } else {
            if (contactsFragment != null) {
                contactsFragment.showCustomWait();
            }
        }
        Disposable disposable = apiService.doApiRequest(requestCode, requestData, new ApiService.ApiCallBack() {
            @Override
            public <T> void onSuccess(Class<T> responseModel, T response, Bundle requestData) {
                // Clears the inherited isCall flag before reporting, on success and on error
                // alike.
                isCall = false;
                baseView.removeWait();
                if (contactsFragment != null) {
                    contactsFragment.removeCustomWait();
                }
                baseView.onResponceSuccess(requestCode, responseModel, response, requestData);
            }

            @Override
            public void onError(String errorMessage) {
                isCall = false;
                baseView.removeWait();
                if (contactsFragment != null) {
                    contactsFragment.removeCustomWait();
                }
                baseView.onFailure(requestCode, errorMessage);
            }
        }, responseModel);

        // Kept in the inherited compositeDisposable together with the presenter's other
        // subscriptions.
        compositeDisposable.add(disposable);
    }


    /**
     * Each map entry is handled on its own, and the whole Phone table is queried and scanned once
     * per entry. A row matches only when its NUMBER equals the entry's number exactly, with no
     * format normalising, so "+1 555" and "1555" do not match. If several rows match, the last
     * one's contact id wins. With a picture URL the save waits for Glide; without one it happens
     * at once.
     */
    public void saveListOfNumber(final String email, final String profile_pic) {
        for (final String name : numberList.keySet()) {
            // Reset for every entry. contactId is not reset, but it is read only after count
            // becomes true.
            count = false;
            final String mobileNumber = numberList.get(name);
            ContentResolver cr = mContext.getContentResolver();
            Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            while (phones.moveToNext()) {
                String contactNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // The length check only short-cuts the equals test.
                if (phoneNumber.length() == mobileNumber.length()) {
                    if (phoneNumber.equals(mobileNumber)) {
                        count = true;
                        contactId = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    }
                }
            }
            phones.close();
            // The image loads asynchronously, so keep this entry's lookup result
            final boolean contactExists = count;
            final int existingContactId = contactId;
            // Both Glide callbacks save the contact, so a failed image load still saves it, just
            // without a photo.
            if (!TextUtils.isEmpty(profile_pic)) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(profile_pic)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, final Transition<? super Bitmap> transition) {
                                if (contactExists) {
                                    updateContact(name, mobileNumber, email, existingContactId, resource);
                                } else {
                                    saveProvider(name, mobileNumber, email, resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(final Drawable errorDrawable) {
                                if (contactExists) {
                                    updateContact(name, mobileNumber, email, existingContactId, null);
                                } else {
                                    saveProvider(name, mobileNumber, email, null);
                                }
                            }
                        });

            } else {
                // This branch runs synchronously, so the shared fields still hold this entry's
                // result.
                if (count) {
                    updateContact(name, mobileNumber, email, contactId, null);
                } else {
                    saveProvider(name, mobileNumber, email, null);
                }
            }


        }

    }

    /**
     * Writes the photo bytes as the full-size display photo of the given raw contact, opening its
     * display-photo file read-write through the content resolver. IO failures are only logged, so
     * the contact stays saved without a picture.
     */
    void writeDisplayPhoto(long rawContactId, byte[] photo) {
        Uri rawContactPhotoUri = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId), ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY);
        try {
            AssetFileDescriptor fd = mContext.getContentResolver().openAssetFileDescriptor(rawContactPhotoUri, "rw");
            OutputStream os = fd.createOutputStream();
            os.write(photo);
            os.close();
            fd.close();
        } catch (IOException e) {
            Log.e(TAG, "ERROR 3" + e.toString());
        }
    }

    /**
     * Fields that are blank after trimming are left unchanged. Existing rows are updated and none
     * are inserted, so a contact without an email row still has none afterwards. Any exception,
     * including a null argument failing trim, shows the save-failed toast and makes it return
     * false; the callers ignore the result.
     */
    boolean updateContact(String name, String phoneNumber, String mail, int rawContactId, Bitmap resource) {
        boolean success = false;
        try {
            name = name.trim();
            mail = mail.trim();
            phoneNumber = phoneNumber.trim();

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            ContentResolver cr = mContext.getContentResolver();
            // The id parameter is matched against CONTACT_ID, which is what saveListOfNumber
            // passes from the Phone row. Every data row of the given MIME type under that contact
            // is updated.
            String where = ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ? AND " + ContactsContract.CommonDataKinds.Email.MIMETYPE + " = ?";
            String[] mailparams = {String.valueOf(rawContactId), ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE};
            String wherename = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
            String[] nameParams = {String.valueOf(rawContactId), ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};
            String wherenumber = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
            String[] numberParams = {String.valueOf(rawContactId), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE};
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            if (!mail.equals("")) {
                ops.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI).withSelection(where, mailparams).withValue(ContactsContract.CommonDataKinds.Email.DATA, mail).build());
            }
            if (!name.equals("")) {
                ops.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                        .withSelection(wherename, nameParams)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                        .build());
            }
            if (!phoneNumber.equals("")) {
                ops.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                        .withSelection(wherenumber, numberParams)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber)
                        .build());
            }
            // All queued updates go in one batch before the photo step. The batch still runs even
            // when it is empty because all three fields were blank.
            cr.applyBatch(ContactsContract.AUTHORITY, ops);
            if (resource != null) {
                // PNG is lossless, so the quality value of 50 does not change the bytes.
                resource.compress(Bitmap.CompressFormat.PNG, 50, stream);
                // Photos are written per raw contact, so the contact id is looked up as raw
                // contact ids and only the first one returned gets the photo.
                Cursor raw = cr.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{ContactsContract.RawContacts._ID}, ContactsContract.RawContacts.CONTACT_ID + " = ?", new String[]{String.valueOf(rawContactId)}, null);
                if (raw != null) {
                    if (raw.moveToFirst()) {
                        writeDisplayPhoto(raw.getLong(0), stream.toByteArray());
                    }
                    raw.close();
                }
                stream.flush();
            }
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast(mContext, mContext.getString(R.string.faild_to_save_contact_please_try_again_later));
        }
        return success;
    }

    /**
     * Inserts a new raw contact with no account, plus name, phone and email data rows, in one
     * batch, then writes the photo if one is given. Unlike updateContact, values are not trimmed,
     * and empty ones are still inserted.
     */
    private void saveProvider(String name, String mobileNumber, String email, Bitmap resource) {
        int id = 0;
        insertOperations = new ArrayList<>();
        // Index 0 is the raw contact insert. Each data row's back reference takes that insert's
        // new id as its RAW_CONTACT_ID, which links the rows before the id is known.
        int rawContactInsertIndex = insertOperations.size();
        insertOperations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());
        insertOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE) // Specify the row type with the name.
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                .build());
        insertOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, mobileNumber)
                .build());

        insertOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawContactInsertIndex)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Email.DATA, email)
                .withValue(ContactsContract.CommonDataKinds.Email.TYPE, 1)
                .build());

        try {
            ContentProviderResult[] results = mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, insertOperations);
            // The first result belongs to the raw contact insert, so its URI ends with the new raw
            // contact id that writeDisplayPhoto needs.
            ContentProviderResult result = results[0];
            id = Integer.parseInt(result.uri.getLastPathSegment());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (resource != null) {
                resource.compress(Bitmap.CompressFormat.PNG, 50, stream);
                writeDisplayPhoto(id, stream.toByteArray());
                stream.flush();
            }
        } catch (RemoteException | IOException | IllegalStateException | OperationApplicationException e2) {
            Utils.showToast(mContext, mContext.getString(R.string.faild_to_save_contact_please_try_again_later));
        }
    }
}
