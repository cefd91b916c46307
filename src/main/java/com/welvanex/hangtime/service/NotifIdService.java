/*
 * Reacts to Firebase invalidating the app's instance token by logging the event and broadcasting
 * an action for other components to handle.
 */
package com.welvanex.hangtime.service;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.welvanex.hangtime.util.AppLog;

public class NotifIdService extends FirebaseInstanceIdService {

    private static final String TAG = NotifIdService.class.getSimpleName();

    public NotifIdService() {}

    @Override
    public void onTokenRefresh() {
        AppLog.d(TAG, "(onTokenRefresh) The Firebase token has been invalidated!");
        // The intent carries no extras, not even the new token.
        sendBroadcast(new Intent("action_invalidate_welvanex_noif_tokenjazzliveprod"));
    }

}
