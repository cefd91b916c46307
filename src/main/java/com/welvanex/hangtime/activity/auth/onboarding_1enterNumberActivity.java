/*
 * Sends a phone number to the sign-in endpoint and acts on the answer. submitNumber checks the
 * input, marks the screen busy and posts the request; the callback clears busy and sorts the reply
 * into the upgrade dialog, a sign-in, an invalid-number message or a general error. onSignedIn
 * saves the session, logs a registration or a login, and replaces the whole task with the home
 * screen.
 */
package com.welvanex.hangtime.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HangsContainerActivity;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.Token;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.UpgradeUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Phone sign-in: the number goes to the sign-in service, which answers with a session and the
 * user (created for a new number). A new user completes the registration. Then the home screen
 * opens in a new task.
 */
public class onboarding_1enterNumberActivity extends AppCompatActivity {

    private static final String TAG = onboarding_1enterNumberActivity.class.getSimpleName();

    /**
     * A 201 marks a number the service has just created a user for; any other 2xx is an existing
     * user.
     */
    private static final int HTTP_CREATED = 201;

    interface SignInApi {
        /**
         * The path is relative, so it resolves against the base URL of ThorApiClient's client.
         */
        @POST("thor/auth/phone/")
        Call<SignInResponse> signInWithPhone(@Body PhoneSignIn body);
    }

    static class PhoneSignIn {
        /**
         * Sent as the JSON field "phone_number" with the trimmed text as typed.
         */
        @SerializedName("phone_number")
        final String phoneNumber;

        PhoneSignIn(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }

    /**
     * Both fields must be present for a sign-in; a 2xx missing either is treated as a failure.
     */
    static class SignInResponse {
        @SerializedName("token")
        String token;

        @SerializedName("user")
        User user;
    }

    private EditText mNumberEdit;
    private TextView mErrorText;
    private Button mContinueButton;
    private ProgressBar mProgressBar;

    public static Intent newIntent(Context context) {
        return new Intent(context, onboarding_1enterNumberActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_1enter_number);

        mNumberEdit = findViewById(R.id.enter_number_edit);
        mErrorText = findViewById(R.id.enter_number_error);
        mContinueButton = findViewById(R.id.enter_number_continue_button);
        mProgressBar = findViewById(R.id.enter_number_progress);

        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNumber();
            }
        });
        mNumberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitNumber();
                    return true;
                }
                return false;
            }
        });

        // Puts the views in their idle state before any request.
        setBusy(false);
        AnalyticsManager.log("onboarding_enter_number_view");
    }

    private void submitNumber() {
        // Spaces at either end are dropped, so " 5551234 " is sent as "5551234".
        String number = mNumberEdit.getText().toString().trim();
        // An empty or all-space entry stops here with no request.
        if (TextUtils.isEmpty(number)) {
            showError(getString(R.string.enter_number_error_empty));
            return;
        }

        // Clears the last error before a new try.
        showError(null);
        // Disables the button and the field so no second request can start while one is pending.
        setBusy(true);
        ThorApiClient.getClient().create(SignInApi.class).signInWithPhone(new PhoneSignIn(number)).enqueue(new Callback<SignInResponse>() {
            @Override
            public void onResponse(Call<SignInResponse> call, Response<SignInResponse> response) {
                // Skips a reply that arrives after the activity was left.
                if (isFinishing()) {
                    return;
                }
                setBusy(false);
                SignInResponse body = response.body();

                // Checked first, so an upgrade status wins over any body.
                if (UpgradeUtil.requiresUpdate(response.code())) {
                    AnalyticsManager.log("force_upgrade");
                    UpgradeUtil.showUpgradeDialog(onboarding_1enterNumberActivity.this);
                } else if (response.isSuccessful() && body != null && !TextUtils.isEmpty(body.token) && body.user != null) {
                    onSignedIn(new Token(body.token), body.user, response.code() == HTTP_CREATED);
                } else if (response.code() == 400) {
                    showError(getString(R.string.enter_number_error_invalid));
                } else {
                    AppLog.e(TAG, "(submitNumber) Sign-in failed: " + response.code());
                    // The status code is passed as the format argument of the error string.
                    showError(getString(R.string.enter_number_error_failed, response.code()));
                }
            }

            @Override
            public void onFailure(Call<SignInResponse> call, Throwable t) {
                AppLog.e(TAG, "(submitNumber) Sign-in failed: " + t);
                if (!isFinishing()) {
                    setBusy(false);
                    showError(getString(R.string.enter_number_error_network));
                }
            }
        });
    }

    private void onSignedIn(Token session, User user, boolean newUser) {
        // The session is saved before the registration event and the home screen, which both run
        // as the signed-in user.
        AccountManager.getInstance().login(session, user);

        if (newUser) {
            AnalyticsManager.log("registration_complete");
            // Fired only for a new user.
            DeepLinkApi.with(this).fireRegistrationComplete(user);
        } else {
            AnalyticsManager.log("login_phone_complete");
        }

        Intent intent = HangsContainerActivity.newIntent(this);
        // Clearing the task removes Welcome and the sign-in screens, so back from home leaves the
        // app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void showError(String error) {
        mErrorText.setText(error);
        // Passing null hides the error line; any text shows it.
        mErrorText.setVisibility(error == null ? View.GONE : View.VISIBLE);
    }

    private void setBusy(boolean busy) {
        mProgressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
        mContinueButton.setEnabled(!busy);
        mNumberEdit.setEnabled(!busy);
    }
}
