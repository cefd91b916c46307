/*
 * Holds the signed-in user's editable username and email, plus read-only values read live from the
 * current user that AccountManager holds. resetFields copies the current user into the fields and
 * clears their errors. onUserUpdated repeats that only outside edit mode, so a change that arrives
 * mid-edit does not overwrite typing. save checks the input locally and sends a user update; on
 * success it leaves edit mode and stores the returned user in AccountManager. The notification
 * switches and avatar uploads go through the same API on their own. Link and feedback actions
 * build intents and pass them to the listener.
 */
package com.welvanex.hangtime.viewmodel.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.UserApi;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.model.UserNotificationSettings;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's settings: username and email (edited together and saved with the save
 * action), the notification switches (saved as they change), the profile picture, and the app's
 * links.
 */
public class ProfileViewModel extends BaseViewModel {

    private static final String TAG = "ProfileViewModel";

    public interface Listener {
        /**
         * Opens an intent that leaves the app, such as a browser page or a mail draft.
         */
        void onOpenExternal(Intent intent);
    }

    public final ObservableField<String> username = new ObservableField<>("");
    public final ObservableField<String> email = new ObservableField<>("");
    /**
     * Null means no error; a string shows as that field's error.
     */
    public final ObservableField<String> usernameError = new ObservableField<>();
    public final ObservableField<String> emailError = new ObservableField<>();

    private final Context mContext;
    private final Listener mListener;

    /**
     * True from startEditing until a save succeeds. It keeps onUserUpdated from resetting the
     * fields.
     */
    private boolean mEditMode = false;
    /**
     * True while a username/email save or an avatar upload is in flight. save returns at once
     * while it is set.
     */
    private boolean mSaving = false;

    public ProfileViewModel(@NonNull Context context, @NonNull Listener listener) {
        mContext = context;
        mListener = listener;
        // Fills the fields so the first binding shows the stored user.
        resetFields();
    }

    private User getUser() {
        return AccountManager.getInstance().getCurrentUser();
    }

    private void resetFields() {
        User user = getUser();
        username.set(user != null ? user.username : "");
        // A user without an email gives an empty field, which emailOrFeedback turns into the
        // no-email text.
        email.set(user != null && user.email != null ? user.email : "");
        usernameError.set(null);
        emailError.set(null);
    }

    /**
     * The current user changed, e.g. after a save or a new picture.
     */
    public void onUserUpdated() {
        // Outside edit mode the fields follow the new user. In edit mode the typed values stay,
        // and only the other getters are reread.
        if (!mEditMode) {
            resetFields();
        }
        notifyChange();
    }

    public String getAvatar() {
        User user = getUser();
        return user != null ? user.getAvatarUrl(User.SIZE_MEDIUM) : null;
    }

    /**
     * Reads the editable field, not the stored user, so it follows typing.
     */
    public String emailOrFeedback() {
        String value = email.get();
        return TextUtils.isEmpty(value) ? mContext.getString(R.string.profile_no_email) : value;
    }

    /**
     * Chooses between the connected and connect texts from the user's flag. No user counts as not
     * connected.
     */
    public String getFacebookAction() {
        User user = getUser();
        return mContext.getString(user != null && user.isFacebookUser ? R.string.profile_facebook_connected : R.string.profile_facebook_connect);
    }

    /**
     * Facebook sign-in is not part of the app, so there is nothing to connect to.
     */
    public void onClickFacebook(View view) {
        AppLog.w(TAG, "(onClickFacebook) Facebook sign-in is not available");
    }

