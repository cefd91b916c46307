/*
 * Backs the data-bound container around a hang screen from three inputs: the signed-in user, the
 * current hang and an optional SelectionScreenViewModel. From them it computes titles, counts,
 * avatar and background URLs, and view visibilities. While a selection model is attached, many
 * getters defer to it, and the hang name is hidden while the horizontal logo is shown. Setters
 * store their value and call notifyChange, so every bound property is re-read. Button handlers
 * forward to the Callbacks, which also supply the Context used for resources.
 */
package com.welvanex.hangtime.viewmodel;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.SelectionScreenViewModel;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.AppInfoProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.UserUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class HangsContainerViewModel extends BaseObservable {
    private static final String TAG = HangsContainerViewModel.class.getSimpleName();

    private User mUser;

    /**
     * Implemented by the host; getContext feeds the string, color and drawable lookups, so getters
     * that use it need callbacks set first.
     */
    public interface Callbacks {
        Context getContext();

        void onClickOutsideActionPalette();

        void onShowAvatars(boolean show);

        void onShowMenu(boolean show);

        void onRefresh(boolean selectionActive);
    }

    private Callbacks mCallbacks;

    private SelectionScreenViewModel mSelectionScreenViewModel;
    private Hang mHang;

    /**
     * mLiveIndVisible, mPlaylistVisible and mFabEnabled apply only when no selection model is
     * attached; mFabLeftVisible is combined with isFabEnabled.
     */
    private boolean mFabLeftVisible;
    private boolean mFabEnabled;
    private boolean mMenuVisible;
    private boolean mPlaylistVisible;
    private boolean mLiveIndVisible;
    private boolean mRefreshVisible;

    /**
     * Passing null clears the user, and the user-derived getters then return empty strings or
     * null.
     */
    public void setUser(User user) {
        this.mUser = user;
        notifyChange();
    }

    public void setCallbacks(Callbacks callbacks) {
        this.mCallbacks = callbacks;
    }

    /**
     * Attaching links the selection model back to this container as its parent. Passing null
     * clears the parent link of the current model and drops it; if none is attached, only
     * notifyChange runs.
     */
    public void setSelectionScreenViewModel(SelectionScreenViewModel selectionScreenViewModel) {
        AppLog.d(TAG, String.format("(setSelectionScreenViewModel) to %1$s", selectionScreenViewModel));

        if (selectionScreenViewModel != null) {
            this.mSelectionScreenViewModel = selectionScreenViewModel;
            mSelectionScreenViewModel.setParentViewModel(this);
        } else if (mSelectionScreenViewModel != null) {
            // Clearing the selection view model.
            mSelectionScreenViewModel.setParentViewModel(null);
            mSelectionScreenViewModel = null;
        }
        notifyChange();
    }

    public Context getContext() {
        return mCallbacks != null ? mCallbacks.getContext() : null;
    }

    @Bindable
    public String getShortHangName() {
        if (mHang == null || TextUtils.isEmpty(mHang.name)) {
            return ("");
        }
        return (mHang.getShortHangName());
    }

    @Bindable
    public String getTitle() {
        // The selection title wins only when a selection model is attached and the hang state is
        // exactly home_screen_not_hanging; otherwise the hang name is shown, or an empty string.
        if (mSelectionScreenViewModel != null && HangManager.getInstance().getHangState().equals("home_screen_not_hanging")) {
            return mSelectionScreenViewModel.getTitle();
        }

        if (mHang == null || TextUtils.isEmpty(mHang.name)) {
            return ("");
        }
        return mHang.name;
    }

    @Bindable
    public String getMemberCount() {
        // The selection model's count takes priority even when a hang is set; with neither, the
        // result is an empty string rather than 0.
        if (mSelectionScreenViewModel != null) {
            // Return the members count from the selection VM.
            AppLog.d("membercount", "---in memberCount().selectionscreen, returning: " + mSelectionScreenViewModel.getMemberCount());
            return String.valueOf(mSelectionScreenViewModel.getMemberCount());
        }

        AppLog.d("membercount", "---in memberCount(), returning: " + (mHang != null ? String.valueOf(mHang.activeCount) : ""));

        return (mHang != null ? String.valueOf(mHang.activeCount) : "");
    }

    /**
     * Tries avatar indexes 2, then 1, then 0, skipping null or empty entries, and returns null if
     * there is no user or all three are empty.
     */
    @Bindable
    public String getAvatarUrl() {
        if (mUser != null) {
            if (!TextUtils.isEmpty(mUser.getAvatarUrl(2))) {
                return mUser.getAvatarUrl(2);
            } else if (!TextUtils.isEmpty(mUser.getAvatarUrl(1))) {
                return mUser.getAvatarUrl(1);
            } else if (!TextUtils.isEmpty(mUser.getAvatarUrl(0))) {
                return mUser.getAvatarUrl(0);
            }
        }

        return (null);
    }

    /**
     * Same fallback as getAvatarUrl with the order reversed: index 0 first, then 1, then 2.
     */
    @Bindable
    public String getSmallAvatarUrl() {
        if (mUser != null) {
            if (!TextUtils.isEmpty(mUser.getAvatarUrl(0))) {
                return mUser.getAvatarUrl(0);
            } else if (!TextUtils.isEmpty(mUser.getAvatarUrl(1))) {
                return mUser.getAvatarUrl(1);
            } else if (!TextUtils.isEmpty(mUser.getAvatarUrl(2))) {
                return mUser.getAvatarUrl(2);
            }
        }

        return (null);
    }

    /**
     * Only when no small avatar URL exists and the user has an id does this build a placeholder
     * icon darkened with a per-user tint. mutate keeps that color filter from reaching other
     * holders of the same drawable. getContext must be non-null.
     */
    public Drawable getAvatarBackground() {
        if (getSmallAvatarUrl() == null) {
            if (mUser != null && !TextUtils.isEmpty(mUser.id)) {
                CircleImageView iv = new CircleImageView(getContext());
                iv.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_avatar_icon));
                Drawable drawable = iv.getDrawable().mutate();
                drawable.setColorFilter(UserUtil.getTintColor(mUser.id), PorterDuff.Mode.DARKEN);
                return (drawable);
            }
        }

        return (null);
    }

    @Bindable
    public String getUserName() {
        return mUser != null ? mUser.username : "";
    }

    @Bindable
    public String getPoints() {
        if (mUser != null && mCallbacks != null) {
            // The resource string is a format pattern filled with the user's available points; it
            // stays empty until both the user and the callbacks are set.
            return String.format(mCallbacks.getContext().getResources().getString(R.string.slidein_user_points), mUser.getPointsAvailable());
        }

        return ("");
    }

    @Bindable
    public String getFreebies() {
        if (mUser != null && mCallbacks != null) {
            return String.format(mCallbacks.getContext().getResources().getString(R.string.slidein_user_freebies), mUser.freebiesCount);
        }

        return ("");
    }

    /**
     * event handler for clicks on the slide-in menu button
     */
    public void showSlideInMenu(View v) {
        if (mCallbacks != null) {
            mCallbacks.onShowMenu(true);
        }
    }

    /**
     * event handler for clicks on the slide-in avatar button
     */
    public void showSlideInAvatars(View v) {
        if (mCallbacks != null) {
            mCallbacks.onShowAvatars(true);
        }
    }

    @Bindable
    public int getMenuVisibility() {
        return (View.VISIBLE);
    }

    /**
     * event handler for clicks on the refresh button
     */
    public void onRefresh(View v) {
        // Passes true while a selection model is attached.
        if (mCallbacks != null) {
            mCallbacks.onRefresh(mSelectionScreenViewModel != null);
        }
    }

    /**
     * event handler for tap or click outside the action palette
     */
    public void onClickOutsideActionPalette(View v) {
        // Without callbacks, the tap is only logged as an error.
        if (mCallbacks != null) {
            mCallbacks.onClickOutsideActionPalette();
        } else {
            AppLog.e(TAG, "(onClickOutsideActionPalette) - No listener to delegate to.");
        }
    }

    @Bindable
    public String getBackgroundUrl() {
        // Resolution order is the selection model's background, then the hang's own background,
        // then the app default, then an empty string. An attached selection model's value is
        // returned even when it is empty.
        if (mSelectionScreenViewModel != null) {
            return mSelectionScreenViewModel.getBackgroundUrl();
        }

        if (mHang != null && !TextUtils.isEmpty(mHang.hang_background)) {
            return mHang.hang_background;
        }

        if (!TextUtils.isEmpty(AppInfoProvider.getsAppInfoProvider().getDefaultHangBackground())) {
            return AppInfoProvider.getsAppInfoProvider().getDefaultHangBackground();
        }

        return ("");
    }

    @Bindable
    public int getLiveIndVisibility() {
        if (mSelectionScreenViewModel != null) {
            return mSelectionScreenViewModel.getLiveIndVisibility();
        } else {
            return mLiveIndVisible ? View.VISIBLE : View.GONE;
        }
    }

    @Bindable
    public int getHorLogoVisibility() {
        if (mSelectionScreenViewModel != null) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    @Bindable
    public int getHangnameVisibility() {
        if (mSelectionScreenViewModel != null) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    /**
     * Drives both FAB visibilities. The right FAB is VISIBLE when enabled and INVISIBLE otherwise;
     * the left one also needs mFabLeftVisible. Example: enabled with mFabLeftVisible false gives
     * right VISIBLE, left INVISIBLE.
     */
    @Bindable
    public boolean isFabEnabled() {
        if (mSelectionScreenViewModel != null) {
            return mSelectionScreenViewModel.isFabEnabled();
        } else {
            return mFabEnabled;
        }
    }

    @Bindable
    public int getFabRighttVisibilty() {
        return isFabEnabled() ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public int getFabLeftVisibilty() {
        return (mFabLeftVisible && isFabEnabled()) ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public int getFabLeftDisableVisibilty() {
        return View.INVISIBLE;
    }

    @Bindable
    public int getFabRighttDisableVisibilty() {
        return View.INVISIBLE;
    }

    public void setFabLeftVisible(boolean visible) {
        mFabLeftVisible = visible;
        notifyChange();
    }

    public void setFabEnabled(boolean enabled) {
        mFabEnabled = enabled;
        notifyChange();
    }

    @Bindable
    public int getRefreshVisibility() {
        return View.GONE;
    }

    public void setRefreshVisible(boolean visible) {
        mRefreshVisible = visible;
        notifyChange();
    }

    public void setLiveIndVisible(boolean visible) {
        mLiveIndVisible = visible;
        notifyChange();
    }

    @Bindable
    public int getPlaylistVisibility() {
        if (mSelectionScreenViewModel != null) {
            return mSelectionScreenViewModel.getPlaylistVisibility();
        } else {
            return mPlaylistVisible ? View.VISIBLE : View.GONE;
        }
    }

    public void setMenuVisible(boolean visible) {
        mMenuVisible = visible;
        notifyChange();
    }

    public void setPlaylistVisible(boolean visible) {
        mPlaylistVisible = visible;
        notifyChange();
    }

    /**
     * Featured hangs, and the no-hang case, use the default text color; any other hang uses
     * colorAccent3. Needs a non-null Context from the callbacks.
     */
    public int getUserCountIconTintColor() {
        if (mHang == null || mHang.isFeatured()) {
            return (ContextCompat.getColor(getContext(), R.color.defaultTextColor));
        }

        return (ContextCompat.getColor(getContext(), R.color.colorAccent3));
    }

    /**
     * A null hang is ignored, so the previous hang stays and no change is notified.
     */
    public void setHang(Hang hang) {
        if (hang != null) {
            mHang = hang;
            notifyChange();
        }
    }
}
