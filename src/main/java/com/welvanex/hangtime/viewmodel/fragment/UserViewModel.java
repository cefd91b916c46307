/*
 * Backs a data-bound user card. It holds one User, either passed in or fetched by id, and turns
 * its fields into display strings, flags and click listeners for the layout. Network actions
 * (fetching, avatar upload, friend add and remove, reporting, hang invites) are queued on Retrofit
 * services built from ThorApiClient. Where the result changes state, their callbacks update the
 * user object and the isLoadingUser and isProcessingRequest flags, then call notifyChange so every
 * bound getter is read again. The getters treat a null user as still loading, and the listener
 * receives load results and modal actions.
 */
package com.welvanex.hangtime.viewmodel.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.ProfileActivity;
import com.welvanex.hangtime.api.FriendRequestApi;
import com.welvanex.hangtime.api.HangsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.UserApi;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.FriendRequest;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.presence.FriendsPresence;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.UserUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseObservable and only ever calls notifyChange(), which invalidates every bound
 * property at once, so any change to user or the flags must be followed by notifyChange() for the
 * layout to refresh.
 */
public class UserViewModel extends BaseObservable {

    private static final String TAG = UserViewModel.class.getSimpleName();

    /**
     * Used for strings, drawables, toasts, dialogs and starting activities, including inside
     * network callbacks that run after the request returns; the report callbacks catch exceptions
     * thrown while showing UI there.
     */
    protected Context context;
    /**
     * Stays null until the loadUser response arrives when the model is built from an id;
     * isLoadingUser() counts null as loading, and most getters check it before reading fields.
     */
    protected User user;
    /**
     * Set by setUserAvatarUri and read by uploadAvatar; a successful upload clears it back to
     * null.
     */
    private Uri newAvatarUri;

    /**
     * True only while a loadUser call is in flight; refreshUser checks it so that two fetches
     * never overlap.
     */
    private boolean isLoadingUser = false;
    /**
     * True while an add-friend, unfriend or hang-invite request is pending, and reset in each of
     * their callbacks; the CTA getters read it so the pending state shows before the server
     * answers.
     */
    private boolean isProcessingRequest;
    /**
     * Receives load results and modal actions; most call sites check it for null before use.
     */
    private UserModalListener listener;


    /**
     * Callbacks to the screen hosting the card: load success or failure, requests to close the
     * modal, the options menu for a given user, and the redeem action.
     */
    public interface UserModalListener {
        void onUserLoaded();
        void onUserLoadError();
        void onCancel();
        void onUserOptionsClicked(@NonNull User user);
        void onRedeemButtonClicked();
    }

    /**
     * Starts the fetch at once, so the card first renders in its loading state and fills in when
     * onUserLoaded fires.
     */
    public UserViewModel(Context context, UserModalListener listener, String userId){
        this.context = context;
        this.listener = listener;
        loadUser(userId);
    }

    /**
     * Uses the given user as is and sends no request, so the card is not in its loading state
     * unless user is null.
     */
    public UserViewModel(Context context, UserModalListener listener, User user){
        this.context = context;
        this.listener = listener;
        this.user = user;
    }

    public String getAvatar() {
        // Returns null while loading so bound image views get no URL; otherwise it tries avatar
        // index 2, then 1, then 0, and returns the first non-empty one.
        if (isLoadingUser()) {
            return null;
        }

        if (!TextUtils.isEmpty(user.getAvatarUrl(2))) {
            return user.getAvatarUrl(2);
        } else if (!TextUtils.isEmpty(user.getAvatarUrl(1))) {
            return user.getAvatarUrl(1);
        } else if (!TextUtils.isEmpty(user.getAvatarUrl(0))) {
            return user.getAvatarUrl(0);
        }

        return null;

    }

    /**
     * Set the User's Avatar
     * @param newAvatarUri New Avatar URi
     */
    public void setUserAvatarUri(Uri newAvatarUri) {
        // Writes the new URI string to both this card's user and the signed-in account's user so
        // the new image shows right away, before the upload has finished.
        this.newAvatarUri = newAvatarUri;
        user.avatarOrig = newAvatarUri.toString();
        AccountManager.getInstance().getCurrentUser().avatarOrig = newAvatarUri.toString();
        notifyChange();

        if (this.newAvatarUri != null) {
            uploadAvatar();
        }
    }

