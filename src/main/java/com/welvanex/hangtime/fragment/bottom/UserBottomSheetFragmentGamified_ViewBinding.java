/*
 * Connects the fragment's profile_camera view to displayChangeAvatarOptions when the fragment
 * binds its views, and removes that click listener again on unbind.
 */
package com.welvanex.hangtime.fragment.bottom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvanex.hangtime.R;

public class UserBottomSheetFragmentGamified_ViewBinding implements Unbinder {
    private UserBottomSheetFragmentGamified target;

    /**
     * Kept so that unbind can clear the listener set on it.
     */
    private View view2131428151;

    @UiThread
    public UserBottomSheetFragmentGamified_ViewBinding(final UserBottomSheetFragmentGamified target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the view is missing, and names the bound method in its
        // message.
        view = Utils.findRequiredView(source, R.id.profile_camera, "method 'displayChangeAvatarOptions'");
        view2131428151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.displayChangeAvatarOptions();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target makes a second unbind detectable, and that second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131428151.setOnClickListener(null);
        view2131428151 = null;
    }
}
