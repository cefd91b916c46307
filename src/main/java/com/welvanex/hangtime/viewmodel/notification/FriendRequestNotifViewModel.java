/*
 * Shows an incoming friend request, taken from notif.friendRequest and displaying the sender. The
 * current user can accept or reject it from here. Each action checks that the current user is the
 * request's recipient, sets isLoading, and calls notifyChange. It then enqueues a Retrofit call
 * whose FriendResponseCallback carries the status it expects back. The callback clears isLoading
 * and stores the server's status only when it matches; otherwise it shows an error toast. It then
 * calls notifyChange so isPending and getStatusString rebind. Analytics events are logged both at
 * the click and when the result arrives.
 */
package com.welvanex.hangtime.viewmodel.notification;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.FriendRequestApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.FriendRequest;
import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.presence.FriendsPresence;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendRequestNotifViewModel extends NotifViewModel {
    private static final String TAG = FriendRequestNotifViewModel.class.getSimpleName();

    /**
     * isLoading is public so the binding can read it; it stays true from the click until one of
     * the callback methods runs.
     */
    public boolean isLoading = false;

    private FriendRequest friendRequest;
    private NotifViewListener listener;

    public FriendRequestNotifViewModel(Context context, NotifViewListener listener, Notification notif) {
        super(context, notif);
        this.friendRequest = notif.friendRequest;
        this.listener = listener;
    }

    @Override
    public String getName() {

        if (friendRequest == null || friendRequest.sender == null)
            return super.getName();

        return friendRequest.sender.username;
    }

    @Override
    public String getText() {

        if (friendRequest == null || friendRequest.sender == null)
            return super.getText();

        return context.getString(R.string.friend_request_sent);
    }

    public String getAvatar() {

        if (friendRequest == null || friendRequest.sender == null)
            return null;

        if (!TextUtils.isEmpty(friendRequest.sender.getAvatarUrl(1))) {
            return friendRequest.sender.getAvatarUrl(1);

        } else if (!TextUtils.isEmpty(friendRequest.sender.getAvatarUrl(0))) {
            return friendRequest.sender.getAvatarUrl(0);

        } else if (!TextUtils.isEmpty(friendRequest.sender.getAvatarUrl(2))) {
            return friendRequest.sender.getAvatarUrl(2);

        } else {
            return null;
        }
    }

    public String getLevel() {

        if (friendRequest == null || friendRequest.sender == null)
            return null;

        return String.valueOf(friendRequest.sender.currentLevel);
    }

    public boolean isPending() {
        // The result is true only for the exact status text "Pending".
        return friendRequest != null && friendRequest.status.equals("Pending");
    }

    public String getStatusString() {

        if (friendRequest == null) {
            return "";
        }

        // Any status other than Accepted or Rejected shows the pending label.
        switch (friendRequest.status) {

            case "Accepted":
                return context.getString(R.string.friend_request_accepted);

            case "Rejected":
                return context.getString(R.string.friend_request_denied);

            case "Pending":
            default:
                return context.getString(R.string.friend_request_pending);
        }
    }

    /**
     * ON CLICK LISTENERS
     **/

    public void onFriendClicked(View v) {

        if (friendRequest == null || friendRequest.sender == null || TextUtils.isEmpty(friendRequest.sender.id)) {
            return;
        }

        if (listener != null) {
            listener.onUserClicked(friendRequest.sender.id);
        }
    }

    public void onAcceptFriendRequest(View v) {
        User currUser = AccountManager.getInstance().getCurrentUser();
        // User.equals decides whether the current user is the recipient; anyone else's click does
        // nothing.
        if (friendRequest == null || currUser == null || !friendRequest.recipient.equals(currUser))
            return;

        // The loading flag is raised and published before the request goes out, so the UI can show
        // progress during the network call.
        isLoading = true;
        notifyChange();

        FriendRequestApi friendRequestApi = ThorApiClient.getClient().create(FriendRequestApi.class);
        Call<FriendRequest> call = friendRequestApi.acceptRequest(friendRequest.id);
        call.enqueue(new FriendResponseCallback("Accepted"));
        
        AnalyticsManager.log("messages_accept_friendrequest");
    }

    public void onRejectedFriendRequest(View v) {
        User currUser = AccountManager.getInstance().getCurrentUser();
        if (friendRequest == null || currUser == null || !friendRequest.recipient.equals(currUser))
            return;

        isLoading = true;
        notifyChange();

        FriendRequestApi friendRequestApi = ThorApiClient.getClient().create(FriendRequestApi.class);
        Call<FriendRequest> call = friendRequestApi.rejectRequest(friendRequest.id);
        call.enqueue(new FriendResponseCallback("Rejected"));
        AnalyticsManager.log("messages_decline_friendrequest");
    }

    /**
     * desiredStatus is the status the server should return for this action: "Accepted" or
     * "Rejected".
     */
    private class FriendResponseCallback implements Callback<FriendRequest> {
        private String desiredStatus;

        FriendResponseCallback(String desiredStatus) {
            this.desiredStatus = desiredStatus;
        }

        @Override
        public void onResponse(Call<FriendRequest> call, Response<FriendRequest> response) {
            FriendRequest jsonResp = response.body();

            isLoading = false;

            // Success needs an HTTP 2xx and a body, and the next line also requires the returned
            // status to match. For example, an accept that comes back 200 with status "Pending" is
            // treated as a failure: it shows the toast and logs the fail event.
            boolean isSuccessful = response.isSuccessful() && jsonResp != null;
            if (isSuccessful && desiredStatus.equals(jsonResp.status)) {

                // Update the friend status
                FriendsPresence.getInstance().refreshOnlineFriends();
                // Storing the server's status lets getStatusString and isPending switch away from
                // pending.
                friendRequest.status = jsonResp.status;

            } else {
                Toast.makeText(context, context.getString(R.string.friend_request_response_error), Toast.LENGTH_LONG).show();
            }
            // This runs on both branches, so the cleared loading flag always reaches the UI.
            notifyChange();

            // For an accept, this refresh runs whether or not the response succeeded.
            boolean acceptFriend = "Accepted".equals(desiredStatus);
            if (acceptFriend) {
                FriendsPresence.getInstance().refreshOnlineFriends();
            }

            // Log analytics
            if (isSuccessful && desiredStatus.equals(jsonResp.status)) {
                // The success and fail names rely on the same condition as the status update,
                // including the status match.
                AnalyticsManager.log(acceptFriend ? "messages_accept_friendrequest_success" : "messages_decline_friendrequest_success");
            } else {
                AnalyticsManager.log(acceptFriend ? "messages_accept_friendrequest_fail" : "messages_decline_friendrequest_fail");
            }
        }

        @Override
        public void onFailure(Call<FriendRequest> call, Throwable t) {
            // A network failure leaves the request's status unchanged, and nothing is logged to
            // analytics here.
            isLoading = false;
            notifyChange();

            Toast.makeText(context, context.getString(R.string.friend_request_response_error), Toast.LENGTH_LONG).show();
        }
    }
}
