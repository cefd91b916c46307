/*
 * Gives typed access to the avatar image and name text of the list_item_hang_member layout. A
 * binding comes either from a static inflate overload, which creates the views, or from bind,
 * which wraps an inflated root. Either way, hangMemberAvatar and hangMemberName then point into
 * that view tree. The overloads without a component argument pass DataBindingUtil's default
 * component on to the deprecated overloads.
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

import de.hdodenhof.circleimageview.CircleImageView;

import com.welvanex.hangtime.R;

/**
 * Holds the views of R.layout.list_item_hang_member: a member row of a hang. It declares no
 * variables.
 */
public abstract class ListItemHangMemberBinding extends ViewDataBinding {

    /**
     * Final CircleImageView reference, taken from slot 1 of the subclass's bindings array.
     */
    @NonNull
    public final CircleImageView hangMemberAvatar;

    /**
     * Final name text reference, taken from slot 2 of the subclass's bindings array.
     */
    @NonNull
    public final TextView hangMemberName;

    /**
     * The views arrive in the same order as their slots in the concrete binding's bindings array,
     * avatar first and then name.
     */
    protected ListItemHangMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CircleImageView hangMemberAvatar
            , TextView hangMemberName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hangMemberAvatar = hangMemberAvatar;
        this.hangMemberName = hangMemberName;
    }

    @NonNull
    public static ListItemHangMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemHangMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root lends its layout params to the new view; adding it as a child happens
        // only when attachToRoot is true.
        return ViewDataBinding.<ListItemHangMemberBinding>inflateInternal(inflater, R.layout.list_item_hang_member, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemHangMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemHangMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned view has no parent and the XML root's layout
        // params are not applied.
        return ViewDataBinding.<ListItemHangMemberBinding>inflateInternal(inflater, R.layout.list_item_hang_member, null, false, component);
    }
    public static ListItemHangMemberBinding bind(@NonNull View view) {
        // Wraps a view that already exists instead of inflating the layout again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemHangMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated list_item_hang_member.
        return (ListItemHangMemberBinding)bind(component, view, R.layout.list_item_hang_member);
    }
}
