/*
 * Declares the typed view fields and the view model slot for the bottom_sheet_user_gamified
 * layout, and leaves it to a concrete subclass, through setViewModel, to connect the view model to
 * the views. Every inflate and bind overload funnels into ViewDataBinding.inflateInternal or bind
 * with that layout id, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BottomSheetUserGamifiedBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView bottomSheetUserAvatar;

  @NonNull
  public final FrameLayout bottomSheetUserAvatarContainer;

  @NonNull
  public final CoordinatorLayout bottomSheetUserGamifiedParent;

  @NonNull
  public final Button fragmentChannelsInviteToHangButton;

  @NonNull
  public final ImageView modalCloseButton;

  @NonNull
  public final ImageView profileCamera;

  @NonNull
  public final LinearLayout userBottomSheetContent;

  /**
   * Protected so that a subclass's setViewModel can store it; getViewModel returns it and gives
   * null until one is set.
   */
  @Bindable
  protected UserViewModel mViewModel;

  protected BottomSheetUserGamifiedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView bottomSheetUserAvatar,
      FrameLayout bottomSheetUserAvatarContainer, CoordinatorLayout bottomSheetUserGamifiedParent,
      Button fragmentChannelsInviteToHangButton, ImageView modalCloseButton,
      ImageView profileCamera, LinearLayout userBottomSheetContent) {
    // The local field count tells the base class how many observable objects the subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetUserAvatar = bottomSheetUserAvatar;
    this.bottomSheetUserAvatarContainer = bottomSheetUserAvatarContainer;
    this.bottomSheetUserGamifiedParent = bottomSheetUserGamifiedParent;
    this.fragmentChannelsInviteToHangButton = fragmentChannelsInviteToHangButton;
    this.modalCloseButton = modalCloseButton;
    this.profileCamera = profileCamera;
    this.userBottomSheetContent = userBottomSheetContent;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BottomSheetUserGamifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent's layout params apply to the inflated root, and attachToRoot decides whether the
    // view is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetUserGamifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetUserGamifiedBinding>inflateInternal(inflater, R.layout.bottom_sheet_user_gamified, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetUserGamifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetUserGamifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned unattached and no
    // parent layout params are applied.
    return ViewDataBinding.<BottomSheetUserGamifiedBinding>inflateInternal(inflater, R.layout.bottom_sheet_user_gamified, null, false, component);
  }

  public static BottomSheetUserGamifiedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetUserGamifiedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bottom_sheet_user_gamified; the layout id is
    // passed so the base bind can produce the binding class that matches it.
    return (BottomSheetUserGamifiedBinding)bind(component, view, R.layout.bottom_sheet_user_gamified);
  }
}
