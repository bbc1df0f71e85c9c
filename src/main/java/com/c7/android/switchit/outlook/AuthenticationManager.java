package com.c7.android.switchit.outlook;

import android.app.Activity;
import android.content.Intent;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;

/**
 * Holds the activity the Outlook sign-in runs from and completes its AppAuth redirect: the
 * authorization code that comes back in the redirect intent is exchanged for tokens.
 */
public class AuthenticationManager {

    private static AuthenticationManager instance;

    private Activity contextActivity;

    private AuthenticationManager() {
    }

    public static synchronized AuthenticationManager getInstance() {
        if (instance == null) {
            instance = new AuthenticationManager();
        }
        return instance;
    }

    public Activity getContextActivity() {
        return contextActivity;
    }

    public void setContextActivity(Activity contextActivity) {
        this.contextActivity = contextActivity;
    }

    /**
     * Exchanges the code of the redirect for tokens and reports the outcome to callback. A redirect
     * without an authorization response (an error or a cancelled sign-in) is reported at once with
     * its error, as is one that comes when no sign-in activity is held.
     */
    public void processAuthorizationCode(Intent redirectIntent, AuthorizationService.TokenResponseCallback callback) {
        AuthorizationResponse response = AuthorizationResponse.fromIntent(redirectIntent);
        AuthorizationException error = AuthorizationException.fromIntent(redirectIntent);
        if (response == null || contextActivity == null) {
            callback.onTokenRequestCompleted(null, error);
            return;
        }
        AuthorizationService service = new AuthorizationService(contextActivity.getApplicationContext());
        service.performTokenRequest(response.createTokenExchangeRequest(), (tokenResponse, exception) -> {
            service.dispose();
            callback.onTokenRequestCompleted(tokenResponse, exception);
        });
    }
}