    public String getVersion() {
        // Puts the build's version name and code into one string. goToFeedback reuses it in the
        // mail subject.
        return mContext.getString(R.string.profile_version, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE);
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public boolean isSaving() {
        return mSaving;
    }

    /**
     * A missing user or missing settings yields a fresh settings object. The three getters below
     * therefore never hit null; in that case they show that object's default values.
     */
    private UserNotificationSettings getNotificationSettings() {
        User user = getUser();
        return user != null && user.notificationSettings != null ? user.notificationSettings : new UserNotificationSettings();
    }

    public boolean isHangInviteEnabled() {
        return getNotificationSettings().hangInvite;
    }

    public boolean isFriendRequestEnabled() {
        return getNotificationSettings().friendRequest;
    }

    public boolean isFriendAcceptEnabled() {
        return getNotificationSettings().friendAccept;
    }

    public View.OnClickListener goToFeedback() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI offers mail apps only. The subject holds the app
                // name and the version string.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mContext.getString(R.string.profile_feedback_email)));
                intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.profile_feedback_subject, mContext.getString(R.string.app_name), getVersion()));
                mListener.onOpenExternal(intent);
            }
        };
    }

    public View.OnClickListener goToReddit() {
        return openUrl(R.string.reddit_url);
    }

    public View.OnClickListener goToFaq() {
        return openUrl(R.string.faq_url);
    }

    public View.OnClickListener goToRules() {
        return openUrl(R.string.official_rules_url);
    }

    public View.OnClickListener goToTerms() {
        return openUrl(R.string.terms_of_service_url);
    }

    public View.OnClickListener goToPolicy() {
        return openUrl(R.string.privacy_policy_url);
    }

    /**
     * The string resource is resolved at click time and passed to the listener as a view intent.
     */
    private View.OnClickListener openUrl(final int urlRes) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onOpenExternal(new Intent(Intent.ACTION_VIEW, Uri.parse(mContext.getString(urlRes))));
            }
        };
    }

    /**
     * Only switches the mode. The fields already hold the current values from resetFields or
     * onUserUpdated.
     */
    public void startEditing() {
        mEditMode = true;
        notifyChange();
    }

    /**
     * Saves the username and email. A username the backend already knows is refused (409).
     */
    public void save() {
        // Without a user, or while a save is running, nothing happens.
        final User user = getUser();
        if (user == null || mSaving) {
            return;
        }

        // A null field counts as empty. Both values are trimmed before they are checked and sent.
        String newUsername = username.get() != null ? username.get().trim() : "";
        String newEmail = email.get() != null ? email.get().trim() : "";
        // Both errors are set before returning, so every problem shows at once. For example, an
        // empty username together with "x@" shows two errors.
        usernameError.set(TextUtils.isEmpty(newUsername) ? mContext.getString(R.string.profile_error_username_empty) : null);
        // An empty email is allowed and is sent as null. Only a non-empty, malformed email is an
        // error.
        emailError.set(!TextUtils.isEmpty(newEmail) && !Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()
                ? mContext.getString(R.string.profile_error_email_invalid) : null);
        if (usernameError.get() != null || emailError.get() != null) {
            return;
        }

        // Set before enqueueing, so a second save is ignored until the answer arrives.
        setSaving(true);
        // The notification settings go as null here, so only username and email change.
        ThorApiClient.getClient().create(UserApi.class)
                .updateUser(new UserApi.UserUpdate(newUsername, TextUtils.isEmpty(newEmail) ? null : newEmail, null), user.id)
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        setSaving(false);
                        // A success without a body is handled like any other failure.
                        if (response.isSuccessful() && response.body() != null) {
                            AnalyticsManager.log("profile_edit_success");
                            // Edit mode is cleared before the user is stored, so any onUserUpdated
                            // that follows resets the fields from the saved values.
                            mEditMode = false;
                            AccountManager.getInstance().setCurrentUser(response.body());
                        } else if (response.code() == 409) {
                            usernameError.set(mContext.getString(R.string.profile_error_username_taken));
                        } else {
                            AppLog.e(TAG, "(save) Failed: " + response.code());
                            Toast.makeText(mContext, mContext.getString(R.string.profile_error_save), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        AppLog.e(TAG, "(save) Failed: " + t);
                        setSaving(false);
                        Toast.makeText(mContext, mContext.getString(R.string.profile_error_save), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Saves the notification switches. On failure they show the saved settings again.
     */
    public void setNotificationSettings(boolean hangInvite, boolean friendRequest, boolean friendAccept) {
        User user = getUser();
        if (user == null) {
            return;
        }

        // All three switches are sent together, each set explicitly. Username and email go as
        // null.
        UserNotificationSettings settings = new UserNotificationSettings();
        settings.hangInvite = hangInvite;
        settings.friendRequest = friendRequest;
        settings.friendAccept = friendAccept;

        ThorApiClient.getClient().create(UserApi.class)
                .updateUser(new UserApi.UserUpdate(null, null, settings), user.id)
                .enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            AccountManager.getInstance().setCurrentUser(response.body());
                        } else {
                            AppLog.e(TAG, "(setNotificationSettings) Failed: " + response.code());
                            Toast.makeText(mContext, mContext.getString(R.string.profile_error_save), Toast.LENGTH_LONG).show();
                            // notifyChange makes the switches reread the stored settings, which
                            // puts back the ones the user just changed.
                            notifyChange();
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        AppLog.e(TAG, "(setNotificationSettings) Failed: " + t);
                        Toast.makeText(mContext, mContext.getString(R.string.profile_error_save), Toast.LENGTH_LONG).show();
                        notifyChange();
                    }
                });
    }

    /**
     * Uploads a new profile picture; the current user is fetched again afterwards.
     */
    public void uploadAvatar(@NonNull File imageFile) {
        User user = getUser();
        if (user == null) {
            return;
        }

        setSaving(true);
        // The file is sent as a JPEG multipart part named "file", and its name is also passed as a
        // separate argument.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), imageFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);
        ThorApiClient.getClient().create(UserApi.class).uploadAvatar(body, imageFile.getName()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setSaving(false);
                if (response.isSuccessful()) {
                    AnalyticsManager.log("profile_edit_avatar_success");
                    // The response body is not used; the user is fetched again to pick up the new
                    // avatar.
                    AccountManager.getInstance().updateUserFromApi();
                } else {
                    AppLog.e(TAG, "(uploadAvatar) Failed: " + response.code());
                    AnalyticsManager.log("profile_edit_avatar_failure");
                    Toast.makeText(mContext, mContext.getString(R.string.error_upload_image), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AppLog.e(TAG, "(uploadAvatar) Failed: " + t);
                setSaving(false);
                AnalyticsManager.log("profile_edit_avatar_failure");
                Toast.makeText(mContext, mContext.getString(R.string.error_upload_image), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Every change of the saving flag rebinds the whole view.
     */
    private void setSaving(boolean saving) {
        mSaving = saving;
        notifyChange();
    }
}
