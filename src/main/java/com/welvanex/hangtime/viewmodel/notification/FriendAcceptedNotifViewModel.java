/*
 * Shows a notification row for an accepted friend request, built from
 * notif.historicalFriendRequest and showing the request's recipient. When the request or the
 * recipient is missing, the name and text fall back to the NotifViewModel defaults. getAvatar
 * tries the recipient's avatar URLs at indexes 1, 0 and 2, in that order. getAvatarBackground
 * supplies a tinted icon only when none of those URLs exists. Clicking the row passes the
 * recipient id to the listener.
 */
package com.welvanex.hangtime.viewmodel.notification;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.model.FriendRequest;
import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.util.UserUtil;

public class FriendAcceptedNotifViewModel extends NotifViewModel {
    private static final String TAG = FriendAcceptedNotifViewModel.class.getSimpleName();

    private FriendRequest friendRequest;
    private NotifViewListener listener;

    public FriendAcceptedNotifViewModel(Context context, NotifViewListener listener, Notification notif) {
        super(context, notif);
        this.friendRequest = notif.historicalFriendRequest;
        this.listener = listener;
    }

    @Override
    public String getName() {

        if (friendRequest == null || friendRequest.recipient == null)
            return super.getName();

        return friendRequest.recipient.username;
    }

    // Tinted placeholder avatar used when the recipient has no avatar image
    public Drawable getAvatarBackground() {

        if (getAvatar() != null
                || friendRequest == null
                || friendRequest.recipient == null
                || TextUtils.isEmpty(friendRequest.recipient.id)) {

            return null;
        }

        // mutate gives this drawable its own state, so the color filter does not tint other users
        // of the same icon resource. The tint is derived from the recipient id.
        Drawable avatarBg = context.getResources().getDrawable(R.drawable.ic_avatar_icon).mutate();
        avatarBg.setColorFilter(UserUtil.getTintColor(friendRequest.recipient.id), PorterDuff.Mode.DARKEN);

        return avatarBg;
    }

    @Override
    public String getText() {

        if (friendRequest == null || friendRequest.recipient == null)
            return super.getText();

        return context.getString(R.string.friend_request_accept);
    }

    public String getAvatar() {

        if (friendRequest == null || friendRequest.recipient == null)
            return null;

        // The first non-empty URL in the order 1, 0, 2 wins; null means there is no image, which
        // makes getAvatarBackground draw the placeholder.
        if (!TextUtils.isEmpty(friendRequest.recipient.getAvatarUrl(1))) {
            return friendRequest.recipient.getAvatarUrl(1);

        } else if (!TextUtils.isEmpty(friendRequest.recipient.getAvatarUrl(0))) {
            return friendRequest.recipient.getAvatarUrl(0);

        } else if (!TextUtils.isEmpty(friendRequest.recipient.getAvatarUrl(2))) {
            return friendRequest.recipient.getAvatarUrl(2);

        } else {
            return null;
        }
    }

    public String getLevel() {

        if (friendRequest == null || friendRequest.recipient == null)
            return null;

        // currentLevel is converted to text, so a missing recipient gives null rather than a
        // number.
        return String.valueOf(friendRequest.recipient.currentLevel);
    }

    /**
     * ON CLICK LISTENERS
     **/

    public void onFriendClicked(View v) {

        // Without a recipient id there is nothing to open, so the click is dropped.
        if (friendRequest == null || friendRequest.recipient == null || TextUtils.isEmpty(friendRequest.recipient.id)) {
            return;
        }

        if (listener != null) {
            listener.onUserClicked(friendRequest.recipient.id);
        }
    }
}
