/*
 * Declares the typed view references and the view-model field for the friend-accepted notification
 * layout, plus static ways to inflate that layout or bind an existing view of it. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones. Those use
 * R.layout.view_item_notif_friend_accepted with ViewDataBinding.inflateInternal or bind. A
 * subclass supplies setViewModel and writes the model into the views.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemNotifFriendAcceptedBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView friendAcceptedItemAvatar;

  @NonNull
  public final LinearLayout friendAcceptedItemContainer;

  @NonNull
  public final TextView friendAcceptedItemName;

  @NonNull
  public final ImageView userFragmentLevelBadgeImage;

  /**
   * Set through setViewModel in the subclass. getViewModel returns it, and it is null until a
   * model is set.
   */
  @Bindable
  protected FriendAcceptedNotifViewModel mViewModel;

  /**
   * Only stores the views it is handed. _localFieldCount goes to ViewDataBinding as the number of
   * observed slots.
   */
  protected ViewItemNotifFriendAcceptedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView friendAcceptedItemAvatar,
      LinearLayout friendAcceptedItemContainer, TextView friendAcceptedItemName,
      ImageView userFragmentLevelBadgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendAcceptedItemAvatar = friendAcceptedItemAvatar;
    this.friendAcceptedItemContainer = friendAcceptedItemContainer;
    this.friendAcceptedItemName = friendAcceptedItemName;
    this.userFragmentLevelBadgeImage = userFragmentLevelBadgeImage;
  }

  public abstract void setViewModel(@Nullable FriendAcceptedNotifViewModel viewModel);

  @Nullable
  public FriendAcceptedNotifViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemNotifFriendAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the parent only supplies layout parameters and the caller adds
    // the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemNotifFriendAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_item_notif_friend_accepted, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemNotifFriendAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemNotifFriendAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_item_notif_friend_accepted, null, false, component);
  }

  public static ViewItemNotifFriendAcceptedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemNotifFriendAcceptedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (ViewItemNotifFriendAcceptedBinding)bind(component, view, R.layout.view_item_notif_friend_accepted);
  }
}
