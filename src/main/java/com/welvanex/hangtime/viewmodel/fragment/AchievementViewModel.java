/*
 * Presents one Achievement for binding. Name, description and image come straight from it, the
 * earned state comes from isCompleted, and the earned text comes from its completion date.
 * isShareable combines that state with the flag passed in for whether the page belongs to the
 * signed-in user. onShareClick forwards to the listener only when isShareable holds.
 */
package com.welvanex.hangtime.viewmodel.fragment;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.model.Achievement;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * One achievement's page. Sharing is offered only for an achievement the signed-in user earned.
 */
public class AchievementViewModel extends BaseObservable {

    public interface AchievementViewModelListener {
        void onShareAchievement(Achievement achievement);
    }

    private Context mContext;
    private Achievement mAchievement;
    private boolean mIsThisUser;
    private AchievementViewModelListener mListener;

    public AchievementViewModel(Context context, Achievement achievement, boolean isThisUser,
                                AchievementViewModelListener listener) {
        mContext = context;
        mAchievement = achievement;
        mIsThisUser = isThisUser;
        mListener = listener;
    }

    public String getName() {
        return mAchievement.name;
    }

    public String getDescription() {
        return mAchievement.description;
    }

    public String getImage() {
        return mAchievement.image;
    }

    public boolean isEarned() {
        return mAchievement.isCompleted();
    }

    public boolean isShareable() {
        return mIsThisUser && isEarned();
    }

    /**
     * The date it was earned, e.g. "Earned on Mar 03, 2020"; the not-earned text otherwise.
     */
    public String getEarnedDate() {
        // Has three outcomes. Not earned gives the not-earned text; earned without a date gives
        // the plain earned text; otherwise the date, in the locale's medium format, fills the
        // earned-on text.
        DateTime date = mAchievement.getCompletedDate();
        if (!isEarned()) {
            return mContext.getString(R.string.achievement_not_earned);
        } else if (date == null) {
            return mContext.getString(R.string.achievement_earned);
        }
        return mContext.getString(R.string.achievement_earned_on, DateTimeFormat.mediumDate().print(date));
    }

    public void onShareClick(View view) {
        // The listener may be null, and a tap on a page that is not shareable is dropped.
        if (mListener != null && isShareable()) {
            mListener.onShareAchievement(mAchievement);
        }
    }
}