    /**
     * Upload new Avatar based on current selected image URI
     */
    public void uploadAvatar() {

        // Notifies before building the request so bound views pick up the avatar already written
        // by setUserAvatarUri.
        notifyChange();

        File imageFile = new File(newAvatarUri.getPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);
        UserApi userService = ThorApiClient.getClient().create(UserApi.class);

        userService.uploadAvatar(body, imageFile.getName())
                .enqueue(new Callback<ResponseBody>() {
                             @Override
                             public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                 // Only a successful response clears newAvatarUri; an HTTP error
                                 // is logged and counted in analytics but shows no toast.
                                 if(response.isSuccessful()){
                                     newAvatarUri = null;
                                     AnalyticsManager.log("profile_edit_avatar_success");
                                 }else{
                                     AppLog.e(TAG, "(uploadAvatar) error: " + response.errorBody());
                                     AnalyticsManager.log("profile_edit_avatar_failure");
                                 }
                             }

                             @Override
                             public void onFailure(Call<ResponseBody> call, Throwable t) {
                                 // Network or parsing failures are the only upload outcome that
                                 // shows a message to the user.
                                 Toast.makeText(context, context.getString(R.string.error_upload_image), Toast.LENGTH_LONG).show();
                                 AppLog.e(TAG, "(uploadAvatar) error: " + t);
                                 AnalyticsManager.log("profile_edit_avatar_failure");
                             }
                         }
                );
    }


    public Drawable getAvatarBackground() {
        // A tinted placeholder is returned only when there is no avatar URL and the user has a
        // non-empty id, since that id sets the tint colour.
        if (getAvatar() == null && user != null && !TextUtils.isEmpty(user.id)) {
            // mutate() gives this drawable its own state, so the colour filter does not leak into
            // other places that use the same icon resource.
            Drawable icon = context.getResources().getDrawable(R.drawable.ic_avatar_icon).mutate();
            icon.setColorFilter(UserUtil.getTintColor(user.id), PorterDuff.Mode.DARKEN);
            return icon;
        }

        return null;
    }

    public String getName() {
        // Friends are shown by username, as is anyone whose full name is empty; everyone else is
        // shown by full name.
        if (isLoadingUser() || user == null) {
            return null;
        } else if (user.isFriendOfCurrentUser || TextUtils.isEmpty(user.fullName)) {
            return user.username;
        } else {
            return user.fullName;
        }
    }


    public boolean isOnline() {
        // The loading check comes first, so a null user returns false before status is read;
        // status must equal "online" exactly.
        return !isLoadingUser() && user.status.equals("online");
    }

    public String getLevel(){
        return user != null ? String.valueOf(user.currentLevel) : null;
    }

    public int getLevelProgress(){
        // Integer percentage with integer division: 45 of 60 points gives 4500 / 60 = 75. Math.max
        // keeps the divisor at least 1, so a total of 0 gives 0 instead of an ArithmeticException.
        return user == null ? 0 : user.levelProgress * 100 / Math.max(user.totalLevelPoints, 1);
    }

    public float getLevelProgressPercentage(){
        // Same ratio as a 0–1 float: 45 of 60 gives 0.75, and a total of 0 again divides by 1.
        return user == null ? 0f : (float) user.levelProgress / Math.max(user.totalLevelPoints, 1);
    }

    /**
     * Static data binding adapter for the attribute custom_layout_constraintHorizontal_bias on a
     * TextView.
     */
    @BindingAdapter("custom_layout_constraintHorizontal_bias")
    public static void setLayoutConstraintHorizontalBias(TextView view, float value) {
        // The cast requires the view's layout params to be ConstraintLayout params, so the view
        // must sit directly in a ConstraintLayout; a bias of 0 puts it at the start of its
        // constraints and 1 at the end.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.horizontalBias = value;
        // Setting the params again is what makes the layout pick up the new bias.
        view.setLayoutParams(params);
    }
    public String getLevelPoints(){
        // Fills the points string resource with current progress and total; returns an empty
        // string when there is no user so the bound text is blank.
        return user != null ? context.getString(R.string.user_modal_points, String.valueOf(user.levelProgress), String.valueOf(user.totalLevelPoints)) : "";
    }

    public String getLevelCurrent(){
        return user != null ? context.getString(R.string.user_modal_level, String.valueOf(user.currentLevel)) : "";
    }

    public String getLevelNext(){
        // The next level label is currentLevel + 1, for example level 4 gives "level 5" in the
        // resource format.
        return user != null ? context.getString(R.string.user_modal_level, String.valueOf(user.currentLevel + 1)) : "";
    }

    public String getEarnings() {
        return user != null ? user.getFormattedTotalEarnings() : null;
    }

    public String getPointsEarnings() {
        // Uses grouping separators from the default locale, so 12345 becomes "12,345" in a locale
        // that groups with commas.
        return user != null ? String.format("%,d", user.totalPoints) : null;
    }

    public String getLikes() {
        // Falls back to "0" when there is no user, unlike the other counters, which return null.
        return user == null ? "0" : String.valueOf(user.mLikeCount);
    }

    public String getFriendsCount() {
        return user != null ? String.valueOf(user.friendsCount) : null;
    }

    public String getWeeklyRank() {
        return user != null ? String.valueOf(user.weeklyRank) : null;
    }

    public boolean hasCta() {
        // Shows the CTA for anyone other than the signed-in user who is not yet a friend, or while
        // a friend request is pending or a request is in flight.
        return !isCurrentUser() && (!isFriendsWithUser() || hasPendingFriendRequest() || isProcessingRequest);
    }

    /**
     * Uses the same condition as hasCta, so both bindings always agree.
     */
    public boolean shouldShowAddFriendButton() {
        return !isCurrentUser() && (!isFriendsWithUser() || hasPendingFriendRequest() || isProcessingRequest);
    }

    public String getCtaText() {
        // Not a friend and nothing pending gives the add label; not a friend with a pending
        // request or a request in flight gives the pending label; friends get null.
        if (!isFriendsWithUser() && !hasPendingFriendRequest() && !isProcessingRequest) {
            return context.getString(R.string.friend_add);
        } else if (!isFriendsWithUser() && (hasPendingFriendRequest() || isProcessingRequest)) {
            return context.getString(R.string.friend_pending);
        }

        return null;
    }


    public String getHangingText(){
        // Only matters while the signed-in user is in a hang: invite text when the viewed user is
        // elsewhere or has no activity, and same-hang text when both are in the same hang and
        // channel.
        if (HangManager.getInstance().isHanging() && (!isOnSameHang() || !hasActivity())){
            return context.getString(R.string.friend_invite_to_hang);
        } else if (HangManager.getInstance().isHanging() && isOnSameHang()){
            return context.getString(R.string.friend_same_hang);
        }
        return null;
    }

    public boolean isCtaEnabled() {
        // The button is enabled for a clean add-friend state, or for a friend who is not in the
        // same hang and channel (or shows no activity) and has not already been invited.
        boolean isAddEnabled = (!isFriendsWithUser() && !hasPendingFriendRequest() && !isProcessingFriendRequest());
        boolean isInviteEnabled = (isFriendsWithUser() && (!isOnSameHang()||!hasActivity()) && !alreadyInvited());
        return isAddEnabled || isInviteEnabled;
    }

    public boolean isCurrentUser() {
        if (isLoadingUser()) {
            return false;
        } else {
            // Relies on User.equals against the signed-in account's user; during loading it
            // returns false, so self-only UI stays hidden until the user arrives.
            return user.equals(AccountManager.getInstance().getCurrentUser());
        }
    }

    public boolean alreadyInvited(){
        // Reads the user's invited flag, which inviteFriend sets before its request and clears
        // again if the request fails.
        return user != null && user.isInvited();
    }

    public boolean canJoin(){
        // Requires an online user in a hang other than the signed-in user's hang. That hang must
        // be public (case-insensitive), or its id must be in the provider's list of members-only
        // hangs the signed-in user can access. The user must also not be the signed-in user.
        return user != null
                && isOnline()
                && isOnDifferentHang()
                && ((!TextUtils.isEmpty(user.currentHangPermissions)
                && user.currentHangPermissions.equalsIgnoreCase("Public"))
                || HangsProvider.getProvider()!=null
                    && HangsProvider.getProvider().getMembersOnlyHangsUserHasAccessTo()!=null
                    && !TextUtils.isEmpty(user.currentHangId)
                    && HangsProvider.getProvider().getMembersOnlyHangsUserHasAccessTo().contains(user.currentHangId))
                && !user.id.equals(AccountManager.getInstance().getCurrentUser().id);
    }

    public boolean hasActivity(){
        // Activity means the user is loaded, online and has a non-empty current hang id.
        return !isLoadingUser && user != null && isOnline() && !TextUtils.isEmpty(user.currentHangId);
    }

    public String getHangOwnerAvatar() {
        if(!hasActivity())
            return null;

        // When the hang has no owner avatar, the user's own avatar from getAvatar() is used
        // instead.
        return TextUtils.isEmpty(user.currentHangOwnerAvatar) ? getAvatar() : user.currentHangOwnerAvatar;
    }

    public boolean isOnSameHang(){
        Hang currentHang = HangManager.getInstance().currentHang();
        // Both the hang id and the channel id must match HangManager's current hang; the same hang
        // on another channel counts as a different hang.
        return !isLoadingUser
                && user != null
                && hasActivity()
                && currentHang != null
                && !TextUtils.isEmpty(user.currentHangId)
                && !TextUtils.isEmpty(user.currentChannelId)
                && user.currentHangId.equals(currentHang.id)
                && user.currentChannelId.equals(currentHang.channel.id);
    }

    public boolean isOnDifferentHang(){
        // True only for a user with activity whose hang and channel do not both match the
        // signed-in user's.
        return hasActivity() && !isOnSameHang();
    }

    public boolean isFriendsWithUser() {
        return !isLoadingUser() && user != null && user.isFriendOfCurrentUser;
    }

    public boolean isLoadingUser() {
        // Also true when user is null, which lets callers that check this skip their own null
        // checks before reading user fields.
        return isLoadingUser || user == null;
    }

    public boolean isProcessingFriendRequest() {
        return isProcessingRequest;
    }

    public boolean hasPendingFriendRequest() {
        // Reads user only after the loading check has ruled out null.
        return !isLoadingUser() && user.hasPendingFriendRequest;
    }


    /***
     * String to display what the user is doing if On App
     */
    public String getActivity() {
        // Returns an empty string while loading, and for any status other than "online" or
        // "offline".
        if (isLoadingUser()) {
            return "";
        }
        switch (user.status){
            case "online":
                // Online users without a hang, hang name or permission value get plain online
                // text; otherwise the text depends on whether the hang is public or owned by the
                // user.
                if(!hasActivity() || user.currentHangName == null || user.currentHangPermissions == null){
                    return context.getString(R.string.friend_online);
                }else if(user.currentHangPermissions.equalsIgnoreCase("Public")){
                    return context.getString(R.string.friend_watching_public, user.currentHangName);
                }else if (user.id != null && user.id.equals(user.currentHangOwnerId)){
                    return context.getString(R.string.friend_watching_private_mine, user.currentHangName);
                }else{
                    return context.getString(R.string.friend_watching_private_others, user.currentHangName);
                }

            case "offline":
                return context.getString(R.string.friend_offline);

            default:
                return "";
        }

    }

    /**
     * Text displayed for Hang Type
     */
    public String getHangName(){
        // Public hangs use the global name format with the hang name; otherwise the owner's name
        // goes into the hang name format, whether or not the user owns the hang.
        if (!isLoadingUser() && user != null && hasActivity()){
            if(user.currentHangPermissions.equalsIgnoreCase("Public")){
                return context.getString(R.string.hang_global_name, user.currentHangName);
            }else if (user.id != null && user.id.equals(user.currentHangOwnerId)){
                return context.getString(R.string.hang_name, user.currentHangOwnerName);
            }else{
                return context.getString(R.string.hang_name, user.currentHangOwnerName);
            }
        }else{
            return "";
        }
    }

    private void loadUser(final String userId) {
        // Setting the flag and notifying before the request puts bound views into their loading
        // state.
        isLoadingUser = true;
        notifyChange();
        AppLog.d("pingstothor","calling getUser from userviewmodel");
        UserApi apiService = ThorApiClient.getClient().create(UserApi.class);

        apiService.getUser(userId).enqueue(new Callback<User>() {
            @Override
            public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                isLoadingUser = false;
                // The body replaces user even on an error response, where it can be null, so the
                // card reports loading again and the error callback fires.
                user = response.body();

                if (response.isSuccessful() && user != null) {
                    // Friends whose status comes back as "unknown" get their state filled from the
                    // cached online-friends presence.
                    if (user != null && user.isFriendOfCurrentUser && "unknown".equals(user.status)) {
                        user.updateUserState(FriendsPresence.getInstance().getOnlineFriendWithId(user.id));
                    }

                    // Views are notified before the listener hears about the load, so the host
                    // sees populated bindings.
                    notifyChange();
                    listener.onUserLoaded();

                } else {
                    if (listener != null) {
                        listener.onUserLoadError();
                    }
                }

            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // A network failure clears the flag but keeps any previously loaded user.
                isLoadingUser = false;
                if (listener != null) {
                    listener.onUserLoadError();
                }
            }
        });
    }

    private void initialize() {

    }
    public View.OnClickListener onClickGoToProfile() {
        return (View v) -> {
            // Opens the profile screen through ProfileActivity.newInstance with only the context;
            // no user data is passed.
            context.startActivity(ProfileActivity.newInstance(context));
        };
    }

    public View.OnClickListener onCtaClick() {
        return (View v) -> {

            // Adding a friend takes priority; the invite branch is only tried when adding does not
            // apply.
            if (!isFriendsWithUser() && !hasPendingFriendRequest() && !isProcessingRequest) {
                addFriend();
            } else if (HangManager.getInstance().isHanging() && (isOnDifferentHang()||!hasActivity()) && !alreadyInvited()){
                inviteFriend();
            }
        };
    }

    public boolean doesUserOwnHangs() {
        // True only when the provider exists, the signed-in user has a username with a non-empty
        // list of owned hangs, and the viewed user has a username that differs from the signed-in
        // user's, ignoring case.
        if (HangsProvider.getProvider()!= null && AccountManager.getInstance().getCurrentUser() != null && AccountManager.getInstance().getCurrentUser().username!= null && HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username) != null && user != null && !TextUtils.isEmpty(user.username)
                    && !user.username.equalsIgnoreCase(AccountManager.getInstance().getCurrentUser().username) && HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username).size() > 0) {
            return true;
        }
        else {
            return false;
        }

    }
    public String getTextForInviteToHangBtn()
    {

        // Needs the same provider and account checks as doesUserOwnHangs, but not the check on the
        // viewed user.
        if (HangsProvider.getProvider()!= null && AccountManager.getInstance().getCurrentUser() != null && AccountManager.getInstance().getCurrentUser().username!= null && HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username) != null && HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username).size() >= 1)
        {
            // Puts the name of the first owned hang into the private-hang invite format; any other
            // owned hangs are not used.
            return String.format(AndroidUtils.getStringResources(context, R.string.friend_invite_to_pvt_hang),HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username).get(0).name);
        }
        else {
            return "";
        }
    }

    public View.OnClickListener onInviteToHangClick() {
        return (View v) -> {
            if (listener != null) {
                // Closes the modal before sending the invite, so the result toasts appear over
                // whatever screen lies underneath.
                listener.onCancel();
            }

            // Sends the invite to the first hang owned by the signed-in user, addressing the
            // viewed user by username.
            if(AccountManager.getInstance().getCurrentUser() != null && AccountManager.getInstance().getCurrentUser().username!= null && HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username).size() >= 1) {
                String hangId = HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username).get(0).id;
                String name = HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username).get(0).name;
                String user_name = user.username;
                if (hangId != null) {
                    AnalyticsManager.log("hang_first_friends_invite");

                    HangsApi hangService = ThorApiClient.getClient().create(HangsApi.class);
                    hangService.inviteUserToHang(new HangsApi.RequestInviteUserToHang(hangId, user_name))
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    // Success needs status 200 and a body. Codes 400 to 403 each
                                    // get their own toast, and any other code gets the generic
                                    // failure text.
                                    if (response.code() == 200 && response.body() != null) {
                                        Toast.makeText(context, user_name + " has now been invited to the hang: " + name, Toast.LENGTH_SHORT).show();

                                    } else {
                                        if(response.code() == 400) {
                                            Toast.makeText(context, "Could not send Invite", Toast.LENGTH_SHORT).show();
                                            AppLog.e(TAG, "Bad Request");
                                        }else if(response.code() == 401) {
                                            Toast.makeText(context, "The hang " + name + " does not exist", Toast.LENGTH_SHORT).show();
                                            AppLog.e(TAG, "Hang does not exist");
                                        }else if(response.code() == 402) {
                                            Toast.makeText(context,  user_name + " no longer exists", Toast.LENGTH_SHORT).show();
                                            AppLog.e(TAG, "User Name does not exist");
                                        } else if (response.code() == 403) {
                                            Toast.makeText(context, "Cannot invite. You are not the owner of this hang", Toast.LENGTH_SHORT).show();
                                            AppLog.e(TAG, "Cannot invite. You are not the owner of this hang");
                                        } else {
                                            Toast.makeText(context, "Could not send Invite", Toast.LENGTH_SHORT).show();
                                            AppLog.e(TAG, "Could not send Invite");
                                        }

                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    Toast.makeText(context, "Could not send Invite", Toast.LENGTH_SHORT).show();
                                    AppLog.e(TAG, "(onResponse) Could not send Invite. Reason: " + t);
                                }
                            });
                } else {
                    AppLog.e(TAG, "(getHangInfo) Lack of HangId to send invite");
                }
            }

            else{
                Toast.makeText(context, "Could not send Invite", Toast.LENGTH_SHORT).show();

            }
        };
    }
    public View.OnClickListener onClickReport() {
        return (View v) -> {
            if (listener != null) {
                listener.onCancel();
            }

             // Closes the modal first, then asks for confirmation only for a loaded user who is
             // not the signed-in user, with no request in flight and a signed-in account.
             if (!isLoadingUser() && !isCurrentUser() && !isProcessingRequest && AccountManager.getInstance().isLoggedIn()) {

                // Show alert
                AlertDialog.Builder builder = null;

                  // Lollipop and later use the platform Material alert theme; older versions fall
                  // back to the default dialog theme.
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                      builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                  } else {
                      builder = new AlertDialog.Builder(context);
                  }

                  builder.setTitle(context.getString(R.string.user_modal_report_user))
                        .setMessage(context.getString(R.string.user_modal_report_confirm))
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The report is sent only from the confirm button; cancel just
                                // dismisses the dialog.
                                reportUser();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // nothing
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        };
    }

    public View.OnClickListener onMoreOptionsClicked(){
        return (View v) -> {
            if(listener !=null){
                listener.onUserOptionsClicked(user);
            }
        };
    }

    public View.OnClickListener onClickCancel() {
        return (View v) -> {
            if (listener != null) {
                listener.onCancel();
            }
        };
    }

    public View.OnClickListener onClickAdd() {
        return (View v) -> {
            // Checks the user fields directly instead of using the loading-aware helpers, and also
            // requires a signed-in account.
            if (user != null && !user.isFriendOfCurrentUser && !isProcessingRequest && !user.hasPendingFriendRequest && AccountManager.getInstance().isLoggedIn()) {
                addFriend();
            }
        };

    }

    public View.OnClickListener onClickRemove() {
        return (View v) -> {
            if (listener != null) {
                listener.onCancel();
            }

            // The confirmation dialog appears only for a current friend with no pending request,
            // no request in flight and a signed-in account; the modal has already been closed.
            if (user != null && user.isFriendOfCurrentUser && !isProcessingRequest && !user.hasPendingFriendRequest && AccountManager.getInstance().isLoggedIn()) {

                // Show alert
                AlertDialog.Builder builder = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(context);
                }

                builder.setTitle(context.getString(R.string.user_modal_remove_friend))
                        .setMessage(context.getString(R.string.user_modal_remove_friend_confirm))
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                removeFriend();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // nothing
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        };
    }

    public View.OnClickListener onRedeemButtonClicked(){
        return (View v)->{
            // Calls the listener without a null check and then logs the analytics event.
            listener.onRedeemButtonClicked();
            AnalyticsManager.log("redemption_view_from_profile");
        };
    }

    private void addFriend() {
        // The ids are read before the flag flips; the signed-in account's id is the sender and the
        // viewed user's id is the recipient.
        String yourId = AccountManager.getInstance().getCurrentUser().id;
        String hisId = user.id;
        isProcessingRequest = true;
        // Notifying here switches the CTA to the pending state while the request is in flight.
        notifyChange();

        FriendRequestApi service = ThorApiClient.getClient().create(FriendRequestApi.class);

        service.createFriendRequest(new FriendRequestApi.CreateFriendRequest(yourId, hisId))
                .enqueue(new Callback<FriendRequest>() {
                    @Override
                    public void onResponse(Call<FriendRequest> call, Response<FriendRequest> response) {
                        isProcessingRequest = false;

                        if (response.isSuccessful() && response.body() != null) {
                            // On success the user is marked as having a pending request, so the
                            // CTA stays pending after isProcessingRequest is cleared.
                            user.hasPendingFriendRequest = true;

                        } else {
                            user.hasPendingFriendRequest = false;
                            String message = response.message();
                            try {
                                // The error body text replaces the HTTP reason phrase when it can
                                // be read; if reading throws IOException, the reason phrase is
                                // shown instead.
                                message = response.errorBody().string();
                            } catch (IOException e) {
                                // ignore
                            }

                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                        notifyChange();
                        // The analytics event follows the flag set just above, so success and
                        // failure each log exactly one event.
                        AnalyticsManager.log(user.hasPendingFriendRequest ? "friend_request_sent_success" : "friend_request_sent_fail");
                    }

                    @Override
                    public void onFailure(Call<FriendRequest> call, Throwable t) {
                        isProcessingRequest = false;
                        user.hasPendingFriendRequest = false;
                        notifyChange();
                        Toast.makeText(context, context.getString(R.string.error_internet_connection), Toast.LENGTH_SHORT).show();
                        AnalyticsManager.log("friend_request_sent_fail");
                    }
                });
        // Logged as soon as the request is queued, before any response arrives.
        AnalyticsManager.log("friend_pressed_add");
    }


    private void removeFriend() {

        isProcessingRequest = true;
        notifyChange();

        FriendRequestApi service = ThorApiClient.getClient().create(FriendRequestApi.class);
        FriendRequestApi.UnfriendRequest requestBody = new FriendRequestApi.UnfriendRequest(user.id);
        service.unfriend(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                isProcessingRequest = false;
                // On success only the friend flag is cleared, and the shared online-friends
                // presence is refreshed so friend lists drop this user.
                if (response.isSuccessful() && response.body() != null) {
                    if (user != null) {
                        user.isFriendOfCurrentUser = false;
                    }
                    FriendsPresence.getInstance().refreshOnlineFriends();

                } else {
                    String message = response.message();
                    try {
                        message = response.errorBody().string();
                    } catch (IOException e) {
                        // ignore
                    }

                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
                notifyChange();
                // Uses the same test as the success branch above to choose the analytics event.
                AnalyticsManager.log(response.isSuccessful() && response.body() != null ? "unfriend_request_sent_success" : "unfriend_request_sent_fail");
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                isProcessingRequest = false;
                // A network failure resets the pending-request flag and leaves the friend flag
                // unchanged.
                user.hasPendingFriendRequest = false;
                notifyChange();
                Toast.makeText(context, context.getString(R.string.user_modal_remove_friend_error), Toast.LENGTH_SHORT).show();
                AnalyticsManager.log("unfriend_request_sent_fail");
            }
        });

        AnalyticsManager.log("unfriend_pressed");
    }

    private void reportUser() {
        // An empty id sends no request and logs no analytics.
        if (TextUtils.isEmpty(user.id)) {
            return;
        }

        UserApi service = ThorApiClient.getClient().create(UserApi.class);
        // The report is sent with all three detail fields null, only the reported user's id
        // identifies it.
        service.report(user.id, new UserApi.ReportDetails(null, null, null)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                try {

                    if (response.isSuccessful()) {

                        AlertDialog.Builder builder = null;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(context);
                        }

                        builder.setTitle(context.getString(R.string.user_modal_report_success_title))
                                .setMessage(context.getString(R.string.user_modal_report_success))
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // nothing
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                        AnalyticsManager.log("user_report_success");

                    } else {
                        Toast.makeText(context, context.getString(R.string.user_modal_report_fail), Toast.LENGTH_SHORT).show();
                        AnalyticsManager.log("user_report_fail");
                    }

                } catch (Exception e) {
                    // Any exception from building or showing the dialog or toast is caught, so a
                    // late response cannot crash the app.
                    AppLog.e(TAG, "(onResponse): Alert Dialog or Toast not shown as the activity had already finished by the time the response came");
                }

            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                try {
                    Toast.makeText(context, context.getString(R.string.user_modal_report_fail), Toast.LENGTH_SHORT).show();
                    AnalyticsManager.log("user_report_fail");
                } catch (Exception e) {
                    AppLog.e(TAG, "(onFailure) - Toast not shown as the activity had already finished by the time the response came");
                }


            }
        });

        AnalyticsManager.log("user_report_clicked");
    }

    private void inviteFriend() {
        // Guards against a second invite; onCtaClick checks the same flag, but this repeats it for
        // any other caller.
        if (alreadyInvited()) {
            return;
        }

        // The user is marked invited before the request, so alreadyInvited() and isCtaEnabled()
        // change at once. Both failure paths call uninviteUser to undo this.
        user.inviteUser();
        final String hisId = user.id;
        isProcessingRequest = true;
        notifyChange();

        Hang currentHang = HangManager.getInstance().currentHang();

        // The invite carries the current hang's id and its channel's title, taken from HangManager
        // at the moment of the click.
        UserApi.UserInvite body = new UserApi.UserInvite(currentHang.id, currentHang.channel.title);

        UserApi service = ThorApiClient.getClient().create(UserApi.class);
        service.inviteUser(body, hisId).enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        isProcessingRequest = false;
                        // The flag is cleared and views are notified before the outcome is
                        // checked, so the button state refreshes in both cases.
                        notifyChange();

                        if (response.isSuccessful() && response.body() != null) {
                            AppLog.e(TAG, "(inviteFriend) successful");
                        } else {
                            String message = response.message();
                            try {
                                message = response.errorBody().string();
                            } catch (IOException e) {
                                // ignore
                            }
                            user.uninviteUser();
                            notifyChange();
                            AppLog.e(TAG, "(inviteFriend) error: " + message);
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        isProcessingRequest = false;
                        user.uninviteUser();
                        notifyChange();
                        AppLog.e(TAG, "(inviteFriend) error: " + t);
                        Toast.makeText(context, context.getString(R.string.error_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                }
        );

        Map<String, String> attributes = new HashMap<>();
        attributes.put("friend_id", hisId);
        // The friend's id is sent as an analytics attribute, logged right after the request is
        // queued.
        AnalyticsManager.log("hang_friends_invite_friend", attributes);
    }

    /**
     * Updates the user's online state from the given user
     * @param newPresence user holding the new state
     */
    public void updateUserPresence(User newPresence){
        // Ignores the update when no user is loaded yet or no presence is given.
        if(user == null || newPresence == null){
            return;
        }
        user.updateUserState(newPresence);
        notifyChange();
    }

    /**
     * Refetches the user simply if not already fetching
     */
    public void refreshUser(String userId){
        // Reloads only with a non-empty id and when no fetch or friend/invite request is in
        // flight, because loadUser replaces the user object those requests update.
        if(!TextUtils.isEmpty(userId) && !isLoadingUser && !isProcessingRequest){
            loadUser(userId);
        }
    }
}
