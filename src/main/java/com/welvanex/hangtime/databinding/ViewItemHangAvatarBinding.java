/*
 * Declares the typed binding for the view_item_hang_avatar layout. It exposes a CircleImageView
 * avatar and a RelativeLayout container as public final fields, and holds the AvatarHangViewModel
 * in mViewModel. A concrete subclass must implement setViewModel. The inflate overloads create the
 * layout and its binding together, while bind wraps a view already inflated from the same layout.
 * Both reach ViewDataBinding with R.layout.view_item_hang_avatar, using DataBindingUtil's default
 * component unless one is passed.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.AvatarHangViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemHangAvatarBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView userItemAvatar;

  @NonNull
  public final RelativeLayout userItemContainer;

  @Bindable
  protected AvatarHangViewModel mViewModel;

  /**
   * Receives the two views the subclass pulled from the layout and the number of fields it
   * observes.
   */
  protected ViewItemHangAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView userItemAvatar, RelativeLayout userItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userItemAvatar = userItemAvatar;
    this.userItemContainer = userItemContainer;
  }

  public abstract void setViewModel(@Nullable AvatarHangViewModel viewModel);

  @Nullable
  public AvatarHangViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemHangAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemHangAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the root is added to the given parent. When it is false the parent
    // only supplies layout parameters.
    return ViewDataBinding.<ViewItemHangAvatarBinding>inflateInternal(inflater, R.layout.view_item_hang_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemHangAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemHangAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back unattached.
    return ViewDataBinding.<ViewItemHangAvatarBinding>inflateInternal(inflater, R.layout.view_item_hang_avatar, null, false, component);
  }

  public static ViewItemHangAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemHangAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base binding for the hang avatar layout.
    return (ViewItemHangAvatarBinding)bind(component, view, R.layout.view_item_hang_avatar);
  }
}
