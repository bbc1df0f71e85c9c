package com.c7.android.switchit.utils.listner;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Answers of the app's dialogs: the dialog, the id it was shown with and the values it collected.
 */
public interface OnDialogClickListener {
    void onPositiveClick(DialogInterface dialog, int dialogId, Bundle bundle);

    void onNegativeClick(DialogInterface dialog, int dialogId, Bundle bundle);
}
