/*
 * Keeps this device's push registration token in step with the signed-in session. On construction
 * it reads the server config and session, and picks the session auth token or the config's guest
 * token as the auth key. It then loads any stored token from preferences and registers if signed
 * in. Register, unregister and invalidate requests are queued as work for NotifRegService,
 * carrying the config and auth key. Results come back as in-app broadcasts that the inner receiver
 * turns into a stored token plus listener callbacks. initialize must follow initialization of
 * PreferencesManager, ServerConfigManager and AccountManager.
 */
package com.welvanex.hangtime.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.model.ServerConfig;
import com.welvanex.hangtime.model.Token;
import com.welvanex.hangtime.service.NotifRegService;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.List;

public class NotificationManager {

    public interface OnTokenUpdatedListener {
        /**
         * firstTimeRegsitration is true for a token from ACTION_REGISTRATION_COMPLETE and false
         * for ACTION_UPDATE_TOKEN; regToken can be null only in the first case.
         */
        void onTokenUpdated(String regToken, boolean firstTimeRegsitration);
        void onTokenRequestFailure();
    }


    // AppActions
    public static final String ACTION_REGISTRATION_COMPLETE = "action_welvanex_notif_reg_completejazzliveprod";
    /**
     * The receiver matches on these exact strings, so a sender must use the same constants for
     * onReceive to react.
     */
    public static final String ACTION_INVALIDATE_TOKEN = "action_invalidate_welvanex_noif_tokenjazzliveprod";
    public static final String ACTION_UPDATE_TOKEN = "action_update_welvanex_notif_tokenjazzliveprod";
    public static final String ACTION_NOTIFY_FAILURE = "action_failurejazzliveprod";

    // Intent Extras
    public static final String EXTRA_REG_TOKEN = "extra_reg_token";

    private static final String TAG = "NotificationManager";

    private static NotificationManager gInstance = null;

    /**
     * Throws IllegalStateException if any prerequisite manager is not yet initialized. Calls after
     * the first keep the existing instance and ignore the new context.
     */
    public static void initialize(@NonNull Context context) {
        if (!PreferencesManager.initialized()) {
            throw new IllegalStateException("PreferencesManager must be isInitialized before this!");
        }

        if (!ServerConfigManager.isInitialized()) {
            throw new IllegalStateException("ServerConfigManager must be isInitialized before this!");
        }

        if (!AccountManager.isInitialized()) {
            throw new IllegalStateException("AccountManager must be isInitialized before this!");
        }

        if (gInstance == null) {
            gInstance = new NotificationManager(context);
        }
    }

    public static NotificationManager getInstance() {
        return gInstance;
    }

    /**
     * Package-private, so other managers in this package can check initialization order.
     */
    static boolean initialized() {
        return gInstance != null;
    }

    private final List<OnTokenUpdatedListener> mOnTokenUpdatedListeners;

    private final Context mContext;
    private ServerConfig mServerConfig;
    private String mAuthKey;
    private String mRegToken;

    private String mFcmNotificationTopic;

    // Preferences
    private static final PreferencesManager.Preferences PREFS = PreferencesManager.Preferences.DEFAULT;
    /**
     * Key under which the last accepted token persists across launches; it is read once in the
     * constructor and written in onTokenUpdated.
     */
    private static final String PREF_NOTIF_REG_TOKEN = PreferencesManager.newKey(PREFS, "welvanex_notif_reg_token");

