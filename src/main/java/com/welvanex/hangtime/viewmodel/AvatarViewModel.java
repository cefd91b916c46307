/*
 * Exposes one user to a data-bound avatar layout: the avatar URL at index 0, the username, and a
 * remote-indicator visibility. The indicator is shown only when the shared HangManager reports a
 * remote holder whose userId matches this user's id. Clicks go to an optional listener, and
 * setUser replaces the user and calls notifyChange so every bound property is re-read.
 */
package com.welvanex.hangtime.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.RemoteHolder;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;

public class AvatarViewModel extends BaseObservable {
    private static final String TAG = "AvatarHangViewModel";

    protected User user;

    protected Context context;
    protected AvatarVMListener listener;

    /**
     * The no-arg form leaves user null, so setUser must run before any getter, because all three
     * getters dereference user without a check.
     */
    public AvatarViewModel() {
    }

    public AvatarViewModel(Context context,
                           User user,
                           AvatarVMListener listener) {
        AppLog.d(TAG, "AvatarViewModel()");
        this.context = context;
        this.user = user;
        this.listener = listener;
    }

    public void setUser(User user) {
        AppLog.d(TAG,"setUser()");
        this.user = user;
        this.notifyChange();
    }

    public void setListener(AvatarVMListener listener){
        this.listener =  listener;
    }

    @Bindable
    public String getAvatar() {
        AppLog.d(TAG, "getAvatar()");
        return user.getAvatarUrl(0);
    }

    @Bindable
    public String getUserName() {
        return user.username;
    }

    @Bindable
    public int getRemoteVisibility() {
        RemoteHolder remote = HangManager.getInstance().getCurrentRemoteHolder();

        int retVal = View.GONE;

        // GONE unless a holder exists and its userId equals this user's id; user.id must be
        // non-null here.
        if (remote != null){
            if (user.id.equals(remote.userId)){
                retVal = View.VISIBLE;
            }
        }

        return retVal;
    }

    /**
     * event handler for click on a user
     */
    public View.OnClickListener onClickUser() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onUserClicked(user);
            }
        };
    }

    public interface AvatarVMListener {
        public void onUserClicked(User user);
    }

}
