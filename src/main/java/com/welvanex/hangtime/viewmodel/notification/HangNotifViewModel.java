/*
 * Shows a hang invitation notification with the sender's avatar, level and invite text. onClick
 * passes the sender id to the listener. onClickJoin asks the listener to dismiss the row when
 * there is no hang id, or when the user is already in that hang; otherwise, for the "invited to
 * hang" type, it asks the listener to switch to the hang and logs an analytics event.
 */
package com.welvanex.hangtime.viewmodel.notification;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AnalyticsManager;
import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.UserUtil;

public class HangNotifViewModel extends NotifViewModel {
    private static final String TAG = HangNotifViewModel.class.getSimpleName();

    private Notification notification;
    private NotifViewListener listener;

    public HangNotifViewModel(Context context, NotifViewListener listener, Notification notif) {
        super(context, notif);
        this.notification = notif;
        this.listener = listener;
    }

    @Override
    public String getText() {

        if (notification == null)
            return "";

        // For "invited to hang", the server's text is used when it is non-empty. Every other type,
        // and an empty text, falls back to the default invite string.
        switch (notification.type) {
            case "invited to hang":
                if (!TextUtils.isEmpty(notification.text)) {
                    return notification.text;
                } else {
                    return context.getString(R.string.notifs_hang_invite);
                }
            default:
                return context.getString(R.string.notifs_hang_invite);
        }
    }

    public String getAvatar() {

        if (notification == null || notification.sender == null)
            return null;

        if (!TextUtils.isEmpty(notification.sender.getAvatarUrl(1))) {
            return notification.sender.getAvatarUrl(1);

        } else if (!TextUtils.isEmpty(notification.sender.getAvatarUrl(0))) {
            return notification.sender.getAvatarUrl(0);

        } else if (!TextUtils.isEmpty(notification.sender.getAvatarUrl(2))) {
            return notification.sender.getAvatarUrl(2);

        } else {
            return null;
        }
    }

    // Tinted placeholder avatar used when the sender has no avatar image
    public Drawable getAvatarBackground() {

        // The placeholder appears only when getAvatar found no URL and the sender has an id to
        // derive the tint from.
        if (getAvatar() != null || notification == null || notification.sender == null || TextUtils.isEmpty(notification.sender.id)) {
            return null;
        }

        Drawable avatarBg = context.getResources().getDrawable(R.drawable.ic_avatar_icon).mutate();
        avatarBg.setColorFilter(UserUtil.getTintColor(notification.sender.id), PorterDuff.Mode.DARKEN);

        return avatarBg;
    }

    public String getLevel() {

        if (notification == null || notification.sender == null)
            return null;

        return String.valueOf(notification.sender.currentLevel);
    }

    /**
     * ON CLICK LISTENERS
     **/

    public void onClick(View v) {

        if (notification == null || notification.sender == null || TextUtils.isEmpty(notification.sender.id)) {
            return;
        }

        if (listener != null) {
            listener.onUserClicked(notification.sender.id);
        }
    }

    public void onClickJoin(View v) {
        AppLog.d(TAG, "onClickJoin - type: " + notification.type + ", hangId: " + notification.hangId);

        // With no hang to join, the row is simply dismissed.
        if (notification == null || TextUtils.isEmpty(notification.hangId)) {
            if (listener != null) {
                listener.onDismiss();
            }
            return;
        }

        // When the user is already in this hang and there is a listener, the row is dismissed and
        // nothing else happens. With no listener, execution goes on to the switch, where only the
        // analytics log runs.
        if (HangManager.getInstance().isCurrentHang(notification.hangId)) {
            if (listener != null) {
                listener.onDismiss();
                return;
            }
        }

        // Only the "invited to hang" type acts here; any other type does nothing after the checks
        // above.
        switch (notification.type) {
            case "invited to hang":
                if (listener != null) {
                    listener.onChangeHang(notification.hangId);
                }
                AnalyticsManager.log("messages_open_hang_invite");
                break;
        }
    }
}
