/*
 * Describes the list_item_nonmember_friend layout: nine views, from avatar and name to invite
 * button, progress bar and invited label, plus a bindable HangListUserViewModel. This class only
 * stores the views and the model field. The concrete subclass implements setViewModel and decides
 * how the views react to the model. Callers obtain a binding by inflating the layout or by
 * wrapping an inflated root with bind, then assign a model through setViewModel. The overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.hang.HangSettingsFragment;

/**
 * Holds the views of R.layout.list_item_nonmember_friend and its HangListUserViewModel variable: a
 * friend who can be invited to the hang. Subclasses supply setViewModel and the view updates.
 */
public abstract class ListItemNonmemberFriendBinding extends ViewDataBinding {

    /**
     * Final avatar reference, set once by the constructor like every view field below.
     */
    @NonNull
    public final CircleImageView nonmemberFriendAvatarIcon;

    /**
     * Final reference to the button that invites this friend.
     */
    @NonNull
    public final Button nonmemberFriendInviteButton;

    /**
     * Final reference to the progress bar of the invite.
     */
    @NonNull
    public final ProgressBar nonmemberFriendInviteProgressBar;

    /**
     * Final reference to the label for a friend who has been invited.
     */
    @NonNull
    public final TextView nonmemberFriendInvitedLabel;

    /**
     * Final reference to the level text.
     */
    @NonNull
    public final TextView nonmemberFriendLevel;

    /**
     * Final reference to the level badge image.
     */
    @NonNull
    public final ImageView nonmemberFriendLevelBadge;

    /**
     * Final reference to the friend's name text.
     */
    @NonNull
    public final TextView nonmemberFriendName;

    /**
     * Typed only as View, so callers get no widget-specific methods on the online indicator.
     */
    @NonNull
    public final View nonmemberFriendOnlineIndicator;

    /**
     * Final reference to the user id text.
     */
    @NonNull
    public final TextView nonmemberFriendUserid;

    @Bindable
    protected HangSettingsFragment.HangListUserViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register;
     * the views follow in the subclass's slot order.
     */
    protected ListItemNonmemberFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CircleImageView nonmemberFriendAvatarIcon
            , Button nonmemberFriendInviteButton
            , ProgressBar nonmemberFriendInviteProgressBar
            , TextView nonmemberFriendInvitedLabel
            , TextView nonmemberFriendLevel
            , ImageView nonmemberFriendLevelBadge
            , TextView nonmemberFriendName
            , View nonmemberFriendOnlineIndicator
            , TextView nonmemberFriendUserid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nonmemberFriendAvatarIcon = nonmemberFriendAvatarIcon;
        this.nonmemberFriendInviteButton = nonmemberFriendInviteButton;
        this.nonmemberFriendInviteProgressBar = nonmemberFriendInviteProgressBar;
        this.nonmemberFriendInvitedLabel = nonmemberFriendInvitedLabel;
        this.nonmemberFriendLevel = nonmemberFriendLevel;
        this.nonmemberFriendLevelBadge = nonmemberFriendLevelBadge;
        this.nonmemberFriendName = nonmemberFriendName;
        this.nonmemberFriendOnlineIndicator = nonmemberFriendOnlineIndicator;
        this.nonmemberFriendUserid = nonmemberFriendUserid;
    }

    /**
     * The subclass must store the model in mViewModel and schedule a rebind so the views reflect
     * it.
     */
    public abstract void setViewModel(@Nullable HangSettingsFragment.HangListUserViewModel viewModel);

    @Nullable
    public HangSettingsFragment.HangListUserViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null if it was never called or was given
        // null.
        return mViewModel;
    }

    @NonNull
    public static ListItemNonmemberFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemNonmemberFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout params; the view is added to root only if attachToRoot
        // is true.
        return ViewDataBinding.<ListItemNonmemberFriendBinding>inflateInternal(inflater, R.layout.list_item_nonmember_friend, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemNonmemberFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemNonmemberFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view comes back detached and the layout params on its XML root are
        // dropped.
        return ViewDataBinding.<ListItemNonmemberFriendBinding>inflateInternal(inflater, R.layout.list_item_nonmember_friend, null, false, component);
    }
    public static ListItemNonmemberFriendBinding bind(@NonNull View view) {
        // Wraps an existing inflated view; the model must still be set before any views are
        // updated from it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemNonmemberFriendBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated list_item_nonmember_friend.
        return (ListItemNonmemberFriendBinding)bind(component, view, R.layout.list_item_nonmember_friend);
    }
}
