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
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.UserUtil;

/**
 * A user's avatar in a hang: the image, its background and border colour (both from the user id)
 * and the tap on it.
 */
public class AvatarHangViewModel extends BaseObservable {
    private static final String TAG = "AvatarHangViewModel";

    protected Context context;
    protected User user;
    protected UserViewModelListener listener;

    public AvatarHangViewModel(Context context, User user, UserViewModelListener listener) {
        this.context = context;
        this.user = user;
        this.listener = listener;
    }

    @Bindable
    public String getAvatar() {
        return user != null ? user.getAvatarUrl(0) : null;
    }

    /**
     * A user without an avatar gets the default icon tinted from the user id.
     */
    public Drawable getAvatarBackground() {
        if (TextUtils.isEmpty(getAvatar()) && user != null && !TextUtils.isEmpty(user.id) && context != null) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_avatar_icon).mutate();
            drawable.setColorFilter(UserUtil.getTintColor(user.id), PorterDuff.Mode.DARKEN);
            return drawable;
        }
        return null;
    }

    public int getUserColor() {
        if (user == null || TextUtils.isEmpty(user.id)) {
            return UserUtil.getDefaultColor();
        }
        return UserUtil.getTintColor(user.id);
    }

    /**
     * event handler for click on the avatar
     */
    public View.OnClickListener onClickUser() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onUserSelected(user);
            }
        };
    }

    public interface UserViewModelListener {
        void onUserSelected(User user);
    }
}
