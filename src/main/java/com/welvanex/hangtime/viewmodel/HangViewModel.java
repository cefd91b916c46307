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
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.util.UserUtil;

/**
 * One hang of a hang list: its name, its image (the hang's own, else its owner's avatar) and the
 * join action.
 */
public class HangViewModel extends BaseObservable {
    private static final String TAG = "HangViewModel";

    protected Context context;
    protected Hang hang;
    protected HangVMListener listener;

    public HangViewModel(Context context, Hang hang, HangVMListener listener) {
        this.context = context;
        this.hang = hang;
        this.listener = listener;
    }

    @Bindable
    public String getHangName() {
        return hang != null ? hang.getShortHangName() : "";
    }

    @Bindable
    public String getAvatar() {
        if (hang == null) {
            return null;
        }
        if (!TextUtils.isEmpty(hang.hangImageUrl)) {
            return hang.hangImageUrl;
        }
        return hang.owner != null ? hang.owner.getAvatarUrl(0) : null;
    }

    /**
     * Without any image the default avatar is shown, tinted from the owner's id so each owner keeps
     * one colour.
     */
    public Drawable getAvatarBackground() {
        if (getAvatar() == null && hang != null && hang.owner != null && !TextUtils.isEmpty(hang.owner.id) && context != null) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_avatar_icon).mutate();
            drawable.setColorFilter(UserUtil.getTintColor(hang.owner.id), PorterDuff.Mode.DARKEN);
            return drawable;
        }
        return null;
    }

    /**
     * event handler for click on the join button
     */
    public View.OnClickListener onJoinHangClicked() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null || hang == null) {
                    return;
                }
                listener.onJoinHang(hang);
            }
        };
    }

    public interface HangVMListener {
        void onJoinHang(Hang hang);
    }
}
