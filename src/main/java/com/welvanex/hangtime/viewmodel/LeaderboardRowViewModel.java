package com.welvanex.hangtime.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.LeaderboardRow;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.presence.FriendsPresence;

/**
 * One ranked row of a leaderboard: position, user, level and points. The signed-in user's own row
 * is highlighted by the binding.
 */
public class LeaderboardRowViewModel extends BaseObservable {

    public interface LeaderboardRowListener {
        void onUserSelected(User user);
    }

    private LeaderboardRow mRow;
    private LeaderboardRowListener mListener;

    public LeaderboardRowViewModel(LeaderboardRow row, LeaderboardRowListener listener) {
        mRow = row;
        mListener = listener;
    }

    public String getPosition() {
        return String.valueOf(mRow.rank);
    }

    public String getScore() {
        return String.format("%,d", mRow.points);
    }

    public String getName() {
        return mRow.user != null ? mRow.user.username : null;
    }

    public String getLevel() {
        return mRow.user != null ? String.valueOf(mRow.user.currentLevel) : null;
    }

    /**
     * Medium, then original size.
     */
    public String getAvatar() {
        return mRow.user != null ? mRow.user.getAvatarUrl(User.SIZE_MEDIUM) : null;
    }

    public boolean isCurrentUser() {
        return mRow.user != null && AccountManager.getInstance().isCurrentUserId(mRow.user.id);
    }

    /**
     * Online as reported by the friends presence, or by the row's own user status.
     */
    public boolean isOnline() {
        return mRow.user != null
                && (FriendsPresence.getInstance().isFriendOnline(mRow.user.id)
                || User.STATUS_ONLINE.equals(mRow.user.getStatus()));
    }

    public View.OnClickListener onClickRow() {
        return (View v) -> {
            if (mListener != null && mRow.user != null) {
                mListener.onUserSelected(mRow.user);
            }
        };
    }
}
