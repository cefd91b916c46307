package com.welvanex.hangtime.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.UserApi;
import com.welvanex.hangtime.model.Token;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the signed-in account: the session token the backend issued and the current user. Both
 * are saved through PreferencesManager, so a sign-in lasts across restarts until logout.
 */
public class AccountManager {

    public interface OnSessionChangedListener {
        /**
         * session is null after a logout.
         */
        void onSessionChanged(Token session);
    }

    public interface OnCurrentUserChangedListener {
        /**
         * user is null after a logout.
         */
        void onCurrentUserUpdate(User user);
    }

    private static final String TAG = "AccountManager";

    private static AccountManager gInstance = null;

    /**
     * PreferencesManager must be initialized first, because the saved account is read here.
     * Repeated calls keep the first instance.
     */
    public static void initialize(@NonNull Context context) {
        if (!PreferencesManager.initialized()) {
            throw new IllegalStateException("PreferencesManager must be isInitialized before this!");
        }

        if (gInstance == null) {
            gInstance = new AccountManager();
        }
    }

    static boolean isInitialized() {
        return gInstance != null;
    }

    /**
     * Null until initialize has run.
     */
    public static AccountManager getInstance() {
        return gInstance;
    }

    // Preferences
    private static final PreferencesManager.Preferences PREFS = PreferencesManager.Preferences.DEFAULT;
    private static final String PREF_SESSION = PreferencesManager.newKey(PREFS, "account_session");
    private static final String PREF_CURRENT_USER = PreferencesManager.newKey(PREFS, "account_current_user");

    private final List<OnSessionChangedListener> mOnSessionChangedListeners = new ArrayList<>();
    private final List<OnCurrentUserChangedListener> mOnCurrentUserChangedListeners = new ArrayList<>();
    private final Gson mGson = new Gson();

    private Token mSession;
    private User mCurrentUser;

    private AccountManager() {
        SharedPreferences prefs = PreferencesManager.getPreferences(PREFS);
        try {
            mSession = mGson.fromJson(prefs.getString(PREF_SESSION, null), Token.class);
            mCurrentUser = mGson.fromJson(prefs.getString(PREF_CURRENT_USER, null), User.class);
        } catch (JsonParseException e) {
            AppLog.e(TAG, "(AccountManager) Could not read the saved account, starting signed out", e);
            mSession = null;
            mCurrentUser = null;
        }
        AppLog.d(TAG, "(AccountManager) Logged in: " + isLoggedIn());
    }

    public Token getSession() {
        return mSession;
    }

    public User getCurrentUser() {
        return mCurrentUser;
    }

    /**
     * True while there is a session with an auth token and a current user.
     */
    public boolean isLoggedIn() {
        return mSession != null && !TextUtils.isEmpty(mSession.getAuthToken()) && mCurrentUser != null;
    }

    public boolean needsUsernameSetup() {
        return mCurrentUser != null && mCurrentUser.needsUsernameSetup();
    }

    public boolean isCurrentUserId(String userId) {
        return mCurrentUser != null && mCurrentUser.id != null && mCurrentUser.id.equals(userId);
    }

    public String getOs_version() {
        return Build.VERSION.RELEASE;
    }

    public String getDevice_type() {
        return Build.MODEL;
    }

    /**
     * Starts the session the sign-in returned, saves it and tells the listeners.
     */
    public void login(@NonNull Token session, @NonNull User user) {
        mSession = session;
        mCurrentUser = user;
        save();
        notifySessionChanged();
        notifyCurrentUserChanged();
    }

    /**
     * Replaces the current user, for example after the user edited the profile, saves it and tells
     * the listeners.
     */
    public void setCurrentUser(@Nullable User user) {
        mCurrentUser = user;
        save();
        notifyCurrentUserChanged();
    }

    /**
     * Drops the session and the user. Session listeners run after the account is cleared, so
     * isLoggedIn() is already false for them.
     */
    public void logout() {
        mSession = null;
        mCurrentUser = null;
        save();
        notifySessionChanged();
        notifyCurrentUserChanged();
    }

    /**
     * Fetches the current user from the backend and replaces the local copy with it. Failures are
     * only logged and keep the local copy.
     */
    public void updateUserFromApi() {
        if (!isLoggedIn()) {
            return;
        }

        final String userId = mCurrentUser.id;
        ThorApiClient.getClient().create(UserApi.class).getUser(userId).enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                User user = response.body();
                if (!response.isSuccessful() || user == null) {
                    AppLog.e(TAG, "(updateUserFromApi) Failed. Return code: " + response.code() + ", Message: " + response.message());
                    return;
                }
                // A logout or another sign-in while the request was out wins over this answer.
                if (isCurrentUserId(userId)) {
                    setCurrentUser(user);
                }
            }

            @Override
            public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                AppLog.e(TAG, "(updateUserFromApi) Failed: " + t.getMessage());
            }
        });
    }

    /**
     * Marks every notification of the current user as read on this device: the unread count goes
     * to 0 and is saved; with notifyListeners the current-user listeners are told.
     */
    public void readAllNotifications(boolean notifyListeners) {
        if (mCurrentUser == null) {
            return;
        }

        mCurrentUser.unreadNotifsCount = 0;
        save();
        if (notifyListeners) {
            notifyCurrentUserChanged();
        }
    }

    public void addOnSessionChangedListener(@NonNull OnSessionChangedListener listener) {
        synchronized (mOnSessionChangedListeners) {
            mOnSessionChangedListeners.add(listener);
        }
    }

    public void addOnCurrentUserChangedListener(@NonNull OnCurrentUserChangedListener listener) {
        synchronized (mOnCurrentUserChangedListeners) {
            mOnCurrentUserChangedListeners.add(listener);
        }
    }

    public void removeOnCurrentUserChangedListener(@NonNull OnCurrentUserChangedListener listener) {
        synchronized (mOnCurrentUserChangedListeners) {
            mOnCurrentUserChangedListeners.remove(listener);
        }
    }

    private void save() {
        PreferencesManager.getPreferences(PREFS).edit()
                .putString(PREF_SESSION, mSession != null ? mGson.toJson(mSession) : null)
                .putString(PREF_CURRENT_USER, mCurrentUser != null ? mGson.toJson(mCurrentUser) : null)
                .apply();
    }

    /**
     * Listeners are called on a copy of the list, so one may remove itself while being called.
     */
    private void notifySessionChanged() {
        List<OnSessionChangedListener> listeners;
        synchronized (mOnSessionChangedListeners) {
            listeners = new ArrayList<>(mOnSessionChangedListeners);
        }
        for (OnSessionChangedListener listener : listeners) {
            listener.onSessionChanged(mSession);
        }
    }

    private void notifyCurrentUserChanged() {
        List<OnCurrentUserChangedListener> listeners;
        synchronized (mOnCurrentUserChangedListeners) {
            listeners = new ArrayList<>(mOnCurrentUserChangedListeners);
        }
        for (OnCurrentUserChangedListener listener : listeners) {
            listener.onCurrentUserUpdate(mCurrentUser);
        }
    }
}
