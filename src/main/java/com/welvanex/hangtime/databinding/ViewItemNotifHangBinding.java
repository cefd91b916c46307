/*
 * Base binding for the hang invite list item. All of its static inflate and bind factories hand
 * off to ViewDataBinding to inflate or map view_item_notif_hang, and the overloads without a
 * component pass DataBindingUtil's default one. A concrete subclass gives the avatar and container
 * views to the constructor and implements setViewModel, and getViewModel reads the bindable field
 * that setViewModel fills.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.notification.HangNotifViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * base type for the hang invite item layout; its two view fields are set once in the constructor
 * and declared non-null
 */
public abstract class ViewItemNotifHangBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView hangItemAvatar;

  @NonNull
  public final LinearLayout hangItemContainer;

  @Bindable
  protected HangNotifViewModel mViewModel;

  protected ViewItemNotifHangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView hangItemAvatar, LinearLayout hangItemContainer) {
    // _localFieldCount is how many observable fields the concrete binding watches for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.hangItemAvatar = hangItemAvatar;
    this.hangItemContainer = hangItemContainer;
  }

  public abstract void setViewModel(@Nullable HangNotifViewModel viewModel);

  @Nullable
  public HangNotifViewModel getViewModel() {
    // Null until a view model has been set, since the field starts unassigned.
    return mViewModel;
  }

  @NonNull
  public static ViewItemNotifHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemNotifHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated item is added to root; with false, root only supplies
    // its layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_item_notif_hang, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemNotifHangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewItemNotifHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the item is inflated detached and without any parent layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_item_notif_hang, null, false, component);
  }

  public static ViewItemNotifHangBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemNotifHangBinding bind(@NonNull View view, @Nullable Object component) {
    // the cast holds only for a view inflated from view_item_notif_hang
    return (ViewItemNotifHangBinding)bind(component, view, R.layout.view_item_notif_hang);
  }
}
