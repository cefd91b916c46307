/*
 * Gives typed access to the one button in the list_item_hang_button layout. A caller gets a
 * binding either by inflating the layout with one of the static inflate overloads or by wrapping
 * an already inflated root with bind. Both paths return a concrete binding whose hangButton field
 * points at the button. The overloads without a component argument supply DataBindingUtil's
 * default component and forward to the deprecated ones.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Holds the views of R.layout.list_item_hang_button: a button row of the hang lists. It declares
 * no variables.
 */
public abstract class ListItemHangButtonBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from the views the subclass finds, and final after that.
     */
    @NonNull
    public final Button hangButton;

    /**
     * _localFieldCount is how many observable slots the subclass tracks; the concrete binding
     * passes 0 because nothing here is observed.
     */
    protected ListItemHangButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button hangButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hangButton = hangButton;
    }

    @NonNull
    public static ListItemHangButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemHangButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root still gives the new view its layout params but
        // does not adopt it as a child.
        return ViewDataBinding.<ListItemHangButtonBinding>inflateInternal(inflater, R.layout.list_item_hang_button, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemHangButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemHangButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the XML root's layout params are dropped and the view is returned
        // unattached.
        return ViewDataBinding.<ListItemHangButtonBinding>inflateInternal(inflater, R.layout.list_item_hang_button, null, false, component);
    }
    public static ListItemHangButtonBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating a new one, using the same default component
        // as inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemHangButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated list_item_hang_button.
        return (ListItemHangButtonBinding)bind(component, view, R.layout.list_item_hang_button);
    }
}