    private class RegistrationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                AppLog.e(TAG, "(onReceive) No action specified!");
            } else {
                // A token extra is read only for the two token actions; the invalidate and failure
                // actions carry no data here.
                switch (intent.getAction()) {
                    case ACTION_REGISTRATION_COMPLETE:
                        onTokenUpdated(getToken(intent), true);
                        break;
                    case ACTION_UPDATE_TOKEN:
                        onTokenUpdated(getToken(intent), false);
                        break;
                    case ACTION_INVALIDATE_TOKEN:
                        invalidate();
                        break;
                    case ACTION_NOTIFY_FAILURE:
                        onFailure();
                        break;
                        default:
                            AppLog.w(TAG, "(onReceive) Invalid action specified: \"" + intent.getAction() + "\"!");
                            break;
                }
            }
        }

        private String getToken(Intent intent) {
            return intent.getStringExtra(EXTRA_REG_TOKEN);
        }
    }



    private NotificationManager(@NonNull Context context) {
        mContext = context;
        mOnTokenUpdatedListeners = new ArrayList<>();


        // The topic name comes from a string resource and is used for both subscribing and
        // unsubscribing, so the two stay matched.
        mFcmNotificationTopic = mContext.getString(R.string.fcm_global_topic);

        // Register for actions
        RegistrationReceiver receiver = new RegistrationReceiver();
        // The same receiver instance is registered once per action. RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from this app.
        ContextCompat.registerReceiver(mContext, receiver, new IntentFilter(ACTION_REGISTRATION_COMPLETE), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(mContext, receiver, new IntentFilter(ACTION_UPDATE_TOKEN), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(mContext, receiver, new IntentFilter(ACTION_INVALIDATE_TOKEN), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(mContext, receiver, new IntentFilter(ACTION_NOTIFY_FAILURE), ContextCompat.RECEIVER_NOT_EXPORTED);



        // initialize has already checked that both managers exist. The config captured here is not
        // refreshed later by this class.
        mServerConfig = ServerConfigManager.getInstance().getConfig();
        Token session = AccountManager.getInstance().getSession();
        // A signed-in device uses the session token and joins the topic. Otherwise the guest token
        // is used and no topic subscription happens here.
        if (AccountManager.getInstance().isLoggedIn()) {
            mAuthKey = session.getAuthToken();
            FirebaseMessaging.getInstance().subscribeToTopic(mFcmNotificationTopic);
        } else {
            mAuthKey = mServerConfig.getGuestToken();
        }

        // A missing stored value leaves mRegToken null, so isRegistered reports false until a
        // token arrives.
        mRegToken = PreferencesManager.getPreferences(PREFS).getString(PREF_NOTIF_REG_TOKEN, null);

        AppLog.d(TAG, "(NotificationManager) mRegToken: " + mRegToken + " FCM Topic: " + mFcmNotificationTopic);

        // Register for config changes to let us register/unregister automatically
        AccountManager.getInstance().addOnSessionChangedListener(new ConfigChangeDelegate());
        // Registration is requested only when signed in; a guest keeps any stored token without a
        // new request.
        if (AccountManager.getInstance().isLoggedIn()) {
            register();
        }
    }

    public void addOnTokenUpdatedListener(@NonNull OnTokenUpdatedListener listener) {
        // Add, remove and dispatch all lock the same list, so callbacks never iterate it while
        // another thread changes it.
        synchronized (mOnTokenUpdatedListeners) {
            mOnTokenUpdatedListeners.add(listener);
        }
    }

    public void removeOnTokenUpdatedListener(@NonNull OnTokenUpdatedListener listener) {
        synchronized (mOnTokenUpdatedListeners) {
            mOnTokenUpdatedListeners.remove(listener);
        }
    }

    /**
     * @return <code>true</code> if we have a stored registration token, <code>false</code> otherwise
     */
    public boolean isRegistered() {
        return mRegToken != null;
    }

    /**
     * Register the current device for notifications from the current server config when an auth key
     * is available. This operation is asynchronous, and the result is broadcast in {@link #ACTION_REGISTRATION_COMPLETE}.
     *
     * @return <code>true</code> if the request was queued, <code>false</code> otherwise.
     */
    public boolean register() {
        // mAuthKey is null when the chosen session or guest token was null; in that case nothing
        // is queued.
        if (mAuthKey == null) {
            return false;
        }

        Intent intent = new Intent(mContext, NotifRegService.class);
        intent.setAction("action_register");
        intent.putExtra("extra_server_config", mServerConfig);
        intent.putExtra("extra_auth_key", mAuthKey);
        // All three request types use job id 0, so JobIntentService handles them as one stream of
        // work for NotifRegService.
        JobIntentService.enqueueWork(mContext, NotifRegService.class, 0, intent);

        return true;
    }

    /**
     * Unregister the current device to stop receiving notifications from the current server config when an auth
     * key is available.
     * @return <code>true</code> if the request was queued, <code>false</code> otherwise.
     */
    public boolean unregister() {
        if (mAuthKey == null) {
            return false;
        }

        Intent intent = new Intent(mContext, NotifRegService.class);
        intent.setAction("action_unregister");
        intent.putExtra("extra_server_config", mServerConfig);
        intent.putExtra("extra_auth_key", mAuthKey);
        // The stored token, which may be null, tells the service which registration to remove.
        intent.putExtra(EXTRA_REG_TOKEN, mRegToken);
        JobIntentService.enqueueWork(mContext, NotifRegService.class, 0, intent);

        return true;
    }

    protected void invalidate() {
        // Runs only when signed in with an auth key, so a guest never asks the service to
        // invalidate a token.
        if (AccountManager.getInstance().isLoggedIn() && mAuthKey != null) {
            Intent intent = new Intent(mContext, NotifRegService.class);
            intent.setAction("action_invalidate");
            intent.putExtra("extra_server_config", mServerConfig);
            intent.putExtra("extra_auth_key", mAuthKey);
            intent.putExtra(EXTRA_REG_TOKEN, mRegToken);
            JobIntentService.enqueueWork(mContext, NotifRegService.class, 0, intent);
        }
    }

    private void onTokenUpdated(String regToken, boolean firstTimeRegistration) {
        // on first registration a null token is still accepted
        if (!firstTimeRegistration && regToken == null) {
            return;
        }

        mRegToken = regToken;
        // apply writes asynchronously, but mRegToken is already set, so isRegistered and later
        // requests see the new token at once.
        PreferencesManager.getPreferences(PREFS).edit().putString(PREF_NOTIF_REG_TOKEN, mRegToken).apply();
        AppLog.d(TAG, "(onTokenUpdated) mRegToken: " + mRegToken);


        synchronized (mOnTokenUpdatedListeners) {
            for (OnTokenUpdatedListener listener : mOnTokenUpdatedListeners) {
                listener.onTokenUpdated(mRegToken, firstTimeRegistration);
            }
        }

    }

    /**
     * Failure carries no detail; every registered listener gets onTokenRequestFailure.
     */
    private void onFailure() {
        synchronized (mOnTokenUpdatedListeners) {
            for (OnTokenUpdatedListener listener : mOnTokenUpdatedListeners) {
                listener.onTokenRequestFailure();
            }
        }
    }

    private class ConfigChangeDelegate implements AccountManager.OnSessionChangedListener {

        @Override
        public void onSessionChanged(Token session) {
            // On sign-in the new auth token is stored before register runs, so the queued request
            // carries it.
            if (AccountManager.getInstance().isLoggedIn()) {
                mAuthKey = session.getAuthToken();
                register();
                FirebaseMessaging.getInstance().subscribeToTopic(mFcmNotificationTopic);
            } else {
                // unregister runs before mAuthKey switches to the guest token, so the request uses
                // the outgoing session's key and the stored token.
                unregister();
                mAuthKey = mServerConfig.getGuestToken();
                FirebaseMessaging.getInstance().unsubscribeFromTopic(mFcmNotificationTopic);
            }
        }
    }
}
