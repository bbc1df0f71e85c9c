// Stand-in for com.microsoft.graph.authentication.MSAAuthAndroidAdapter of the old Microsoft Graph
// Android SDK (msa-auth-for-android-adapter), which no registry here serves. Signing in to a Microsoft
// account is an outside service: no account is ever signed in, so login and every request report so.
package com.microsoft.graph.authentication;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.graph.concurrency.ICallback;
import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.http.IHttpRequest;

/**
 * Signs a Microsoft account in for the app registration named by getClientId(), with getScopes().
 */
public abstract class MSAAuthAndroidAdapter implements IAuthenticationProvider {

    static final String NOT_SIGNED_IN = "No Microsoft account is signed in";

    public MSAAuthAndroidAdapter(Application application) {
    }

    public abstract String getClientId();

    public abstract String[] getScopes();

    /**
     * Reports on the main thread, as the SDK does; here always the failure of an account that
     * could not sign in.
     */
    public void login(Activity activity, ICallback<Void> callback) {
        ClientException error = new ClientException(NOT_SIGNED_IN, null);
        new Handler(Looper.getMainLooper()).post(() -> callback.failure(error));
    }

    @Override
    public void authenticateRequest(IHttpRequest request) {
        throw new ClientException(NOT_SIGNED_IN, null);
    }
}
