package com.welvanex.hangtime.viewmodel.notification;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.databinding.BaseObservable;

import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.util.TimeUtil;

import java.util.Date;

/**
 * Base of the notification list view models. It holds the notification and the context, and
 * answers the values every notification row shows: name, text, read state and time.
 */
public abstract class NotifViewModel extends BaseObservable {

    /**
     * Actions a notification row asks of the screen that shows it.
     */
    public interface NotifViewListener {
        void onUserClicked(String userId);
        void onChangeHang(String hangId);
        void onDismiss();
    }

    protected Context context;
    private Notification notification;

    public NotifViewModel(Context context, Notification notification) {
        this.context = context;
        this.notification = notification;
    }

    public String getName() {
        if (notification == null || notification.sender == null) {
            return "";
        }
        return notification.sender.username;
    }

    public String getText() {
        if (notification == null || notification.text == null) {
            return "";
        }
        return notification.text;
    }

    public boolean getRead() {
        return notification != null && notification.read;
    }

    /**
     * The creation time relative to now, e.g. "5 minutes ago". Empty when the time is missing or
     * cannot be parsed.
     */
    public String getTimestamp() {
        if (notification == null || TextUtils.isEmpty(notification.time)) {
            return "";
        }

        Date date = TimeUtil.parseStringToDate(notification.time);
        if (date == null) {
            return "";
        }

        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
