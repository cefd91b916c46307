/*
 * Gives typed access to the profile screen's views and to its one ProfileViewModel variable, on
 * top of ViewDataBinding. Callers get an instance from inflate, which inflates
 * R.layout.activity_profile, or from bind, which wraps a root view that is already inflated. Each
 * overload without a component argument forwards with DataBindingUtil.getDefaultComponent(). A
 * subclass locates the views and passes them to the constructor, which stores each one once in a
 * final field. The model is set through the abstract setViewModel, which a subclass implements,
 * and is read back through getViewModel.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.activity.ProfileViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed holder for R.layout.activity_profile. Views are fixed at construction and never null, and
 * the view model is the only variable.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar genericListProgressBar;

  @NonNull
  public final LinearLayout hangSettingsLayout;

  @NonNull
  public final Switch notificationFriendAcceptSwitch;

  @NonNull
  public final Switch notificationFriendRequestSwitch;

  @NonNull
  public final Switch notificationHangInviteSwitch;

  @NonNull
  public final ImageView profileActionEdit;

  @NonNull
  public final TextView profileActionSave;

  @NonNull
  public final CircleImageView profileAvatar;

  @NonNull
  public final RelativeLayout profileAvatarEdit;

  @NonNull
  public final TextInputEditText profileEditEmail;

  @NonNull
  public final TextInputEditText profileEditUsername;

  @NonNull
  public final TextView profilePasswordChange;

  @NonNull
  public final Button userPageLogoutButton;

  /**
   * Assigned only through setViewModel, which also registers for the model's change events and
   * schedules a rebind.
   */
  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots that ViewDataBinding reserves for this
   * binding. The views arrive already found by the subclass, in the parameter order shown, and are
   * stored unchanged.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar genericListProgressBar, LinearLayout hangSettingsLayout,
      Switch notificationFriendAcceptSwitch, Switch notificationFriendRequestSwitch,
      Switch notificationHangInviteSwitch, ImageView profileActionEdit, TextView profileActionSave,
      CircleImageView profileAvatar, RelativeLayout profileAvatarEdit,
      TextInputEditText profileEditEmail, TextInputEditText profileEditUsername,
      TextView profilePasswordChange, Button userPageLogoutButton) {
    // Java requires the super call first; it gives ViewDataBinding the root and the slot count
    // before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.genericListProgressBar = genericListProgressBar;
    this.hangSettingsLayout = hangSettingsLayout;
    this.notificationFriendAcceptSwitch = notificationFriendAcceptSwitch;
    this.notificationFriendRequestSwitch = notificationFriendRequestSwitch;
    this.notificationHangInviteSwitch = notificationHangInviteSwitch;
    this.profileActionEdit = profileActionEdit;
    this.profileActionSave = profileActionSave;
    this.profileAvatar = profileAvatar;
    this.profileAvatarEdit = profileAvatarEdit;
    this.profileEditEmail = profileEditEmail;
    this.profileEditUsername = profileEditUsername;
    this.profilePasswordChange = profilePasswordChange;
    this.userPageLogoutButton = userPageLogoutButton;
  }

  /**
   * A subclass supplies the body. The value passed here is the one that getViewModel later
   * returns, and null is allowed by the annotation.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  /**
   * Returns the last value passed to setViewModel, possibly null.
   */
  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated root is added to root. With a null root there is nothing
   * to attach to, and the layout params of the inflated root are not resolved against a parent.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component overload. Both this one and the three-argument form end in inflateInternal
   * with the same layout id.
   */
  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add binding.getRoot() to a
   * view hierarchy itself.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  /**
   * The view is expected to be the root of an inflated activity_profile layout.
   */
  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the framework returns the binding for R.layout.activity_profile, so
    // the view passed in must come from that layout.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
