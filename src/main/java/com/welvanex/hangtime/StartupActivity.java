/*
 * Chooses where a launch goes, before any other screen shows. onCreate first checks the saved
 * account: with no signed-in user, or one still without a username, it goes straight to Welcome.
 * Otherwise it fetches that user from the backend and waits; the callback turns the status code
 * and body into one of four routes, and goHome is the route shared by a known user and by any
 * answer that says nothing about the account. Each route except the upgrade dialog starts the next
 * screen and finishes this one, so back never returns here.
 */
package com.welvanex.hangtime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.welvanex.hangtime.activity.HangsContainerActivity;
import com.welvanex.hangtime.activity.auth.WelcomeActivity;
import com.welvanex.hangtime.activity.auth.onboarding_1enterNumberActivity;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.UserApi;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.UpgradeUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. Signed out, or without a username, the user goes to Welcome. Signed in, the
 * backend's answer for the user decides: the home screen, phone verification, the forced upgrade
 * or, for a user it no longer knows, logout and Welcome.
 */
public class StartupActivity extends AppCompatActivity {

    private static final String TAG = StartupActivity.class.getSimpleName();

    public static Intent newIntent(Context context) {
        return new Intent(context, StartupActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);

        // Both conditions come from the saved account, so this choice needs no network.
        if (AccountManager.getInstance().isLoggedIn() && !AccountManager.getInstance().needsUsernameSetup()) {
            getUser_seeIfCanLogin();
        } else {
            AnalyticsManager.log("app_open_user_logged_out");
            startActivity(WelcomeActivity.newIntent(this));
            finish();
        }
    }

    private void getUser_seeIfCanLogin() {
        AppLog.d(TAG, "startupActivity - calling getUsers()");
        // The id is the saved user's; the answer comes back later on the callback, while the
        // startup layout stays on screen.
        ThorApiClient.getClient().create(UserApi.class).getUser(AccountManager.getInstance().getCurrentUser().id).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // The answer can arrive after the activity was left; starting a screen from it
                // then is skipped.
                if (isFinishing()) {
                    return;
                }
                User user = response.body();

                // A forced upgrade wins over any other answer.
                if (UpgradeUtil.requiresUpdate(response.code())) {
                    AppLog.d(TAG, "startupActivity - getUsers() - upgrade is needed");
                    Crashlytics.log("force upgrade");
                    AnalyticsManager.log("force_upgrade");
                    UpgradeUtil.showUpgradeDialog(StartupActivity.this);
                } else if (response.isSuccessful() && user != null && (user.isPhoneVerified || user.isFacebookUser)) {
                    if (user.isPhoneVerified) {
                        AnalyticsManager.log("app_open_user_phoneverified");
                    }
                    if (user.isFacebookUser) {
                        AnalyticsManager.log("app_open_user_userisfacebookuser");
                    }
                    AppLog.d(TAG, "startupActivity - getUsers() - phone is verified, or facebook. going to MainActivity");
                    goHome();
                } else if (response.code() == 428 || (response.isSuccessful() && user != null)) {
                    AppLog.d(TAG, "startupActivity - getUsers() - they need to do phone verification");
                    Crashlytics.log("status: " + response.code() + ". they need to do phone verification. going to enter phone number");
                    startActivity(onboarding_1enterNumberActivity.newIntent(StartupActivity.this));
                    finish();
                } else if (response.isSuccessful() || response.code() >= 500) {
                    // A 2xx without a body or a server error is no answer, so the saved account stands.
                    Crashlytics.log("server error in getUser: " + response.code());
                    // Example: a 200 with no body or a 503 both land here, while a 404 falls to
                    // the logout below.
                    goHome();
                } else {
                    // The user was signed in here but is unknown to the backend, so they sign in again.
                    AccountManager.getInstance().logout();
                    AppLog.d(TAG, "startupActivity - was logged in. didnt exist on server. so logging them out. going to welcome activity");
                    Crashlytics.log("user removed from server. status code: " + response.code());
                    AnalyticsManager.log("app_open_user_logged_out");
                    startActivity(WelcomeActivity.newIntent(StartupActivity.this));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // Without an answer the saved account stands.
                AppLog.e(TAG, "(getUser_seeIfCanLogin) error calling getuser on startup. " + t);
                Crashlytics.log("failure in network call getUser: " + t.getMessage());
                // Unlike onResponse, the failure is logged even when the activity is already
                // finishing.
                if (!isFinishing()) {
                    goHome();
                }
            }
        });
    }

    /**
     * Finishing here keeps the launcher out of the back stack under the home screen.
     */
    private void goHome() {
        startActivity(HangsContainerActivity.newIntent(this));
        finish();
    }
}
