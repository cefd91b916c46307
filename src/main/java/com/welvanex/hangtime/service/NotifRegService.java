package com.welvanex.hangtime.service;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.app.JobIntentService;

import com.google.firebase.iid.FirebaseInstanceId;
import com.welvanex.hangtime.api.DeviceApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.model.ServerConfig;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.NetworkUtil;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Runs one register, unregister or invalidate job per intent and reports the outcome only through
 * broadcasts. Every job needs EXTRA_SERVER_CONFIG and EXTRA_AUTH_KEY; unregister also needs
 * EXTRA_REG_TOKEN.
 */
public class NotifRegService extends JobIntentService {

    private static final String TAG = NotifRegService.class.getSimpleName();

    /**
     * Only RESULT_FATAL ends retrying; RESULT_FAILED means the same work may be tried again.
     * isRecoverable is also true for RESULT_SUCCESS, so callers test wasSuccessful first.
     */
    private static final int RESULT_FAILED = -1;
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_FATAL = -2;

    /**
     * Retry budget: token loops make up to 5 getToken calls with 4 sleeps, about 4 s. Server loops
     * allow 5 retries after the first call, so 6 calls and about 5 s of sleep. Request time comes
     * on top.
     */
    private static final long SLEEP_TIME = 1000;
    private static final int MAX_ATTEMPTS = 4;

    public static final String ACTION_REGISTER = "action_register";
    public static final String ACTION_UNREGISTER = "action_unregister";
    public static final String ACTION_INVALIDATE = "action_invalidate";

    public static final String EXTRA_SERVER_CONFIG = "extra_server_config";
    public static final String EXTRA_AUTH_KEY = "extra_auth_key";
    public static final String EXTRA_REG_TOKEN = "extra_reg_token";

    @Override
    protected void onHandleWork(Intent intent) {
        // A null intent or action ends silently, with no failure broadcast. An unknown action is
        // fatal and does broadcast.
        if(intent == null) return;
        String action = intent.getAction();
        if(action == null) return;

        // A missing server config or auth key arrives as null and makes every action fatal at its
        // parameter check.
        ServerConfig serverConfig = intent.getParcelableExtra(EXTRA_SERVER_CONFIG);
        String authKey = intent.getStringExtra(EXTRA_AUTH_KEY);
        String regToken = intent.getStringExtra(EXTRA_REG_TOKEN);

        int result;
        switch(action) {
            case ACTION_REGISTER:
                result = register(serverConfig, authKey);
                break;
            case ACTION_UNREGISTER:
                result = unregister(serverConfig, authKey, regToken);
                break;
            case ACTION_INVALIDATE:
                result = invalidate(serverConfig, authKey, regToken);
                break;
            default:
                AppLog.w(TAG, "(onHandleIntent) Invalid action received: " + action);
                result = RESULT_FATAL;
                break;
        }

        if(wasSuccessful(result)) {
            // Everything completed correctly, so we get out of the way
            return;
        }

        // A recoverable failure resubmits the same intent with all its extras, so the whole
        // sequence runs again from the start, including its retry loops.
        if(isRecoverable(result)) {
            // The job can be tried again (e.g. due to network issues)
            enqueueWork(this, NotifRegService.class, 0, intent);
            return;
        }

        // At this point, something non-recoverable has occurred
        onFailure();
    }

