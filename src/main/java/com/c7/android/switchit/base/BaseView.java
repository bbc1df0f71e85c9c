/*
 * Screen callbacks for a wait indicator and per-request-code success or failure results.
 */
package com.c7.android.switchit.base;

import android.os.Bundle;

public interface BaseView {
    void showWait();

    void removeWait();

    <T> void onResponceSuccess(int requestCode, Class<T> repsonseModel, T object, Bundle extras);

    void onFailure(int requestCode, String strMessage);
}
