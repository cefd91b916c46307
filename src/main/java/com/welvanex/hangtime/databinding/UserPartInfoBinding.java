/*
 * Declares the binding of the user info part, with one UserViewModel variable from which the
 * counters are filled. Callers get an instance from inflate or bind, then pass a model to
 * setViewModel; the subclass's setter stores it in mViewModel, registers for its changes and
 * schedules a rebind. getViewModel returns that field, so it reads null before the first set. Each
 * inflate overload uses R.layout.user_part_info, and the overloads without a component argument
 * fill in the default component.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

/**
 * Binding of R.layout.user_part_info, the user's counters (points, likes, friends, weekly rank).
 * Its views carry no ids, so it has no view fields.
 */
public abstract class UserPartInfoBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel and read by its executeBindings.
   */
  @Bindable
  protected UserViewModel mViewModel;

  protected UserPartInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A null model is allowed; the implementation then writes null to all four counters.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserPartInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserPartInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserPartInfoBinding>inflateInternal(inflater, R.layout.user_part_info, root, attachToRoot, component);
  }

  @NonNull
  public static UserPartInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserPartInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserPartInfoBinding>inflateInternal(inflater, R.layout.user_part_info, null, false, component);
  }

  public static UserPartInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserPartInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a user_part_info layout.
    return (UserPartInfoBinding)bind(component, view, R.layout.user_part_info);
  }
}
