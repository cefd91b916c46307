/*
 * Gives typed access to the style name text and selected indicator of the list_item_hang_style
 * layout. Callers obtain a binding by inflating the layout through a static inflate overload or by
 * wrapping an existing root with bind. They then read or change the two views through
 * hangStyleName and hangStyleSelected. The overloads without a component argument supply
 * DataBindingUtil's default component and forward to the deprecated ones.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Holds the views of R.layout.list_item_hang_style: one style a hang can take. It declares no
 * variables.
 */
public abstract class ListItemHangStyleBinding extends ViewDataBinding {

    /**
     * Final reference to the style name text, from slot 1 of the concrete binding's array.
     */
    @NonNull
    public final TextView hangStyleName;

    /**
     * Final reference to the selected indicator image, from slot 2 of the concrete binding's
     * array.
     */
    @NonNull
    public final ImageView hangStyleSelected;

    /**
     * The view arguments follow the slot order in the concrete binding: name first, then the
     * selected indicator.
     */
    protected ListItemHangStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView hangStyleName
            , ImageView hangStyleSelected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hangStyleName = hangStyleName;
        this.hangStyleSelected = hangStyleSelected;
    }

    @NonNull
    public static ListItemHangStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemHangStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the view is added to root; a non-null root supplies layout
        // params in both cases.
        return ViewDataBinding.<ListItemHangStyleBinding>inflateInternal(inflater, R.layout.list_item_hang_style, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemHangStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemHangStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent leaves the new view detached and drops the layout params declared on its
        // XML root.
        return ViewDataBinding.<ListItemHangStyleBinding>inflateInternal(inflater, R.layout.list_item_hang_style, null, false, component);
    }
    public static ListItemHangStyleBinding bind(@NonNull View view) {
        // Binds an already inflated root instead of creating new views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemHangStyleBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated list_item_hang_style.
        return (ListItemHangStyleBinding)bind(component, view, R.layout.list_item_hang_style);
    }
}
