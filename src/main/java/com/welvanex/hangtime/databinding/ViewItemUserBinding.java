/*
 * Gives typed access to the views of the view_item_user layout and holds the UserListItemViewModel
 * they show. The layout is a user row with avatar, name, activity text, level badge, options icon,
 * and add and join buttons. The static inflate methods create the layout and bind attaches to a
 * view already inflated from it; the forms without a component use DataBindingUtil's default.
 * setViewModel is left to the subclass, which stores the model in mViewModel and schedules the
 * views' update.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.UserListItemViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemUserBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout avatarPanel;

  @NonNull
  public final Button friendAddButton;

  @NonNull
  public final Button friendJoinButton;

  @NonNull
  public final ConstraintLayout namePanel;

  @NonNull
  public final ConstraintLayout userActionPanel;

  @NonNull
  public final TextView userActivity;

  @NonNull
  public final ImageView userFragmentLevelBadgeImage;

  @NonNull
  public final CircleImageView userItemAvatar;

  @NonNull
  public final ConstraintLayout userItemContainer;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userOptions;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected UserListItemViewModel mViewModel;

  /**
   * The eleven view arguments are resolved by the subclass from the inflated layout, and
   * _localFieldCount is the number of observable objects that subclass watches.
   */
  protected ViewItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout avatarPanel, Button friendAddButton, Button friendJoinButton,
      ConstraintLayout namePanel, ConstraintLayout userActionPanel, TextView userActivity,
      ImageView userFragmentLevelBadgeImage, CircleImageView userItemAvatar,
      ConstraintLayout userItemContainer, TextView userName, ImageView userOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarPanel = avatarPanel;
    this.friendAddButton = friendAddButton;
    this.friendJoinButton = friendJoinButton;
    this.namePanel = namePanel;
    this.userActionPanel = userActionPanel;
    this.userActivity = userActivity;
    this.userFragmentLevelBadgeImage = userFragmentLevelBadgeImage;
    this.userItemAvatar = userItemAvatar;
    this.userItemContainer = userItemContainer;
    this.userName = userName;
    this.userOptions = userOptions;
  }

  public abstract void setViewModel(@Nullable UserListItemViewModel viewModel);

  @Nullable
  public UserListItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout parameters; with attachToRoot false, the caller must add the returned
   * root view itself.
   */
  @NonNull
  public static ViewItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemUserBinding>inflateInternal(inflater, R.layout.view_item_user, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<ViewItemUserBinding>inflateInternal(inflater, R.layout.view_item_user, null, false, component);
  }

  public static ViewItemUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_item_user; the result is cast to this type.
    return (ViewItemUserBinding)bind(component, view, R.layout.view_item_user);
  }
}
