/*
 * Declares the typed binding for referredfriends_item. It exposes one round image view and an
 * AvatarHangViewModel slot whose setter a subclass supplies. Every inflate and bind overload
 * resolves through the library with R.layout.referredfriends_item and casts the result to this
 * type. When no component is given, DataBindingUtil.getDefaultComponent() is used.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.AvatarHangViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ReferredfriendsItemBinding extends ViewDataBinding {
    /**
     * Final and set once by the constructor, so the image reference stays the same for the life of
     * the binding.
     */
    @NonNull
    public final CircleImageView referredFriendImage;
    /**
     * Written only by the subclass setter; getViewModel returns it, or null until it is set.
     */
    @Bindable
    protected AvatarHangViewModel mViewModel;
    /**
     * _localFieldCount is the number of observables the subclass watches; the image view arrives
     * already located.
     */
    protected ReferredfriendsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView referredFriendImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.referredFriendImage = referredFriendImage;
    }
    public abstract void setViewModel(@Nullable AvatarHangViewModel viewModel);
    @Nullable
    public AvatarHangViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ReferredfriendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the inflated view is not added to root, which then only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReferredfriendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ReferredfriendsItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.referredfriends_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ReferredfriendsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so no parent layout parameters are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReferredfriendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ReferredfriendsItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.referredfriends_item, null, false, bindingComponent);
    }
    public static ReferredfriendsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReferredfriendsItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the library map this view's tree as a referredfriends_item layout
        // before the cast.
        return (ReferredfriendsItemBinding)bind(bindingComponent, view, R.layout.referredfriends_item);
    }
}
