/*
 * Binds the view_item_avatar layout, a RelativeLayout container holding a CircleImageView, plus a
 * bindable AvatarViewModel slot whose values the concrete subclass applies. The static inflate
 * overloads create the hierarchy from the layout resource, while bind wraps a view that was
 * already inflated from it. Overloads without a component argument fall back to DataBindingUtil's
 * default component. getViewModel returns whatever the last setViewModel stored, which may be
 * null.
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
import com.welvanex.hangtime.viewmodel.AvatarViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemAvatarBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView userItemAvatar;

  @NonNull
  public final RelativeLayout userItemContainer;

  /**
   * Assigned by the subclass's setViewModel, which also registers for the model's change
   * notifications.
   */
  @Bindable
  protected AvatarViewModel mViewModel;

  protected ViewItemAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView userItemAvatar, RelativeLayout userItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userItemAvatar = userItemAvatar;
    this.userItemContainer = userItemContainer;
  }

  public abstract void setViewModel(@Nullable AvatarViewModel viewModel);

  @Nullable
  public AvatarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root is used only to
   * build layout params.
   */
  @Deprecated
  @NonNull
  public static ViewItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemAvatarBinding>inflateInternal(inflater, R.layout.view_item_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemAvatarBinding>inflateInternal(inflater, R.layout.view_item_avatar, null, false, component);
  }

  public static ViewItemAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is valid only for a view inflated from view_item_avatar; a view from another layout
   * does not resolve to this binding type.
   */
  @Deprecated
  public static ViewItemAvatarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewItemAvatarBinding)bind(component, view, R.layout.view_item_avatar);
  }
}
