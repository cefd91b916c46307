/*
 * Holds the ticket form's email and token, which the text watchers update, and sends them to the
 * backend for one channel when the user confirms. Each edit runs onFormChanged, which compares the
 * derived flags (form filled, email error, token error, shown error) with the last published set
 * and calls notifyChange only when one of them differs. publishState records that set.
 * clickValidate marks the form busy and enqueues the check; its callback either hands control to
 * the listener or sets an error message and publishes again. The listener also receives the exit
 * action.
 */
package com.welvanex.hangtime.viewmodel.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.HangsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.util.AppLog;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The digital-ticket form: the email and ticket token the user enters, checked by the backend for
 * the channel that asked for a ticket. Only a ticket the backend accepts lets the user in.
 */
public class DigitalTicketViewModel extends BaseObservable {
    private static final String TAG = "DigitalTicketViewModel";

    public interface Listener {
        void onTicketValidated();

        void onExit();
    }

    public final ObservableField<String> email = new ObservableField<>("");
    public final ObservableField<String> token = new ObservableField<>("");
    public final ObservableField<String> error = new ObservableField<>("");

    /**
     * Each keystroke copies the text in, clears any shown error and lets onFormChanged decide
     * whether the views must rebind.
     */
    public final TextWatcher emailWatcher = new FormWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            email.set(s.toString());
            error.set("");
            onFormChanged();
        }
    };

    public final TextWatcher tokenWatcher = new FormWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            token.set(s.toString());
            // A refused token stops showing as refused once it is edited.
            mTokenRefused = false;
            error.set("");
            onFormChanged();
        }
    };

    /**
     * Done or Go on the token keyboard acts like the validate button. Returning true consumes the
     * action; any other action falls through to the default handling.
     */
    public final TextView.OnEditorActionListener tokenEditorAction = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                clickValidate(v);
                return true;
            }
            return false;
        }
    };

    private final Context mContext;
    private final int mChannelId;
    private final String mMoreInfoUrl;
    private final Listener mListener;

    /**
     * True while a check is in flight. It makes isFormFilled false, so a second tap cannot start
     * another request.
     */
    private boolean mIsValidating = false;
    /**
     * Set only by a 403 answer and cleared by the next token edit.
     */
    private boolean mTokenRefused = false;

    /**
     * The form state last published, so the views rebind only when it changes.
     */
    private boolean mLastFormFilled = false;
    private boolean mLastEmailError = false;
    private boolean mLastTokenError = false;
    private boolean mLastError = false;

    public DigitalTicketViewModel(Context context, int channelId, String moreInfoUrl, Listener listener) {
        mContext = context;
        mChannelId = channelId;
        mMoreInfoUrl = moreInfoUrl;
        mListener = listener;
    }

    public boolean hasEmailError() {
        String value = email.get();
        return !TextUtils.isEmpty(value) && !Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches();
    }

    public boolean hasTokenError() {
        return mTokenRefused;
    }

    public boolean hasError() {
        return !TextUtils.isEmpty(error.get());
    }

    /**
     * Drives the validate button. It is false while a check runs, while either field is empty, or
     * while the email is malformed.
     */
    public boolean isFormFilled() {
        return !mIsValidating && !TextUtils.isEmpty(email.get()) && !hasEmailError() && !TextUtils.isEmpty(token.get());
    }

    public boolean isMoreInfoUrlPresent() {
        return !TextUtils.isEmpty(mMoreInfoUrl);
    }

    /**
     * Comparing with the last published values keeps typing from rebinding the whole layout on
     * every character. For example, once the token is non-empty, further token characters change
     * none of the four flags.
     */
    private void onFormChanged() {
        if (isFormFilled() != mLastFormFilled || hasEmailError() != mLastEmailError
                || hasTokenError() != mLastTokenError || hasError() != mLastError) {
            publishState();
        }
    }

    /**
     * Records the values before notifyChange, so the next onFormChanged compares against what the
     * views now show.
     */
    private void publishState() {
        mLastFormFilled = isFormFilled();
        mLastEmailError = hasEmailError();
        mLastTokenError = hasTokenError();
        mLastError = hasError();
        notifyChange();
    }

    /**
     * Ignored unless the form is filled, which also covers a check that is already running.
     */
    public void clickValidate(View view) {
        if (!isFormFilled()) {
            return;
        }
        mIsValidating = true;
        // Publishing here disables the button before the request goes out.
        publishState();

        // Both values are trimmed before sending, as the email was trimmed for its format check.
        HangsApi.TicketRequest request = new HangsApi.TicketRequest(email.get().trim(), token.get().trim());
        ThorApiClient.getClient().create(HangsApi.class).validateTicket(mChannelId, request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Cleared first on every answer, so the form can be submitted again.
                mIsValidating = false;
                if (response.isSuccessful()) {
                    AppLog.d(TAG, String.format("(clickValidate) - Ticket valid for channel %1$d", mChannelId));
                    mListener.onTicketValidated();
                    return;
                }
                AppLog.d(TAG, String.format("(clickValidate) - Ticket refused for channel %1$d. Return code: %2$d", mChannelId, response.code()));
                // 403 means the backend refused this ticket: the token is marked refused and the
                // invalid-ticket text is shown. Any other failed code gets the generic network
                // message.
                if (response.code() == 403) {
                    mTokenRefused = true;
                    error.set(mContext.getString(R.string.ticket_modal_error_invalid_ticket));
                } else {
                    error.set(mContext.getString(R.string.error_generic_network_action));
                }
                publishState();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A transport failure leaves the token unmarked, so only the generic message
                // shows.
                AppLog.e(TAG, "(clickValidate) - Ticket check failed: " + t);
                mIsValidating = false;
                error.set(mContext.getString(R.string.error_generic_network_action));
                publishState();
            }
        });
    }

    public void clickExit(View view) {
        mListener.onExit();
    }

    /**
     * Does nothing without a URL. If no app can open the URL, the failure is only logged.
     */
    public void openBrowserToUrl(View view) {
        if (!isMoreInfoUrlPresent()) {
            return;
        }
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mMoreInfoUrl)));
        } catch (ActivityNotFoundException e) {
            AppLog.e(TAG, "(openBrowserToUrl) - No browser for " + mMoreInfoUrl);
        }
    }

    /**
     * Leaves only afterTextChanged for the two watchers above to implement.
     */
    private abstract static class FormWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