    /**
     * Tries to register with FCM.
     * This includes a few retries and handles intermittent network problems.
     *
     * @param authKey The server auth key; cannot be null or empty
     * @return The result value
     */
    @VisibleForTesting
    protected int register(ServerConfig serverConfig, String authKey) {
        AppLog.d(TAG, "(register) called");

        if(serverConfig == null || TextUtils.isEmpty(authKey)) {
            AppLog.e(TAG, "(register) Invalid parameters received!");
            return RESULT_FATAL;
        }

        // The one-second wait keeps an offline device from restarting the job immediately after
        // the recoverable failure.
        if (!NetworkUtil.isConnected(this)) {
            // No connection; wait a bit before reporting a recoverable failure
            waitToRetry();
            return RESULT_FAILED;
        }

        // Resolve the app's FCM registration token first
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        int i = 0;
        String token = instanceId.getToken();
        // The post-increment test allows 4 retries after the first call, 5 calls in all.
        while(token == null && i++ < MAX_ATTEMPTS) {
            AppLog.e(TAG, "(register) Failed to obtain token... Retrying in " + SLEEP_TIME + " milliseconds.");
            waitToRetry();
            token = instanceId.getToken();
        }

        // Still having no token counts as recoverable, so onHandleWork starts the job over.
        if(token == null) {
            AppLog.e(TAG, "(register) Failed to obtain a token. Aborting.");
            return RESULT_FAILED;
        }

        // Now that we have the token, try to register with the server.
        i = 0;
        int result = tryApiRegister(serverConfig, authKey, token);
        // With i++ <= MAX_ATTEMPTS, i can reach 4 and still pass, which gives 5 retries. A fatal
        // result, such as an unexpected HTTP status, stops the loop at once.
        while(!wasSuccessful(result) && isRecoverable(result) && i++ <= MAX_ATTEMPTS) {
            // Failed for some recoverable reason, let's try again.
            AppLog.e(TAG, "(register) Failed to register token... Retrying in " + SLEEP_TIME + " milliseconds.");
            waitToRetry();
            result = tryApiRegister(serverConfig, authKey, token);
        }

        if(wasSuccessful(result)) {
            AppLog.d(TAG, "(register) completed successfully");
            // Listeners get the token only after the server has accepted it.
            onRegistrationComplete(token);
        }
        return result;
    }

    /**
     * Tries to unregister from FCM.
     * This includes a few retries.
     *
     * @param authKey The server auth key; cannot be null or empty
     * @param regToken The registration token; cannot be null or empty
     * @return The result value
     */
    @VisibleForTesting
    protected int unregister(ServerConfig serverConfig, String authKey, String regToken) {
        AppLog.d(TAG, "(unregister) called");

        if(serverConfig == null || TextUtils.isEmpty(authKey) || TextUtils.isEmpty(regToken)) {
            AppLog.e(TAG, "(unregister) Invalid parameters received!");
            return RESULT_FATAL;
        }

        if (!NetworkUtil.isConnected(this)) {
            // No connection; wait a bit before reporting a recoverable failure
            waitToRetry();
            return RESULT_FAILED;
        }

        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        // A failure to delete the instance id is logged and ignored. The server unregister still
        // runs, and only its result decides the outcome.
        try {
            instanceId.deleteInstanceId();
        } catch (IOException|IllegalStateException e) {
            // We got an error... that's ok
            AppLog.e(TAG, "(unregister) Failed to delete instance id!", e);
        }

        // Now that the id has been deleted, talk to the server
        int i = 0;
        int result = tryApiUnregister(serverConfig, authKey, regToken);
        while(!wasSuccessful(result) && isRecoverable(result) && i++ <= MAX_ATTEMPTS) {
            // Failed for some recoverable reason, let's try again.
            AppLog.e(TAG, "(unregister) Failed to unregister token... Retrying in " + SLEEP_TIME + " milliseconds.");
            waitToRetry();
            result = tryApiUnregister(serverConfig, authKey, regToken);
        }

        if(wasSuccessful(result)) {
            AppLog.d(TAG, "(unregister) completed successfully");
            // A null token in the completion broadcast marks an unregister rather than a
            // registration.
            onRegistrationComplete(null);
        }
        return result;
    }

