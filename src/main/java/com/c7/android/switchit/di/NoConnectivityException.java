/*
 * IOException whose getMessage always returns the fixed no-connection text, whatever the cause.
 */
package com.c7.android.switchit.di;

import java.io.IOException;

public class NoConnectivityException extends IOException {

    @Override
    public String getMessage() {
        return "No Internet Connection";
    }

}
