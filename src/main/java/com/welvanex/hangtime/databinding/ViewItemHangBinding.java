/*
 * Declares the typed handle for the view_item_hang layout: final fields for its six views, the
 * bindable HangViewModel slot, and static factories that inflate that layout or attach to it.
 * Every inflate and bind overload ends in the data-binding library's inflateInternal or bind with
 * R.layout.view_item_hang. The concrete subclass supplies setViewModel and the actual view
 * updates.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.HangViewModel;

public abstract class ViewItemHangBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView hangItemAvatar;

    @NonNull
    public final View hangItemAvatarBg1;

    @NonNull
    public final View hangItemAvatarBg2;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout hangItemContainer;

    @NonNull
    public final android.widget.Button hangItemJoinButton;

    @NonNull
    public final android.widget.TextView hangItemName;

    /**
     * Written by the subclass's setViewModel and returned as is by getViewModel, so it is null
     * until a model is set.
     */
    @Bindable
    protected HangViewModel mViewModel;

    /**
     * The subclass passes in views already cast from its lookup array; _localFieldCount is the
     * number of observable slots it watches.
     */
    protected ViewItemHangBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView hangItemAvatar
        , View hangItemAvatarBg1
        , View hangItemAvatarBg2
        , androidx.constraintlayout.widget.ConstraintLayout hangItemContainer
        , android.widget.Button hangItemJoinButton
        , android.widget.TextView hangItemName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hangItemAvatar = hangItemAvatar;
        this.hangItemAvatarBg1 = hangItemAvatarBg1;
        this.hangItemAvatarBg2 = hangItemAvatarBg2;
        this.hangItemContainer = hangItemContainer;
        this.hangItemJoinButton = hangItemJoinButton;
        this.hangItemName = hangItemName;
    }

    public abstract void setViewModel(@Nullable HangViewModel viewModel);

    @Nullable
    public HangViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the application's default binding component. With attachToRoot true the inflated row is
     * added to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ViewItemHangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewItemHangBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ViewItemHangBinding>inflateInternal(inflater, R.layout.view_item_hang, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and does not attach, so the caller must add the root view itself.
     */
    @NonNull
    public static ViewItemHangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewItemHangBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ViewItemHangBinding>inflateInternal(inflater, R.layout.view_item_hang, null, false, component);
    }
    /**
     * Wraps an already inflated view; the cast in the two-argument form assumes the view came from
     * view_item_hang.
     */
    public static ViewItemHangBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewItemHangBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewItemHangBinding)bind(component, view, R.layout.view_item_hang);
    }
}
