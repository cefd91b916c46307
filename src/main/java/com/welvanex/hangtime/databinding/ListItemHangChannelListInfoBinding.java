/*
 * Gives typed access to the info TextView of the list_item_hang_channel_list_info layout. Callers
 * obtain a binding either by inflating the layout through a static inflate overload or by wrapping
 * an existing root with bind. Either way, they then reach the text through hangChannelInfo. The
 * overloads without a component argument fill in DataBindingUtil's default component and delegate
 * to the deprecated overloads that take one.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Holds the views of R.layout.list_item_hang_channel_list_info: the hang info row at the top of a
 * channel playlist. It declares no variables.
 */
public abstract class ListItemHangChannelListInfoBinding extends ViewDataBinding {

    /**
     * Final reference to the info text, set once when the concrete binding is constructed.
     */
    @NonNull
    public final TextView hangChannelInfo;

    /**
     * The subclass passes 0 for _localFieldCount since the layout has no observable variables.
     */
    protected ListItemHangChannelListInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView hangChannelInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hangChannelInfo = hangChannelInfo;
    }

    @NonNull
    public static ListItemHangChannelListInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemHangChannelListInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null, it supplies layout params for the inflated view; the view becomes
        // root's child only if attachToRoot is true.
        return ViewDataBinding.<ListItemHangChannelListInfoBinding>inflateInternal(inflater, R.layout.list_item_hang_channel_list_info, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemHangChannelListInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemHangChannelListInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the XML root's layout params are ignored and the returned view is
        // detached.
        return ViewDataBinding.<ListItemHangChannelListInfoBinding>inflateInternal(inflater, R.layout.list_item_hang_channel_list_info, null, false, component);
    }
    public static ListItemHangChannelListInfoBinding bind(@NonNull View view) {
        // Binds a view that was already inflated rather than creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemHangChannelListInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated list_item_hang_channel_list_info.
        return (ListItemHangChannelListInfoBinding)bind(component, view, R.layout.list_item_hang_channel_list_info);
    }
}
