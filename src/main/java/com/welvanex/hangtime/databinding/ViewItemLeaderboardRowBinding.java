/*
 * Declares the typed view handles and the viewModel variable for the view_item_leaderboard_row
 * layout: an avatar, a badge image, the container and three text views. The static inflate and
 * bind factories all end in inflateInternal or bind with that layout id, and the overloads without
 * a component argument use DataBindingUtil.getDefaultComponent(). setViewModel is left abstract,
 * so a subclass decides how each view is filled from a LeaderboardRowViewModel.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.LeaderboardRowViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemLeaderboardRowBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView leaderboardRowAvatar;
    @NonNull
    public final ImageView leaderboardRowBadge;
    @NonNull
    public final ConstraintLayout leaderboardRowContainer;
    @NonNull
    public final TextView leaderboardRowName;
    @NonNull
    public final TextView leaderboardRowPosition;
    @NonNull
    public final TextView leaderboardRowScore;

    /**
     * The current row model, null until setViewModel stores one; getViewModel returns it
     * unchanged.
     */
    @Bindable
    protected LeaderboardRowViewModel mViewModel;

    /**
     * The six view references are final and assigned only here, from the views the subclass maps.
     */
    protected ViewItemLeaderboardRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CircleImageView leaderboardRowAvatar, ImageView leaderboardRowBadge,
        ConstraintLayout leaderboardRowContainer, TextView leaderboardRowName, TextView leaderboardRowPosition,
        TextView leaderboardRowScore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leaderboardRowAvatar = leaderboardRowAvatar;
        this.leaderboardRowBadge = leaderboardRowBadge;
        this.leaderboardRowContainer = leaderboardRowContainer;
        this.leaderboardRowName = leaderboardRowName;
        this.leaderboardRowPosition = leaderboardRowPosition;
        this.leaderboardRowScore = leaderboardRowScore;
    }

    public abstract void setViewModel(@Nullable LeaderboardRowViewModel viewModel);

    @Nullable
    public LeaderboardRowViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewItemLeaderboardRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component; attachToRoot decides whether the row is added to
        // root at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemLeaderboardRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewItemLeaderboardRowBinding)inflateInternal(inflater, R.layout.view_item_leaderboard_row, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewItemLeaderboardRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemLeaderboardRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so no parent-supplied layout params are applied to the row.
        return (ViewItemLeaderboardRowBinding)inflateInternal(inflater, R.layout.view_item_leaderboard_row, null, false, bindingComponent);
    }
    public static ViewItemLeaderboardRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewItemLeaderboardRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from view_item_leaderboard_row.
        return (ViewItemLeaderboardRowBinding)bind(bindingComponent, view, R.layout.view_item_leaderboard_row);
    }
}
