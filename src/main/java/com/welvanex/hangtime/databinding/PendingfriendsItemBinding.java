/*
 * Declares the typed binding for pendingfriends_item: a round image, an invite button and a
 * message text, plus an AvatarHangViewModel slot whose setter a subclass supplies. Every static
 * inflate and bind overload resolves through the library with R.layout.pendingfriends_item and
 * casts the result to this type. When no component is given, DataBindingUtil.getDefaultComponent()
 * is filled in.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.AvatarHangViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PendingfriendsItemBinding extends ViewDataBinding {
    /**
     * The three view fields are final and set once in the constructor. Callers reach the button
     * and the message text only through these fields, since the subclass's executeBindings updates
     * only the image.
     */
    @NonNull
    public final CircleImageView pendingFriendImage;
    @NonNull
    public final Button pendingFriendInviteToHang;
    @NonNull
    public final TextView pendingFriendMsg;
    /**
     * Written only by subclass setters; getViewModel returns it, or null until it is set.
     */
    @Bindable
    protected AvatarHangViewModel mViewModel;
    /**
     * _localFieldCount is the number of observables the subclass watches; the three views arrive
     * already located.
     */
    protected PendingfriendsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView pendingFriendImage
        , Button pendingFriendInviteToHang
        , TextView pendingFriendMsg
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pendingFriendImage = pendingFriendImage;
        this.pendingFriendInviteToHang = pendingFriendInviteToHang;
        this.pendingFriendMsg = pendingFriendMsg;
    }
    public abstract void setViewModel(@Nullable AvatarHangViewModel viewModel);
    @Nullable
    public AvatarHangViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static PendingfriendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the inflated view is not added to root, which then only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PendingfriendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PendingfriendsItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pendingfriends_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PendingfriendsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PendingfriendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (PendingfriendsItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pendingfriends_item, null, false, bindingComponent);
    }
    public static PendingfriendsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PendingfriendsItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the library map this view's tree as a pendingfriends_item layout
        // before the cast.
        return (PendingfriendsItemBinding)bind(bindingComponent, view, R.layout.pendingfriends_item);
    }
}