    /**
     * Tries to invalidate an FCM registration.
     * This includes a few retries and handles intermittent network problems.
     *
     * @param authKey The server auth key; cannot be null or empty
     * @param regToken The old registration token; may be null or empty
     * @return The result value
     */
    @VisibleForTesting
    protected int invalidate(ServerConfig serverConfig, String authKey, String regToken) {
        AppLog.d(TAG, "(invalidate) called");

        if(serverConfig == null || TextUtils.isEmpty(authKey)) {
            AppLog.e(TAG, "(invalidate) Invalid parameters received!");
            return RESULT_FATAL;
        }

        if (!NetworkUtil.isConnected(this)) {
            // No connection; wait a bit before reporting a recoverable failure
            waitToRetry();
            return RESULT_FAILED;
        }

        // Attempt to get rid of the old one first, if we've been provided with one
        int i = 0;
        int result;
        // The old token is removed with 404 treated as success, so a token the server no longer
        // has does not block the swap. The outcome of this step is overwritten below: even a fatal
        // failure here still lets the new token be registered.
        if(!TextUtils.isEmpty(regToken)) {
            result = tryApiUnregister(serverConfig, authKey, regToken, true);
            while(!wasSuccessful(result) && isRecoverable(result) && i++ <= MAX_ATTEMPTS) {
                // Failed for some recoverable reason, let's try again.
                AppLog.e(TAG, "(invalidate) Failed to unregister token... Retrying in " + SLEEP_TIME + " milliseconds.");
                waitToRetry();
                result = tryApiUnregister(serverConfig, authKey, regToken, true);
            }
        }

        // Resolve a new FCM registration token
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        i = 0;
        String token = instanceId.getToken();
        while(token == null && i++ < MAX_ATTEMPTS) {
            AppLog.e(TAG, "(invalidate) Failed to obtain token... Retrying in " + SLEEP_TIME + " milliseconds.");
            waitToRetry();
            token = instanceId.getToken();
        }

        if(token == null) {
            AppLog.e(TAG, "(invalidate) Failed to obtain a token. Aborting.");
            return RESULT_FAILED;
        }

        // Register the new token in place of the old one
        i = 0;
        // Only this registration's result decides the returned value and whether onInvalidated
        // fires.
        result = tryApiRegister(serverConfig, authKey, token);
        while(!wasSuccessful(result) && isRecoverable(result) && i++ <= MAX_ATTEMPTS) {
            // Failed for some recoverable reason, let's try again.
            AppLog.e(TAG, "(invalidate) Failed to register token... Retrying in " + SLEEP_TIME + " milliseconds.");
            waitToRetry();
            result = tryApiRegister(serverConfig, authKey, token);
        }

        if(wasSuccessful(result)) {
            onInvalidated(token);
            AppLog.d(TAG, "(invalidate) completed successfully");
        }
        return result;
    }

    /**
     * Broadcasts a message indicating registration is complete; the device has an FCM token and it has been registered with the server.
     *
     * @param token The registration token, or null after unregistering
     */
    protected void onRegistrationComplete(@Nullable String token) {
        // Receivers must register for this exact action string.
        Intent intent = new Intent("action_welvanex_notif_reg_completejazzliveprod");
        intent.putExtra(EXTRA_REG_TOKEN, token);
        sendBroadcast(intent);
    }

    /**
     * Broadcasts a message indicating registration invalidation is complete; the obsolete FCM token has been removed and a new one registered.
     *
     * @param newToken The new device token
     */
    protected void onInvalidated(String newToken) {
        Intent intent = new Intent("action_update_welvanex_notif_tokenjazzliveprod");
        intent.putExtra(EXTRA_REG_TOKEN, newToken);
        sendBroadcast(intent);
    }

    /**
     * Broadcasts a failure message.
     */
    protected void onFailure() {
        AppLog.d(TAG, "(onFailure) Failure reported");
        sendBroadcast(new Intent("action_failurejazzliveprod"));
    }

