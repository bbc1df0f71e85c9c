package com.c7.android.switchit.ui.dashboard.CRM;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the OAuth callback URL of the Salesforce login.
 */
public class OAuthUtil {

    /**
     * Takes access_token and instance_url from the URL's query and fragment (the user-agent flow
     * puts them in the fragment, which wins when both have a value). A missing value is null.
     */
    public static OAuthTokens parseToken(String url) {
        Uri uri = Uri.parse(url);
        Map<String, String> params = new HashMap<>();
        readParams(uri.getEncodedQuery(), params);
        readParams(uri.getEncodedFragment(), params);
        return new OAuthTokens(params.get("access_token"), params.get("instance_url"));
    }

    private static void readParams(String encoded, Map<String, String> params) {
        if (encoded == null) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(Uri.decode(pair.substring(0, equals)), Uri.decode(pair.substring(equals + 1)));
            }
        }
    }
}
