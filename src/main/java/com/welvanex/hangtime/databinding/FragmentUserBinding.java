/*
 * Holds typed, non-null references to the views of the fragment_user layout, among them two
 * included parts exposed as their own bindings, plus the UserViewModel they display. Static
 * inflate and bind methods create an instance from that layout, supplying
 * DataBindingUtil.getDefaultComponent() when no component is given, while storing the model is
 * left to a subclass through the abstract setViewModel. The constructor links the two included
 * bindings to this one so they take part in its binding passes.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.StaticGridView;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final Button fragmentChannelsInviteButton;

  @NonNull
  public final Button fragmentChannelsInviteToHangButton;

  @NonNull
  public final StaticGridView userFragmentAchievementsGrid;

  @NonNull
  public final TextView userFragmentAchievementsMessage;

  @NonNull
  public final CircleImageView userFragmentAvatar;

  /**
   * Binding of an included layout rather than a plain view; its own fields reach the views inside
   * that part.
   */
  @NonNull
  public final UserPartInfoBinding userFragmentInfo;

  @NonNull
  public final UserPartLevelBinding userFragmentLevel;

  @NonNull
  public final ImageView userFragmentLevelBadgeImage;

  @NonNull
  public final Button userFragmentRedeemButton;

  @NonNull
  public final FrameLayout userFragmentRoot;

  @NonNull
  public final TextView userFragmentUsername;

  @NonNull
  public final TextView userHangTitle;

  /**
   * Current view model, null until setViewModel runs; getViewModel returns the last value given,
   * null included.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * Stores the views found in the inflated layout; _localFieldCount goes to the base class as the
   * number of observable objects this binding can watch.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button fragmentChannelsInviteButton, Button fragmentChannelsInviteToHangButton,
      StaticGridView userFragmentAchievementsGrid, TextView userFragmentAchievementsMessage,
      CircleImageView userFragmentAvatar, UserPartInfoBinding userFragmentInfo,
      UserPartLevelBinding userFragmentLevel, ImageView userFragmentLevelBadgeImage,
      Button userFragmentRedeemButton, FrameLayout userFragmentRoot, TextView userFragmentUsername,
      TextView userHangTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentChannelsInviteButton = fragmentChannelsInviteButton;
    this.fragmentChannelsInviteToHangButton = fragmentChannelsInviteToHangButton;
    this.userFragmentAchievementsGrid = userFragmentAchievementsGrid;
    this.userFragmentAchievementsMessage = userFragmentAchievementsMessage;
    this.userFragmentAvatar = userFragmentAvatar;
    this.userFragmentInfo = userFragmentInfo;
    // Each included binding is registered as contained right after its field is set, so it is
    // rebound along with this binding instead of on its own.
    setContainedBinding(this.userFragmentInfo);
    this.userFragmentLevel = userFragmentLevel;
    setContainedBinding(this.userFragmentLevel);
    this.userFragmentLevelBadgeImage = userFragmentLevelBadgeImage;
    this.userFragmentRedeemButton = userFragmentRedeemButton;
    this.userFragmentRoot = userFragmentRoot;
    this.userFragmentUsername = userFragmentUsername;
    this.userHangTitle = userHangTitle;
  }

  /**
   * Abstract so the concrete class can register the model for change notifications and schedule a
   * rebind.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * As with LayoutInflater, attachToRoot decides whether the view is added to root or root only
   * lends layout parameters.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of the method is deprecated, use
   * {@link DataBindingUtil#inflate(LayoutInflater, layoutId, ViewGroup, boolean, 
   *   DataBindingComponent)} instead.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of the method is deprecated, use
   * {@link DataBindingUtil#inflate(LayoutInflater, layoutId, ViewGroup, boolean, 
   *   DataBindingComponent)} instead.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, bindingComponent);
  }

  /**
   * Wraps a view already inflated; the cast in the two-argument form holds only if the view came
   * from fragment_user.
   */
  public static FragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version of the method is deprecated, use
   * {@link DataBindingUtil#inflate(LayoutInflater, layoutId, ViewGroup, boolean, 
   *   DataBindingComponent)} instead.
   */
  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentUserBinding)bind(bindingComponent, view, R.layout.fragment_user);
  }
}