    /**
     * Attempts to register the device with a HangTime server.
     * Will do nothing if there is no network connection.
     *
     * @param serverConfig The server's configuration; cannot be null
     * @param authKey The auth key; cannot be null
     * @param regToken The registration token; cannot be null
     * @return a result value
     */
    private int tryApiRegister(ServerConfig serverConfig, String authKey, String regToken) {
        // Checked on every attempt, so a connection lost mid-retry yields RESULT_FAILED and the
        // caller's loop keeps waiting and retrying.
        if (!NetworkUtil.isConnected(this)) {
            return RESULT_FAILED;
        }

        DeviceApi deviceApi = ThorApiClient.getClient("Token " + authKey, serverConfig.getFullApiServer()).create(DeviceApi.class);

        Response<ResponseBody> response;
        try {
            response = deviceApi.register(new DeviceApi.DeviceAddRequest(regToken, "Android")).execute();
        } catch(IOException e) {
            AppLog.d(TAG, "(tryApiRegister) Failed to register!", e);
            return RESULT_FAILED;
        }

        if(response == null) {
            return RESULT_FATAL;
        }

        int code = response.code();
        // 200, 202 and 409 all count as success. Every other status is fatal and never retried.
        if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_ACCEPTED || code == HttpURLConnection.HTTP_CONFLICT) {
            return RESULT_SUCCESS;
        } else {
            AppLog.e(TAG, "(tryApiRegister) Failed with message: " + response.body());
            return RESULT_FATAL;
        }
    }

    /**
     * Attempts to unregister the device from the HangTime server.
     * Equivalent to {@code tryApiUnregister(serverConfig, authKey, regToken, false);}
     *
     * @param serverConfig The server's configuration; cannot be null
     * @param authKey The auth key
     * @param regToken The registration token
     * @return a result value
     */
    private int tryApiUnregister(ServerConfig serverConfig, String authKey, String regToken) {
        return tryApiUnregister(serverConfig, authKey, regToken, false);
    }

    /**
     * Attempts to unregister the device from the HangTime server.
     *
     * @param serverConfig The server's configuration; cannot be null
     * @param authKey The auth key
     * @param regToken The registration token
     * @param ignoreNotFound {@code true} to ignore 404s; else {@code false}
     * @return a result value
     */
    private int tryApiUnregister(ServerConfig serverConfig, String authKey, String regToken, boolean ignoreNotFound) {
        if(!NetworkUtil.isConnected(this)) {
            return RESULT_FAILED;
        }

        AppLog.d(TAG, "(tryUnregister)  token: " + regToken);
        DeviceApi deviceApi = ThorApiClient.getClient("Token " + authKey, serverConfig.getFullApiServer()).create(DeviceApi.class);

        Response<ResponseBody> response;
        try {
            response = deviceApi.unregister(new DeviceApi.DeviceRemoveRequest(regToken)).execute();
        } catch(IOException e) {
            AppLog.d(TAG, "(tryUnregister) Failed to unregister!", e);
            return RESULT_FAILED;
        }

        if(response == null) {
            return RESULT_FATAL;
        }

        int code = response.code();
        // Only 200 counts as success here, unlike registration, which also accepts 202 and 409.
        if(code == HttpURLConnection.HTTP_OK) {
            return RESULT_SUCCESS;
        } else if(code == HttpURLConnection.HTTP_NOT_FOUND) {
            // 404 is success only on the invalidate path; a plain unregister treats it as fatal.
            return ignoreNotFound ? RESULT_SUCCESS : RESULT_FATAL;
        } else {
            // The error body is read for logging only. Every status reaching this branch is fatal,
            // whether or not reading succeeds.
            if(response.errorBody() != null) {
                try {
                    AppLog.e(TAG, "(invalidate) Failed to unregister token: " + response.errorBody().string());
                } catch (IOException e) {
                    // Just in case reading the error fails
                    return RESULT_FATAL;
                }
            }
            return RESULT_FATAL;
        }
    }

    /**
     * Sleeps for a bit before retrying network operations.
     *
     * @see #SLEEP_TIME
     */
    private void waitToRetry() {
        // An interrupt ends the wait early and is swallowed; the caller goes straight on to its
        // next attempt.
        try {
            Thread.sleep(SLEEP_TIME);
        } catch (InterruptedException e) {
            AppLog.w(TAG, "(waitToRetry) Failed to wait!", e);
        }
    }

    /**
     * Checks if something is recoverable - e.g. can we try again?
     * @param result One of the static result values
     */
    private static boolean isRecoverable(int result) {
        // Also true for RESULT_SUCCESS; the loops rely on checking wasSuccessful before this.
        return result != RESULT_FATAL;
    }

    /**
     * Checks if an operation was successful.
     * @param result One of the static result values
     */
    private static boolean wasSuccessful(int result) {
        return result == RESULT_SUCCESS;
    }
}
