package com.c7.android.switchit.localytics;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * The type Switch it instance id service.
 */
public class SwitchItInstanceIDService extends FirebaseInstanceIdService {
    /**
     * The On token refresh method
     */
    @Override
    public void onTokenRefresh() {
        // Firebase calls this whenever the instance ID token changes, and it reads the new token.
        FirebaseInstanceId.getInstance().getToken();
    }

}
