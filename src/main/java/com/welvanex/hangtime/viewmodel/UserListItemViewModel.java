package com.welvanex.hangtime.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.databinding.BindingAdapter;

import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One user row of a user list. The shown values and the add-friend action are those of the user
 * modal; taps on the row, the join button and the options button go to the list's listener.
 */
public class UserListItemViewModel extends UserViewModel {

    public interface UserViewModelListener {
        void onUserClicked(User user);
        void onJoinClicked(User user);
        void onUserOptionsClicked(User user);
    }

    private UserViewModelListener mListener;

    public UserListItemViewModel(Context context, UserViewModelListener listener, User user) {
        super(context, null, user);
        mListener = listener;
    }

    public View.OnClickListener onClickUser() {
        return (View v) -> {
            if (mListener != null && user != null) {
                mListener.onUserClicked(user);
            }
        };
    }

    public View.OnClickListener onClickJoin() {
        return (View v) -> {
            if (mListener != null && canJoin()) {
                mListener.onJoinClicked(user);
            }
        };
    }

    @Override
    public View.OnClickListener onMoreOptionsClicked() {
        return (View v) -> {
            if (mListener != null && user != null) {
                mListener.onUserOptionsClicked(user);
            }
        };
    }

    @BindingAdapter("borderColor")
    public static void loadColor(CircleImageView view, @ColorInt int color) {
        view.setBorderColor(color);
    }
}
