/*
 * Declares the typed binding for the menuitem_hangicon layout. It exposes the avatar view and
 * holds a view model and an account manager whose setters subclasses supply. Every static inflate
 * and bind overload routes to the library's inflateInternal or bind with
 * R.layout.menuitem_hangicon and casts the result to this type. The shorter forms fill in
 * DataBindingUtil.getDefaultComponent().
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
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MenuitemHangiconBinding extends ViewDataBinding {
    /**
     * Final and set once by the constructor, so this view reference stays the same for the life of
     * the binding.
     */
    @NonNull
    public final CircleImageView mainLeftnavAvatar;
    /**
     * Only subclass setters write this; getViewModel returns it, or null until it is set.
     */
    @Bindable
    protected HangsContainerViewModel mViewModel;
    @Bindable
    protected AccountManager mAccountManager;
    /**
     * _localFieldCount tells the library how many observables the subclass watches; the avatar
     * view arrives already located by the subclass.
     */
    protected MenuitemHangiconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView mainLeftnavAvatar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLeftnavAvatar = mainLeftnavAvatar;
    }
    public abstract void setViewModel(@Nullable HangsContainerViewModel viewModel);
    @Nullable
    public HangsContainerViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setAccountManager(@Nullable AccountManager accountManager);
    @Nullable
    public AccountManager getAccountManager() {
        // Returns whatever the subclass setter last stored, or null before any call.
        return mAccountManager;
    }
    @NonNull
    public static MenuitemHangiconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the inflated view is not added to root, which then only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MenuitemHangiconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MenuitemHangiconBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.menuitem_hangicon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MenuitemHangiconBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so no parent layout parameters are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MenuitemHangiconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MenuitemHangiconBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.menuitem_hangicon, null, false, bindingComponent);
    }
    public static MenuitemHangiconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MenuitemHangiconBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the library map this view's tree as a menuitem_hangicon layout before
        // the cast.
        return (MenuitemHangiconBinding)bind(bindingComponent, view, R.layout.menuitem_hangicon);
    }
}
