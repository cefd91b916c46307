/*
 * Turns an incoming view link into a screen change: the URI from the launch intent or a new intent
 * goes to DeepLinkApi, which reports back through one of three listener methods. When a link
 * resolves and the user is logged in and past username setup, the server is asked for that user,
 * and the HTTP result picks between an upgrade dialog, the hangs flow with the link attached,
 * phone entry, or logout. Other users go to the welcome screen. Errors and empty links fall back
 * to changeActivity, which decides by login state alone, and the activity finishes itself in
 * onPause, so it only passes the user on.
 */
package com.welvanex.hangtime;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.welvanex.hangtime.activity.DummyActivityToHandleNotificationClicks;
import com.welvanex.hangtime.activity.HangsContainerActivity;
import com.welvanex.hangtime.activity.auth.WelcomeActivity;
import com.welvanex.hangtime.activity.auth.onboarding_1enterNumberActivity;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.UserApi;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.UpgradeUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BranchIoDeepLinkActivity extends AppCompatActivity implements DeepLinkApi.DeepLinkListener {

    private static final String TAG = BranchIoDeepLinkActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deeplink);
        // The launch intent is handled here. A later intent delivered to a live instance arrives
        // through onNewIntent instead.
        handleIntent(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Only ACTION_VIEW intents that carry a URI are passed on. A null intent, another action or a
     * missing URI triggers no listener call, so nothing here starts a next screen.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            Uri intentData = intent.getData();
            if (Intent.ACTION_VIEW.equals(intent.getAction())  && intentData != null) {
                // This activity is both the context and the listener, so the result comes back
                // through onLinkProcessed, onLinkError or onLinkEmpty.
                DeepLinkApi.with(this).handleLink(intentData, this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause keeps this pass-through screen off the back stack once the next
        // activity covers it.
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onLinkProcessed(String deepLinkType, String deepLinkContent, String deepLinkSubtype, HashMap<String, String> customDataParams) {
        // Uses the same login test as changeActivity: a stored login and a completed username are
        // both needed before the server is asked about the user.
        if (AccountManager.getInstance().isLoggedIn() && !AccountManager.getInstance().needsUsernameSetup()) {
            // this call could lead to showing update dialog, go to phone number, or MainActivity
            getUser_seeIfCanLogin(deepLinkType, deepLinkContent, deepLinkSubtype, customDataParams);
        } else {
            Intent intent = WelcomeActivity.newIntent(getApplicationContext());
            // NEW_TASK is needed because the start goes through the application context, not an
            // activity. CLEAR_TOP drops any screens above an existing welcome screen in its task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onLinkError(String errorMessage) {

        AppLog.e(TAG, "(onLinkError) " + errorMessage);
        // An error, like an empty link, discards the link and sends the user wherever their login
        // state leads.
        changeActivity();
    }

    @Override
    public void onLinkEmpty() {
        AppLog.e(TAG, "(onLinkEmpty) Deep link didn't have any information!");
        changeActivity();
    }

    private void changeActivity() {
        if (AccountManager.getInstance().isLoggedIn() && !AccountManager.getInstance().needsUsernameSetup()) {
            // Started from this activity's own context, so no NEW_TASK flag is needed here, unlike
            // the welcome branch.
            startActivity(HangsContainerActivity.newIntent(this));
        } else {
            Intent intent = WelcomeActivity.newIntent(getApplicationContext());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void showUpgradeDialog() {
        UpgradeUtil.showUpgradeDialog(this);
    }

    private void getUser_seeIfCanLogin(String deepLinkType, String deepLinkContent, String deepLinkSubtype, HashMap<String, String> customDataParams) {

        AppLog.d(TAG, "startupActivity - calling getUsers()");
        AppLog.d("pingstothor", "calling getUser from branchiodeeplinkactivity");
        // The user is fetched by the stored id through Retrofit's enqueue, so this returns at once
        // and the routing happens later in one of the two callbacks.
        ThorApiClient.getClient().create(UserApi.class).getUser(AccountManager.getInstance().getCurrentUser().id).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response == null) {
                    Crashlytics.log("response or response body is null");
                    return;
                }
                // user stays null when the body is empty, which is also what Retrofit gives for
                // non-2xx responses, so the branches below test success and user together.
                User user = null;
                if (response.body() != null) {
                    user = response.body();
                }

                // The upgrade check comes first and looks only at the status code, so it wins even
                // over a 2xx with a verified user.
                if (UpgradeUtil.requiresUpdate(response.code())) {
                    AppLog.d(TAG, "branchIoDeepLinkActivity - getUsers() - upgrade is needed");
                    Crashlytics.log("force upgrade");
                    AnalyticsManager.log("force_upgrade");
                    showUpgradeDialog();
                } else if (response.isSuccessful() && user != null && (user.isPhoneVerified || user.isFacebookUser)) {
                    // The two checks run independently, so a user who is both phone-verified and a
                    // Facebook user logs both events.
                    if (user.isPhoneVerified) {
                        AnalyticsManager.log("app_open_user_phoneverified");
                        Crashlytics.log("phoneverified is true");
                    }
                    if (user.isFacebookUser) {
                        AnalyticsManager.log("app_open_user_userisfacebookuser");
                        Crashlytics.log("this is a facebook user");
                    }
                    AppLog.d(TAG, "startupActivity - getUsers() - phone is verified, or facebook. going to MainActivity");
                    Intent intent = new Intent(getApplicationContext(), DummyActivityToHandleNotificationClicks.class);
                    // This flag tells the receiving activity that the deep-link extras after it
                    // are present.
                    intent.putExtra("extra_has_deep_link", true);
                    intent.putExtra("extra_deep_link_type", deepLinkType);
                    intent.putExtra("extra_deep_link_content", deepLinkContent);
                    intent.putExtra("extra_deep_link_params", customDataParams);
                    startActivity(intent);
                } else if (response.code() == 428 || (response.isSuccessful() && user != null && !user.isPhoneVerified && !user.isFacebookUser)) {
                    AppLog.d(TAG, "startupActivity - getUsers() - onboarding_1enterNumberActivity. they aren't facebook user. they need to do phone verification");
                    Crashlytics.log("status: 200. they need to do phone verification. going to enter phone number");
                    Intent intent = onboarding_1enterNumberActivity.newIntent(getApplicationContext());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (response.isSuccessful() || response.code() >= 500) {
                    // A 2xx with an empty body or a server error keeps the user logged in.
                    changeActivity();
                } else {
                    // Every other outcome ends here: non-2xx codes below 500 other than 428. All of
                    // them log the user out.
                    AccountManager.getInstance().logout();
                    //if we get this far we can be sure user was logged in
                    // we just didn't exist on server to this was an unusual scenario. user needs to log in.
                    AppLog.d(TAG, "startupActivity - was logged in.didnt exist on server. so logging them out. going to welcome activity");
                    // Worked case: a 404 that requiresUpdate rejects is not 2xx, not 428 and below
                    // 500, so the user has already been logged out above and this log records 404.
                    Crashlytics.log("unusual scenario. user probably was logged in, but is removed from server. status code: " + response.code());
                    Intent intent = WelcomeActivity.newIntent(getApplicationContext());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    AnalyticsManager.log("app_open_user_logged_out");
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // A network failure is logged and the next screen is picked from the login state.
                AppLog.e(TAG, "(updateUserFromApi) error calling getuser on startup. " + t);
                // If the throwable has no message, string concatenation writes "null" into the
                // log.
                Crashlytics.log("failure in network call getUser: " + t.getMessage());
                changeActivity();
            }
        });
    }

}
