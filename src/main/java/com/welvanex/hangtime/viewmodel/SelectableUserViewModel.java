/*
 * Keeps a user row's checked state, which starts from the constructor argument and is flipped by
 * each tap, with notifyChange telling the binding to redraw.
 */
package com.welvanex.hangtime.viewmodel;

import android.content.Context;
import android.view.View;

import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

/**
 * A user row with a check box. Tapping the row toggles the check.
 */
public class SelectableUserViewModel extends UserViewModel {

    private boolean mChecked;

    public SelectableUserViewModel(Context context, User user, boolean checked) {
        super(context, null, user);
        mChecked = checked;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public View.OnClickListener onSelect() {
        return (View v) -> {
            mChecked = !mChecked;
            // Without this call, bound views keep showing the old check state.
            notifyChange();
        };
    }
}
